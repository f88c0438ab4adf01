/*
 * Schedules the home screen's first bottom-sheet task and shows the Play Store rating sheet.
 * bottomSheetPriorities reads the launch intent, picks one runnable, and posts it to the main
 * looper after 1.5 seconds. openPlayStoreBottomSheet builds the rating fragment's arguments from a
 * title, a flag and optional UTM extras, and shows the fragment only when the activity is resumed.
 */
package `in`.redbus.android.homeV2.utils

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2Task
import `in`.redbus.android.homeV2.HomeV2ViewModel
import `in`.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment

object BottomSheetUtil {
    fun bottomSheetPriorities(context: HomeV2Activity, intent: Intent, viewModel: HomeV2ViewModel) {
        // Only an openAppRating extra equal to the string "1" takes the rating path. A missing
        // extra or any other value posts HomeV2Task instead.
        if (intent.hasExtra("openAppRating") && "1" == intent.getStringExtra("openAppRating")) {
            val handler = Handler(Looper.getMainLooper())
            val r = DispatchRunnable(10, context, intent)
            // Both branches post to the main looper with the same 1500 ms delay, so the chosen
            // task runs on the UI thread after the screen has had time to settle.
            handler.postDelayed(r, 1500)
        } else {
            val handler = Handler(Looper.getMainLooper())
            val r = HomeV2Task(context, 1)
            handler.postDelayed(r, 1500)
        }
    }

    fun openPlayStoreBottomSheet(context: HomeV2Activity, intent: Intent? = null, title: String, fromCommonHome: Boolean) {
        val playStoreRatingFragment = PlayStoreRatingNewBottomSheetFragment()
        val bundleArg = Bundle()
        bundleArg.putString("title", title)
        bundleArg.putBoolean("fromCommonHome", fromCommonHome)
        // The UTM values are copied only when present. A null intent adds neither of them.
        intent?.let { bndl ->
            if (bndl.hasExtra("utm_medium")) {
                bundleArg.putString("utm_medium", bndl.getStringExtra("utm_medium"))
            }
            if (bndl.hasExtra("utm_campaign")) {
                bundleArg.putString("utm_campaign", bndl.getStringExtra("utm_campaign"))
            }
        }
        playStoreRatingFragment.arguments = bundleArg
        // With isCancelable set to false, a back press or an outside tap cannot dismiss the sheet.
        playStoreRatingFragment.isCancelable = false
        // Below RESUMED the sheet is not shown and nothing is queued. This avoids
        // FragmentManager's IllegalStateException when show() is called after the activity's state
        // has been saved.
        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            playStoreRatingFragment.show(
                context.supportFragmentManager,
                "PlayStoreRatingNewBottomSheetFragmentFromHome"
            )
        }
    }
}
