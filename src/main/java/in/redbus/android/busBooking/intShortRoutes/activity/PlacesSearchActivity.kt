/*
 * Lets the user pick one location and hands it back to the calling screen as a "location" extra
 * with RESULT_OK, then finishes. It offers four sources: popular locations passed in the launching
 * intent, recent searches read from SharedPreferenceManager, the device's current location, and
 * typed autocomplete. Typed text goes from the TextWatcher into a BehaviorSubject, is debounced
 * and sent to the view model; predictions come back through placeLiveData into the adapter.
 * Tapping a prediction asks for place details, and addressLiveData then builds the result. Every
 * tappable row keeps a type string under R.id.keyOne and its payload under R.id.keyTwo, and
 * onClick branches on that type.
 */
package `in`.redbus.android.busBooking.intShortRoutes.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationResult
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.shortRoute.PopularLocation
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.MPermissionListener
import com.lorralin.core.utils.location.RbLocation
import com.lorralin.mapsdk.gmapautocomplete.data.AutoPrediction
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.busBooking.intShortRoutes.adapter.PlaceAutoCompleteAdapter
import `in`.redbus.android.busBooking.intShortRoutes.viewModel.PlacesSearchViewModel
import `in`.redbus.android.busBooking.search.VerticalSpaceItemDecoration
import `in`.redbus.android.databinding.ActivityPlaceSearchBinding
import `in`.redbus.android.databinding.ItemPopularLcoationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.animations.RBAnimationUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One activity instance is the click listener for every inflated row, the touch listener for the
 * search field's clear icon, the permission listener and the prediction adapter's callback.
 */
