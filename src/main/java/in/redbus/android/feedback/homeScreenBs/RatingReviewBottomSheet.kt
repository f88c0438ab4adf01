/*
 * Shows a bottom sheet for one trip, giving its route, bus operator and journey time, and asks for
 * a rating. newInstance puts the TripDetailsModel in the fragment arguments, and onCreate reads it
 * back, so the trip survives fragment recreation. Choosing a rating opens UserFeedbackActivity,
 * and the skip button dismisses the sheet. Each dismissal, whatever its cause, records the trip as
 * skipped in TripRatingStorageImpl.
 */
package `in`.redbus.android.feedback.homeScreenBs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.lazyAndroid
import `in`.redbus.android.R
import `in`.redbus.android.databinding.RatingReviewHomeBsBinding
import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.feedback.UserFeedbackActivity
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.feedback.storage.TripRatingStorageImpl
import `in`.redbus.android.util.Utils
import java.text.SimpleDateFormat

class RatingReviewBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: RatingReviewHomeBsBinding
    lateinit var tripDetailsModel: TripDetailsModel
    val tripRatingStorage: TripRatingStorageImpl by lazyAndroid {
        TripRatingStorageImpl()
    }

    override fun getTheme() = R.style.BottomSheetDialogThemeV2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments are missing, tripDetailsModel stays uninitialised and later reads
            // throw. If the key is missing, the !! throws here, so the sheet must be built through
            // newInstance.
            tripDetailsModel = it.getParcelable<TripDetailsModel>(TRIP_DETAILS_MODEL_KEY)!!
        }
    }

    companion object {
        private const val TRIP_DETAILS_MODEL_KEY = "TripDetails"
        @JvmStatic
        fun newInstance(tripDetails: TripDetailsModel): RatingReviewBottomSheet {
            return RatingReviewBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(TRIP_DETAILS_MODEL_KEY, tripDetails)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RatingReviewHomeBsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for any dismissal, not only the skip button, so a closed sheet always counts
        // as a skipped rating for this tin and order item.
        super.onDismiss(dialog)
        // When Bottom sheet is dismissed we are skipping rating in local storage.
        tripRatingStorage.skipTripRating(
            Identifier(
                tripDetailsModel.tin.toString(),
                tripDetailsModel.orderItemUUID
            ),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ratingBar.setSize(3)
        // Only a positive selection opens UserFeedbackActivity. The sheet itself is not dismissed here.
        binding.ratingBar.setRatingViewListener { _: Float, ratingSelected: Boolean ->
            if (ratingSelected) {
                startActivity(
                    UserFeedbackActivity.buildIntent(
                        this@RatingReviewBottomSheet.context, tripDetailsModel
                    )
                )
            }
        }

        binding.skip.setOnClickListener {
            dismiss()
        }

        //Setting Trip Details
        binding.route.text = tripDetailsModel.source + " - " + tripDetailsModel.destination
        binding.travelsName.text = tripDetailsModel.busOperator
        // A null journeyDate leaves the field empty. Otherwise it shows weekday, day, month name,
        // year and 12-hour time with an AM/PM marker, in the locale of the app language.
        binding.journeyTime.text = tripDetailsModel.journeyDate?.let {
            SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a",
                Utils.getLocaleFromLanguageCode(AppUtils.appLanguage)
            ).format(it)
        }
    }
}
