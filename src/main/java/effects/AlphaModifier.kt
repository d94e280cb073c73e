package effects

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import particles.Particle

/** Changes a particle's alpha by `alpha` between startTime and endTime of its life. */
class AlphaModifier {
    var startTime = 0L
    var endTime = 0L
    var duration = 0L
    var alpha = 0
    var interpolator: Interpolator = LinearInterpolator()

    fun apply(particle: Particle, age: Long) {
        if (age < startTime) return
        val fraction = if (age >= endTime || duration <= 0) 1f else (age - startTime).toFloat() / duration
        particle.alpha += (alpha * interpolator.getInterpolation(fraction)).toInt()
    }
}
