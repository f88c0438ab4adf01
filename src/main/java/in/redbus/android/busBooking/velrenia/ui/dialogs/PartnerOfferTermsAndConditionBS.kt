/*
 * Shows a partner offer's image and loads its terms page into a web view, with a close icon and an
 * order button. The sheet must be built through get(), which sets the offer and the dispatch
 * callback on the instance before any view exists. onViewCreated then reads the offer to fill the
 * views. The order button's listener receives the sheet itself and reaches the stored offer and
 * callback through it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.os.Bundle
import android.view.View
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.views.BottomSheetExpandListener
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.databinding.DialogPartnerOfferTandcBinding
import `in`.redbus.android.util.PicassoUtils

class PartnerOfferTermsAndConditionBS :
    BaseBottomSheetDialogFragmentVB<DialogPartnerOfferTandcBinding>(
        DialogPartnerOfferTandcBinding::inflate
    ) {

    /**
     * Set only by get(). Reading either before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var partnerOfferDetails: PartnerOfferDetails.PartnerOffer
    internal lateinit var dispatchAction: (Action) -> Unit
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system was not built through get(), so it has no offer to show.
        if (!::partnerOfferDetails.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // dialog may be null, in which case no show listener is registered.
        dialog?.setOnShowListener(
            BottomSheetExpandListener(4)
        )

        PicassoUtils.loadUrl(binding.ivPartnerOffer, partnerOfferDetails.partnerOfferImgUrl, R.drawable.ic_placeholder)

        // The terms page is loaded straight from the offer's tncURL, with no checks here.
        binding.webViewTandC.loadUrl(partnerOfferDetails.tncURL)

        // Closing only dismisses the sheet and dispatches nothing.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Registers the chosen offer, opens the partner's page and reports the click.
        binding.tvOrderNow.setOnClickListener(PartnerOfferTermsClickListener(this, 1))
    }

    companion object {
        /**
         * The values live in fields rather than in fragment arguments. If the system recreates the
         * fragment they are lost, and onViewCreated then dismisses the sheet.
         */
        fun get(
            partnerOfferDetails: PartnerOfferDetails.PartnerOffer, dispatchAction: (Action) -> Unit
        ): PartnerOfferTermsAndConditionBS {
            val fragment = PartnerOfferTermsAndConditionBS()
            fragment.partnerOfferDetails = partnerOfferDetails
            fragment.dispatchAction = dispatchAction
            return fragment
        }
    }
}
