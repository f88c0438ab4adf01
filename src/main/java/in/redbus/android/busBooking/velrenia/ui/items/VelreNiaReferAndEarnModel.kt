/*
 * Shows a refer-and-earn card whose title, subtitle and button text come straight from the bound
 * state. Each bind also logs a thank-you page view event through RBAnalyticsEventDispatcher before
 * the views are filled.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaReferAndEarnModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaReferAndEarnCardItemState>(view) {

    private val referAndEarnTitle by bind<TextView>(R.id.text_refer_and_earn_title)
    private val referAndEarnSubtitle by bind<TextView>(R.id.text_refer_and_earn_subtitle)
    private val referNowButton by bind<TextView>(R.id.button_refer_now)

    override fun bind() {
        // The event is sent on every bind, so the same card bound more than once logs the page
        // view more than once.
        RBAnalyticsEventDispatcher.getInstance()
            .referNEarnScreenEvents.referNEarnThankYouPageView()
        // The three texts are copied as given, with no check for null or empty values.
        referAndEarnTitle.text = state.title
        referAndEarnSubtitle.text = state.subTitle
        referNowButton.text = state.ctaText
        // The code 12 identifies the refer-now tap to VelreNiaItemClickListener.
        referNowButton.setOnClickListener(
            VelreNiaItemClickListener(
                this,
                12
            )
        )
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaReferAndEarnModel {
            return VelreNiaReferAndEarnModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bb_refer_and_earn_card, parent, false)
            )
        }
    }

}
