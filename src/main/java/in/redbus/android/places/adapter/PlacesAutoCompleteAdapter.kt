/*
 * Supplies autocomplete rows from a PlacesData list, rendering each entry's title and detail into
 * two text views.
 */
package `in`.redbus.android.places.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.redbus.android.R

class PlacesAutoCompleteAdapter(private val con: Context, val resource: Int, val objects: List<PlacesData>) : ArrayAdapter<PlacesData>(con, resource, objects) {
    // one extra trailing row beyond the real objects
    private val extraCount = 1

    override fun getItem(position: Int): PlacesData {
        // Position equal to objects.size is the extra row: with 3 objects, position 3 returns an
        // empty PlacesData, so both texts are blank.
        if(position == objects.size){
            return PlacesData()
        }
        return objects[position]
    }

    override fun getCount(): Int {
        return objects.size + extraCount
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call; convertView is ignored and no parent is attached.
        val layoutView: View = LayoutInflater.from(con).inflate(R.layout.auto_complete_list_item, null)
        layoutView.findViewById<TextView>(R.id.autocompleteText).text = getItem(position).title
        layoutView.findViewById<TextView>(R.id.autocompleteAddress).text = getItem(position).detail
        return layoutView
    }
}
