/*
 * When the slide-out animation ends, this hides the video container, marks the video dismissed,
 * sends a home-page video event for the given id and source, and removes the video child fragment.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.view.animation.Animation
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.videoview.VideoEvents
import `in`.redbus.android.videoview.VideoUtils

class SlideOutAnimationListener(
    private val fragment: PersonalizedBusCategoryHomeFragment,
    private val videoId: String,
    private val source: String
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding.videoContainer.gone()
        VideoUtils.setVideoDismissed(true)
        VideoEvents.sendHomePageVideoEvents(videoId, "Home", false, source)
        // Nothing is removed when no child has that tag; commit schedules the removal rather than
        // running it at once.
        fragment.childFragmentManager.findFragmentByTag("VideoViewFragment")
            ?.let { fragment.childFragmentManager.beginTransaction().remove(it).commit() }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
