package `in`.redbus.android.busBooking.seatlayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.databinding.OpenTktCustInfoTestimonialsItemViewBinding
import `in`.redbus.android.util.PicassoUtils

/** A bus feature entry shown in the testimonials row: its message, its name and its image. */
class TestimonialsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = OpenTktCustInfoTestimonialsItemViewBinding.bind(itemView)

    fun bindData(data: BusFeaturesMetaResponse.ComponentList.Data.DataList, imageUrl: String) {
        binding.userComments.text = data.msg
        binding.userName.text = data.name
        PicassoUtils.loadUrl(binding.userProfile, imageUrl)
    }
}
