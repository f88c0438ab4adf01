/*
 * Handles a place picked in the destination search. The place is accepted only when its locationId
 * equals the pickup's; it is then stored on the view model, logged and shown as place name plus
 * address. Otherwise the field is emptied and given an error naming the pickup's location. After
 * either branch, a final check rejects a destination that matches the source.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.SearchResult

internal class DestinationSelectionHandler(private val listener: DestinationCardListener) : (SearchResult) -> Unit {

    override fun invoke(it: SearchResult) {

        // With no pickup the right side is null, so any place with a locationId is rejected; if
        // both ids are null, they compare equal and the place is accepted.
        if (it.locationDetail?.locationId !=  listener.fragment.viewModel.pickup?.locationDetail?.locationId) {
            (listener.fragment.requireView()
                .findViewById<View>(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setValue("")
            (listener.fragment.requireView()
                .findViewById<View>(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setErrorState(
                    "${listener.fragment.getString(R.string.please_enter_destination_within_bh)} ${listener.fragment.viewModel.pickup?.locationDetail?.name}"
                )
            // Cleared so that a rejected place never stays stored as the destination.
            listener.fragment.viewModel.destination = null
        } else {
            listener.fragment.viewModel.destination = it
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendDestinationSelectEvent(
                "Local_Form", it.locationDetail?.name
            )
            (listener.fragment.requireView()
                .findViewById<View>(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setValue("${it.placeName} ${it.address}")
        }
        // Runs even after acceptance, so a place inside the pickup's location is still dropped
        // when the fragment finds it equal to the source.
        if(listener.fragment.checkIfSourceAndDestinationAreSame()){
            (listener.fragment.requireView()
                .findViewById<View>(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)?.setValue("")
            (listener.fragment.requireView()
                .findViewById<View>(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)?.setErrorState(listener.fragment.getString(R.string.source_and_destination_cant_be_same_bh))
            listener.fragment.viewModel.destination = null
        }
    }
}
