/*
 * Shows the state's gtfMessage as banner text in the search list header.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import `in`.redbus.android.util.Utils

class GFTBannerItemModel(view: View) : BaseItemModel<SrpHeaderItemState.GFTBannerItemState>(view) {
    private val bannerText = bind<TextView>(R.id.gft_banner)

    override fun bind() {
        // The message passes through Utils.getDecodedString before it is displayed, instead of
        // being set as raw text.
        bannerText.value.text = Utils.getDecodedString(state.gtfMessage)
    }

    /**
     * No listeners or loads are started in bind, so there is nothing to undo.
     */
    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): GFTBannerItemModel {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gft_rebook_banner, parent, false)
            return GFTBannerItemModel(view)
        }
    }
}
