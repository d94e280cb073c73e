package modifiers

import particles.Particle

/** Kind 0 grows a particle to its size over its first second; kind 1 turns it, a turn in ten seconds. */
class ParticleModifier(val kind: Int) {
    fun apply(particle: Particle, age: Long) {
        if (kind == 0) {
            particle.scale *= minOf(1f, age / 1000f)
        } else {
            particle.rotation = (age % 10000L) * 360f / 10000f
        }
    }
}
