/*
 * Shows a single insurance row. bind() loads the state's logo URL into the logo image with Picasso
 * and puts the state's message in the subtitle. No listeners are set, so unbind has nothing to
 * clear.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaInsuranceItemModel(
    view: View): BaseItemModel<VelreNiaItemState.VelreNiaInsuranceItemState>(view) {

    companion object {
        fun create(parent: ViewGroup): VelreNiaInsuranceItemModel {
            return VelreNiaInsuranceItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_insurance, parent, false)
            )
        }
    }

    private val logoImage by bind<ImageView>(R.id.image_insurance_logo)
    private val subtitleText by bind<TextView>(R.id.text_subTitle)

    override fun bind() {
        // Picasso loads asynchronously into logoImage, using the image view's own context.
        Picasso.with(logoImage.context).load(state.logoImageUrl).into(logoImage)
        subtitleText.text = state.message
    }

    override fun unbind() {

    }
}
