/*
 * Shows the fragment's video container once the slide-in animation ends, so it appears only after
 * the motion completes; the start and repeat callbacks do nothing.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.view.animation.Animation
import `in`.redbus.android.kotlinExtensionFunctions.visible

class SlideInAnimationListener(
    private val fragment: PersonalizedBusCategoryHomeFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding.videoContainer.visible()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
