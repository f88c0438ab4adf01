/*
 * Collects a cash-on-delivery address for a bus booking, asks the presenter whether that address
 * can be served, and returns the payment data to the calling screen. onCreate reads the trip and
 * payer extras, then starts two paths. One is a one-shot location fix that is reverse-geocoded and
 * sent as a first serviceability check. The other loads the serviceable cities that fill the city,
 * street and phone-code spinners. Confirm validates the form into inputDataMap, builds a form-post
 * string and sends a second check with the typed address; isServiceable tells the two checks apart
 * by whether inputDataMap is empty.
 */
package `in`.redbus.android.payment.cod

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.location.MPermission

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.CODCustomerInfo
import `in`.redbus.android.data.objects.CODDataStore
import `in`.redbus.android.databinding.LayoutCodInputAddressBinding
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.android.payment.common.SelectedPaymentItemData
import `in`.redbus.android.util.CoroutinesAsyncTask
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.NoInternetActivity
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils

import java.net.URLEncoder
import javax.inject.Inject

@Deprecated(message = "Disabled in Prod")
class CODUserDetailsView : PaymentBaseActivity(), CODContract.ViewCallBacks, View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks, NearByCitySelectedCallback {
    lateinit var binding: LayoutCodInputAddressBinding
    /**
     * Starts from the transaction_fare extra and grows with each service charge. It is the lower
     * limit for the amount the user types and the COD cash sent in location-based checks.
     */
    private var totalFare = 0.0
    private var seriveCharge = 0.0
    private var nearByCityList: List<Nearby>? = null
    private var servicableCities: List<CityList>? = null
    private val mPermission: MPermission
    private lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var departureTime: String
    private lateinit var arrivalTime: String
    private lateinit var travelingDate: String
    private lateinit var source: String
    private lateinit var destination: String
    private lateinit var phone: String
    private lateinit var email: String
    private lateinit var name: String
    private lateinit var orderID: String
    private lateinit var selectedPaymentItemData: SelectedPaymentItemData
    private lateinit var passengerInfo: ArrayList<BusCreteOrderRequest.Passenger>
    private var formPostUrl = ""
    /**
     * Coordinates as decimal strings, empty until a fix arrives, so a check sent without a fix
     * carries empty coordinates.
     */
    private var lat = ""
    private var lng = ""
    /**
     * Validated form values keyed by form-post parameter name. Non-empty means the last confirm
     * passed every check, and any failed check empties it. isServiceable reads its emptiness to
     * choose between showing the form and finishing with payment.
     */
    private val inputDataMap = HashMap<String, String>()
    /**
     * City names in server order; they are the city spinner items, so a spinner position indexes
     * servicableCities directly.
     */
    private val cityList = ArrayList<String?>()
    /**
     * City name to city id as a string; a repeated name keeps the id of the later entry. It
     * supplies CODCityID.
     */
    private val citylistMap = HashMap<String?, String?>()
    @JvmField
    val streetListMap = HashMap<String?, String?>()
    private lateinit var mLocationUpdates: LocationRequest
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Current reverse-geocoding task, kept so onStop can cancel it.
     */
    private var geocoder: GeoCoderThread? = null
    @Inject
    lateinit var codNetworkService: CODUserDetailsNetworkService
    private val codPresenter: CODUserDetailsPresenter
    private lateinit var paymentMethodName: String
    lateinit var mProgressDialog: ProgressDialog

    lateinit var toolbar: Toolbar

    init {
        mPermission = MPermission(this@CODUserDetailsView)
        // Must come before the next line: the presenter is built with codNetworkService, a
        // lateinit that only injection sets.
        App.getAppComponent().inject(this)
        codPresenter = CODUserDetailsPresenter(this, codNetworkService)
    }

