/*
 * RecyclerView adapter that builds each RTC offer card in code, with no layout file.
 * onCreateViewHolder makes a vertical LinearLayout holding a bold title and a subtitle, sized in
 * dp scaled by screen density. onBindViewHolder fills the two description lines, paints a rounded
 * background in the offer's colour and, when a listener exists, wires the card's click through
 * ClickDispatcher.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import `in`.redbus.android.busBooking.searchv3.view.RtcOfferClickListener

/**
 * One 192dp card per RTC offer, on the offer's colour, with its two description lines (as the
 * compose RTC offer row). A tap goes to RtcOfferClickListener.onRtcOfferClick through
 * ClickDispatcher kind 4.
 */
class RtcOfferAdapter(
    private val offers: List<RtcOfferResponse.RtcOffer>,
    private val listener: RtcOfferClickListener?
) : RecyclerView.Adapter<RtcOfferAdapter.ViewHolder>() {

    class ViewHolder(card: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Every size is in dp and multiplied by density; at density 2.0 the card is 384 px wide,
         * with 10 px side margins, 32 px top and bottom margins and 24 px padding.
         */
        val density = parent.resources.displayMetrics.density
        val title = TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) }
        val subtitle = TextView(parent.context)
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams((192 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins((5 * density).toInt(), (16 * density).toInt(), (5 * density).toInt(), (16 * density).toInt()) }
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(subtitle)
        }
        return ViewHolder(card, title, subtitle)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offer = offers[position]
        holder.title.text = offer.desc1.orEmpty()
        holder.subtitle.text = offer.desc2.orEmpty()
        // A new drawable on each bind gives each card its own colour. Color.parseColor throws
        // IllegalArgumentException on a colour string it does not recognise.
        holder.itemView.background = GradientDrawable().apply {
            cornerRadius = 8 * holder.itemView.resources.displayMetrics.density
            setColor(Color.parseColor(offer.color))
        }
        // The listener is fixed for the adapter, so either every card is clickable or none is.
        listener?.let { holder.itemView.setOnClickListener(ClickDispatcher(it, holder, 4, offer)) }
    }

    override fun getItemCount() = offers.size
}
