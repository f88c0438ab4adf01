/*
 * Shows a feedback card for a rated trip, filling it from the bound ticket's uuid and routing card
 * taps to VelreNiaItemClickListener with code 10.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.feedback.VelreNiaUGCFeedbackCard

class VelreNiaRatedTripItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaRatedTripItemState>(view) {

    internal val ugcReviewCard by bind<VelreNiaUGCFeedbackCard>(R.id.ugc_review_parent)

    override fun bind() {
        // The card loads its own content from the ticket uuid, so this model passes only the
        // identifier and sets no text itself.
        ugcReviewCard.bindFeedbackCard(state.ticket.uuid)
        ugcReviewCard.setOnClickListener(
            VelreNiaItemClickListener(
                this,
                10
            )
        )
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRatedTripItemModel {
            return VelreNiaRatedTripItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ugc_feedback_card, parent, false)
            )
        }
    }

}