    /*Class to retrieve the street name for the given lat and lng */
    open class GeoCoderThread(var lat: Double, var lon: Double) :
        CoroutinesAsyncTask<String, Int, String>() {
        private var aGeoCoder: Geocoder? = null
        override fun onPreExecute() {
            super.onPreExecute()
            // Runs before doInBackground and builds the Geocoder with the application context
            // rather than the activity.
            aGeoCoder = Geocoder(App.getContext())
        }

        /**
         * Asks for at most one address and returns its thoroughfare. A null list or null entry
         * gives null; any exception, including indexing an empty list, gives an empty string.
         * setuserLocatedArea shows a fallback label only for null, so an empty string leaves the
         * label blank.
         */
        override fun doInBackground(vararg strings: String): String? {
            return try {
                val addresses: List<Address>? =
                    aGeoCoder?.getFromLocation(lat, lon, 1)
                if (addresses != null) {
                    val address: Address? = addresses[0]
                    if (address != null) {
                        address.thoroughfare
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Dismisses the dialog first so it does not stay over the screen, then opens
     * NoInternetActivity with REQUEST_CODE_NO_INTERNET.
     */
    override fun onNoNetwork() {
        cancelProgressDialog()
        startNoInternetActivity()
    }

    /**
     * Skipped once the activity is finishing, so no dialog opens on a closing screen.
     */
    override fun onTimeOut() {
        if (!isFinishing) {
            showTimeOutDialog(`in`.redbus.android.R.string.bus_time_out_message)
        }
    }

    override fun onTimeOutInfoDialogClick() {
        launchSeatSelection()
    }

    /**
     * Only the dialog from the latest showprogressDialog call is reachable here, because each call
     * there replaces mProgressDialog.
     */
    private fun cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing) {
            mProgressDialog.cancel()
        }
    }

    /**
     * Final step after a serviceable reply to a filled form. It stores the coordinates, the joined
     * address and the total in the CODDataStore singleton, returns selectedPaymentItemData and
     * formPostUrl with RESULT_OK, and closes. With an empty map nothing happens and the screen
     * stays open.
     */
    private fun proceedToPayment() {
        val data: CODDataStore = CODDataStore.getInstance()
        val customerInfo = CODCustomerInfo()
        if (inputDataMap.size != 0 && !inputDataMap.isEmpty()) {
            customerInfo.lat = inputDataMap["Latitude"].toString()
            customerInfo.lng = inputDataMap["Longitude"].toString()
            customerInfo.userAddress =
                inputDataMap["CODAddress"] + " " + inputDataMap["CODAdDesc"]
            customerInfo.totalPayable = totalFare
            data.setCodCustomerInfo(customerInfo)
            // Replaces the activity's own intent property with the result intent; the launch
            // extras were already read in onCreate.
            intent = Intent()
            intent.putExtra("payment_data", selectedPaymentItemData)
            intent.putExtra("form_post_url", formPostUrl)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Each call adds to totalFare, so two charges of 50 on a 400 fare give 500. Only the fare
     * label is refreshed. The amount field keeps the value written in setUserTravelDetails.
     */
    override fun getServiceCharge(serviceCharge: Double) {
        seriveCharge = serviceCharge
        totalFare += seriveCharge
        binding.fareAmountTextView.text = "${AppUtils.getAppCurrencyName()} ${
            PriceFormatter.getInstance().getFormattedFare(totalFare, true)
        }"
    }

    /**
     * When the check itself fails, the form is still offered under an unable-to-detect label, and
     * the five address fields are emptied. Name, phone and amount keep their text.
     */
    override fun getServiceableAreasOnFailure() {
        cancelProgressDialog()
        val location_status = getString(`in`.redbus.android.R.string.fill_address)
        binding.detectLocationText.text =
            getString(`in`.redbus.android.R.string.unable_to_detect_location)
        showUserAddressInputView(location_status)
        clearAllTextFields()
    }

    /**
     * Without a city list the form cannot be filled in, so the screen shows a toast and closes
     * without setting a result.
     */
    override fun getCityListOnFailure() {
        Toast.makeText(
            App.getContext(),
            getString(`in`.redbus.android.R.string.oops_something_went_wrong),
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    /*Function to retrive city list from the network and update city list spinner adapter*/
    override fun getCityList(servicableCities: List<CityList>?) {
        // Throws on a null list. Each entry appends its name to cityList and its name-to-id pair
        // to citylistMap, so a second call appends rather than replaces.
        this.servicableCities = servicableCities!!
        for (cityName in servicableCities) {
            cityList.add(cityName.cityName)
            citylistMap[cityName.cityName] = cityName.cityID.toString()
        }
        initSpinner(servicableCities)
    }

    /**
     * Branch order decides the outcome. For example, isServicable false with hasNearBy true and
     * errorCode UNSERVICABLE takes the nearby branch, never the UNSERVICABLE one. A serviceable
     * reply carrying ALREADY_ACTIVE or UNSERVICABLE matches no branch and only dismisses the
     * dialog.
     */
    override fun isServiceable(
        isServicable: Boolean, hasNearBy: Boolean,
        errorCode: String?, nearByCities: List<Nearby>?
    ) {
        cancelProgressDialog()
        if (isServicable && errorCode != ALREADY_ACTIVE && errorCode != UNSERVICABLE) {
            // An empty map means this answers the first, location-based check, so the form is
            // offered. A filled map means it answers a confirm, so payment proceeds.
            if (!inputDataMap.isEmpty()) {
                proceedToPayment()
            } else {
                val location_status = getString(`in`.redbus.android.R.string.servicable_area)
                showUserAddressInputView(location_status)
            }
        } else if (!isServicable && errorCode == ALREADY_ACTIVE) {
            val location_status = getString(`in`.redbus.android.R.string.already_active_cod)
            // The payer already has an active cash-on-delivery order, so the form and confirm are
            // hidden and only the other-payment option stays.
            hideUserAddressInputView(location_status)
        } else if (!isServicable && hasNearBy) {
            // A reply that offers nearby cities but carries no list hides the form and leaves only
            // the other-payment option.
            if (nearByCities != null) {
                nearByCityList = nearByCities
                val location_status = getString(`in`.redbus.android.R.string.serviceable_area_near)
                showNearByAreaView(location_status, nearByCities)
            } else {
                hideNearByAreaView()
            }
        } else if (!isServicable && errorCode == UNSERVICABLE) {
            // Emptying the map makes the next serviceable reply treat the flow as unconfirmed, so
            // the user has to confirm again.
            inputDataMap.clear()
            clearTextFields()
            /*Update the textview if the lat,lng data is nonservicable*/
            val location_status = getString(`in`.redbus.android.R.string.not_servicable)
            showUserAddressInputView(location_status)
        }
    }

    /**
     * Clears the five address fields in place, which fires textWatcher on the watched ones and
     * refreshes the address preview. Name, phone and amount keep their text.
     */
    private fun clearTextFields() {
        binding.userAddress.referencePoint.text?.clear()
        binding.userAddress.addrpin1.text?.clear()
        binding.userAddress.addrpin3.text?.clear()
        binding.userAddress.addrpin2.text?.clear()
        binding.userAddress.apartmentNo.text?.clear()
    }

    /*Hide the user entered address fields and payment otion views*/
    private fun hideUserAddressInputView(location_status: String) {
        binding.locationStatusTextview.text = location_status
        binding.userAddress.root.visibility = View.GONE
        binding.confirmPayment.root.visibility = View.GONE
        binding.diffpaymentMethod.visibility = View.VISIBLE
    }

    /*Show the user entered address fields and payment option views*/
    private fun showUserAddressInputView(location_status: String) {
        binding.locationStatusTextview.text = location_status
        binding.userAddress.root.visibility = View.VISIBLE
        binding.confirmPayment.root.visibility = View.VISIBLE
    }

    /*Function to show nearby city suggestions in a horizontal list */
    private fun showNearByAreaView(
        location_status: String, _nearByCities: List<Nearby>
    ) {
        // The adapter gets this activity as its selection callback, so picking a suggested city
        // lands in onNearByCitySelected.
        val scrollManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val nearByCityAdapter = NearByCityAdapter(this, _nearByCities, this)
        binding.locationStatusTextview.text = location_status
        binding.nearbycityRecyclerView.visibility = View.VISIBLE
        binding.serviceableAreasTitle.visibility = View.VISIBLE
        binding.serviceableAreasSubtitle.visibility = View.VISIBLE
        binding.nearbycityRecyclerView.layoutManager = scrollManager
        binding.nearbycityRecyclerView.adapter = nearByCityAdapter
        // The form and confirm stay hidden until a nearby city is picked.
        binding.userAddress.root.visibility = View.GONE
        binding.confirmPayment.root.visibility = View.GONE
    }

    /*Show the payment option and hide the user entered address fields*/
    private fun hideNearByAreaView() {
        binding.locationStatusTextview.visibility = View.GONE
        binding.userAddress.root.visibility = View.GONE
        binding.nearbycityRecyclerView.visibility = View.GONE
        binding.confirmPayment.root.visibility = View.GONE
        binding.diffpaymentMethod.visibility = View.VISIBLE
    }

    /*Function to cross check the user entered area is servicable by the service provider or not*/
    private fun isInputAddressValid() {
        // Reads back the values getUserInputData just stored. CODCash goes through Double then
        // Long, so "450.75" is sent as 450. Latitude and longitude come from the last fix, not
        // from the form.
        val address = inputDataMap["CODAddress"].toString()
        val codDesc = inputDataMap["CODAdDesc"].toString()
        val codAmount = inputDataMap["CODCash"]!!.toDouble().toLong()
        val codCityID = inputDataMap["CODCityID"]!!.toInt()
        isAreaServicable(
            ServiceableAreaRequestData(
                orderID, totalFare, lat, lng,
                name, phone, email, address, codDesc, codAmount, codCityID
            )
        )
    }

    /*Returns to the payment screen by finishing this activity*/
    private fun navigateToPaymentScreen() {
        finish()
    }

    /*Function store the PIN, house #, Apartment# etc entered by the user in a new hashMap that is ready to be sent to the service provider */
    private fun getUserInputData() {
        // Each failed check calls clearUserInputdata, which empties inputDataMap and marks the
        // field, and the later checks still run so every bad field is marked at once. Only the
        // amount check adds to the map. The map therefore ends non-empty only if the amount passed
        // and no later check cleared it.
        val landMark = binding.userAddress.referencePoint.text.toString()
        val amountEntered = binding.userAddress.userAmountToPay.text.toString()
        // The amount must be non-blank and at least totalFare. With totalFare 450.0, "500" is
        // stored as CODCash and "400" is rejected with an error on the field.
        if (!TextUtils.isEmpty(binding.userAddress.userAmountToPay.text.toString()) && !TextUtils.isEmpty(
                binding.userAddress.userAmountToPay.text?.trim()?.toString()) && amountEntered.toDouble() >= totalFare
        ) {
            inputDataMap["CODCash"] = amountEntered
        } else {
            clearUserInputdata(
                binding.userAddress.userAmountToPay,
                getString(`in`.redbus.android.R.string.user_entered_amount)
            )
        }
        val address1: String?
        address1 = if (!TextUtils.isEmpty(binding.userAddress.addrpin1.text?.trim())) {
            binding.userAddress.addrpin1.text.toString()
        } else {
            clearUserInputdata(
                binding.userAddress.addrpin1,
                getString(`in`.redbus.android.R.string.cod_error_pin)
            )
            null
        }
        val address2: String?
        address2 = if (!TextUtils.isEmpty(binding.userAddress.addrpin2.text?.trim())) {
            binding.userAddress.addrpin2.text.toString()
        } else {
            clearUserInputdata(
                binding.userAddress.addrpin2,
                getString(`in`.redbus.android.R.string.cod_error_pin)
            )
            null
        }
        val area: String?
        area = if (!TextUtils.isEmpty(binding.userAddress.addrpin3.text?.trim())) {
            binding.userAddress.addrpin3.text.toString()
        } else {
            clearUserInputdata(
                binding.userAddress.addrpin3,
                getString(`in`.redbus.android.R.string.cod_error_pin)
            )
            null
        }
        val city: String?
        city = if (binding.userAddress.citylistSpinner.selectedItem.toString().length == 0
            || binding.userAddress.citylistSpinner.selectedItem == getString(`in`.redbus.android.R.string.select_city)
        ) {
            inputDataMap.clear()
            null
        } else {
            binding.userAddress.citylistSpinner.selectedItem.toString()
        }
        val streetName: String?
        streetName = if (binding.userAddress.streetlistSpinner.selectedItem.toString().length == 0
            || binding.userAddress.streetlistSpinner.selectedItem == getString(
                `in`.redbus.android.R.string.select_street
            )
        ) {
            inputDataMap.clear()
            null
        } else {
            binding.userAddress.streetlistSpinner.selectedItem.toString()
        }

        val pinNumber: String?
        pinNumber = if (!TextUtils.isEmpty(landMark)) {
            landMark
        } else {
            " "
        }
        val aptNumber: String?
        aptNumber = if (!TextUtils.isEmpty(binding.userAddress.apartmentNo.text?.trim())) getString(
            `in`.redbus.android.R.string.cod_apt
        ) + ' ' + binding.userAddress.apartmentNo.text.toString() else {
            clearUserInputdata(
                binding.userAddress.apartmentNo,
                getString(`in`.redbus.android.R.string.cod_error_apartment_number)
            )
            null
        }

        val phoneNumber: String?
        phoneNumber =
            if (!TextUtils.isEmpty(binding.userAddress.phNumberText.text?.trim()) && binding.userAddress.phNumberText.text.toString().length > 5) {
                binding.userAddress.phNumberText.text.toString()
            } else {
                clearUserInputdata(
                    binding.userAddress.phNumberText,
                    getString(`in`.redbus.android.R.string.cod_error_phone_number)
                )
                null
            }
        val phoneCode: String? =
            if (binding.userAddress.mobilePhcode.selectedItem.toString().length != 0) {
                binding.userAddress.mobilePhcode.selectedItem.toString()
            } else {
                inputDataMap.clear()
                null
            }
        val receiverName: String?
        receiverName =
            if (!TextUtils.isEmpty(binding.userAddress.userNameEdittext.text?.trim())) {
                binding.userAddress.userNameEdittext.text.toString()
            } else {
                clearUserInputdata(
                    binding.userAddress.userNameEdittext,
                    getString(`in`.redbus.android.R.string.cod_error_reciever_name)
                )
                null
            }
        // Example: abv "CL", parts "10", "20" and "Centro", and apartment "4B" give "CL 10 # 20 -
        // Centro " followed by the cod_apt text, a space and "4B".
        if (!inputDataMap.isEmpty()) {
            inputDataMap["CODAddress"] =
                streetListMap[streetName] + " " + address1 + " # " + address2 + " -  " + area + " " + aptNumber
            inputDataMap["CODAdDesc"] = "$pinNumber $city"
            inputDataMap["Latitude"] = lat
            inputDataMap["Longitude"] = lng
            inputDataMap["CODCityID"] = citylistMap[city].toString()
            inputDataMap["PgTypeId"] = selectedPaymentItemData!!.pgTypeId.toString()
            // The leading "+" is dropped before joining, so "+57" and "3001234567" give
            // "573001234567".
            inputDataMap["Payer_ContactPhone"] =
                phoneCode!!.removePrefix("+") + phoneNumber as String
            inputDataMap["Payer_FullName"] = receiverName as String
            // The landmark is appended directly after CODAddress with no separator.
            selectedPaymentItemData!!.codCompleteAddress = inputDataMap["CODAddress"] + pinNumber
            selectedPaymentItemData!!.codAddressDescryption = inputDataMap["CODAdDesc"]
            // Built after every key is in place, so the post string carries all the form values,
            // including the coordinates.
            formPostUrl = getPaymentFormPostParams(inputDataMap)
            /*Function to cross check the user entered area is servicable or not*/
            isInputAddressValid()
        } else {
            // A failed validation leaves the form open and only removes the dialog that onClick
            // showed.
            cancelProgressDialog()
        }
    }

    /*Function to build the form post parameters*/
    private fun getPaymentFormPostParams(_inputDataMap: Map<String, String>): String {
        // Each entry becomes "&key=value" with the value URL-encoded as UTF-8, so the result
        // starts with "&" and spaces become "+". For example, CODAdDesc "Park Lima" gives
        // "&CODAdDesc=Park+Lima". Entry order follows HashMap iteration, not insertion.
        var formPostParams: String = ""
        for (key in _inputDataMap.keys) {
            formPostParams += ("&" + key + "=" + URLEncoder.encode(_inputDataMap[key], "UTF-8"));
        }
        return formPostParams;
    }

    /**
     * Emptying the whole map on any single bad field is what marks the attempt as failed in
     * getUserInputData.
     */
    private fun clearUserInputdata(view: AppCompatEditText?, msg: String) {
        inputDataMap.clear()
        view?.error = msg
    }

    private fun setClickListners() {
        // All three clicks go to onClick, which tells them apart by view id.
        binding.confirmPayment.confirmPaymentButton.setOnClickListener(this@CODUserDetailsView)
        binding.diffpaymentMethod.setOnClickListener(this@CODUserDetailsView)
        binding.changePaymentTextview.setOnClickListener(this@CODUserDetailsView)
    }

    /*Function to retrive city list from server*/
    private fun getServicableCities() {
        // getCityList and getCityListOnFailure are this class's handlers for the reply.
        codPresenter.getServiceableCities(orderID)
    }

    private fun setUserTravelDetails() {
        val srcDstTxt = StringBuilder()
        srcDstTxt.append(source).append(" - ")
        binding.srcDstTextView.text = srcDstTxt.append(destination).toString()
        val timeTextTxt = StringBuilder()
        timeTextTxt.append(DateUtils.departureTimeInHours_Minutes(departureTime)).append(" - ")
            .append(DateUtils.departureTimeInHours_Minutes(arrivalTime))
        binding.timeTextview.text = timeTextTxt
        binding.dateTextView.text = travelingDate
        binding.fareAmountTextView.text = "${AppUtils.getAppCurrencyName()} ${
            PriceFormatter.getInstance().getFormattedFare(totalFare, true)
        }"
        // Prefills the amount with the fare truncated to whole units, so 450.9 shows as "450".
        binding.userAddress.userAmountToPay.setText(totalFare.toLong().toString())
        binding.paymentMethod.text = paymentMethodName
    }

    /*Function that is called for city selection*/
    override fun onNearByCitySelected(selectedNearByCity: String?) {
        // Resets the city spinner to its first entry. The picked nearby name is only shown as the
        // location label and is not matched against the spinner.
        binding.userAddress.citylistSpinner.setSelection(0)
        if (selectedNearByCity != null) {
            binding.detectLocationText.text = selectedNearByCity
        }
        binding.nearbycityRecyclerView.visibility = View.GONE
        binding.serviceableAreasTitle.visibility = View.GONE
        binding.serviceableAreasSubtitle.visibility = View.GONE
        val location_status = getString(`in`.redbus.android.R.string.fill_address)
        showUserAddressInputView(location_status)
    }

    /*Funtion to instantiate the NoInternetActivity*/
    fun startNoInternetActivity() {
        val intent = Intent(this@CODUserDetailsView, NoInternetActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_NO_INTERNET)
    }

    /*Connects the Google API client when location permission and GPS are available*/
    private fun initiateLocationFetch() {
        // Location is fetched only when permission and GPS are both on. Otherwise, and on
        // connection failure, the check runs at once with the stored, still empty coordinates.
        if (mPermission.onlyCheckPermission(MPermission.Permission.LOCATION)
            && Utils.isGPSEnabled(App.getContext())
        ) {
            mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener { getServicableAreas(lat, lng) }
                .addApi(LocationServices.API)
                .build()
            mGoogleApiClient.connect()
        } else {
            getServicableAreas(lat, lng)
        }
    }

    /*Function to set up the location request and the location callback*/
    @SuppressLint("MissingPermission")
    private fun initLocationCallbacks() {
        // Updates arrive every 1000 ms at high accuracy on the main looper. The callback removes
        // itself on the first non-empty result, so only one fix is used per connection.
        mLocationUpdates = LocationRequest()
        mLocationUpdates.interval = 1000
        mLocationUpdates.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        mLocationCallback =
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // An empty result still sends the check, using whatever coordinates are
                    // stored.
                    if (locationResult.locations.size > 0) {
                        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                        updateUserLocatedArea(
                            locationResult.lastLocation!!.latitude,
                            locationResult.lastLocation!!.longitude
                        );
                    } else {
                        getServicableAreas(lat, lng);
                    }
                }
            }
        try {
            // Exceptions from creating the client or requesting updates are ignored here.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            mFusedLocationClient.requestLocationUpdates(
                mLocationUpdates,
                mLocationCallback,
                Looper.getMainLooper()
            )
        } catch (e: Exception) {
        }
    }

    fun updateUserLocatedArea(latitude: Double, longitude: Double) {
        // Coordinates are stored before geocoding, so the later check uses them even when the
        // street lookup returns nothing.
        lat = latitude.toString()
        lng = longitude.toString()
        // onPostExecute is overridden so the street name reaches setuserLocatedArea, which is
        // where the serviceability check for a real fix starts.
        geocoder = object : GeoCoderThread(latitude, longitude) {
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                setuserLocatedArea(result)
            }
        }
        (geocoder as GeoCoderThread).execute()
    }

    /*Function to set the user located area to the side title*/
    fun setuserLocatedArea(result: String?) {
        // In both branches the check follows, so for a real fix it waits until the street lookup
        // finishes.
        if (result != null) {
            binding.detectLocationText.text = result
        } else {
            binding.detectLocationText.text = getString(`in`.redbus.android.R.string.detecting_location)
        }
        getServicableAreas(lat, lng)
    }

    /*Checks serviceability for the given coordinates with the full fare as COD amount*/
    private fun getServicableAreas(_lat: String, _lng: String) {
        // The location-based check is built without address fields and uses the whole total as COD
        // cash, truncated: 450.9 becomes 450.
        val locationData = ServiceableAreaRequestData(
            orderID,
            totalFare, _lat, _lng, name, phone, email
        )
        locationData.CODCash = totalFare.toLong()
        isAreaServicable(locationData)
    }

    private fun isAreaServicable(userInputData: ServiceableAreaRequestData) {
        // isServiceable and getServiceableAreasOnFailure are this class's handlers for the reply.
        codPresenter.getServiceableAreas(userInputData)
    }

    private fun initSpinner(servicableCities: List<CityList>) {
        val citylistSpinnerAdapter = ArrayAdapter<String>(
            App.getContext(), `in`.redbus.android.R.layout.cod_custom_spinner_item
        )
        citylistSpinnerAdapter.addAll(cityList)
        val streetListSpinnerAdapter = ArrayAdapter<String>(
            App.getContext(), `in`.redbus.android.R.layout.cod_custom_spinner_item
        )
        val phoneCodeSpinnerAdapter = ArrayAdapter(
            App.getContext(),
            `in`.redbus.android.R.layout.cod_custom_spinner_item,
            App.getPhoneCodeList()
        )
        binding.userAddress.mobilePhcode.adapter = phoneCodeSpinnerAdapter
        // Preselects the app's default country code in the phone-code spinner.
        binding.userAddress.mobilePhcode.setSelection(
            phoneCodeSpinnerAdapter.getPosition(App.getDefaultCountryPhoneCode())
        )

        binding.userAddress.citylistSpinner.adapter = citylistSpinnerAdapter
        binding.userAddress.citylistSpinner.setSelection(0)
        binding.userAddress.citylistSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    // The spinner position indexes servicableCities, which matches because
                    // cityList was filled from that list in the same order.
                    val streetName = servicableCities[pos].streetName
                    val streets: MutableList<String?> = ArrayList<String?>()
                    for (street in streetName) {
                        streets.add(street.name)
                        streetListMap[street.name] = street.abv
                    }

                    // The same street adapter is cleared and refilled on each city change, and its
                    // listener is attached again each time.
                    streetListSpinnerAdapter.clear()
                    streetListSpinnerAdapter.addAll(streets)
                    binding.userAddress.streetlistSpinner
                        .adapter = streetListSpinnerAdapter
                    binding.userAddress.streetlistSpinner.setSelection(0)
                    binding.userAddress.streetlistSpinner
                        .onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                streetAdapterView: AdapterView<*>?,
                                streetView: View?,
                                streetPos: Int,
                                streetId: Long
                            ) {
                                // Picking a street refreshes the address preview.
                                setConfirmedAddress()
                            }

                            override fun onNothingSelected(streetAdapterView: AdapterView<*>?) {}
                        }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    fun setConfirmedAddress() {
        // Skipped while the street spinner has no selection, for example before any city is
        // picked. Example: street "Main" and parts "10", "20" and "Centro" give "Main 10 # 20 -
        // Centro  ", and each empty part contributes a single space.
        if (null != binding.userAddress.streetlistSpinner.selectedItem) {
            val street = binding.userAddress.streetlistSpinner.selectedItem.toString() + " "
            val pinNo1: String
            pinNo1 = if (!TextUtils.isEmpty(binding.userAddress.addrpin1.text)) binding.userAddress.addrpin1.text
                .toString() + " # " else " "
            var pinNo2 = " "
            if (!TextUtils.isEmpty(binding.userAddress.addrpin2.text)) {
                pinNo2 = binding.userAddress.addrpin2.text.toString() + " - "
            }
            var area = " "
            if (!TextUtils.isEmpty(binding.userAddress.addrpin3.text)) {
                area = binding.userAddress.addrpin3.text.toString() + "  "
            }
            binding.confirmPayment.userCompleteAddr.setText(street + pinNo1 + pinNo2 + area)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // Location requests start only after the API client reports a connection.
        initLocationCallbacks()
    }

    override fun onConnectionSuspended(cause: Int) {
        // A suspended connection falls back to a check with the stored coordinates.
        getServicableAreas(lat, lng)
    }

    /*Refreshes the confirmed address whenever an input field changes*/
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        // Every change reruns setConfirmedAddress, even for fields that are not in the preview,
        // such as phone or name.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            setConfirmedAddress()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private fun setTextChangedListener() {
        binding.userAddress.addrpin1.addTextChangedListener(textWatcher)
        binding.userAddress.addrpin2.addTextChangedListener(textWatcher)
        binding.userAddress.addrpin3.addTextChangedListener(textWatcher)
        // The fare label is watched too, so each fare update in getServiceCharge also refreshes
        // the preview.
        binding.fareAmountTextView.addTextChangedListener(textWatcher)
        binding.userAddress.phNumberText.addTextChangedListener(textWatcher)
        binding.userAddress.apartmentNo.addTextChangedListener(textWatcher)
        binding.userAddress.referencePoint.addTextChangedListener(textWatcher)
        binding.userAddress.userNameEdittext.addTextChangedListener(textWatcher)
    }

