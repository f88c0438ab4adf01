/*
 * Binds ImageModel thumbnails into a RecyclerView. Each image URL is loaded with Picasso, and the
 * selected_image marker is shown only for items whose isSelected is true. Taps report the item's
 * position to the SelectionCallback. selectedPosition tracks which item holds the isSelected flag,
 * and changeSelection moves that flag.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.redbus.android.R

import java.util.ArrayList

class PhotosListAdapter(val context: Context, val images: ArrayList<ImageModel>?, val selectionCallback: SelectionCallback): RecyclerView.Adapter<PhotosListAdapter.ViewHolder>() {

    /**
     * Starts at 0 and relies on the caller having marked item 0 selected, as HotelsPhotosFragment
     * does.
     */
    var selectedPosition = 0

    fun changeSelection(pos: Int) {
        if (selectedPosition == pos) return
        // Clears the old flag before setting the new one. For example, moving from 0 to 3 unsets
        // item 0, sets item 3, and rebinds only rows 0 and 3.
        images?.get(selectedPosition)?.isSelected = false
        images?.get(pos)?.isSelected = true
        val prev = selectedPosition
        selectedPosition = pos
        notifyItemChanged(prev)
        notifyItemChanged(pos)
    }

    override fun getItemCount(): Int {
        return images?.size ?: 0
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.hotel_image
        val view: View = itemView.selected_image
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images?.get(position)
        // An empty or null URL is swapped for a bare scheme string, so Picasso is never handed an
        // empty path. The placeholder drawable covers both loading and failure.
        Picasso.with(context).load(if (TextUtils.isEmpty(image?.imageUrl)) "https://" else image?.imageUrl).fit().centerCrop().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.image)
        if (image?.isSelected == true) holder.view.visibility = View.VISIBLE else holder.view.visibility = View.GONE
        // The tag holds this binding's position, and the click listener reads it back to report
        // which thumbnail was tapped.
        holder.image.tag = position
        holder.image.setOnClickListener {
            val pos = it.tag as Int
            selectionCallback.onItemSelected(pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.hotel_photos_item, null)
        return ViewHolder(itemView)
    }

}

// Views of hotel_photos_item, looked up by id in place of the synthetic view properties.
private val View.hotel_image get() = findViewById<ImageView>(R.id.hotel_image)
private val View.selected_image get() = findViewById<ImageView>(R.id.selected_image)
