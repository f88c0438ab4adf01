/*
 * Holds the image, title and description views of one feature detail row, looked up once when the
 * holder is built. bindData fills them from a Metrics object and a complete image URL.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.seat.Metrics

class PrimoBusFeatureDetailListVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    val featureImage: ImageView = itemView.findViewById(R.id.img_feature)
    val featureTitle: TextView = itemView.findViewById(R.id.text_title)
    val featureDesc: TextView = itemView.findViewById(R.id.text_desc)

    fun bindData(metrics: Metrics, imageCompleteUrl: String) {
        // Picasso loads the image asynchronously using the application context, showing ic_safe
        // while loading and again if the load fails.
        Picasso.with(App.getContext()).load(imageCompleteUrl).placeholder(R.drawable.ic_safe)
            .error(R.drawable.ic_safe).into(featureImage)
        featureTitle.setText(metrics.Title)
        featureDesc.setText(metrics.Desc)
    }
}