    private fun setTitle() {
        val title = StringBuilder()
        title.append(source).append(' ').append(getString(`in`.redbus.android.R.string.to)).append(' ')
            .append(destination)
        // Sets the screen title to the source, the "to" string and the destination.
        this.title = title.toString()
    }

    override fun showProgressBar() {
        binding.codProgressbar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.codProgressbar.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        val viewid = view?.id
        if (viewid != null) {
            if (viewid == `in`.redbus.android.R.id.diffpayment_method || viewid == `in`.redbus.android.R.id.changePaymentTextview) {
                navigateToPaymentScreen()
            } else if (viewid == `in`.redbus.android.R.id.confirm_payment_button) {
                Utils.hideKeyboard(this)
                // The non-cancelable dialog stays until isServiceable,
                // getServiceableAreasOnFailure, onNoNetwork or a failed validation in
                // getUserInputData dismisses it.
                showprogressDialog(getString(`in`.redbus.android.R.string.verify_card))
                getUserInputData()
            }
        }
    }

    private fun showprogressDialog(msg: String) {
        // Creates a new dialog on every call and overwrites mProgressDialog; setCancelable(false)
        // keeps back presses from dismissing it.
        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage(msg)
        mProgressDialog.setCancelable(false)
        mProgressDialog.show()
    }

