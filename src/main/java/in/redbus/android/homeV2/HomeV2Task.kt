/*
 * Runs one of two home-screen jobs, picked by taskType. The POKUS_LOCATION code only sends two
 * analytics events through HomeV2Events. Every other code looks up the latest trip within the
 * feedback limits from MemCache's feature config and, when allowed, passes it to a
 * RatingReviewBottomSheet shown on the activity's fragment manager.
 */
package `in`.redbus.android.homeV2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.feedback.homeScreenBs.RatingReviewBottomSheet
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.feedback.storage.TripRatingStorageImpl

/**
 * Runs one of the home screen tasks, chosen by taskType
 */
class HomeV2Task(val activity: HomeV2Activity, val taskType: Int) : Runnable {
    companion object {
        const val POKUS_LOCATION = 0
    }

    override fun run() {
        when (taskType) {
            POKUS_LOCATION -> {
                HomeV2Events.sendPokusInitiatedEvent()
                HomeV2Events.sendLocationPermissionEvents(activity)
            }
            else -> {
                var mTripDetailsModel: TripDetailsModel? = null
                // A new storage instance is made on each run; its fetch returns the trip directly,
                // limited by the configured day limit and trip-count limit, or null when no trip
                // qualifies.
                val mTripRatingStorage = TripRatingStorageImpl()
                //  Fetch latest trip with applied criteria
                 mTripDetailsModel = mTripRatingStorage.fetchLatestTripWithoutCallback(
                    MemCache.getFeatureConfig().feedbackMaxTripDayLimit,
                    MemCache.getFeatureConfig().feedbackMaxTripToReviewLimit
                )
                // The sheet is skipped when App reports it already shown, when new-trip feedback
                // is disabled, or when no trip was found.
                if (!App.isBottomFeedbackSheetShown() && MemCache.getFeatureConfig().isNewTripFeedbackEnabled() && mTripDetailsModel != null) {
                    val configMap: HashMap<String, CountryServerConfiguration> =
                        HashMap<String, CountryServerConfiguration>().apply {
                            put(
                                AppUtils.getAppCountryISO(),
                                MemCache.getCountryServerConfiguration()
                            )

                        }

                    val bundle = Bundle()
                    bundle.putParcelable(
                        "TripDetails",
                        mTripDetailsModel
                    )

                    // Create a new instance of RatingReviewBottomSheet
                    val bottomSheetDialogFragment = RatingReviewBottomSheet()

                    // Set the arguments for the fragment
                    bottomSheetDialogFragment.arguments = bundle

                    // Show the bottom sheet dialog fragment
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // The RESUMED check means no fragment transaction is committed after the
                        // activity's state may have been saved; a task that runs late simply drops
                        // the sheet.
                        bottomSheetDialogFragment.show(
                            activity.supportFragmentManager,
                            "javaClass"
                        )
                    }
                }

            }
        }
    }
}
