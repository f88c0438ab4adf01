/*
 * Contract between the addons presenter and its screen. The presenter takes a single request or a
 * list for the v2 endpoint. The view exposes the list, cards, booking policy and error states that
 * the presenter switches between.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface AddonsScreenInterface {

    interface Presnter : CommonPresenterActions {
        fun fetchAddons(addonListingRequest: AddonListingRequest)
        fun fetchAddonsV2(addonListingRequest: List<AddonListingRequest>)
    }

    interface AddonsView : CommonActions {
        fun showAdditionalServicesTxt(show: Boolean)
        fun showAddons(addonsResponse: AddonsResponse)
        fun hideAddons(isAddonApiFails: Boolean)

        fun showAddonInsurance(insuranceData : AddOnsData?)
        fun showRefundGuaranteeCard(addOn : AddOnsData?)
        /**
         * checkBoxMessage may be null. returnRgData is non-null only in the round-trip assurance
         * case.
         */
        fun showAddOnVerticalCard(addOn : AddOnsData, checkBoxMessage:String?, returnRgData : AddOnsData?)
        fun showBookingPolicy()

        fun hideAddonInsurance()
        fun onAddonInsuranceError()

        /**
         * Checked before any callback touches the view; false means the result is ignored.
         */
        fun isResponsive() : Boolean

    }
}