    override fun onBackPressed() {
        // Back closes without a result, the same as choosing another payment method.
        navigateToPaymentScreen()
    }

    public override fun onStop() {
        super.onStop()
        // Asks a pending street lookup to cancel once the screen stops, because its completion
        // writes to the binding and sends a check.
        if ((geocoder != null) && !(geocoder
                !!.isCancelled)
        ) {
            (geocoder as GeoCoderThread).cancel(true)
        }
    }

    override fun onDestroy() {
        // initLocationCallbacks sets mLocationCallback before mFusedLocationClient, so an
        // initialized client always has a callback to remove.
        if (::mFusedLocationClient.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
        if (::mGoogleApiClient.isInitialized) {
            mGoogleApiClient.disconnect()
        }
        super.onDestroy()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before anything touches views, and the extras are read before
        // setTitle and setUserTravelDetails use them.
        binding = LayoutCodInputAddressBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // This dialog stays until the first serviceability reply, its failure or onNoNetwork
        // cancels it.
        showprogressDialog(getString(`in`.redbus.android.R.string.please_wait))
        if(intent != null) {
            // payment_data is required. Missing string extras fall back to empty strings and the
            // fare falls back to 0.0.
            selectedPaymentItemData = intent.getParcelableExtra("payment_data")!!
            orderID = intent.getStringExtra("order_id") ?: "";
            totalFare = intent.getDoubleExtra("transaction_fare", 0.0);
            source = intent.getStringExtra("SOURCE_CITY") ?: "";
            destination = intent.getStringExtra("DESTINATION_CITY") ?: "";
            departureTime = intent.getStringExtra("departure_time") ?: "";
            arrivalTime = intent.getStringExtra("arrival_time") ?: "";
            travelingDate = intent.getStringExtra("BOARDING_DATE") ?: "";
            name = intent.getStringExtra("full_name") ?: "";
            phone = intent.getStringExtra("phone") ?: "";
            email = intent.getStringExtra("email") ?: "";
            passengerInfo =
                intent.getParcelableArrayListExtra<BusCreteOrderRequest.Passenger>("PASSENGERS") as ArrayList<BusCreteOrderRequest.Passenger>
            paymentMethodName = selectedPaymentItemData.paymentInstrumentName;
        }

        startTimer()
        setTitle()
        setUserTravelDetails()
        // The location check and the city load start together. Their replies can arrive in either
        // order.
        initiateLocationFetch()
        getServicableCities()
        setClickListners()
        setTextChangedListener()
    }

    private fun clearAllTextFields() {
        // Clears the same five fields as clearTextFields, using setText instead.
        binding.userAddress.addrpin1.setText("")
        binding.userAddress.addrpin2.setText("")
        binding.userAddress.addrpin3.setText("")
        binding.userAddress.referencePoint.setText("")
        binding.userAddress.apartmentNo.setText("")
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar home button behaves like back.
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Compared with errorCode in isServiceable to choose the branch.
         */
        const val ALREADY_ACTIVE = "C002"
        const val UNSERVICABLE = "C001"
        /**
         * Request code for the NoInternetActivity launch in startNoInternetActivity.
         */
        const val REQUEST_CODE_NO_INTERNET = 99
    }
}
