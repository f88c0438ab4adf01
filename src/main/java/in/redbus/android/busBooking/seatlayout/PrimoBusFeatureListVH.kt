package `in`.redbus.android.busBooking.seatlayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.seat.Metrics

/**
 * One row of the Primo feature summary list: the feature's icon and title (the detail list's
 * [PrimoBusFeatureDetailListVH] adds the description).
 */
class PrimoBusFeatureListVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    val featureImage: ImageView = itemView.findViewById(R.id.img_feature)
    val featureTitle: TextView = itemView.findViewById(R.id.text_title)

    fun bindData(metrics: Metrics, imageCompleteUrl: String) {
        Picasso.with(App.getContext()).load(imageCompleteUrl).placeholder(R.drawable.ic_safe)
            .error(R.drawable.ic_safe).into(featureImage)
        featureTitle.setText(metrics.Title)
    }
}
