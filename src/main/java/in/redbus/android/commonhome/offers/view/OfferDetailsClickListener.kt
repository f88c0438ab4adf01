/*
 * Forwards a click on an offer to the view holder's listener, passing the captured position, the
 * offer list and the holder's toolbar text.
 */
package `in`.redbus.android.commonhome.offers.view

import android.view.View
import com.lorralin.core.entities.home.OfferData

class OfferDetailsClickListener (
    private val vh: OffersItemAdapter.ViewHolderFactory,
    private val pos: Int,
    private val offerList : List<OfferData>,
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        vh.listener.showOfferDetails(pos, offerList, vh.toolbarText)
    }

}
