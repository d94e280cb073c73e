/*
 * Exposes particles.ParticleSystem in this package by a type alias.
 */
package particle

typealias ParticleSystem = particles.ParticleSystem
