/*
 * Gives package ek the name ParticleSystem for particles.ParticleSystem.
 */
package ek

typealias ParticleSystem = particles.ParticleSystem
