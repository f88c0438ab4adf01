/*
 * Shows a card for insurance already booked. bind() sets a fixed title and hands one insurance
 * object from the state to InsuranceV2View, preferring insuranceData over addonInsurance. The item
 * model passes itself to that view as its InsuranceViewIntegratorListener.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorralin.core.entities.common.custinfo.AddOnsData

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.insurance.InsuranceV2View
import `in`.redbus.android.insurance.InsuranceViewIntegratorListener

class VelreNiaInsuranceCardItemModel(
    view: View):
    BaseItemModel<VelreNiaItemState.VelreNiaInsuranceCardItemState>(view),
    InsuranceViewIntegratorListener {

    companion object {
        fun create(parent: ViewGroup): VelreNiaInsuranceCardItemModel {
            return VelreNiaInsuranceCardItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_insurance_card, parent, false)
            )
        }
    }

    private val insuranceView by bind<InsuranceV2View>(R.id.insuranceV2View)
    private val titleText by bind<TextView>(R.id.title)

    override fun bind() {
        titleText.text = titleText.context.resources.getText(R.string.additional_service_booked)
        // The chosen object is marked purchased before it is passed on, which changes the object
        // held by the state itself. The view gets this model as listener and 0 as its last
        // argument. If both objects are null, the insurance view keeps whatever it showed before.
        if(state.insuranceData != null) {
            state.insuranceData?.isPurchased = true
            insuranceView.setMPaxInsurance(state.insuranceData!!, this, 0)
        } else if (state.addonInsurance != null) {
            state.addonInsurance?.isPurchased = true
            insuranceView.setMPaxInsurance(state.addonInsurance!!, this, 0)
        }

    }

    override fun unbind() {

    }

    override fun onAddonInsuranceSelected(data: AddOnsData) {
        TODO("Not yet implemented")
    }

    override fun onPolicyDisclosureClicked() {
        TODO("Not yet implemented")
    }

    override fun onAddonInsuranceDeSelected(data: AddOnsData) {
        TODO("Not yet implemented")
    }

    override fun onTermsClicked() {
        TODO("Not yet implemented")
    }

    override fun onAckoInsuranceSelected(isAckoInsuranceSelected: Boolean, insuranceId: String?) {
        TODO("Not yet implemented")
    }

}
