/*
 * Fills a greeting card with the decoded description and a greeting built from a string resource
 * and the user's name. Each bind sends an analytics view event for the card. Two views get click
 * listeners that carry this model and a number.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.util.Utils
import `in`.redbus.android.R

class VelreNiaPassIntroCardItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaPassIntroCardItemState>(view) {
    private val nameText by bind<TextView>(R.id.name_tv)
    private val passMessage by bind<TextView>(R.id.pass_msg)
    private val exploreText by bind<TextView>(R.id.explore_tv)
    private val arrowIcon by bind<AppCompatImageView>(R.id.arrow_icon)


    override fun bind() {
        passMessage.text = Utils.getDecodedString(state.description)
        // For a state name "X", this yields the hey_txt resource text, a space, "X" and a trailing
        // comma.
        nameText.text = (App.getContext().resources.getString(R.string.hey_txt) + " " + state.name + ",")
        // This runs on every bind, so a card that is rebound reports the view again.
        RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendVelreNiaPassIntroCardViewEvent()
        // The second argument selects which click action the listener performs
        exploreText.setOnClickListener(VelreNiaPassIntroCardClickListener(this, 0))
        arrowIcon.setOnClickListener(VelreNiaPassIntroCardClickListener(this, 1))

    }

    override fun unbind() {

    }

    companion object {
        /**
         * Inflates the intro card layout without attaching it to the parent.
         */
        fun create(parent: ViewGroup) = VelreNiaPassIntroCardItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.thank_you_bus_pass_intro_card, parent, false)
        )
    }

}
