/*
 * A View that paints each particle of its list in order, later ones over earlier, whenever it
 * redraws.
 */
package particle

import android.content.Context
import android.graphics.Canvas
import android.view.View
import particles.Particle

/** Draws a ParticleSystem's active particles. */
class ParticleField(context: Context) : View(context) {
    var particles: List<Particle> = emptyList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (particle in particles) particle.draw(canvas)
    }
}
