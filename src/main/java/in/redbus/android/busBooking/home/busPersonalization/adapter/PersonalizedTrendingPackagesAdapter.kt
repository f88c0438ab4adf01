/*
 * Lists trending package destinations, and each row shows an image, a name and its source cities
 * with fares. Binding stores the position on the name view, the Destination on the source
 * container and each source's city id on its row. The holder listens for clicks on every source
 * row and reads these tags back. It logs an analytics event, then passes source and destination
 * CityData to the callback.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.CityData
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.packageHomeDetails.models.Destination
import `in`.redbus.android.databinding.PackageTrendingLocationSourceRowBinding

class PersonalizedTrendingPackagesAdapter(
    val destinations: List<Destination>,
    val callback: TrendingPackageCallback
) : RecyclerView.Adapter<PersonalizedTrendingPackagesAdapter.TrendingPackageHolder>() {


    /**
     * Receives the chosen source and destination when a source row is tapped.
     */
    public interface TrendingPackageCallback {
        fun launchSearchIntent(source: CityData, destination: CityData)
    }

    override fun onBindViewHolder(holder: TrendingPackageHolder, position: Int) {
        val destination: Destination = destinations[position]
        holder.locationName.text = destination.getName()
        holder.locationName.tag = position
        // Recycled holders still contain rows from an earlier bind, so they are cleared before new
        // rows are added.
        holder.sourceContainer.removeAllViews()
        holder.sourceContainer.tag = destination
        val sources = destination.getSources()
        if (sources != null) {
            var count = 0
            for (source in sources) {
                val sourceLayoutBinding = PackageTrendingLocationSourceRowBinding.inflate(
                    LayoutInflater.from(
                        holder.sourceContainer.context
                    ), holder.sourceContainer, false
                )
                // The fare text is the rupee string, a space, then the amount.
                sourceLayoutBinding.price.text = ("${sourceLayoutBinding.root.resources.getString(R.string.rupee)} ${source.getAmount()}")
                sourceLayoutBinding.sourceName.text = source.getCityName()
                sourceLayoutBinding.root.tag = source.getCityId()
                sourceLayoutBinding.root.setOnClickListener(holder)
                holder.sourceContainer.addView(sourceLayoutBinding.root)
                //add divider views only in between of sources and not at the end of sources.
                count++
                if (count < destination.getSources()!!.size) {
                    holder.sourceContainer.addView(
                        LayoutInflater.from(holder.sourceContainer.context)
                            .inflate(
                                R.layout.horizontal_divider_grey,
                                holder.sourceContainer,
                                false
                            )
                    )
                }
            }
        }
        // The placeholder is shown while the image loads and stays if loading fails.
        Picasso.with(holder.locationName.context)
            .load(destination.getCityImg())
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(holder.trendingPackageImage)
    }

    /**
     * The second parameter is the view type, named position here, and it is unused, so every row
     * inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): TrendingPackageHolder {

        return TrendingPackageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trending_package, parent, false), callback
        )
    }

    override fun getItemCount(): Int {
        return destinations.size
    }

    /**
     * One instance serves as click listener for all source rows in its item, and tells them apart
     * by each clicked view's tag.
     */
    class TrendingPackageHolder(
        itemView: View,
        val callback: TrendingPackageCallback
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val trendingPackageImage: ImageView = itemView.findViewById(R.id.trending_package_img)
        val sourceContainer: LinearLayout =
            itemView.findViewById(R.id.trending_location_source_container)
        val locationName: TextView = itemView.findViewById(R.id.trending_location_name)
        val sourceName: TextView = itemView.findViewById(R.id.source)

        override fun onClick(v: View?) {
            if (v == null) {
                return
            }
            // v is a source row inflated during binding, so it is bound again to read the city
            // name it shows.
            val source = PackageTrendingLocationSourceRowBinding.bind(v).sourceName.text.toString()
            // These casts depend on the tags set in onBindViewHolder, and a clicked view lacking
            // them throws.
            val sourceId = v.tag as Int
            val destinationItem = sourceContainer.tag as Destination
            val position = locationName.tag as Int
            RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents
                .trendingDestinationClickEvent(source, destinationItem.getCityName(), position)

            // Ids are widened to Long, and the destination uses getCityName() rather than the
            // getName() text shown in the row.
            callback.launchSearchIntent(
                CityData(sourceId.toLong(), source),
                CityData(destinationItem.getCityId().toLong(), destinationItem.getCityName())
            )
        }
    }
}
