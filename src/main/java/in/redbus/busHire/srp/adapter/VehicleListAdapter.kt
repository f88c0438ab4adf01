/*
 * Shows the buses of a quote, one quote_detail_bus_cell per TopBus, each with a horizontal image
 * strip, a horizontal amenity strip that can be hidden, and the registration number. The adapter
 * inflates the cell and passes the bus and the shared image base URL to the holder, which builds
 * new child adapters on every bind.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.TopBus
import android.widget.TextView

class VehicleListAdapter(private val topBuses : ArrayList<TopBus>, private val imageBaseUrl : String)  : RecyclerView.Adapter<VehicleListAdapter.TopBusViewHolder>() {
    override fun getItemCount(): Int = topBuses.size

    override fun onBindViewHolder(holder: TopBusViewHolder, position: Int) {
        holder.setModel(topBuses[position], imageBaseUrl = imageBaseUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopBusViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quote_detail_bus_cell ,parent,false)
        return TopBusViewHolder(view)
    }

    class TopBusViewHolder(itemView : View): RecyclerView.ViewHolder(itemView){
        fun setModel(bus : TopBus, imageBaseUrl: String){
            itemView.apply {
                // A new adapter and layout manager are set on each bind, so a recycled cell never
                // keeps the images of the bus it showed before.
                bus_image_list.adapter = VehicleImageListAdapter(bus.vehicleImages as ArrayList<String>, imageBaseUrl = imageBaseUrl)
                bus_image_list.layoutManager =  LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Only a present but empty amenity list hides the row; a missing one shows an empty list
                if(bus.amenities?.isEmpty() == true){
                    bus_amenities_list.visibility = View.GONE
                }else {
                    // VISIBLE must be set again because a recycled holder may have been hidden for
                    // an earlier bus.
                    bus_amenities_list.visibility = View.VISIBLE
                    // A null amenities value, or one that is not an ArrayList, falls back to an
                    // empty list.
                    bus_amenities_list.adapter =
                        VehicleAmenityListAdapter(bus.amenities as? ArrayList<String> ?: arrayListOf())
                    bus_amenities_list.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
                bus_number.text = bus.registrationNumber
            }
        }
    }
}

// Views of quote_detail_bus_cell, looked up by id in place of the synthetic view properties.
private val View.bus_amenities_list get() = findViewById<RecyclerView>(R.id.bus_amenities_list)
/**
 * Each property read calls findViewById again, and nothing is cached.
 */
private val View.bus_image_list get() = findViewById<RecyclerView>(R.id.bus_image_list)
private val View.bus_number get() = findViewById<TextView>(R.id.bus_number)
