/*
 * Fills one testimonial row through a view binding that is created once per holder, so each
 * bindData call on a recycled row only resets the texts and the picture.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.openTicket.purchase.model.DataList
import `in`.redbus.android.databinding.OpenTktCustInfoTestimonialsItemViewBinding
import `in`.redbus.android.util.PicassoUtils

/** One testimonial row: the comment, the user's name and the user's picture. */
class TestimonialsListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = OpenTktCustInfoTestimonialsItemViewBinding.bind(itemView)

    /**
     * The picture URL comes separately from the DataList, so the caller chooses it, and a load is
     * requested on every bind.
     */
    fun bindData(data: DataList, imageUrl: String) {
        binding.userComments.text = data.msg
        binding.userName.text = data.name
        PicassoUtils.loadUrl(binding.userProfile, imageUrl)
    }
}
