/*
 * Shows a grid of top airport-transfer cities, taken from the cached common config, and returns
 * the tapped city to the screen that opened it.
 */
package `in`.redbus.android.airporttransfers.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.databinding.ActivityAirportTransferCitySelectBinding
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.element.CitySuggestionListAdapter

@StabilityInferred(parameters = 0)
class AirportTransferCitySelectActivity :
    BaseAirportTransferActivity<ActivityAirportTransferCitySelectBinding>(ActivityAirportTransferCitySelectBinding::inflate),
    AdapterView.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each row is bound with the row layout, or with the error layout when the adapter needs
        // it.
        val adapter = CitySuggestionListAdapter(
            this, MemCache.getCommonConfig().airportTransferTopCitiesList,
            R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error
        )
        with(binding.grdTopCities) {
            setAdapter(adapter)
            setOnItemClickListener(this@AirportTransferCitySelectActivity)
        }

        // Set-up the toolbar
        val toolbar = binding.toolBar
        setUpActionBar(toolbar)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A tap on a view without a tag does nothing and the screen stays open. A tagged row's
        // holder supplies the city, which is returned under "city" with RESULT_OK.
        if (view?.tag != null) {
            val holder = view.tag as CitySuggestionListAdapter.ViewHolder
            val cityData = holder.getCityData()
            Utils.hideKeyboard(this)
            val returnIntent = Intent()
            returnIntent.putExtra("city", cityData)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
            // The slide transition is applied right after finish so that it replaces the default
            // exit animation.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
}
