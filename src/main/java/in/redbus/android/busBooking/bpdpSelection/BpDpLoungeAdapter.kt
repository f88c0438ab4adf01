package `in`.redbus.android.busBooking.bpdpSelection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R

/**
 * One row per map entry: the key names the icon and the value is the label.
 */
class BpDpLoungeAdapter(val amenities: HashMap<String, String>) : RecyclerView.Adapter<BpDpLoungeAdapter.ViewHolder>() {

    /**
     * Delegates the view holder's binding logic to its `bindItems` function.
     *
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(amenities, position,::notifyDataSetChanged)
    }

    /**
     *Inflates the layout for each item of the recycler view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.bpdp_lounge_item_list))

    override fun getItemCount(): Int {
        return amenities.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds each amenities item with text and image from server
         */
        fun bindItems(data: HashMap<String, String>, position: Int, notifyDataSetChanged: () -> Unit) {
            // Position maps to a key through the HashMap's key order, which is not insertion
            // order. The map must stay unchanged while shown, or rows shift.
            itemView.findViewById<TextView>(R.id.textAmn).text = data[data.keys.toList()[position]]
            // The icon URL is the assets path plus the key and ".png", e.g. key "wifi" gives
            // .../Amenties/wifi.png.
            itemView.findViewById<ImageView>(R.id.itemAmn).let { Picasso.with(it.context).load("https://assets.example/Amenties/" + data.keys.toList()[position] + ".png").into(it) }
        }
    }

    /**
     * Extension function to simplify the inflation of the recycler view item.
     */
    fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)
}
