/*
 * Draws a pulsing ripple around a map position by stacking ground overlays that grow and fade in a
 * loop. Starting posts one delayed runnable per ripple. Each runnable adds an overlay at the
 * current position and drives it with an endlessly repeating animator that widens it and raises
 * its transparency. Handlers, runnables, animators and overlays sit in arrays sharing one index
 * per ripple, and all of them read the shared radius and position. The background image must be
 * rasterized before any runnable runs.
 */
package `in`.redbus.android.vehicletracking.helpers

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import `in`.redbus.android.R

class MarkerRippleAnimator(googleMap:GoogleMap,latLng: LatLng, context: Context) {

    private val googleMap: GoogleMap = googleMap
    private var latLng:LatLng = latLng

    /**
     * Starting transparency of a new overlay; the animator's first frame replaces it with the
     * animated fraction.
     */
    private val rippleTransparency = 0.5f
    private val rippleCount = 3
    private val rippleColorHex = "#80C13D49"
    private val rippleColor = Color.parseColor("#80C13D49")
    /**
     * Each ripple grows over 3000 ms and the ripples start 1000 ms apart, so with three ripples a
     * new ring begins every second.
     */
    private val animationDuration = 3000L
    private val rippleDelay = 1000L
    private var animationRunning = false

    private val backgroundDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_ripple) as GradientDrawable
    private var backgroundImageDescriptor: BitmapDescriptor? = null

    /**
     * Ripple width in meters. It stays 300 until the first camera-idle rescale, and runnables read
     * it when they add their overlay.
     */
    @Volatile
    private var distance = 300.0
    private var previousLatLng: LatLng = latLng

    /**
     * Slots are indexed by ripple and stay null until that ripple's delayed runnable has run.
     */
    private val animators = arrayOfNulls<ValueAnimator>(rippleCount)
    private val handlers = arrayOfNulls<Handler>(rippleCount)
    private val overlays = arrayOfNulls<GroundOverlay>(rippleCount)
    private lateinit var runnableArray: Array<Runnable?>

    init {
        initRunnables()
        // Rescales only while running, once the map stops moving or zooming.
        googleMap.setOnCameraIdleListener {
            if (animationRunning) {
                updateDistance()
            }
        }
    }

    private fun initRunnables() {
        runnableArray = arrayOfNulls<Runnable>(rippleCount)

        for (i in 0 until rippleCount) {
            runnableArray[i] = createRippleRunnable(i)
        }
    }

    private fun startRippleAnimator(index: Int) {
        val animator = createRippleAnimator(distance, animationDuration)
        animator.addUpdateListener { valueAnimator ->
            val animatedFraction = valueAnimator.animatedFraction
            // Given a single value, the animator runs from 0 up to the distance, so the overlay
            // width in meters grows from nothing. Transparency follows the fraction, going from
            // opaque at 0 to invisible at 1.
            val animatedValue = valueAnimator.animatedValue as Float
            overlays[index]!!.setDimensions(animatedValue)
            overlays[index]!!.setTransparency(animatedFraction)
        }
        animator.start()
        animators[index] = animator
    }

    private fun updateDistance() {
        val projection = googleMap.projection
        val visibleRegion = projection.visibleRegion
        val leftDistance =
            SphericalUtil.computeDistanceBetween(visibleRegion.farLeft, googleMap.cameraPosition.target)
        // The ring reaches a third of the distance from the view's far-left corner to the camera
        // target. For example, 900 m gives 300 m rings.
        distance = leftDistance / 3
        for (animator in animators) {
            // Replaces the end width of existing animators so running ripples take the new scale.
            animator?.setFloatValues(distance.toFloat())
        }
        updateOverlayPositions()
    }

    private fun updateOverlayPositions() {
        // This compares references, so overlays move only when the stored position object differs
        // from the one it replaced.
        if (latLng !== previousLatLng) {
            for (overlay in overlays) {
                overlay?.position = latLng
            }
        }
    }

    fun startRippleMapAnimation() {
        if (!animationRunning) {
            initBackgroundImage()
            for (i in 0 until rippleCount) {
                // Each Handler binds to the calling thread's looper. Ripple i is posted i * 1000
                // ms later, so the ripples start at 0, 1000 and 2000 ms.
                handlers[i] = Handler()
                handlers[i]!!.postDelayed(runnableArray[i], rippleDelay * i.toLong())
            }
        }
        animationRunning = true
    }

    fun stopRippleMapAnimation() {
        if (animationRunning) {
            try {
                for (i in 0 until rippleCount) {
                    // Dropping pending runnables stops ripples from being added after the
                    // animation stops.
                    handlers[i]!!.removeCallbacks(runnableArray[i])
                    // Ripples whose delayed start has not run yet have no animator or overlay
                    animators[i]?.cancel()
                    overlays[i]?.remove()
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
        animationRunning = false
    }

    fun updateLatLng(latLng: LatLng) {
        this.previousLatLng = this.latLng
        this.latLng = latLng
        updateOverlayPositions()

    }

    private fun createRippleRunnable(i: Int): Runnable {
        return Runnable {
            // Uses latLng and distance as they are when the runnable runs. Needs
            // backgroundImageDescriptor, which initBackgroundImage sets on start.
            overlays[i] = googleMap.addGroundOverlay(
                GroundOverlayOptions()
                    .position(latLng, distance.toFloat())
                    .transparency(rippleTransparency)
                    .image(backgroundImageDescriptor!!)
            )
            startRippleAnimator(i)
        }
    }


    private fun createRippleAnimator(distance: Double, duration: Long): ValueAnimator {
        val animator = ValueAnimator.ofFloat(distance.toFloat())
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        // Restarts from 0 with no limit, so each ring keeps growing and fading until it is
        // cancelled.
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        return animator
    }

    private fun initBackgroundImage() {
        // Create a bitmap from the drawable (gradient background)
        backgroundDrawable.setColor(rippleColor)
        backgroundImageDescriptor = toBitmapDescriptor(backgroundDrawable)
    }

    private fun toBitmapDescriptor(drawable: Drawable): BitmapDescriptor {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                return BitmapDescriptorFactory.fromBitmap(bitmapDrawable.bitmap)
            }
        }
        // A drawable with no intrinsic size becomes one pixel of its colour, which the overlay
        // stretches to its width.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Bounds must match the canvas for the drawable to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

}
