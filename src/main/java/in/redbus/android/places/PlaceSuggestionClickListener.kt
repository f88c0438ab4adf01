/*
 * Forwards a tapped suggestion to the presenter, which then fetches place details for it.
 */
package `in`.redbus.android.places

import android.view.View
import android.widget.AdapterView

class PlaceSuggestionClickListener(private val placesAutoComplete: PlacesAutoComplete) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        val item = placesAutoComplete.presenter.getItem(pos)
        // A null item yields the string "null" here, but the let below skips the fetch.
        val placeId: String = item?.description.toString()
        item?.let {
            placesAutoComplete.presenter.getPlaceDetails(placeId)
        }
    }
}
