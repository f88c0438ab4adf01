/*
 * Lists nearby entries by their location text and reports a tapped row's location through a
 * callback. The adapter builds each view holder with the same list and callback it was given. A
 * holder then resolves a tap by looking up its adapter position in that list.
 */
package `in`.redbus.android.payment.cod

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R

class NearByCityAdapter(internal var context: Context,
                        internal var nearByCityList: List<Nearby>?,
                        var nearByCitySelectedCallback : NearByCitySelectedCallback) : androidx.recyclerview.widget.RecyclerView.Adapter<NearByCityAdapter.NearByCityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearByCityViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_nearby_city, parent, false)
        // The holder keeps its own reference to the list, so reassigning nearByCityList later does
        // not change what an existing holder reads.
        return NearByCityViewHolder(view, nearByCitySelectedCallback, nearByCityList)
    }

    override fun onBindViewHolder(holder: NearByCityViewHolder, position: Int) {
        // A null list throws here and in getItemCount.
        holder.nearByCityTV.text = nearByCityList!![position].location
    }

    override fun getItemCount(): Int {
        return nearByCityList!!.size
    }

    class NearByCityViewHolder(var view: View,
                               var nearByCitySelectedCallback: NearByCitySelectedCallback,
                               var nearByCities : List<Nearby>?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view), View.OnClickListener {

        var nearByCityTV: TextView = view.findViewById<View>(R.id.nearby_city_text) as TextView

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // If the list is null, the callback receives null.
            val selectedNearByCity : String? = nearByCities?.get(adapterPosition)?.location
            nearByCitySelectedCallback.onNearByCitySelected(selectedNearByCity)
        }
    }
}
