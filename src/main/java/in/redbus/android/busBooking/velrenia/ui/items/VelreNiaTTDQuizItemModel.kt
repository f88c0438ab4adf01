/*
 * Shows a fixed promotional banner in a list item and turns taps on it into a quiz-card action.
 * The card-displayed analytics event is sent from create, so it fires once per inflated holder,
 * not once per bind.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaTTDQuizItemModel(itemView: View) : BaseItemModel<VelreNiaItemState.VelreNiaTTDQuizCardItemState>(itemView) {

    val quizCard: ImageView by bind(R.id.ttd_quiz_card)

    val bannerUrl = "https://cdn.example/Images/Gamification/SGMY/play_and_win_banner.png"

    override fun bind() {
        // The same banner address is loaded on every bind; nothing from the bound state affects
        // what is shown.
        Picasso.with(quizCard.context)
            .load(bannerUrl)
            .into(quizCard)

        // The click action carries no data, so every tap dispatches the same quiz action.
        quizCard.setOnClickListener { dispatchAction(VelreNiaAction.TTDQuizCardClickedAction) }
    }

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): VelreNiaTTDQuizItemModel {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.ttdGamificationCardDisplayedEvent()
            return VelreNiaTTDQuizItemModel(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_ttd_quiz, parent, false)
            )
        }
    }

}
