/*
 * Three view-model LiveData streams drive the view. The first is the recent-search list, which
 * either fills the view or triggers a fetch of the whole city list. The second is that city list,
 * and the third is the city looked up from coordinates. Coordinates come from a tapped list city
 * or from the device's last known position, and locationType, shared by those paths and the lookup
 * observer, records which one started the pending lookup. Each chosen city is saved as a recent
 * search before the host is told, and the host's toolbar stays hidden while the view exists.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.location.LocationServices
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.foodandfun.dataParser.CitiesDataParser
import `in`.redbus.android.foodandfun.network.FoodDataService
import `in`.redbus.android.foodandfun.network.FoodRemoteDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodDatabase
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import `in`.redbus.android.foodandfun.ui.view.CitiesListView
import `in`.redbus.android.foodandfun.viewmodel.CitiesViewModel
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.scratchcard.factory.BaseViewModelFactory
import `in`.redbus.android.util.NetworkConstants
import `in`.redbus.android.util.UtilityGPSLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * City picker of the activities screens: recent cities first (else the city list); a tapped or located city is looked up
 * and handed to the host. Written from its hosts (FoodHomeActivity, XPSearchActivity, RechargeActivity).
 */
class LocationFinderFragment : Fragment() {

    private var listener: OnCityFragmentInteractionListener? = null
    /**
     * Tag for the pending coordinate lookup: none after a list tap, approx after a location fix.
     * Looked-up cities are reported with whatever value it holds when they arrive.
     */
    private var locationType = NetworkConstants.LOCATION_TYPE.none

    /**
     * Built on first use by a factory that wires the remote service, the local database and the io
     * and main-thread schedulers. The !! throws if FoodDatabase.getInstance returns null.
     */
    private val viewModel by lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory {
            CitiesViewModel(CitiesDataParser(
                FoodRemoteDataRepository(App.getAppComponent().provideXPRetrofit().create(FoodDataService::class.java)),
                FoodLocalDataRepository(FoodDatabase.getInstance(App.getContext())!!),
                Schedulers.io(), AndroidSchedulers.mainThread()))
        }).get(CitiesViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the hosting context implements the interface; otherwise every host
        // callback here is skipped.
        listener = context as? OnCityFragmentInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // opaque and clickable: the hosts add it over their home fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CitiesListView(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden here and shown again in onDestroyView, so the toolbar state follows the view's
        // lifetime.
        listener?.hideToolbar()
        val citiesView = view as CitiesListView
        citiesView.setOnItemRecentSearchClickListener { onCityFound(it, NetworkConstants.LOCATION_TYPE.recent) }
        // A city that lacks lat or lon is ignored on tap.
        citiesView.setOnItemClickListener { city ->
            if (city.lat != null && city.lon != null) {
                locationType = NetworkConstants.LOCATION_TYPE.none
                viewModel.fetchCityFromCoordinate(city.lat, city.lon)
            }
        }
        viewModel.cityResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response != null) onCityFound(response, locationType)
        })
        // In this fragment getAllTheCities is called only when there are no recent searches, so
        // this list shows only then.
        viewModel.cityListLiveData.observe(viewLifecycleOwner, Observer { response ->
            val cities = response?.data ?: return@Observer
            citiesView.setListTitle(getString(R.string.popular_cities))
            citiesView.setPopularCityAdapter(cities.toMutableList())
        })
        // A null or empty recent list triggers a fetch of all cities; a later non-empty update
        // switches the view to recent searches.
        viewModel.getRecentSearchLiveData().observe(viewLifecycleOwner, Observer { recent ->
            if (recent.isNullOrEmpty()) {
                viewModel.getAllTheCities()
            } else {
                citiesView.setListTitle(getString(R.string.recent_searches))
                citiesView.setRecentCityAdapter(recent.toMutableList())
            }
        })
        // enableGPS is called, then the last known position is read straight away.
        UtilityGPSLocation(activity).enableGPS()
        getUserLocation()
    }

    override fun onDestroyView() {
        listener?.showToolbar()
        super.onDestroyView()
    }

    /** Looks up the city of the device's last known position (when location is permitted). */
    fun getUserLocation() {
        val context = context ?: return
        // Needs fine or coarse location permission; without either it returns quietly and does not
        // ask for one.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return
        LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
            if (location != null && isAdded) {
                locationType = NetworkConstants.LOCATION_TYPE.approx
                viewModel.fetchCityFromCoordinate(location.latitude, location.longitude)
            }
        }
    }

    private fun onCityFound(cityData: LookUpCityResponse, type: NetworkConstants.LOCATION_TYPE) {
        // The city is saved as a recent search first, then the host is told.
        viewModel.saveSearchedCity(cityData)
        listener?.onCitySelectedInLocationFragment(cityData, type)
    }

    interface OnCityFragmentInteractionListener {
        fun onCitySelectedInLocationFragment(cityData: LookUpCityResponse, locationType: NetworkConstants.LOCATION_TYPE)
        fun onCityNotSelectedInLocationFragment()
        fun removeLocationFinderFragment()
        fun hideToolbar()
        fun showToolbar()
    }

    companion object {
        fun newInstance() = LocationFinderFragment()
    }
}
