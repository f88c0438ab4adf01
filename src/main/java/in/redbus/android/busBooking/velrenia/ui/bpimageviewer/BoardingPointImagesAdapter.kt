/*
 * Supplies the thumbnail strip with one item per image in the boarding point image data. Each
 * bound holder gets its position, the full image URL and the click callback, and a recycled holder
 * has its click listener removed.
 */
package `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko

class BoardingPointImagesAdapter(
    private val boardingPointImagesPoko: BoardingPointImagesPoko,
    private val dispatchAction: (com.alrovex.flywheel.Action) -> Unit
) : RecyclerView.Adapter<VelreNiaBoardingPointImageItemModel>() {

    override fun getItemCount(): Int {
        return boardingPointImagesPoko.images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelreNiaBoardingPointImageItemModel {
        return VelreNiaBoardingPointImageItemModel.create(parent)
    }

    override fun onBindViewHolder(holder: VelreNiaBoardingPointImageItemModel, position: Int) {
        holder.apply {
            index = position
            // The URL is the base URL joined directly to the image path, with no separator added,
            // e.g. base "img/" and image "a.jpg" give "img/a.jpg".
            imageUrl = "${boardingPointImagesPoko.imageBaseUrl}${boardingPointImagesPoko.images[position].image}"
            dispatchAction = this@BoardingPointImagesAdapter.dispatchAction
            bind()
        }
    }

    /**
     * Clearing the listener here means a recycled holder cannot dispatch a tap for a position it
     * no longer shows.
     */
    override fun onViewRecycled(holder: VelreNiaBoardingPointImageItemModel) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
