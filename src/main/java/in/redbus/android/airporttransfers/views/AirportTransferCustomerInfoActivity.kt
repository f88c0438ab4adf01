/*
 * Collects passenger counts and contact details for an airport-transfer booking, shows the trip
 * and fare summary, and hands off to the payment flow. onCreate copies the search parameters from
 * the intent extras into the view model and observes its LiveData: the passenger response, the
 * loading flag, the total fare and the traveller count. It then calls getMpaxAttributes to start
 * loading. The count selector reports increments and decrements back through the value-selector
 * callbacks, which trigger fare recalculation, and the contact view reports phone edits and
 * phone-code selector taps. On proceed, onClick merges both views' data, builds seat entries,
 * stores them in BookingDataStore and launches the payment activity.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.factories.ViewModelFactory
import `in`.redbus.android.airporttransfers.utils.BookingDataUtils
import `in`.redbus.android.airporttransfers.viewmodels.ATCustomerInfoViewModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxValueSelector
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.CustInfoData
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel
import `in`.redbus.android.databinding.ActivityAirportTransferCustInfoBinding
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AirportTransferCustomerInfoActivity :
    BaseAirportTransferActivity<ActivityAirportTransferCustInfoBinding>(
        ActivityAirportTransferCustInfoBinding::inflate
    ),
    MpaxPhoneNumber.PhoneNumberChangeListner,
    MpaxValueSelector.MpaxValueSelectorValueChangedListener, View.OnClickListener {

    /**
     * Assigned in onCreate before any observer or listener is registered, so every callback below
     * can use it without a null check.
     */
    lateinit var customerInfoViewModel: ATCustomerInfoViewModel

    /**
     * A hidden opt-in row counts as no consent even if the switch is still on, so hiding the row
     * in onChange is enough to withdraw consent.
     */
    fun isWhatsAppConsentSelected(): Boolean = binding.whatsappLayout.isVisible && binding.switchConsent.isChecked

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 111 is the request code used in onPhoneCodeSelectorClicked; the chosen code comes back
        // under the "PHONE_CODE" extra.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            binding.passengerDetailView.root.changePhoneCode(data?.getStringExtra("PHONE_CODE"))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onChange(ph: String?) {
        val defaultCountryPhoneCode = App.getDefaultCountryPhoneCode()
        val defaultOrSelectedPhoneCode = defaultCountryPhoneCode.takeIf { MemCache.getPhoneCodes()[defaultCountryPhoneCode] != null } ?: App.getDefaultCountryPhoneCode()
        val phoneCodeObj = MemCache.getPhoneCodes()[defaultOrSelectedPhoneCode] as PhoneCode?
        val phone = ph?.trim { it <= ' ' } ?: ""
        // The emptiness check and the length bounds both use the trimmed text. The bounds come
        // from the default country's phone code entry. If that
        // entry is missing from MemCache, the !! throws.
        if (ph == null || phone.isEmpty() || phone.length < phoneCodeObj!!.minLength || phone.length > phoneCodeObj.maxLength) {
            // Any invalid number hides the opt-in row, so the proceed flow then reports WhatsApp
            // consent as false.
            binding.whatsappLayout.isVisible = false
            return
        }

        // Show WhatsApp opt-in if applicable
        customerInfoViewModel.mpaxResponse.value?.whatsAppOptin?.let { whatsAppOptin ->
            if (MemCache.getFeatureConfig().isATWhatsAppEnabled && whatsAppOptin.isOptInFeatureEnbled) {
                // The switch is reset to the country default only when the row first appears, so a
                // user's own toggle survives later valid edits. The message text is refreshed on
                // every valid change.
                if (binding.whatsappLayout.isGone) {
                    binding.whatsappLayout.isVisible = true
                    binding.switchConsent.isChecked = App.getCountryFeatures().isWhatsAppOptInEnabled
                }
                binding.message.text = whatsAppOptin.shortDetails
            }
        }
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.proceedButton) {
            RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onCustInfoProceedClicked()
            Utils.hideKeyBoard(this)
            // The count view's data is a map keyed by field id; the adult and child counts are
            // read from it further down.
            val additionalInfo = binding.passengerCountView.root.getData(true)
            val passengers = binding.passengerDetailView.root.getData(true)
            passengers?.let {
                // Index 0 is flagged primary first, so the find on the next line returns that same
                // passenger and the count map is attached to it. This runs even when validation
                // then fails.
                if (passengers.isNotEmpty()) passengers[0].setIsPrimaryPassenger(true)
                if (additionalInfo != null) passengers.find { it.isPrimaryPassenger }?.addToPaxList(additionalInfo)
            }

            // Both the count map and the passenger list must be non-empty; otherwise only the
            // toast is shown and nothing is stored or launched.
            if (additionalInfo != null && additionalInfo.isNotEmpty() && passengers != null && passengers.isNotEmpty()) {
                CustInfoData(passengers).apply {
                    isEmailOptin = false
                    isOptInForWhatsApp = isWhatsAppConsentSelected()
                    isAddonSelected = false
                    isRefundInsuranceSelected = false
                }.also { data ->
                    val paymentFlowIntent = PaymentBaseActivity.getPaymentIntent(this@AirportTransferCustomerInfoActivity)
                    val extras = Bundle().apply {
                        // Timer is configured in minutes; falls back to 7 minutes
                        val paymentTimerDuration = MemCache.getFeatureConfig().paymentTimerDuration
                        // For example, a configured value of 10 gives 10 × 60 × 1000 = 600000 ms.
                        // Zero or a negative value falls back to 420000 ms.
                        putLong("remaining_time", if (paymentTimerDuration > 0L) paymentTimerDuration * 60 * 1000 else 420000L)
                        putParcelableArrayList(
                            BusCreteOrderRequest.Passenger::class.java.name,
                            data.passengers as java.util.ArrayList<out Parcelable?>?
                        )
                        putString("insurance_id", "")
                        putBoolean("IsOptIn", false)
                        putBoolean("isRefundGuaranteeSelected", false)
                        putBoolean("isWhatsAppConsentSelected", isWhatsAppConsentSelected())
                        putBoolean("isAddOnSelected", false)
                        putBoolean("IsAirportTransferFlow", true)
                        putBoolean("isRoundTrip", customerInfoViewModel.isRoundTrip())
                        putParcelable("SOURCE_CITY", BookingDataStore.getInstance().getSourceCity())
                        putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().getDestCity())
                        putParcelable("selected_bus", BookingDataStore.getInstance().getSelectedBus())
                        putParcelable("doj", BookingDataStore.getInstance().getDateOfJourneyData())
                        putParcelable("boardingPoint", BookingDataStore.getInstance().getBoardingPoint())
                        putParcelable("droppingPoint", BookingDataStore.getInstance().getDroppingPoint())
                        putString("item_type", "METRO")
                        putString("journey_type", if (customerInfoViewModel.isRoundTrip()) "RETURN" else "ONWARD")
                        putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat)
                    }

                    // Adult count under "60", child count under "61"; a single seat when no adult count is given
                    val adultCount = additionalInfo["60"]?.toInt()
                    val childCount = additionalInfo["61"]?.toInt()
                    // Example: "60" = 2 and "61" = 1 gives 3 seats. If "60" is absent, the result
                    // is 1 even when "61" is present. A non-numeric value makes toInt throw.
                    val pxCount = if (adultCount != null) adultCount + (childCount ?: 0) else 1
                    val seatListData = ArrayList<SeatData>()
                    // Every seat is priced at minFare, whatever the adult or child split.
                    for (i in 0 until pxCount) {
                        seatListData.add(SeatData().apply { fare = customerInfoViewModel.getFareDetails().minFare.toFloat() })
                    }
                    // A second pass sets baseFare to the same minFare and numbers the seat ids "1"
                    // to "n" in list order.
                    seatListData.forEachIndexed { index, seat ->
                        seat.baseFare = customerInfoViewModel.getFareDetails().minFare.toFloat()
                        seat.id = (index + 1).toString()
                    }
                    // The seats are written to the booking store before the payment activity is
                    // started.
                    BookingDataUtils.updateSeatsInBookingDataStore(seatListData)
                    paymentFlowIntent.putExtras(extras)
                    startActivityWithTransition(paymentFlowIntent)
                    RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onCustInfoProceedToPaymentClicked()
                }
            } else {
                Toast.makeText(this, R.string.please_enter_valid_data, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerInfoViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(ATCustomerInfoViewModel::class.java)
        val bundle = intent?.extras
        bundle?.let {
            // If extras exist but any of these keys is missing, the !! throws. With no extras at
            // all, setMpaxParams is skipped.
            val trainSearchDataModel = bundle.getParcelable<TrainSearchDataModel>("trainDetails")!!
            val isRoundTrip = bundle.getBoolean("isRoundTrip", false)
            val sourceCity = bundle.getParcelable<CityData>("source")!!
            val destCity = bundle.getParcelable<CityData>("destination")!!
            val dateOfJourneyData = bundle.getParcelable<DateOfJourneyData>("dateOfJourney")!!

            customerInfoViewModel.setMpaxParams(
                trainSearchDataModel,
                isRoundTrip,
                sourceCity,
                destCity,
                dateOfJourneyData
            )
        }
        // Runs on every emission: it rebuilds the summary, re-inflates both form views and
        // re-attaches the proceed listener. The button has no click handler until the first
        // response arrives.
        customerInfoViewModel.mpaxResponse.observe(this) { mPaxResponse ->
            //setTrainDetails
            binding.pageTitleTV.text = customerInfoViewModel.getFareDetails().travelName
            binding.pageSubTitleTV.text = getString(R.string.confirm_details)

            val customerDoj = customerInfoViewModel.DOJ
            if (customerInfoViewModel.isRoundTrip()) {
                // Builds a copy of the journey date moved 30 calendar days forward, with month and
                // year rollover left to Calendar. The original DOJ is not changed.
                val returnDoj = DateOfJourneyData(
                    customerDoj.dayOfMonth, customerDoj.month,
                    customerDoj.year, customerDoj.dayOfWeek
                ).apply {
                    val cal = Calendar.getInstance(Locale.getDefault())
                    cal.set(customerDoj.year, customerDoj.month, customerDoj.dayOfMonth)
                    cal.add(Calendar.DATE, 30)
                    modifyDate(cal)
                }
                binding.tripTypeTV.text = getString(R.string.round_trip)
                binding.tripDOJTV.text = customerDoj.getDateOfJourney(4) + " -" + returnDoj.getDateOfJourney(4)
                binding.roundTripInfo.isVisible = true
                binding.roundTripInfo.text = String.format(getString(R.string.round_trip_info), customerDoj.getDateOfJourney(4))
                // Round trips show the round-trip adult and child fares. The one-way branch below
                // shows maxFare as the adult price and childFare for children.
                binding.fareDescriptionTV.text = buildString {
                    ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
                    append(customerInfoViewModel.getFareDetails().roundTrpAdultFare)
                    append(getString(R.string.adult))
                    append(" | ")
                    append(App.getAppCurrencyUnicode())
                    append(' ')

                    append(customerInfoViewModel.getFareDetails().roundTrpChildFare)
                    append(getString(R.string.child))
                }
            } else {
                binding.tripTypeTV.text = getString(R.string.one_way)
                binding.tripDOJTV.text = customerDoj.getDateOfJourney(4)
                binding.roundTripInfo.isVisible = false
                binding.fareDescriptionTV.text = buildString {
                    ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
                    append(customerInfoViewModel.getFareDetails().maxFare)
                    append(getString(R.string.adult))
                    append(" | ")
                    append(App.getAppCurrencyUnicode())
                    append(' ')
                    append(customerInfoViewModel.getFareDetails().childFare)
                    append(getString(R.string.child))
                }
            }


            // Throws if the response or its passengerInfo is null. maxSeatsUserCanSelect is passed
            // to the count view, and the activity acts as both listeners.
            binding.passengerCountView.root.inflateUi(
                mPaxResponse?.passengerInfo!!.toList(), this,
                this, customerInfoViewModel.getFareDetails().maxSeatsUserCanSelect
            )
            binding.passengerDetailView.root.inflateUi(mPaxResponse!!.contactInfo!!.toList(), this)

            //preFillUserDetails
            if (AuthUtils.isUserSignedIn()) {
                // Pre-fill happens only for a signed-in user with primary passenger data;
                // otherwise the contact fields stay empty.
                Model.getPrimaryPassengerData()?.let { primaryPassengerData ->
                    binding.passengerDetailView.root.preFillData(
                        primaryPassengerData.displayName,
                        primaryPassengerData.primaryEmail,
                        primaryPassengerData.primaryMobile,
                        primaryPassengerData.phCode
                    )
                }
            }

            binding.proceedButton.setOnClickListener(this)
        }

        // While loading, only the progress bar is visible; when loading ends, the app bar, form
        // and fare bar are shown again.
        customerInfoViewModel.isDataLoading().observe(this) { showProgress ->
            if (showProgress) {
                binding.progressBar.isVisible = true
                binding.appBarLayout.isVisible = false
                binding.scrollView.isVisible = false
                binding.fareLayout.isVisible = false
            } else {
                binding.progressBar.isVisible = false
                binding.appBarLayout.isVisible = true
                binding.scrollView.isVisible = true
                binding.fareLayout.isVisible = true
            }
        }
        customerInfoViewModel.getTotatFare().observe(this) { finalFareValue ->
            binding.fareTV.text = App.getAppCurrencyUnicode() +" "+BigDecimal(finalFareValue.toString()).setScale(2, RoundingMode.HALF_UP)
        }
        customerInfoViewModel.totalTravellers().observe(this){totalTraveller->
            binding.travellerCountTV.text = "" +totalTraveller +" "+ resources.getQuantityString(R.plurals.travellers,totalTraveller)
        }
        // Called after every observer is registered, so the first loading state and response are
        // delivered to them.
        customerInfoViewModel.getMpaxAttributes()

        binding.toolBar.run {
            setUpActionBar(this)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's own cleanup runs after the activity's teardown.
        customerInfoViewModel.onDestroy()
    }

    override fun onPhoneCodeSelectorClicked() {
        val i: Intent = AuthModuleHelper.getAuthCommunicatorInstance().getPhoneCodeSelectorActivityIntent(this)
        // The selected code is handled in onActivityResult under this same request code.
        startActivityForResult(i, 111)
    }

    override fun onValueDecreased(idType: Int) {
        // A decrease always triggers fare recalculation. Only increases are checked against the
        // seat limit.
        customerInfoViewModel.calculateFareChangeOnSeatSelectionChange(idType, false)
    }

    /**
     * The return value tells the selector whether to accept the increment. At the limit it returns
     * false and the fare is left unchanged.
     */
    override fun onValueIncreased(idType: Int): Boolean {
        var isValueIncreased = false
        if (customerInfoViewModel.getIfSeatCountLessThanMax()) {
            isValueIncreased = true
            customerInfoViewModel.calculateFareChangeOnSeatSelectionChange(idType, true)
        }
        return isValueIncreased
    }
}
