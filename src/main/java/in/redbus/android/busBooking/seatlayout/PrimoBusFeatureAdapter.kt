/*
 * Feeds a RecyclerView one row per metric in a BusFeatures group. It inflates
 * view_primo_feature_item and passes each metric, along with its image URL, to
 * PrimoBusFeatureListVH.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.seat.BusFeatures

class PrimoBusFeatureAdapter(val features: BusFeatures?, val imageUrl: String): RecyclerView.Adapter<PrimoBusFeatureListVH>() {

    override fun onBindViewHolder(holder: PrimoBusFeatureListVH, position: Int) {
        val metrics = features?.metrics?.get(position)
        // The URL is imageUrl, then the group name, a slash, the metric Id and .png; for example,
        // base "img/", name "Safety" and Id 3 give "img/Safety/3.png".
        val featureImageUrl = imageUrl + features?.name + "/" + metrics?.Id + ".png"
        holder.bindData(metrics!!, featureImageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimoBusFeatureListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_primo_feature_item, parent, false)
        return PrimoBusFeatureListVH(view)
    }

    override fun getItemCount(): Int {
        return features?.metrics?.size ?: 0
    }
}
