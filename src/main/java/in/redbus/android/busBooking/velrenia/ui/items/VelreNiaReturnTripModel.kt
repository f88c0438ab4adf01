/*
 * Binds a return-trip offer card: an image loaded through PicassoUtils, a title, the route, an
 * offer message, the button text and an optional offer code with a copy action. Taps on both views
 * go to VelreNiaReturnTripClickListener, which receives this item and a code that tells the copy
 * view apart from the book button. create inflates item_velrenia_return_trip, and bind sets every
 * text view again from the current state.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils

class VelreNiaReturnTripModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaReturnTripItemState>(view) {

    private val returnTripImage by bind<ImageView>(R.id.imageReturnTrip)
    private val titleTextView by bind<TextView>(R.id.returnTripTitleTextView)
    private val sourceTextView by bind<TextView>(R.id.returnTripSrcTextView)
    private val destinationTextView by bind<TextView>(R.id.returnTripDstTextView)
    private val offerTextView by bind<TextView>(R.id.returnTripOfferTextView)
    private val bookReturnTripCta by bind<TextView>(R.id.bookReturnTripCTA)
    private val offerCodeView by bind<TextView>(R.id.returnTripOfferCode)
    private val copyOfferCodeView by bind<TextView>(R.id.txtCopyOfferCode)

    override fun bind() {
        PicassoUtils.loadUrl(returnTripImage, state.imageURL, R.drawable.ic_bus)
        titleTextView.text = state.title
        // The route is shown reversed: the source view gets state.destination and the destination
        // view gets state.source.
        sourceTextView.text = state.destination
        destinationTextView.text = state.source
        // A null offer message becomes an empty string, which clears any text left over from a
        // recycled row.
        offerTextView.text = state.offerMessage ?: ""
        bookReturnTripCta.text = state.btnText
        // The code views are made visible only when an offer code is present, and hidden
        // again when it is null.
        state.offerCode?.let {
            offerCodeView.visible()
            copyOfferCodeView.visible()
            offerCodeView.text = it
        } ?: run {
            offerCodeView.visibility = View.GONE
            copyOfferCodeView.visibility = View.GONE
        }
        // 0 for copy and 1 for book tell VelreNiaReturnTripClickListener which view was tapped.
        // The copy listener is set even when there is no offer code.
        copyOfferCodeView.setOnClickListener(VelreNiaReturnTripClickListener(this@VelreNiaReturnTripModel, 0))
        // A new listener is created on every bind and replaces the one set for the previous state.
        bookReturnTripCta.setOnClickListener(VelreNiaReturnTripClickListener(this@VelreNiaReturnTripModel, 1))
    }

    override fun unbind() {
        // no op
    }


    companion object{

        fun create(parent: ViewGroup): VelreNiaReturnTripModel {
            return VelreNiaReturnTripModel(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_velrenia_return_trip,
                        parent, false
                    )
            )
        }

    }

}
