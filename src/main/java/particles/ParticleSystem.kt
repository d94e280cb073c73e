package particles

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import effects.AlphaModifier
import modifiers.ParticleModifier
import particle.ParticleAnimatorListener
import particle.ParticleField
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Particles of one image, emitted from a point or from a view's area and drawn by a ParticleField
 * added to parentView. Speeds are in px per ms, times in ms from the system's start.
 */
class ParticleSystem(val parentView: ViewGroup, drawable: Drawable?, val timeToLive: Long) {
    private val bitmap: Bitmap? = (drawable as? BitmapDrawable)?.bitmap ?: drawable?.let {
        val w = it.intrinsicWidth.coerceAtLeast(1)
        val h = it.intrinsicHeight.coerceAtLeast(1)
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { b ->
            it.setBounds(0, 0, w, h)
            it.draw(Canvas(b))
        }
    }
    private var minSpeed = 0f
    private var maxSpeed = 0f
    private var minScale = 1f
    private var maxScale = 1f
    private var minOffset = 0f
    private var maxOffset = 0f
    private var minAngle = 0f
    private var maxAngle = 360f
    private var emitterX = 0
    private var emitterY = 0
    private var emitterWidth = 0
    private var emitterHeight = 0

    val particleModifiers: MutableList<ParticleModifier> = ArrayList()
    val alphaModifiers: MutableList<AlphaModifier> = ArrayList()
    val activeParticles: MutableList<Particle> = ArrayList()
    private val pool: MutableList<Particle> = ArrayList()

    /** How many particles have been emitted so far. */
    var activatedParticles = 0
    var particlesPerMillisecond = 0f
    var emittingTime = 0L
    /** The last ms of each particle's life over which it fades out. */
    var fadeOutTime = 0L
    var drawingView: ParticleField? = null
    var animator: ValueAnimator? = null

    val duration: Long get() = timeToLive

    fun setSpeedRange(min: Float, max: Float) {
        minSpeed = min
        maxSpeed = max
    }

    fun setScaleRange(min: Float, max: Float) {
        minScale = min
        maxScale = max
    }

    /** Spread, in px, of each particle's start around the emitter. */
    fun setOffsetRange(min: Float, max: Float) {
        minOffset = min
        maxOffset = max
    }

    /** Emits from this point of the screen, in every direction. */
    fun setPosition(x: Int, y: Int) {
        val parent = IntArray(2)
        parentView.getLocationOnScreen(parent)
        emitterX = x - parent[0]
        emitterY = y - parent[1]
        emitterWidth = 0
        emitterHeight = 0
        minAngle = 0f
        maxAngle = 360f
    }

    /** Emits from the view's area, across the parent from left to right. */
    fun configureEmitter(view: View) {
        val parent = IntArray(2)
        val location = IntArray(2)
        parentView.getLocationOnScreen(parent)
        view.getLocationOnScreen(location)
        emitterX = location[0] - parent[0]
        emitterY = location[1] - parent[1]
        emitterWidth = view.width
        emitterHeight = view.height
        minAngle = 0f
        maxAngle = 0f
    }

    fun emit(view: View) = configureEmitter(view)

    /** Fills the pool with as many particles as can live at once. */
    fun prepareParticles() {
        val source = bitmap ?: return
        // As many as can be alive at once: one when the system emits a single particle.
        val count = if (particlesPerMillisecond > 0f) (particlesPerMillisecond * timeToLive).toInt() + 1 else 1
        repeat(count) { pool.add(Particle(source)) }
    }

    /** Emits one particle at once and animates it for its whole life. */
    fun start() {
        if (activeParticles.isEmpty() && pool.isEmpty()) prepareParticles()
        val field = ParticleField(parentView.context)
        drawingView = field
        parentView.addView(field)
        field.particles = activeParticles
        activateParticle(0L)
        val animator = ValueAnimator.ofInt(0, timeToLive.toInt())
        this.animator = animator
        animator.duration = timeToLive
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { onUpdate((it.animatedValue as Int).toLong()) }
        animator.addListener(ParticleAnimatorListener(this))
        animator.start()
    }

    /** Moves every particle to the given ms, emitting the ones that are due. */
    fun onUpdate(millis: Long) {
        if (particlesPerMillisecond > 0f && millis < emittingTime) {
            while (pool.isNotEmpty() && activatedParticles < particlesPerMillisecond * millis) {
                activateParticle(millis)
            }
        }
        val iterator = activeParticles.iterator()
        while (iterator.hasNext()) {
            val particle = iterator.next()
            if (!particle.update(millis, particleModifiers, alphaModifiers, fadeOutTime)) {
                iterator.remove()
                pool.add(particle)
            }
        }
        drawingView?.postInvalidate()
    }

    private fun activateParticle(millis: Long) {
        if (pool.isEmpty()) return
        val particle = pool.removeAt(0)
        val angle = Math.toRadians(between(minAngle, maxAngle).toDouble())
        val speed = between(minSpeed, maxSpeed)
        val offset = between(minOffset, maxOffset)
        val offsetAngle = Random.nextDouble(0.0, 2 * Math.PI)
        particle.x = emitterX + between(0f, emitterWidth.toFloat()) + (offset * cos(offsetAngle)).toFloat()
        particle.y = emitterY + between(0f, emitterHeight.toFloat()) + (offset * sin(offsetAngle)).toFloat()
        particle.activate(millis, timeToLive, (speed * cos(angle)).toFloat(), (speed * sin(angle)).toFloat(),
            between(minScale, maxScale))
        activeParticles.add(particle)
        activatedParticles++
    }

    /** Stops the animation and removes the particles from the screen. */
    fun clear() {
        animator?.cancel()
        cleanup()
    }

    fun cleanup() {
        activeParticles.clear()
        drawingView?.let { parentView.removeView(it) }
        drawingView = null
    }

    private fun between(min: Float, max: Float): Float =
        if (max <= min) min else min + Random.nextFloat() * (max - min)
}
