/*
 * A pooled particle: ParticleSystem sets x and y, then calls activate, then update each frame, and
 * ParticleField calls draw. Position follows straight-line motion from the start point, while
 * modifiers and a closing fade adjust scale and alpha.
 */
package particles

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import effects.AlphaModifier
import modifiers.ParticleModifier

/** One moving image of a ParticleSystem. */
class Particle(val bitmap: Bitmap) {
    var x = 0f
    var y = 0f
    var scale = 1f
    var rotation = 0f
    var alpha = 255
    private var startX = 0f
    private var startY = 0f
    private var speedX = 0f
    private var speedY = 0f
    private var baseScale = 1f
    private var startTime = 0L
    private var timeToLive = 0L
    private val matrix = Matrix()
    private val paint = Paint()

    fun activate(startTime: Long, timeToLive: Long, speedX: Float, speedY: Float, scale: Float) {
        this.startTime = startTime
        this.timeToLive = timeToLive
        this.speedX = speedX
        this.speedY = speedY
        // The start point comes from x and y as they stand, so they must be set before activate.
        startX = x
        startY = y
        baseScale = scale
        this.scale = scale
        rotation = 0f
        alpha = 255
    }

    /** Moves to the given ms; false once the particle's life is over. */
    fun update(millis: Long, modifiers: List<ParticleModifier>, alphaModifiers: List<AlphaModifier>, fadeOutTime: Long): Boolean {
        val age = millis - startTime
        if (age > timeToLive) return false
        // Speeds are px per ms: speedX 0.2 at age 500 moves x by 100 px.
        x = startX + speedX * age
        y = startY + speedY * age
        // Scale and alpha go back to base each frame, so modifiers work on fresh values and not on
        // last frame's.
        scale = baseScale
        alpha = 255
        for (modifier in modifiers) modifier.apply(this, age)
        for (modifier in alphaModifiers) modifier.apply(this, age)
        if (fadeOutTime > 0 && age > timeToLive - fadeOutTime) {
            // Example: timeToLive 1000, fadeOutTime 200, age 900 gives 255 × 100 / 200 = 127.
            alpha = (alpha * (timeToLive - age) / fadeOutTime).toInt()
        }
        return true
    }

    fun draw(canvas: Canvas) {
        matrix.reset()
        matrix.postRotate(rotation, bitmap.width / 2f, bitmap.height / 2f)
        matrix.postScale(scale, scale, bitmap.width / 2f, bitmap.height / 2f)
        matrix.postTranslate(x, y)
        // Modifiers may leave alpha outside 0..255, so it is clamped.
        paint.alpha = alpha.coerceIn(0, 255)
        canvas.drawBitmap(bitmap, matrix, paint)
    }
}
