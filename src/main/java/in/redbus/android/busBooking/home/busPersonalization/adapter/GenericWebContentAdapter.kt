/*
 * Builds each card in code as a bare ImageView, so there is no item layout to inflate; the holder
 * keeps that view as its only field. Binding either loads the image with Picasso or, when the URL
 * is null or empty, clears the image.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.common.GenericWebContent
import com.squareup.picasso.Picasso

/** The web content cards (config's web content list): each shows its image; a tap reports the card and its position. */
class GenericWebContentAdapter(private val items: List<GenericWebContent>, private val listener: GenericWebContentInterface) :
    RecyclerView.Adapter<GenericWebContentAdapter.WebContentViewHolder>() {

    fun interface GenericWebContentInterface {
        fun onClick(pos: Int, data: GenericWebContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebContentViewHolder {
        val imageView = ImageView(parent.context)
        // Each card is 80% of the screen width, e.g. 864px on a 1080px screen. adjustViewBounds
        // lets the height follow the image.
        imageView.layoutParams = RecyclerView.LayoutParams(
            (parent.context.resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView.adjustViewBounds = true
        return WebContentViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: WebContentViewHolder, position: Int) {
        val item = items[position]
        holder.image.contentDescription = item.title
        if (!item.imageUrl.isNullOrEmpty()) Picasso.with(holder.image.context).load(item.imageUrl).into(holder.image)
        else {
            // Cancelling the pending load keeps a recycled view from later receiving the image of
            // the item it showed before.
            Picasso.with(holder.image.context).cancelRequest(holder.image)
            holder.image.setImageDrawable(null)
        }
        // adapterPosition is read at click time, so it reflects moves made after binding.
        holder.image.setOnClickListener { listener.onClick(holder.adapterPosition, item) }
    }

    override fun getItemCount(): Int = items.size

    class WebContentViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
