/*
 * Runs one of several home-screen jobs, chosen by the id given at construction. Id 0 requests up
 * to twenty upcoming bus bookings, 1 reads unrated past bookings from cache, 2 asks for the last
 * coarse location, and any other id may attach the home page video. The fragment is passed to both
 * booking models as the receiver of their results. The first three branches need the fragment's
 * activity, while the video branch needs the fragment to be resumed.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import listeners.NestedScrollChangedListener
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.R
import `in`.redbus.android.databinding.PersonalizedBusCategoryHomeFragmentBinding
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.myBookings.model.UnRatedBookingsModel
import `in`.redbus.android.myBookings.model.upcoming.UpcomingBookingsModel
import `in`.redbus.android.videoview.VideoEvents
import `in`.redbus.android.videoview.VideoUtils
import `in`.redbus.android.videoview.VideoViewFragment

class HomeFragmentTask(
    val fragment: PersonalizedBusCategoryHomeFragment,
    val taskId: Int
) : Runnable {

    override fun run() {

        run {
            when (taskId) {
                0 -> {//upcoming bus bookings
                    // Skips the request when the fragment has no activity, because the model is
                    // built from that activity.
                    if (fragment.activity != null) {
                        UpcomingBookingsModel(fragment.activity).getUpcomingBookings(
                            fragment,
                            BookingModel.TICKET_COUNT.FIRST_TWENTY
                        )
                    }
                }
                1 -> {//unrated bus bookings
                    if (fragment.activity != null) {
                        UnRatedBookingsModel(fragment.activity).getPastUnratedBusBookingsFromCache(
                            fragment
                        )
                    }
                }
                2 -> {//last known location
                    // Exceptions from the location helper are caught and printed here, so they do
                    // not propagate out of run().
                    try {
                        if (fragment.activity != null) {
                            RbLocation.getInstance(fragment.activity)
                                .getLastCoarseLocation()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    // Returns a pair: first says whether the video should be shown, and second
                    // carries its data, which can still be null.
                    val videoData = VideoUtils.shouldShowHomePageVideo()
                    if (videoData.first) {
                        val homePageVideoData = videoData.second
                        if (homePageVideoData != null) {
                            // This flag is set before the lifecycle check, so it is raised even
                            // when the fragment is not resumed and no video is attached.
                            fragment.shouldHideVideo = true
                            // Fragment transactions are issued only while the fragment is resumed;
                            // otherwise this run shows nothing.
                            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                val mBinding: PersonalizedBusCategoryHomeFragmentBinding =
                                    fragment.getBinding() as PersonalizedBusCategoryHomeFragmentBinding
                                // The container is hidden while the video fragment is put in
                                // place, and nothing in this method makes it visible again.
                                mBinding.videoContainer.invisible()
                                val videoFragment: VideoViewFragment =
                                    VideoViewFragment.newInstance(
                                        homePageVideoData.videoUrl,
                                        homePageVideoData.videoLoop
                                    )
                                // Replace swaps out whatever fragment the container already holds,
                                // so running the task again leaves one video fragment there.
                                fragment.childFragmentManager.
                                beginTransaction()
                                    .replace(
                                        R.id.videoContainer,
                                        videoFragment,
                                        "VideoViewFragment"
                                    ).commit()
                                VideoEvents.sendHomePageVideoEvents(
                                    homePageVideoData.videoName,
                                    "Home",
                                    true
                                )
                                // Results arriving under the key "Event" go to the listener, and
                                // the fragment is its lifecycle owner, so the registration ends
                                // when the fragment is destroyed.
                                fragment.childFragmentManager.setFragmentResultListener(
                                    "Event",
                                    fragment,
                                    NestedScrollChangedListener(
                                        9,
                                        fragment,
                                        homePageVideoData
                                    )
                                )
                            }
                        }

                    }
                }
            }
        }
    }


}
