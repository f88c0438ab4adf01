/*
 * Shows a small floating video on the home screen by hosting a VideoViewFragment inside a Compose
 * AndroidView container, one second after the component first composes. VideoComponent decides
 * from getVideoData whether to show it, LoadVideoContainer adds the fragment once and slides the
 * container in or out with visible, and pauseAndResumeVideo drives playback from the paused and
 * resumed flags. The fragment reports start, close and finish as "Event" results, which reach the
 * caller through the (Boolean, Boolean) callback, and close or finish schedule removeVideo. Every
 * fragment lookup uses the same "VideoViewFragment" tag.
 */
package `in`.redbus.android.homeV2.components

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.feature.home.events.HomePageEventsRDL
import `in`.redbus.android.videoview.VideoViewFragment
import kotlinx.coroutines.delay

@Composable
fun VideoComponent(
    visible:Boolean,
    isVideoPaused:Boolean,
    isVideoResumed:Boolean,
    fragmentManager: FragmentManager,
    getVideoData: () -> Pair<Boolean,HomePageVideoData?>,
    updateVideoValue: (Boolean, Boolean) -> Unit){

    // Starts false and is set by the LaunchedEffect below, so getVideoData is not called on the
    // first composition.
    val showVideo = remember { mutableStateOf(false) }

    if(showVideo.value){
        // Called again on every recomposition; the container appears only when first is true and
        // second is non-null.
        val videoDataValue = getVideoData.invoke()
        if(videoDataValue.first){
            videoDataValue.second?.let { data ->
                LoadVideoContainer(visible = visible, data = data, fragmentManager = fragmentManager, function = updateVideoValue)
            }
        }
        // Runs on each recomposition and does nothing until a fragment with the tag exists.
        pauseAndResumeVideo(fragmentManager, isVideoPaused, isVideoResumed, updateVideoValue)
    }

    // Show the video only after a one second delay
    LaunchedEffect(Unit){
        // The state is held with remember rather than saved, so re-entering composition resets it
        // and restarts this delay.
        delay(1000)
        showVideo.value = true
    }
}
@Composable
fun LoadVideoContainer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    data: HomePageVideoData,
    fragmentManager: FragmentManager,
    function: (Boolean,Boolean) -> Unit){

    // One instance is kept across recompositions, so data changes after the first composition do
    // not create a new fragment.
    val videoFragment = remember {
        VideoViewFragment.newInstance(data.videoUrl,data.videoLoop)
    }

    setFragmentListeners(videoFragment, fragmentManager, function)

    // A true visible value targets 8.dp and a false one -200.dp, animated linearly over 500 ms
    // after a 200 ms delay.
    val animateTranslation by animateDpAsState(
        if (visible) 8.dp else (-200).dp,
        tween(500, 200, LinearEasing), label = "")

    // Saved so that a recreated FrameLayout gets the same id the FragmentManager may restore the
    // fragment into.
    val rememberFrameLayoutId = rememberSaveable { mutableIntStateOf(ViewCompat.generateViewId()) }

    // Also saved, so the fragment is not added a second time after recreation.
    val addFragment = rememberSaveable {
        mutableStateOf(false)
    }
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                id = rememberFrameLayoutId.intValue
            }
        }, modifier = modifier
            .absoluteOffset(x = animateTranslation)
            .padding(start = 20.dp, bottom = 15.dp)
            .height(290.dp)
            .width(170.dp),
        update = { frameLayout->
            // Reattach an already added fragment, otherwise add it once into the container
            val existingFragment = fragmentManager.findFragmentByTag("VideoViewFragment")
            if (existingFragment != null && existingFragment.isAdded) {
                // Re-runs the transaction for the added fragment using its own container id.
                fragmentManager.beginTransaction()
                    .replace(existingFragment.id, existingFragment, "VideoViewFragment")
                    .commitAllowingStateLoss()
            } else if (!addFragment.value) {
                fragmentManager.beginTransaction()
                    .add(frameLayout.id, videoFragment, "VideoViewFragment")
                    .commitAllowingStateLoss()
                addFragment.value = true
            }
        })
}

fun pauseAndResumeVideo(
    fragmentManager: FragmentManager,
    isVideoPaused: Boolean,
    isVideoResumed: Boolean,
    updateVideoValue: (Boolean, Boolean) -> Unit
) {
    // The cast is nullable, so a missing fragment yields null, while a fragment of another type
    // under this tag would throw.
    val existingFragment = fragmentManager.findFragmentByTag("VideoViewFragment") as VideoViewFragment?
    if(existingFragment != null) {
        // Pause wins when both flags are true; the callback then gets (false, false), while a
        // resume gets (true, false).
        if(isVideoPaused){
            existingFragment.pause()
            updateVideoValue.invoke(false,false)
        }
        else if (isVideoResumed)  {
            existingFragment.resume()
            updateVideoValue.invoke(true,false)
        }
    }
}

fun removeVideo(fragmentManager: FragmentManager){
    val mainHandler = Handler(Looper.getMainLooper())
    // Remove the video fragment after a one second delay
    mainHandler.postDelayed({
        // The lookup happens when the delayed task runs, so a fragment already removed by then
        // leaves nothing to do.
        fragmentManager.findFragmentByTag("VideoViewFragment")?.let { existingFragment ->
            fragmentManager.beginTransaction()
                .remove(existingFragment)
                .commitAllowingStateLoss()
        }
    }, 1000)
}

fun setFragmentListeners(fragment: Fragment, fragmentManager: FragmentManager, updateVideoValue: (Boolean, Boolean) -> Unit) {
    // observeForever is not bound to a lifecycle; the listener is registered only once a non-null
    // view lifecycle owner is emitted.
    fragment.viewLifecycleOwnerLiveData.observeForever {
        it?.run {
            fragment.setFragmentResultListener("Event") { _, bundle ->
                bundle.getString("Type")?.run {
                    // Close and finish report (false, true), start reports (true, false), and any
                    // other Type value is ignored.
                    when (this) {
                        "CLOSE", "FINISH" -> {
                            HomePageEventsRDL.primoVideoDismissed("COMMON_HOME")
                            removeVideo(fragmentManager)
                            updateVideoValue.invoke(false, true)
                        }
                        "START" -> {
                            HomePageEventsRDL.primoVideoShown("COMMON_HOME")
                            updateVideoValue.invoke(true, false)
                        }
                    }
                }
            }
        }
    }
}
