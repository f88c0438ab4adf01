/*
 * Binds a list of image URL strings to a RecyclerView, one row per string. onCreateViewHolder
 * inflates each row and keeps its image view in the holder, and onBindViewHolder loads the string
 * at that position with Picasso.
 */
package `in`.redbus.android.addonsVariantB

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R

class AddonsImagesInfoAdapter(private val imageList: List<String>) : RecyclerView.Adapter<AddonsImagesInfoAdapter.AddonImagesViewHolder>() {
    class AddonImagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: AppCompatImageView = itemView.findViewById(R.id.image_view)
    }

    override fun onBindViewHolder(holder: AddonImagesViewHolder, position: Int) {
        // Picasso sets the placeholder drawable before loading, so a recycled row does not show
        // its previous image while the new one loads.
        Picasso.with(holder.itemView.context).load(imageList[position]).placeholder(R.drawable.ic_placeholder).into(holder.imageView);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonImagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.addon_image_list_item, parent, false);
        return AddonImagesViewHolder(view);
    }

    override fun getItemCount(): Int {
        return imageList.size;
    }
}