class PlacesSearchActivity :
    BaseActivityVB<ActivityPlaceSearchBinding>(ActivityPlaceSearchBinding::inflate),
    PlaceAutoCompleteAdapter.PlaceAutoCompleteAdapterCallBack,
    View.OnClickListener, MPermissionListener, View.OnTouchListener {

        /**
         * Stays null until onCreate. It checks or requests the location permission before
         * requestCurrentLocation reads the device location.
         */
        var permission: MPermission?= null

        /**
         * Assigned in onCreate. It supplies either a cached coarse location or a stream of
         * location updates to requestCurrentLocation.
         */
        var rbLocation: RbLocation?=null

    /**
     * Built once in onCreate. The isInitialized checks around show and dismiss guard callers that
     * could run before that.
     */
    lateinit var progressDialogFragment : ProgressDialogFragment

    /**
     * Holds the debounced search subscription, which is cleared in onDestroy so no prediction
     * requests run after the screen is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first access, which happens in onCreate when the LiveData observers are attached.
     * The factory lambda supplies the instance, and ViewModelProviders keeps it across
     * configuration changes.
     */
    private val viewModel: PlacesSearchViewModel by lazy {
        ViewModelProviders.of(
            this,
            BaseViewModelFactory {
                ViewModelProvider.providePlaceSearchViewModel()
            }
        ).get(PlacesSearchViewModel::class.java)
    }

    /**
     * Receives every query that passes the length check in afterTextChanged. The debounce in
     * onCreate turns bursts of these into single prediction requests.
     */
    private val searchSubject: BehaviorSubject<String> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.please_wait))

        BusEvents.gaOpenScreen("LocationSelectionScreen")

        rbLocation = RbLocation.getInstance(this)

        permission=MPermission(this)

        // The extra is shown only when it is present, parses to a non-null PopularLocation and has
        // a non-empty locations list. In every other case both the container and its label are
        // hidden.
        if (intent.hasExtra("popularLocations") && intent.getParcelableExtra<PopularLocation?>("popularLocations") != null) {
            val popularLocation =
                intent.getParcelableExtra<PopularLocation?>("popularLocations")
            val popularLocations = popularLocation?.locations

            if (popularLocations != null && popularLocations.isNotEmpty()) {
                binding.llSavedLocationContainer.visible()
                binding.labelPopularLocation.visible()
                // Only the index is stored under keyTwo. onClick reads the list from the intent
                // again and picks the entry by this position.
                for ((index, location) in popularLocations.withIndex()) {
                    val binding =
                        ItemPopularLcoationBinding.inflate(LayoutInflater.from(this), null, false)
                    binding.textLocationType.gone()
                    binding.divider.visible()
                    binding.root.setTag(R.id.keyOne, "typePopularLocation")
                    binding.root.setTag(R.id.keyTwo, index)
                    binding.textLocation.visible()
                    binding.textSecondaryLocation.visible()
                    binding.textLocation.text = location.bpName
                    binding.root.setOnClickListener(this)
                    this.binding.llSavedLocationContainer.addView(binding.root)
                }
            } else {
                this.binding.llSavedLocationContainer.gone()
                this.binding.labelPopularLocation.gone()
            }

        } else {
            this.binding.llSavedLocationContainer.gone()
            this.binding.labelPopularLocation.gone()
        }

        // Both the location and the area name must be present to show a filled-in row. Otherwise a
        // placeholder row is shown, and tapping it starts the permission and location lookup.
        if (intent.getParcelableExtra<android.location.Location?>("currentLocation") != null && intent.getStringExtra("currentAreaName") != null) {
            showCurrentLocation(
                intent.getParcelableExtra<android.location.Location?>("currentLocation"),
                intent.getStringExtra("currentAreaName")
            )
        } else {
            showCurrentLocation(null, null)
        }

        val searchHint = intent.getStringExtra("searchHint")
        binding.autocomplete.hint = searchHint

        // Only the last query in any 300 ms quiet window reaches the view model. For example, "ba"
        // at 0 ms, "ban" at 100 ms and "bang" at 250 ms give a single call with "bang" at about
        // 550 ms. map is used only for its side effect, and subscribe is given no error handler.
        val disposableAutoComplete: Disposable = searchSubject.debounce(300, TimeUnit.MILLISECONDS)
            .map {
                viewModel.getPredictedPlacesList(it)
            }.subscribe()
        disposables.add(disposableAutoComplete)

        // On the first emission this creates the layout manager, the adapter and the item
        // decoration. Later emissions only swap the adapter's data, so the spacing decoration is
        // added exactly once.
        viewModel.placeLiveData.observe(this, Observer {
            if (binding.rvPredictedPlaces.adapter != null) {
                (binding.rvPredictedPlaces.adapter as PlaceAutoCompleteAdapter)
                    .updateData(it.predictions as ArrayList<AutoPrediction>)
            } else {
                binding.rvPredictedPlaces.layoutManager = LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false
                )
                binding.rvPredictedPlaces.adapter = PlaceAutoCompleteAdapter(
                    it.predictions as ArrayList<AutoPrediction>,
                    this
                )
                binding.rvPredictedPlaces.addItemDecoration(
                    VerticalSpaceItemDecoration(
                    10
                    )
                )
            }
        })

        // A result counts as usable only when the status is "OK" and the first result has geometry
        // with a location. Both branches call finish, so a failed lookup shows a toast and closes
        // the screen without calling setResult.
        viewModel.addressLiveData.observe(this, Observer {
            if (it.status == "OK" && it.results != null && it.results.isNotEmpty()
                && it.results[0].geometry != null && it.results[0].geometry.location != null
            ) {
                val intent = Intent()
                // The name shown for the chosen place comes from the prediction the adapter
                // remembers as selected. If there is none, it falls back to an empty string.
                val selectedPlace =
                    (binding.rvPredictedPlaces.adapter as PlaceAutoCompleteAdapter)
                        .getSelectedPlace()
                val mainText = selectedPlace?.structuredFormatting?.mainText ?: ""
                val location = Location(
                    mainText, ArrayList(), it.results[0].formattedAddress,
                    it.results[0]
                        .geometry.location.lat.toString(), it.results[0]
                        .geometry.location.lng.toString()
                )
                location.id = it.results[0]?.placeId
                intent.putExtra("location", location)
                // Storing the chosen place makes it appear in the recent-searches list the next
                // time this screen opens.
                SharedPreferenceManager.saveSearchLocations(location)
                RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.sendLocationSelectedEvent(
                    location.bpName.toString(), "searchLocation", getIntent().getBooleanExtra(
                        "isLongRoute", false))
                setResult(RESULT_OK, intent)
            } else {
                Toast.makeText(
                    App.getContext(), getString(R.string.oops_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
            finish()
        })

        binding.backicon.setOnClickListener { onBackPressed() }

        val recentLocations = SharedPreferenceManager.getSearchLocations()

        // removeAllViews runs before the rows are inflated, so each row appears once even if this
        // block runs again.
        if (recentLocations != null && recentLocations.isNotEmpty()) {
            binding.labelRecentSearches.visible()
            binding.llRecentSearches.visible()
            binding.llRecentSearches.removeAllViews()
            // The whole Location object is stored under keyTwo, so onClick can return it directly
            // with no further lookup.
            for ((_, location) in recentLocations.withIndex()) {
                val binding =
                    ItemPopularLcoationBinding.inflate(LayoutInflater.from(this), null, false)
                binding.textLocationType.gone()
                binding.textLocation.visible()
                binding.textSecondaryLocation.gone()
                binding.textLocation.text = location.bpName
                binding.textLocation.setTypeface(binding.textLocation.typeface, Typeface.BOLD)
                binding.root.setTag(R.id.keyOne, "typeRecentSearch")
                binding.root.setTag(R.id.keyTwo, location)
                binding.root.setOnClickListener(this)
                this.binding.llRecentSearches.addView(binding.root)
            }
        } else {
            binding.labelRecentSearches.gone()
            binding.llRecentSearches.gone()
        }

        // Lets onTouch catch taps on the clear icon at the end of the search field.
        binding.autocomplete.setOnTouchListener(this)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // unused method by interface business logic
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // unused method by interface business logic
        }

        override fun afterTextChanged(editable: Editable?) {
            // A query must be at least two characters long and not blank. For example, "a" is
            // rejected by the length check and "  " by the trim, while " a" passes both. Clearing
            // the field falls through to the else branch.
            if (editable != null && editable.trim().isNotEmpty() && editable.length > 1) {
                searchSubject.onNext(editable.toString())

                // The popular section collapses only when the prediction list goes from hidden to
                // shown. Later keystrokes leave the layout as it is.
                if (binding.rvPredictedPlaces.visibility == View.GONE) {
                    RBAnimationUtils.collapse(binding.scrollPopularLocation)
                    binding.rvPredictedPlaces.visible()
                    binding.imgPoweredByGoogle.visible()
                }
            } else {
                // Once the field is cleared or drops below two characters, the predictions are
                // hidden and the popular and recent sections come back.
                RBAnimationUtils.collapse(binding.rvPredictedPlaces)
                binding.imgPoweredByGoogle.gone()
                binding.scrollPopularLocation.visible()
            }
        }
    }

    /**
     * The watcher is attached only while the activity is resumed. This also stops a duplicate
     * registration, since onResume adds it again each time.
     */
    override fun onPause() {
        super.onPause()
        binding.autocomplete.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.autocomplete.addTextChangedListener(textWatcher)
    }

    /**
     * The subscription is cleared before the superclass tears the activity down.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (intent.getStringExtra("sLat") != null
                && intent.getStringExtra("sLat").isNullOrEmpty() == false
                && intent.getStringExtra("sLon") != null
                && intent.getStringExtra("sLon").isNullOrEmpty() == false
            ) {
                // The parsed location is built but not passed on to the view model
                android.location.Location("").apply {
                    latitude = intent.getStringExtra("sLat")?.toDouble()!!
                    longitude = intent.getStringExtra("sLon")?.toDouble()!!
                }
            }
        // This runs on every start, including returns from the background, always with a null
        // location.
        viewModel.onScreenStarted(null)
    }

    /**
     * Called by the adapter when a prediction is tapped. Null or empty descriptions are ignored,
     * and the details arrive later on addressLiveData.
     */
    override fun onPlacesClick(description: String?) {
        if (description.isNullOrEmpty() == false) {
            viewModel.getPlaceDetails(description = description)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the superclass and to MPermission's static handler.
        MPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @SuppressLint("SetTextI18n")
    fun showCurrentLocation(currentLocation: android.location.Location?, currentAreaName: String?) {
        val binding = ItemPopularLcoationBinding.inflate(
            LayoutInflater.from(
                this@PlacesSearchActivity
            ), null, false
        )
        binding.textLocationType.gone()
        binding.textSecondaryLocation.gone()
        binding.textSecondaryLocation.gone()
        binding.textLocation.visible()
        binding.root.setTag(R.id.keyOne, "typeCurrentLocation")
        if (currentAreaName != null && currentLocation != null) {
            binding.run {
                textLocation.text = currentAreaName
                root.setTag(R.id.keyTwo, currentLocation)
                // Inside binding.run, intent still refers to the activity's intent. Writing the
                // area name there lets onClick read it back under "currentAreaName" when it builds
                // the result.
                intent.putExtra("currentAreaName", currentAreaName)
                binding.textLocation.setTypeface(binding.textLocation.typeface, Typeface.BOLD)
            }
        } else {
            binding.textLocation.text = getString(R.string.text_current_location)
            binding.textLocation.setTypeface(binding.textLocation.typeface, Typeface.NORMAL)
        }
        binding.root.setOnClickListener(this@PlacesSearchActivity)
        this@PlacesSearchActivity.binding.llCurrentLocation.removeAllViews()
        this@PlacesSearchActivity.binding.llCurrentLocation.addView(binding.root)
    }


    override fun onClick(v: View?) {
        val type = v?.getTag(R.id.keyOne)
        if ("typeCurrentLocation" == type) {
            // This is null for the placeholder row, which sends the tap down the permission and
            // fetch path instead of returning a result.
            val currentLocation = v?.getTag(R.id.keyTwo) as android.location.Location?
            if (currentLocation != null) {
                val location = com.lorralin.core.entities.shortRoute.Location(
                    intent.getStringExtra("currentAreaName"),
                    ArrayList(),
                    "",
                    currentLocation.latitude.toString(),
                    currentLocation.longitude.toString()
                )
                val intent = Intent()
                intent.putExtra("location", location)
                RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.sendLocationSelectedEvent(
                    location.bpName.toString(), "currentLocation", getIntent().getBooleanExtra("isLongRoute", false))
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // When the permission is already granted, the location is fetched at once.
                // Otherwise a request is made, and a later grant continues through onGranted.
                if (permission?.checkAndRequestPermission(MPermission.Permission.LOCATION) == true) {
                    requestCurrentLocation()
                }
            }
        } else if ("typePopularLocation" == type) {
            val position = v?.getTag(R.id.keyTwo) as Int
            val popularLocation =
                intent.getParcelableExtra<PopularLocation?>("popularLocations")
            // The stored position is checked against the list read from the intent before it is
            // used.
            if (popularLocation?.locations != null && popularLocation.locations?.isEmpty() == false && position < popularLocation.locations?.size!!) {
                val intent = Intent()
                val location = popularLocation?.locations?.get(position)
                // Only this branch adds the isPopularLocation flag to the result.
                setResult(
                    RESULT_OK, intent.putExtra("location", location)
                        .putExtra("isPopularLocation", true)
                )
                RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.sendLocationSelectedEvent(
                    popularLocation?.locations?.get(position)?.bpName.toString(), "popularLocation", getIntent().getBooleanExtra(
                        "isLongRoute", false))
                finish()
            }
        } else if ("typeRecentSearch" == type) {
            // The Location stored when the recent-search row was built is returned unchanged, with
            // no lookup.
            val location = v?.getTag(R.id.keyTwo) as Location
            val intent = Intent()
            intent.putExtra("location", location)
            RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.sendLocationSelectedEvent(
                location.bpName.toString(), "recentSearch", getIntent().getBooleanExtra("isLongRoute", false)
            )
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    @SuppressLint("MissingPermission")
    fun requestCurrentLocation() {

        if(permission?.onlyCheckPermission(MPermission.Permission.LOCATION)==true) {
            try {
                // isAdded and isVisible keep the same fragment from being shown twice. Any
                // exception from show is swallowed, so the location lookup still goes ahead.
                if (::progressDialogFragment.isInitialized && !progressDialogFragment.isAdded && !progressDialogFragment.isVisible) {
                    progressDialogFragment.show(
                        supportFragmentManager,
                        ProgressDialogFragment::class.java.name
                    )
                    progressDialogFragment.isCancelable = false
                }
            } catch (_: Exception){

            }
            if (rbLocation?.getLastCoarseLocation() == null) {
                rbLocation?.startLocationUpdates(
                    object : RbLocation.RbLocationCallback {
                        override fun onFailure(errorCode: Int) {
                            // Failure code 6 gets the enable-GPS message, and every other code
                            // gets the location-not-found message.
                            if (errorCode == 6) {
                                Toast.makeText(
                                    App.getContext(), getString(R.string.enable_gps_description),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    App.getContext(), getString(R.string.loc_notfound),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            if (::progressDialogFragment.isInitialized) {
                                progressDialogFragment.dismiss()
                            }
                        }

                        override fun onLocationResult(locationResult: LocationResult) {
                            locationResult.lastLocation?.let {
                                val geocoder =
                                    Geocoder(this@PlacesSearchActivity, Locale.getDefault())
                                // Only one address is requested. An IOException from the geocoder
                                // becomes an empty list, which leads to the not-found toast.
                                val addresses = try { geocoder.getFromLocation(
                                    it.latitude,
                                    it.longitude, 1
                                ) } catch (e: IOException) { emptyList<android.location.Address>() }
                                // maxAddressLineIndex is at least 0 only when there is at least
                                // one address line, so getAddressLine(0) is valid.
                                if (addresses?.isNotEmpty() == true && (addresses[0].maxAddressLineIndex >= 0)) {
                                    showCurrentLocation(
                                        locationResult.lastLocation,
                                        addresses[0].getAddressLine(0)
                                    )
                                    if (::progressDialogFragment.isInitialized) {
                                        progressDialogFragment.dismiss()
                                    }
                                } else {
                                    Toast.makeText(
                                        App.getContext(), getString(R.string.loc_notfound),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    if (::progressDialogFragment.isInitialized) {
                                        progressDialogFragment.dismiss()
                                    }
                                }
                            }
                        }
                    }, 11
                )
            } else {

                val geocoder = Geocoder(this@PlacesSearchActivity, Locale.getDefault())
                // If the cached location disappears between calls, the coordinates fall back to
                // 0.0.
                val addresses = try { geocoder.getFromLocation(
                    rbLocation?.getLastCoarseLocation()?.latitude ?: 0.0,
                    rbLocation?.getLastCoarseLocation()?.longitude ?: 0.0, 1
                ) } catch (e: IOException) { emptyList<android.location.Address>() }

                if (addresses?.isNotEmpty() == true && (addresses[0].maxAddressLineIndex >= 0)) {
                    showCurrentLocation(
                        rbLocation?.getLastCoarseLocation(),
                        addresses[0].getAddressLine(0)
                    )
                    if (::progressDialogFragment.isInitialized) {
                        progressDialogFragment.dismiss()
                    }
                } else {
                    Toast.makeText(
                        App.getContext(), getString(R.string.loc_notfound),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (::progressDialogFragment.isInitialized) {
                        progressDialogFragment.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Treats a finger lift inside the rightmost strip, as wide as the end compound drawable (index
     * 2), as a tap on the clear icon. For example, with a right edge of 1000 and a 48-wide
     * drawable, a lift at rawX 960 clears the text, while one at 900 passes the event on.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (event.getRawX() >= binding.autocomplete.getRight() - binding.autocomplete.getCompoundDrawables().get(
                    2
                ).getBounds().width()
            ) {
                binding.autocomplete.setText("")
                // Returning true consumes the event, so the field does not also move its cursor.
                // Clearing the text triggers the watcher's else branch.
                return true
            }
        }
        return false
    }

    override fun onGranted(permissions: MPermission.Permission) {
        // Only a LOCATION grant continues into the current-location lookup. Other permissions are
        // ignored.
        when (permissions) {
            MPermission.Permission.LOCATION -> {
                requestCurrentLocation() }
            else -> {}
        }
    }

    /**
     * A denial leaves the placeholder current-location row in place, and tapping it again asks
     * once more.
     */
    override fun onDenied(permissions: MPermission.Permission) {}
}
