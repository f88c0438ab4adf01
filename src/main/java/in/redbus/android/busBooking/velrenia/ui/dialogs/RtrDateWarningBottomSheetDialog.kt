/*
 * Warns about a return trip deal's journey start and expiry dates and lets the user continue. The
 * caller must set returnTripRedDeal and the callback before the view is created, because
 * onViewCreated reads both without checks. Pressing continue calls back first and then dismisses.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomDialogRtrDateWarningBinding
import `in`.redbus.android.utilities.DateTimeUtils

class RtrDateWarningBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomDialogRtrDateWarningBinding>(
        BottomDialogRtrDateWarningBinding::inflate
    ) {

    /**
     * Lazy, so binding is read only on first access in onViewCreated, after inflation.
     */
    private val continueButton: Lazy<AppCompatButton> =
        lazy { binding.buttonContinueBooking }

    lateinit var returnTripRedDeal: ReturnTripRedDeal
    lateinit var rtrDateWarningBottomSheetDialogCallback: RtrDateWarningBottomSheetDialogCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two dates fill the placeholders of rtr_date_warning. The start date is parsed
        // without seconds and the expiry date with seconds, so each input must match its own
        // pattern.
        binding.textCaption.text = resources.getString(
            R.string.rtr_date_warning,
            DateTimeUtils.getDate(
                returnTripRedDeal.journeyStartDate,
                2,
                "yyyy-MM-dd'T'HH:mm"
            ),
            DateTimeUtils.getDate(
                returnTripRedDeal.expiryDate,
                2,
                "yyyy-MM-dd'T'HH:mm:ss"
            )

        )

        // The callback runs before dismiss, while the sheet is still attached.
        continueButton.value.setOnClickListener {
            rtrDateWarningBottomSheetDialogCallback.onClick()
            dismiss()
        }
    }

    interface RtrDateWarningBottomSheetDialogCallback {
        fun onClick()
    }
}
