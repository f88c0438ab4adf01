/*
 * Holds one inflated amenity row. The adapter fills the two lateinit strings, then bind writes the
 * name into the text view and passes the URL to loadUrl on the image view.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewHolder
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class BusAmenityItemModel(itemVew: View): BaseViewHolder(itemVew){

    /**
     * Calling this before both strings are set throws UninitializedPropertyAccessException.
     */
    override fun bind(){
        nameView.value.text = busAmenityName
        iconView.value.loadUrl(busAmenityIconUrl)
    }
    override fun unbind(){

    }
    lateinit var busAmenityName: String
    lateinit var busAmenityIconUrl: String


    val iconView: Lazy<ImageView> = bind(R.id.image_bus_amenity)
    val nameView: Lazy<TextView> = bind(R.id.text_bus_amenity)

    companion object{
        fun create(parent: ViewGroup): BusAmenityItemModel {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            return BusAmenityItemModel(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_amenity, parent, false))
        }
    }
}
