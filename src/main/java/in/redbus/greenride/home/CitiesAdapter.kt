/*
 * Adapts a list of city names for a spinner. Both the closed view and the dropdown rows inflate
 * cities_spinner_item and put one name in its text view.
 */
package `in`.redbus.greenride.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import `in`.redbus.greenride.R
import android.widget.TextView

/**
 * The resource id 0 passed to ArrayAdapter is never used, because both overrides inflate their own
 * layout.
 */
class CitiesAdapter(context: Context, private val cities: List<String>) :
    ArrayAdapter<String>(context, 0, cities) {

    /**
     * convertView is ignored, so a fresh row is inflated on every call. The name is taken from
     * cities by position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.cities_spinner_item, parent, false)
        val item = cities[position]
        view.tv_city_name.text= item

        return view
    }

    /**
     * Dropdown rows use the same layout and binding as the selected view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.cities_spinner_item, parent, false)
        val item = cities[position]
        view.tv_city_name.text= item

        return view
    }
}

// Views of cities_spinner_item, looked up by id in place of the synthetic view properties.
private val View.tv_city_name get() = findViewById<TextView>(R.id.tv_city_name)
