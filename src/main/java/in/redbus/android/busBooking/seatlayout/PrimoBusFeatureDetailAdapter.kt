/*
 * Works like the plain feature adapter, but inflates view_primo_detail_feature_item and binds
 * through PrimoBusFeatureDetailListVH, so each row shows a metric's image, title and description.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.seat.BusFeatures

class PrimoBusFeatureDetailAdapter(val features: BusFeatures?, val imageUrl: String): RecyclerView.Adapter<PrimoBusFeatureDetailListVH>() {

    override fun onBindViewHolder(holder: PrimoBusFeatureDetailListVH, position: Int) {
        val metrics = features?.metrics?.get(position)
        val featureImageUrl = imageUrl + features?.name + "/" + metrics?.Id + ".png"
        // getItemCount returns 0 when features or its metrics are null, so binding only runs when
        // a list is present; the !! then asserts that the metric at this position is non-null.
        holder.bindData(metrics!!, featureImageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimoBusFeatureDetailListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_primo_detail_feature_item, parent, false)
        return PrimoBusFeatureDetailListVH(view)
    }

    override fun getItemCount(): Int {
        return features?.metrics?.size ?: 0
    }
}
