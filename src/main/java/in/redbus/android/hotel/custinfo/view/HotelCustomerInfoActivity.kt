/*
 * Runs the hotel guest-details and checkout screen: it shows the chosen hotel, room, dates and
 * add-ons from the HotelDataStore singleton, collects and validates the guest's title, name, email
 * and mobile, applies offer codes, and then opens HotelPaymentActivity with the fare extras.
 * onCreate must set the layout and create the presenter before initViews, because initViews reads
 * views, calls the presenter and loads selectedRoomPriceDetail before any fare is drawn. Offer and
 * add-on requests go to the presenter, which answers through View callbacks such as
 * onOfferCodeAppliedSuccessfully, onInvalidOfferCodeApplied, launchLoginDialog and showAddons. The
 * offer, add-on and reset paths end in updateFareSummary, which rebuilds the total from the room
 * detail, addOnTotalCost and the wallet and offer fields these methods share. The private
 * extension getters at the end look each view up by id on every access.
 */
package `in`.redbus.android.hotel.custinfo.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.annotation.UiThread
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.hotels.HotelAnalytics
import `in`.redbus.android.hotel.WalletOfferInfo
import `in`.redbus.android.hotel.adapter.HotelOffersAdapter
import `in`.redbus.android.hotel.custinfo.HotelAddonListActivity
import `in`.redbus.android.hotel.custinfo.HotelCustomerInfoPresenterImpl
import `in`.redbus.android.hotel.custinfo.HotelCustomerInfoViewPresenter
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.AddOnData
import `in`.redbus.android.hotel.model.CustomerDetailModel
import `in`.redbus.android.hotel.model.Rpd
import `in`.redbus.android.hotel.model.personalization.ResumeHotelReqBody
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.kotlinExtensionFunctions.ternary as ternaryOperator
import `in`.redbus.auth.login.LoginAsDialog
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.offers.OffersDetailFragment
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.common.HotelPaymentActivity
import com.lorralin.core.entities.payment.reqres.KeyValue
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse
import `in`.redbus.android.payment.common.OfferCode.view.OfferCodeScreen
import `in`.redbus.android.payment.hotel.dto.CustData
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.root.Model
import `in`.redbus.android.tutorial.SpaceItemDecoration
import `in`.redbus.android.util.AppBarStateChangedListener
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.Validator
import `in`.redbus.android.util.animations.RBAnimationUtils
import `in`.redbus.android.view.RbSnackbar

import java.text.DateFormatSymbols
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar

/**
 * Acts as the presenter's View and the offers adapter's callback, and is its own click, focus and
 * checked-change listener, so the onClick, onFocusChange and onCheckedChanged bodies tell their
 * sources apart by view id.
 */
class HotelCustomerInfoActivity : AppCompatActivity(),
        View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, HotelOffersAdapter.HotelOffersCallBack, HotelCustomerInfoViewPresenter.View, OfferCodeScreen {

    /**
     * Created in onCreate before fetchAddOns and initViews; persistSearchState and the add-on
     * loading in initViews call it, so it must exist before those run.
     */
    private lateinit var custInfoPresenter: HotelCustomerInfoViewPresenter.Presenter
    /**
     * Set true by the proceed button and false by the coupon action button. While true, a
     * successful offer result goes straight on to proceedToPayment, and fields losing focus are
     * re-validated.
     */
    private var applyOfferPending: Boolean = false
    /**
     * Filled from HotelDataStore by loadRoomPriceDetails. updateFareSummary, resetOffer,
     * saveOrderDetails and the add-on screen launch read it, so it has to be loaded before any of
     * them runs.
     */
    private lateinit var selectedRoomPriceDetail: Rpd
    /**
     * Sent to the payment screen under OFFER_CODE_KEY_VALUE only when non-null. It is set by a
     * successful offer or a pre-applied offer, and cleared to null by resetOffer.
     */
    private var offerKeyValue: KeyValue? = null
    /**
     * Picks which amounts updateFareSummary deducts: when true, offerDiscount and walletAmount;
     * when false, no offer amount and walletAmountWithoutOffer. launchLoginDialog sets it true
     * ahead of login, and a cancelled login result sets it back to false.
     */
    private var offerApplied: Boolean = false
    /**
     * Rebuilt on every initViews call; showExistingOfferCodes binds it to rv_coupons, and
     * applyOffer and resetOffer clear its selection.
     */
    private lateinit var hotelOffersAdapter: HotelOffersAdapter
    private var fromNordalia: Boolean = false
    private var fromCrossSellPush: Boolean = false
    /**
     * Guards showLoginDialog against starting a second progress dialog and login launch; cleared
     * when the delayed callback dismisses the dialog or when any activity result arrives.
     */
    private var isloginDialogOpening: Boolean = false
    /**
     * Mirrors switch_whatsapp and is passed into HotelUtils.updateOrderRequest by
     * saveOrderDetails.
     */
    private var whatsAppEnabled: Boolean = false
    /**
     * Element 0 is the add-on driven by the plus and minus buttons, the six-AM switch and
     * onBackPressed, and several of these index [0] directly, so they rely on the list holding at
     * least one add-on.
     */
    private var hotelAddonListGlobal: ArrayList<AddOnData> = ArrayList()
    /**
     * Rebuilt from zero by updateAddOnPriceBreakup, added to the total in updateFareSummary and
     * sent to payment as BUNDLE_ADD_ON_COST.
     */
    private var addOnTotalCost: Float = 0f
    /**
     * Wallet deduction used while an offer is applied; seeded from the room detail and replaced by
     * each successful offer response.
     */
    private var walletAmount: Float = 0f
    /**
     * Wallet deduction used while no offer is applied; seeded from the room detail and replaced by
     * offer responses, including the invalid-response callback.
     */
    private var walletAmountWithoutOffer: Float = 0f
    /**
     * Offer amount deducted while offerApplied is true; starts as the room's rb_disc, becomes
     * promValue on success and goes back to rb_disc in resetOffer.
     */
    private var offerDiscount: Float = 0f
    /**
     * Request code that marks a LoginAsDialog result in onActivityResult; add-on list results use
     * 1001.
     */
    private val loginRequestCode: Int = 102
    /**
     * The currently applied code; an empty string means none. setOfferCodeField stores it only
     * when isApplied is true, and resetOffer empties it.
     */
    private var offerCode:String = ""
    /**
     * Becomes true once the add-on list screen returns a selection; from then on updateAddOnUnits
     * rebuilds the price breakup for every add-on instead of only the first.
     */
    private var addOnListSelected: Boolean = false
    /**
     * Runs the delayed login launch on the main thread; onDestroy removes its pending callbacks.
     */
    private val loginDialogHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroy can dismiss a progress dialog that is still showing.
     */
    private var loginProgressDialog: ProgressDialog? = null
    companion object {
        /**
         * Extra keys shared with the payment screen; CUST_INFO_ORIGIN is always sent as true from
         * openPaymentScreen.
         */
        const val OFFER_CODE_KEY_VALUE = "OFFER_CODE_KEY_VALUE"
        const val PREVIOUS_AMOUNT = "PREVIOUS_AMOUNT"
        const val CUST_INFO_ORIGIN: String = "CUST_INFO_ORIGIN"
    }
    /**
     * Hides the soft keyboard on any touch of the details container. Returning true consumes the
     * touch event.
     */
    private val onViewTouchListener = View.OnTouchListener { _, _ ->
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any of the id-based view getters below are used.
        setContentView(R.layout.activity_hotel_customer_information)
        App.getAppComponent().plus(HotelSubModule()).inject(this)
        HotelAnalytics.d(javaClass.simpleName)
        custInfoPresenter = HotelCustomerInfoPresenterImpl(this)
        // Starts the add-on request early; the presenter answers later through showAddons or
        // showAddOnError.
        custInfoPresenter.fetchAddOns()
        // For a nordalia launch this calls onNewIntent, which already runs initViews once, so
        // initViews runs twice. Everything it does must stay safe to repeat.
        readIntentExtras()
        initViews()
    }

    /**
     * Step order matters: loadRoomPriceDetails must come before updateFareSummary and
     * applyPreOfferCode, which read selectedRoomPriceDetail, and prefillCustomerDetails runs
     * before setOnClickListeners, so on the first pass its programmatic text and switch changes
     * reach none of this activity's listeners.
     */
    private fun initViews() {

        setupToolbar()
        persistSearchState()
        prefillCustomerDetails()
        loadRoomPriceDetails()
        showSelectedHotelsDetails()
        setOnClickListeners()
        updateFareSummary()
        setCheckInTimeText()
        applyPreOfferCode()
        layout_price_info_parent_container.visibility = View.VISIBLE

        hotelOffersAdapter = HotelOffersAdapter(this)
        // check for addon data and show
        if (HotelDataStore.getInstance().hotelInputData != null) {
            if (HotelDataStore.getInstance().selectedRoomDetail != null) {
                val roomData = HotelDataStore.getInstance().selectedRoomDetail
                if (roomData.addOnData == null) {
                    val mHotelInputData = HotelDataStore.getInstance().hotelInputData
                    custInfoPresenter.loadHotelInput(mHotelInputData, HotelDataStore.getInstance().selectedRoomDetail)
                } else {
                    val addOnData = HotelDataStore.getInstance().selectedRoomDetail.addOnData
                    val addOnList: ArrayList<AddOnData> = ArrayList()
                    addOnList.add(addOnData)
                    hotelAddonListGlobal = addOnList
                    showAddOnList(addOnList)
                }
            }
        }

    }

    private fun setupToolbar() {
        // The built-in title is hidden; the toolbar's text is the text_toolbar_text view, which
        // updateCollapsableToolbarLogic recolours.
        setSupportActionBar(toolbar_hotel_cust_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Presenter hooks that this screen leaves empty; the coupon spinner is driven by showProgress
     * and hideProgress instead.
     */
    override fun showProgressBar() {

    }

    override fun hideProgressBar() {

    }
    override fun stopInteraction(isStop: Boolean) {
    }
    private fun loadRoomPriceDetails() {
        // Copies the wallet and offer defaults from the room detail; later offer responses
        // overwrite walletAmount, walletAmountWithoutOffer and offerDiscount, and resetOffer
        // restores only offerDiscount from here.
        selectedRoomPriceDetail = HotelDataStore.getInstance().selectedRoomDetail
        walletAmount = selectedRoomPriceDetail.walletAmount
        walletAmountWithoutOffer = selectedRoomPriceDetail.walletAmountWithoutOffer
        offerDiscount = selectedRoomPriceDetail.rb_disc
    }

    private fun readIntentExtras() {
        // Deep-link (nordalia) launches set up their data through onNewIntent. The cross-sell flag
        // is read only for other launches.
        fromNordalia = intent.getBooleanExtra("__nordalia", false)
        if (fromNordalia) {
            onNewIntent(intent)
        } else {
            fromCrossSellPush = intent.getBooleanExtra("is_from_cross_sell_push", false)
        }
    }

    /**
     * Hands the extras to HotelUtils and rebuilds the screen. setIntent is not called here, so
     * later reads of intent in this class still see the intent that launched the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        HotelUtils.getInstance().setDeepLinkData(intent.extras)
        initViews()
    }

    private fun setOnClickListeners() {
        btn_proceed_to_next.setOnClickListener(this)
        tv_plus_addOn.setOnClickListener(this)
        tv_minus_addOn.setOnClickListener(this)
        text_view_all_addons.setOnClickListener(this)
        text_coupon_code_action.setOnClickListener(this)
        text_terms_conditions.setOnClickListener(this)
        text_price_breakup.setOnClickListener(this)
        edit_first_name.setOnFocusChangeListener(this)
        edit_last_name.setOnFocusChangeListener(this)
        edit_email_address.setOnFocusChangeListener(this)
        edit_mobile_number.setOnFocusChangeListener(this)
        switch_six_am_checkin.setOnCheckedChangeListener(this)
        switch_whatsapp.setOnCheckedChangeListener(this)
        // Validation starts only once ten or more characters are typed; the WhatsApp line is
        // refreshed only when the number passes Validator.isValidMobileNumber. Validating here
        // also shows errors for the other fields and may scroll to them.
        edit_mobile_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().length > 9) {
                    if (Validator.isValidMobileNumber(editable.toString())) {
                        changeWhatsAppDescriptionText(editable.toString())
                    }
                    validateUserInputFields()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })
        linlay_cust_info_details_container.setOnTouchListener(onViewTouchListener)

        // The recolour is posted to the app bar's message queue rather than run inside the offset
        // callback; updateCollapsableToolbarLogic then skips it if the activity is finishing.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangedListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangedListener.State?) {
                appBarLayout?.post { updateCollapsableToolbarLogic(state) }
            }
        })
    }

    /**
     * Collapsed turns the title and back arrow dark and expanded turns them white; any other state
     * keeps the current colours.
     */
    @UiThread
    private fun updateCollapsableToolbarLogic(state: AppBarStateChangedListener.State?) {
        if (!isFinishing) {
            if (state === AppBarStateChangedListener.State.COLLAPSED) {
                text_toolbar_text.setTextColor(ContextCompat.getColor(this@HotelCustomerInfoActivity, R.color.personalized_dark_text))
                toolbar_hotel_cust_info.navigationIcon?.setColorFilter(ContextCompat.getColor(this@HotelCustomerInfoActivity, R.color.personalized_dark_text),
                        PorterDuff.Mode.SRC_ATOP)
            } else if (state === AppBarStateChangedListener.State.EXPANDED) {
                text_toolbar_text.setTextColor(ContextCompat.getColor(this@HotelCustomerInfoActivity, R.color.white))
                toolbar_hotel_cust_info.navigationIcon?.setColorFilter( ContextCompat.getColor(this@HotelCustomerInfoActivity, R.color.white),
                        PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    override fun onClick(view: View?) {
        // The plus and minus buttons act on element 0 of hotelAddonListGlobal. Proceed marks
        // applyOfferPending, so with a code typed it applies the code first and payment follows
        // from onOfferCodeAppliedSuccessfully. With no code it goes straight to proceedToPayment.
        when (view?.id) {
            R.id.tv_minus_addOn -> {
                updateAddOnUnits(hotelAddonListGlobal[0], false)
            }
            R.id.tv_plus_addOn -> {
                updateAddOnUnits(hotelAddonListGlobal[0], true)
            }
            R.id.btn_proceed_to_next -> {
                applyOfferPending = true
                if (TextUtils.isEmpty(edt_offer_code.text.toString())) {
                    proceedToPayment()
                } else {
                    applyOffer(edt_offer_code.text.toString(), false, false)
                }
            }
            R.id.text_price_breakup -> {
                scrollToView(text_terms_conditions)
            }
            R.id.text_coupon_code_action -> {
                applyOfferPending = false
                // The action text decides the branch: when it reads the remove string the offer is
                // cleared, and any other text applies the typed code with the blank-code check on.
                if(text_coupon_code_action.text.toString() == getString(R.string.remove)) {
                    resetOffer()
                    text_coupon_code_action.text = getString(R.string.apply)
                }
                else {
                    applyOffer(edt_offer_code.text.toString(), true, true)
                }
            }
            R.id.text_view_all_addons -> {
                val intent = Intent(this, HotelAddonListActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("bundle_hotel_addon_data", bundle)
                // Total sent to the add-on list is ttc minus either offerDiscount (offer applied)
                // or the room's walletAmount, plus tp; for example ttc 200, tp 1000, no offer and
                // walletAmount 50 gives 1150. The result comes back under request code 1001.
                val basePrice = selectedRoomPriceDetail.tp
                val taxes = selectedRoomPriceDetail.ttc
                bundle.putFloat("bundle_total_payable", taxes - (if (offerApplied) offerDiscount else selectedRoomPriceDetail.walletAmount) + basePrice.toFloat())
                bundle.putParcelableArrayList("bundle_addon_list", hotelAddonListGlobal)
                startActivityForResult(intent, 1001)
            }
            R.id.text_terms_conditions -> {
                Navigator.openWebPage(this, "https://m.redbus.in/hotels/termsandconditions")
            }

        }
    }

    /**
     * Opens the offer slider for one code, marked for the hotel business unit and set to close the
     * dialog when its book action is tapped.
     */
    fun showOfferDetailsDialog(offerCode: String?) {
        val offerDetailsDialog = OffersSliderFragment()
        val bundle = Bundle()
        bundle.putString("OFFER_CODE", offerCode)
        bundle.putBoolean(OffersDetailFragment.EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK, true)
        bundle.putString("businessunit", "HOTEL")
        offerDetailsDialog.arguments = bundle
        offerDetailsDialog.show(supportFragmentManager, "Dialog Fragment")
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when (compoundButton?.id) {
            // The WhatsApp switch only records the choice. The six-AM switch adds or removes one
            // unit of element 0 and shows either the fixed "6 AM" or the hotel's own check-in
            // time.
            R.id.switch_whatsapp -> {
                whatsAppEnabled = isChecked
            }
            R.id.switch_six_am_checkin -> {
                if (isChecked) {
                    updateAddOnUnits(hotelAddonListGlobal[0], true)
                    setCheckInTimeText("6 AM")
                } else {
                    updateAddOnUnits(hotelAddonListGlobal[0], false)
                    setCheckInTimeText()
                }
            }
        }
    }

    /**
     * Fills the header, banner, guest count, room name and check-out line from HotelDataStore.
     * hotelDetailModel and its data are dereferenced without null checks, while
     * hotelDetailNewModel is optional.
     */
    private fun showSelectedHotelsDetails() {
        val hotelDetailNewModel = HotelDataStore.getInstance().hotelDetailNewModel
        val hotelDetailModel = HotelDataStore.getInstance().hotelDetailModel
        val data = hotelDetailModel.data
        val gal = data.gal
        if (hotelDetailNewModel?.data != null) {
            val hotelDataModel = hotelDetailNewModel.data

            text_hotel_name.text = hotelDataModel?.htn
            text_hotel_city_name.text = hotelDataModel?.cty
            // The badge is visible only when isRedHotel yields VISIBLE; a null model or flag falls
            // through the elvis to GONE.
            img_redHotel.visibility = hotelDataModel?.isRedHotel?.ternaryOperator(View.VISIBLE) ?: View.GONE
        }
        // The banner first loads gal[0][1]. When hrl is non-blank, a second Picasso load targets
        // the same ImageView and replaces the gallery image.
        if (gal != null && gal.isNotEmpty()) {
            val url = gal[0][1]
            Picasso.with(this)
                    .load(url)
                    .error(R.drawable.ic_no_hotel_image_placeholder)
                    .into(img_hotel_banner, object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError() {
                        }
                    })
        }
        // We are checking HRL | If it is null or blank we are loading the image from gal
        val hotelRootImgUrl = HotelDataStore.getInstance()?.hotelDetailModel?.data?.hrl
        if (!hotelRootImgUrl.isNullOrBlank()) {
            Picasso.with(this)
                    .load(HotelDataStore.getInstance().hotelDetailModel.data.hrl)
                    .error(R.drawable.ic_no_hotel_image_placeholder)
                    .into(img_hotel_banner, object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError() {
                        }
                    })
        }
        val hotelInputData = HotelDataStore.getInstance().hotelInputData
        // Builds the guest line from the plural strings, for example 2 rooms and 3 adults as
        // "<rooms>, <adults>", with the children segment appended only when there is at least one
        // child.
        val stringRoomCount = resources.getQuantityString(R.plurals.number_of_rooms_plural, hotelInputData.noOfRooms, hotelInputData.noOfRooms)
        val stringAdultCount = resources.getQuantityString(R.plurals.adult_plural, hotelInputData.noOfAdults, hotelInputData.noOfAdults)
        val stringChildCount = resources.getQuantityString(R.plurals.child_plural, hotelInputData.noOfChildren, hotelInputData.noOfChildren)
        val stringDaysCount = "$stringRoomCount, $stringAdultCount"
        val cityWithAdultAndChildCount = if (hotelInputData.noOfChildren > 0) "$stringDaysCount, $stringChildCount" else stringDaysCount
        text_adult_child_count.text = cityWithAdultAndChildCount
        val selectedRoomData = HotelDataStore.getInstance().selectedRoomDetail
        if (selectedRoomData != null) {
            text_hotel_room_name.visibility = View.VISIBLE
            text_hotel_room_name.text = selectedRoomData.rtn
        }
        // Loading check out date and time based on user input and hotel response
        val dateOfJourneyData = hotelInputData.dateOfJourneyData
        val checkOutTimeString = hotelDetailNewModel?.data?.cot
        val currentCheckOutDate: StringBuilder = StringBuilder()
        // Months are 1-based here, so 3 selects shortMonths[2] in the default locale. The cast to
        // Int needs a non-null check-out month.
        currentCheckOutDate.append(dateOfJourneyData?.checkOut_DayofMonth).append(" ")
        currentCheckOutDate.append(DateFormatSymbols().shortMonths[dateOfJourneyData?.checkOut_Month?.minus(1) as Int])
        // The check-out time is passed to the formatter as is, even when the hotel response has no
        // value.
        val checkOutTime = checkOutTimeString.let {
            DateUtils.getFormattedTimeAsHHA(checkOutTimeString)
        }
        text_checkout_time_n_date.text = Utils.getDecodedString(getString(R.string.text_checkout_time_with_value, checkOutTime, currentCheckOutDate.toString()))
        text_terms_conditions.text = Utils.getDecodedString(getString(R.string.agree_to_terms_condition))
    }

    /**
     * With the default blank argument the hotel's cit time is formatted and shown; a non-blank
     * argument such as "6 AM" replaces the time while the check-in date stays from the search
     * input, month converted from 1-based.
     */
    private fun setCheckInTimeText(checkInTimeString: String? = "") {
        val hotelDetailNewModel = HotelDataStore.getInstance().hotelDetailNewModel
        val hotelInputData = HotelDataStore.getInstance().hotelInputData
        val dateOfJourneyData = hotelInputData.dateOfJourneyData
        val checkInTime = hotelDetailNewModel?.data?.cit
        val checkInTimeString2 = checkInTime.let {
            DateUtils.getFormattedTimeAsHHA(checkInTime)
        }
        val currentCheckInDate: String = "${dateOfJourneyData.checkIn_DayofMonth} ${DateFormatSymbols().shortMonths[dateOfJourneyData.checkIn_Month - 1]}"
        text_checkin_time_n_date.text = Utils.getDecodedString(getString(R.string.text_check_in_time_with_value, if (checkInTimeString.isNullOrBlank()) checkInTimeString2 else checkInTimeString, currentCheckInDate))
    }

    /**
     * Saved details are applied first, and the signed-in user's primary passenger data then
     * overwrites name, mobile, email and gender. A saved title that is not Mr (case-insensitive)
     * selects female, and a null title selects male.
     */
    private fun prefillCustomerDetails() {
        val customerDetailModel = SharedPreferenceManager.getCustomerDetailModel();
        if (customerDetailModel != null || AuthUtils.isUserSignedIn()) {
            if (customerDetailModel != null) {
                edit_first_name.setText(customerDetailModel.firstName)
                edit_last_name.setText(customerDetailModel.lastName)
                edit_email_address.setText(customerDetailModel.email)
                edit_mobile_number.setText(customerDetailModel.phone)
                changeWhatsAppDescriptionText(customerDetailModel.phone)
                if (customerDetailModel.title != null && !customerDetailModel.title.equals(getString(R.string.text_mr), true)) {
                    radio_female.isChecked = true
                } else {
                    radio_male.isChecked = true
                }
            }

            // Runs for saved details or a signed-in user, and takes the switch state from the
            // country feature flag.
            switch_whatsapp.isChecked = App.getCountryFeatures().isHotelWhatppNotifEnabled

            val user = Model.getPrimaryPassengerData()
            if (user != null) {
                var firstName = ""
                var lasName = ""
                if (user.displayName != null) {
                    val userDisplayName: String = user.displayName
                    // Splits on single spaces and drops trailing empty parts; "A B C" gives first
                    // name "A" and last name "B", and a single word becomes the first name with an
                    // empty last name.
                    val splitDisplayStrings = userDisplayName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (splitDisplayStrings.size > 1) {
                        firstName = splitDisplayStrings[0]
                        lasName = splitDisplayStrings[1]
                    } else {
                        firstName += userDisplayName
                    }
                }
                edit_first_name.setText(firstName)
                edit_last_name.setText(lasName)
                val mobileNo = (user.primaryMobile ?: "")
                changeWhatsAppDescriptionText(mobileNo)
                edit_mobile_number.setText(mobileNo)
                edit_email_address.setText(user.primaryEmail ?: "")
                // Gender 0 selects male and any other value selects female.
                if (user.gender == 0) {
                    radio_male.isChecked = true
                } else {
                    radio_female.isChecked = true
                }
            }
        } else
            L.debug("customer detail is null Or User Not login")
    }

    /**
     * Presenter callback; a null or empty list leaves the current add-ons untouched.
     */
    override fun showAddons(addonList: ArrayList<AddOnData>?) {
        if (addonList != null && addonList.isNotEmpty()) {
            hotelAddonListGlobal = addonList
            showAddOnList(hotelAddonListGlobal)
        }

    }

    /**
     * The WhatsApp row appears only for a non-blank number when the country's WhatsApp opt flag is
     * on; otherwise it is hidden.
     */
    private fun changeWhatsAppDescriptionText(mobileNumber: String?) {
        if (!mobileNumber.isNullOrBlank() && App.getCountryFeatures().isHotelWhatsAppNotifOpted) {
            rel_lay_whats_app_container.visibility = View.VISIBLE
            text_whatsapp_number.text = getString(R.string.send_booking_details_on_whatsapp_with_no, mobileNumber)
        } else
            rel_lay_whats_app_container.visibility = View.GONE
    }

    /**
     * Only the first add-on is shown inline; with fewer than two add-ons the "view all" link is
     * hidden.
     */
    private fun showAddOnList(addOnList: ArrayList<AddOnData>) {
        if (addOnList.isNotEmpty()) {
            constraint_add_onn.visibility = View.VISIBLE
            showAddOnDetails(addOnList[0])
            if (addOnList.size < 2) {
                text_view_all_addons.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the breakup rows and the running total, then re-adds rows for every add-on or only
     * element 0, so addOnTotalCost always equals the sum of the rows just built before the fare
     * refresh.
     */
    private fun updateAddOnPriceBreakup(isAll: Boolean) {
        ll_addOn_price_split.removeAllViews()
        addOnTotalCost = 0f
        if (isAll) {
            for (data in hotelAddonListGlobal) {
                addAddOnPriceRow(data)
            }
        } else {
            val data = hotelAddonListGlobal[0]
            addAddOnPriceRow(data)
        }
        updateFareSummary()
    }

    /**
     * Each row shows the add-on's own charge, computed by HotelUtils.addAddOnCharges from a zero
     * base, while the same call folds the charge into addOnTotalCost.
     */
    private fun addAddOnPriceRow(data: AddOnData) {
        val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_pricing_key_value, null)
        val descriptionText = view.findViewById<View>(R.id.tv_price_description) as TextView
        val priceText = view.findViewById<View>(R.id.tv_price) as TextView
        descriptionText.text = data.headerText
        priceText.text = getString(R.string.rupee_with_value, HotelUtils.addAddOnCharges(0f, data, true))
        ll_addOn_price_split.addView(view)
        addOnTotalCost = HotelUtils.addAddOnCharges(addOnTotalCost, data, true)
    }

    private fun showAddOnDetails(addOnData: AddOnData) {
        tv_plan_name.text = addOnData.headerText
        val totalChargesWithTax = addOnData.totalChargesWithTax

        tv_plan_description.text = Utils.getDecodedString(getString(R.string.add_on_description_text_with_amount, addOnData.text, totalChargesWithTax))
        // A user-controlled add-on with zero units changes nothing here. One with units shows the
        // unit stepper and hides the switch. A non-user-controlled add-on shows the switch,
        // checked when units is above zero.
        if(addOnData.units > 0 || !addOnData.isIsUserControlled){
            if (addOnData.isIsUserControlled) {
                ll_add_units.visibility = if (addOnData.units > 0) View.VISIBLE else View.GONE
                switch_six_am_checkin.visibility = if (addOnData.units <= 0) View.VISIBLE else View.GONE
                tv_addOn_units.text = addOnData.units.toString()
            } else {
                ll_add_units.visibility = View.GONE
                switch_six_am_checkin.visibility = View.VISIBLE
                // The listener is detached while isChecked is set, so the existing units are kept
                // as they are.
                switch_six_am_checkin.setOnCheckedChangeListener(null)
                switch_six_am_checkin.isChecked = addOnData.units > 0
                switch_six_am_checkin.setOnCheckedChangeListener(this)
                setCheckInTimeText(if (addOnData.units > 0) "6 AM" else "")
            }
        }
        // This assignment runs with the listener attached, so if it flips the switch,
        // onCheckedChanged adds a unit to element 0.
        if(HotelDataStore.getInstance()?.selectedRoomDetail?.addOnData !=null && HotelDataStore.getInstance().selectedRoomDetail.addOnData.isSelected ){
            switch_six_am_checkin.isChecked=true
        }
    }

    /**
     * Changes units by exactly one in either direction, rebuilds the breakup (all add-ons once
     * addOnListSelected is true) and then swaps the stepper and switch at zero for user-controlled
     * add-ons; for other add-ons the switch mirrors units above zero.
     */
    private fun updateAddOnUnits(addOnData: AddOnData, isAdd: Boolean) {
        if (isAdd) {
            addOnData.units = addOnData.units + 1
            hotelAddonListGlobal[0] = addOnData
        } else {
            addOnData.units = addOnData.units - 1
            hotelAddonListGlobal[0] = addOnData
        }
        updateAddOnPriceBreakup(addOnListSelected)
        if (addOnData.isIsUserControlled) {
            tv_addOn_units.text = addOnData.units.toString()
            ll_add_units.visibility = if (addOnData.units > 0) View.VISIBLE else View.GONE
            switch_six_am_checkin.visibility = if (addOnData.units <= 0) View.VISIBLE else View.GONE
        } else
            switch_six_am_checkin.isChecked = addOnData.units > 0
    }

    /**
     * Presenter callback when add-ons cannot be loaded; the whole add-on section is hidden.
     */
    override fun showAddOnError() {
        constraint_add_onn.visibility = View.GONE
    }


    /**
     * Presenter callback. Offers are bound to a horizontal, snapping list, and the applied code,
     * if any, is selected afterwards.
     */
    override fun showExistingOfferCodes(offersList: List<Offer>) {
        rv_coupons.adapter = hotelOffersAdapter

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_coupons.layoutManager = linearLayoutManager
        LinearSnapHelper().attachToRecyclerView(rv_coupons)
        rv_coupons.setHasFixedSize(true)
        rv_coupons.addItemDecoration(SpaceItemDecoration(8))

        val updatedOffers: ArrayList<Offer> = ArrayList()

        if (offersList.isNotEmpty()) {
            // Example: [A, placeholder, B] becomes [placeholder, A, B], with the placeholder's
            // offerCode overwritten by the current code; other offers keep their order.
            if (fromCrossSellPush) {
                // in case of cross sell push, the placeholder offer takes the current
                // offer code and is moved to the top of the list
               for (offer in offersList) {
                    if (offer.offerCode.equals("BUS TIN BASED OFFER", true)) {
                        offer.offerCode = offerCode
                        updatedOffers.add(0, offer)
                    } else {
                        updatedOffers.add(offer)
                    }
                }
            } else {
                updatedOffers.addAll(offersList)
            }
        }

        rv_coupons.visibility = View.VISIBLE

        hotelOffersAdapter.addOffers(updatedOffers)
        if (!TextUtils.isEmpty(offerCode) && updatedOffers.isNotEmpty()) {
            hotelOffersAdapter.selectOfferByCode(offerCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 0 is a cancel and any other code counts as success. A successful login
        // re-applies the typed code, and an add-on result replaces the list, shows its first entry
        // and switches the breakup to every add-on.
        if (resultCode != 0) {
            L.info(javaClass.simpleName, "Login result for $requestCode")
            if (requestCode == loginRequestCode) {
                applyOffer(edt_offer_code.text.toString(), isFromApplyButton = true, isUserInitialised = false)
            }
            else if(requestCode == 1001){
                if(data !=null){
                    hotelAddonListGlobal = data.getParcelableArrayListExtra("bundle_selected_addon_list")
                    showAddOnDetails(hotelAddonListGlobal[0])
                    addOnListSelected = true
                    updateAddOnPriceBreakup(true)
                }
            }
        } else if (resultCode == 0) {
            // Undoes the offerApplied flag that launchLoginDialog set before login.
            if (requestCode == loginRequestCode) {
                offerApplied = false
            }
        }
        // Cleared for every result, so a new login dialog can open later.
        isloginDialogOpening = false
    }

    /**
     * Steps run in order and stop at the first failure: network, then guest details (which shows
     * field errors), then a blank code on the apply-button path. The order request is updated
     * before the code is sent so it carries the current guest and add-on data.
     */
    private fun applyOffer(offerCode: String, isFromApplyButton: Boolean, isUserInitialised: Boolean) {

        if (!Utils.isNetworkAvailable(this)) {
            hotelOffersAdapter.clearSelection()
            showError(R.string.internet_error)
            return
        }
        if (!validateUserInputFields()) {
            L.error("user details are not valid ")
            return
        }
        if (isFromApplyButton && offerCode.isBlank()) {
            val invalidOfferMsg = getString(R.string.blank_offer_code)
            showAppliedOfferLabel(invalidOfferMsg, isSuccess = false)
            return
        }
        saveOrderDetails()
        applyCouponCode(offerCode)
    }

    /**
     * The result comes back through the presenter's success, invalid or login callbacks, each of
     * which hides the spinner this shows.
     */
    private fun applyCouponCode(offerCode: String) {
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendOfferCodeAppliedEvent(offerCode)
        showCouponProgress(true)
        scrollToView(constraint_offer_n_copon)
        custInfoPresenter.applyOfferCode(offerCode)
    }

    /**
     * Presenter progress hooks map onto the coupon spinner.
     */
    override fun showProgress() {
        showCouponProgress(true)
    }

    override fun hideProgress() {
        showCouponProgress(false)
    }

    /**
     * With no description the label reads, for example, "₹ 150.0 off" for promValue 150. The
     * response's wallet amounts and promValue replace the current ones, the field is locked with
     * Remove, and payment follows when proceed started the request.
     */
    override fun onOfferCodeAppliedSuccessfully(offerCodeResponse: OfferCodeResponse, isLoggedIn: Boolean) {
        L.debug(" onOfferCodeAppliedSuccessfully")
        showCouponProgress(false)
        var description = offerCodeResponse.description
        if (description.isNullOrEmpty())
            description = String.format("Congratulations! you have been given ₹ %.1f off. Offer Code %s applied", offerCodeResponse.promValue, offerCodeResponse.offerCode)
        offerApplied = true
        showAppliedOfferLabel(description, true)
        offerKeyValue = KeyValue(getString(R.string.offer), offerCodeResponse.promValue.toDouble())
        walletAmount = offerCodeResponse.walletAmount
        walletAmountWithoutOffer = offerCodeResponse.walletAmountWithoutOffer
        offerDiscount = offerCodeResponse.promValue
        setOfferCodeField(offerCodeResponse.offerCode, true)
        updateFareSummary()
        if (applyOfferPending) {
            proceedToPayment()
        }
    }

    /**
     * Stops the spinner and clears offerApplied; the label and fare summary are left unchanged.
     */
    override fun onValidOfferCodeApplied(message: String?) {
        showCouponProgress(false)
        offerApplied = false
    }

    /**
     * resetOffer hides the label first, so the error label has to be shown after it; a null
     * message falls back to the invalid-offer string.
     */
    override fun onInvalidOfferCodeApplied(message: String?, isOfferCodeAlreadyUsedMessageCode: Int) {
        showCouponProgress(false)
        // in case of user apply wrong
        resetOffer()
        showAppliedOfferLabel(message ?: getString(R.string.invalid_offer), isSuccess = false)
    }

    /**
     * The wallet amount from the response is kept after resetOffer, so updateFareSummary runs
     * again to show it; a null response shows no label.
     */
    override fun onInvalidOfferCodeApplied(response: OfferCodeResponse?, responseCode: Int) {
        showCouponProgress(false)
        resetOffer()
        if (response != null) {
            walletAmountWithoutOffer = response.walletAmountWithoutOffer
            L.debug("TAG OFFER:" + response.message)
            val errorMessage = response.description ?: getString(R.string.invalid_offer)
            showAppliedOfferLabel(errorMessage, isSuccess = false)
        }
        updateFareSummary()
    }

    /**
     * offerApplied is set true ahead of login; onActivityResult clears it on cancel and re-applies
     * the code on success.
     */
    override fun launchLoginDialog(partnerCode: String?) {
        showCouponProgress(false)
        L.error("OfferCode Failed launching Login Dialog")
        offerApplied = true
        showLoginDialog(loginRequestCode)
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendLoginForOfferEvent()
    }

    /**
     * The spinner and the action text are shown one at a time.
     */
    private fun showCouponProgress(isLoading: Boolean) {
        pb_coupon_code.visibility = isLoading.ternaryOperator(View.VISIBLE) ?: View.GONE
        text_coupon_code_action.visibility = isLoading.ternaryOperator(View.GONE) ?: View.VISIBLE
    }

    fun showError(errorMessageStringResourceID: Int) {
        RbSnackbar.showErrorSnackbar(hotel_cust_info_container, getString(errorMessageStringResourceID), Snackbar.LENGTH_LONG)
    }

    /**
     * A null error shows nothing.
     */
    fun showError(error: NetworkErrorType?) {
        if (error != null) {
            RbSnackbar.showErrorSnackbar(hotel_cust_info_container, error.getErrorMessageOrDeafult(this@HotelCustomerInfoActivity), Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Presenter hooks that this screen leaves empty.
     */
    override fun showSnackMessage(message: String?) {
    }

    override fun showSnackMessage(messageID: Int) {
    }

    override fun hideSnackMessage() {
    }

    override fun showOrHideOfferProgressBar(isShow: Boolean) {
    }

    /**
     * Shows a progress dialog for 3 seconds and then opens the login dialog.
     * @param requestCode
     */
    private fun showLoginDialog(requestCode: Int) {
        // The flag is set before the finishing check and stays set until the delayed callback
        // dismisses the dialog or an activity result arrives. The login result returns under
        // requestCode.
        if (!isloginDialogOpening) {
            val progressDialog = ProgressDialog(this)
            loginProgressDialog = progressDialog
            isloginDialogOpening = true
            if (!isFinishing && !isDestroyed) {
                progressDialog.setMessage(getString(R.string.payment_login_for_offer_hotel))
                progressDialog.show()
                loginDialogHandler.postDelayed({
                    // The flag is cleared only if the dialog was still showing; the login screen
                    // is launched either way.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                        isloginDialogOpening = false
                    }
                    val intent = Intent(this@HotelCustomerInfoActivity, LoginAsDialog::class.java)
                    intent.putExtra("login_type", "hotel")
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivityForResult(intent, requestCode)
                }, 3000L)
            }
        }
    }

    /**
     * Clears the order request's offer (both helpers called here do the same two steps), the
     * label, field and state, puts offerDiscount back to the room's rb_disc and refreshes the
     * fare.
     */
    private fun resetOffer() {
        clearOrderOffer()
        text_applied_offer_label.visibility = View.GONE
        setOfferCodeField(code = "", isApplied = false)
        offerKeyValue = null
        offerCode = ""
        offerApplied = false
        offerDiscount = selectedRoomPriceDetail.rb_disc
        clearOfferFromOrder()
        hotelOffersAdapter.clearSelection()
        updateFareSummary()
    }

    /**
     * for cleaning the offers values in the hotel order request
     */
    private fun clearOrderOffer() {
        val hotelOrderRequest = HotelDataStore.getInstance().orderRequest
        if (hotelOrderRequest != null) {
            hotelOrderRequest.setOfferCodeResponse(null)
            hotelOrderRequest.setRBPromotion("")
        }
    }

    /**
     * Only a valid form goes on; validation guarantees a checked gender button, so the cast for
     * the analytics title cannot meet a missing view.
     */
    private fun proceedToPayment() {
        if (validateUserInputFields()) {
            saveCustomerDetails()
            saveOrderDetails()
            val properties: HashMap<String, String> = HashMap()
            properties["customerName"] = edit_first_name.text.toString()
            properties["customerTitle"] = (findViewById<View>(radio_group_gender.checkedRadioButtonId) as RadioButton).text.toString()
            HotelAnalytics.c(properties)
            openPaymentScreen()
        }
    }

    /**
     * Sends the offer key-value when present, hbr.cost as the previous amount, the add-on total
     * and the wallet amounts. REORDER_TO_FRONT brings an existing payment screen forward instead
     * of stacking a new one.
     */
    private fun openPaymentScreen() {
        val paymentIntent = Intent(this, HotelPaymentActivity::class.java)
        val keyValueBundle = Bundle()
        offerKeyValue?.let { keyValueBundle.putParcelable(OFFER_CODE_KEY_VALUE, it) }
        val hbrModel = HotelDataStore.getInstance().hbr
        keyValueBundle.putDouble(PREVIOUS_AMOUNT, hbrModel.cost)
        keyValueBundle.putFloat("BUNDLE_ADD_ON_COST", addOnTotalCost)
        keyValueBundle.putBoolean(HotelCustomerInfoActivity.CUST_INFO_ORIGIN, true)
        paymentIntent.putExtras(keyValueBundle)
        paymentIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        paymentIntent.putExtra("wallet_offer_info", createWalletOfferInfo())
        startActivity(paymentIntent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun createWalletOfferInfo(): WalletOfferInfo {
        return WalletOfferInfo(walletAmount, walletAmountWithoutOffer)
    }

    /**
     * The title saved here is the radio button's visible text, while validateUserInputFields puts
     * the button's tag into CustData.
     */
    private fun saveCustomerDetails() {
        val customerDetailModel = CustomerDetailModel();
        customerDetailModel.firstName = edit_first_name.text.toString()
        customerDetailModel.lastName = edit_last_name.text.toString()
        customerDetailModel.email = edit_email_address.text.toString()
        customerDetailModel.phone = edit_mobile_number.text.toString()
        customerDetailModel.title = (findViewById<View>(radio_group_gender.checkedRadioButtonId) as RadioButton).text.toString()
        //persist the customer details in shared preferences.
        SharedPreferenceManager.setCustomerDetailModel(customerDetailModel);
    }

    /**
     * When either pre-offer extra is missing and the launch is not a nordalia launch with both,
     * the order's offer response is replaced with the current code, which may be empty. When both
     * extras are present, for any launch, a response is added only if the order has none and a
     * code is applied.
     */
    private fun saveOrderDetails() {
        HotelUtils.updateOrderRequest(edit_first_name.text.toString(), edit_last_name.text.toString()
                , selectedRoomPriceDetail, hotelAddonListGlobal, whatsAppEnabled)
        var isFromNordaliaWithOffer = false
        if (fromNordalia) {
            if (intent.extras.containsKey("pre_offer_code") && intent.extras.containsKey("pre_offer_amt")) {
                isFromNordaliaWithOffer = true
            }
        }
        if (!isFromNordaliaWithOffer && (!intent.hasExtra("pre_offer_code") || !intent.hasExtra("pre_offer_amt"))) {
            val offerCodeResponse = OfferCodeResponse()
            offerCodeResponse.setOfferCode(offerCode)
            HotelDataStore.getInstance().orderRequest?.setOfferCodeResponse(offerCodeResponse)
        } else {
            val hotelOrderRequest = HotelDataStore.getInstance().orderRequest
            if (hotelOrderRequest != null) {
                if (hotelOrderRequest.offerCodeResponse == null && !offerCode.isBlank()) {
                    val offerCodeResponse = OfferCodeResponse()
                    offerCodeResponse.setOfferCode(offerCode)
                    hotelOrderRequest.setOfferCodeResponse(offerCodeResponse)
                }
            }

        }

    }



    /**
     * For a nordalia launch both extras are read as strings, only while the order request exists
     * without an offer response, and the amount must parse as a number. Other launches read the
     * amount as a float extra defaulting to 0. Nothing is applied unless the code is non-empty and
     * the amount is above zero.
     */
    private fun applyPreOfferCode() {
        var preOfferCode = ""
        var preOfferCodeAmount = 0F
        if (fromNordalia) {
            if (intent.hasExtra("pre_offer_code") && intent.hasExtra("pre_offer_amt")) {
                val hotelOrderRequest = HotelDataStore.getInstance().orderRequest
                if (hotelOrderRequest != null) {
                    if (hotelOrderRequest.offerCodeResponse == null) {
                        preOfferCode = intent.extras.getString("pre_offer_code")
                        val preOfferCodeAmount1 = intent.extras.getString("pre_offer_amt")
                        preOfferCodeAmount = preOfferCodeAmount1.toFloat()
                    }
                }
            }

        } else {
            if (!fromNordalia && intent.hasExtra("pre_offer_code") && intent.hasExtra("pre_offer_amt")) {
                preOfferCode = intent.getStringExtra("pre_offer_code")
                val preOfferCodeAmount1 = intent.getFloatExtra("pre_offer_amt", 0F)
                preOfferCodeAmount = preOfferCodeAmount1
            }
        }
        // Example: code X with amount 100 shows "₹ 100.0 off". offerDiscount is not changed here,
        // so the fare summary deducts the value loaded from the room detail.
        if (preOfferCode.isNotEmpty() && preOfferCodeAmount > 0) {
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendOfferCodeAppliedEvent(preOfferCode)
            val toastMessage = String.format("Congratulations! you have been given ₹ %.1f off. Offer Code %s applied", preOfferCodeAmount, preOfferCode)
            offerKeyValue = KeyValue(getString(R.string.offer), preOfferCodeAmount.toDouble())
            showAppliedOfferLabel(toastMessage, true)
            setOfferCodeField(code = preOfferCode, isApplied = true)
            offerApplied = true
            updateFareSummary()
        }

    }

    /**
     * sets the offer code in the edit field and switches the action text
     * between remove and proceed
     * @param code : the offer code
     * @param isApplied: whether the code has been applied or not.
     */
    private fun setOfferCodeField(code: String, isApplied: Boolean) {
        // The cleared branch leaves offerCode as it was; resetOffer empties it separately. The
        // field is locked while a code is applied.
        if (isApplied) {
            offerCode = code
            edt_offer_code.setText(code)
        } else {
            edt_offer_code.setText("")
        }
        text_coupon_code_action.text = isApplied.ternaryOperator(getString(R.string.remove))
                ?: getString(R.string.proceed)
        edt_offer_code.isEnabled = !isApplied
    }

    /**
     * shows the label telling the user whether the offer has been applied or not
     *
     * @param description : to show the customer about the offer status
     * @param isSuccess //whether the offer is success full or not
     */
    private fun showAppliedOfferLabel(description: String, isSuccess: Boolean) {
        // Green for success and the brand colour for errors; the label stays visible until
        // resetOffer hides it.
        text_applied_offer_label.visibility = View.VISIBLE
        text_applied_offer_label.text = description
        val textColor = isSuccess.ternaryOperator(R.color.success_green) ?: R.color.brand_color
        text_applied_offer_label.setTextColor(ContextCompat.getColor(this, textColor))
    }

    /**
     * Adapter callback. Tapping the already applied code does nothing. applyOfferPending keeps its
     * current value, so after a proceed tap a successful result still moves on to payment.
     */
    override fun onOfferClicked(offerCode: String) {
        if (this.offerCode != offerCode) {
            if (validateUserInputFields()) {
                edt_offer_code.setText(offerCode)
                applyOffer(offerCode, true, false)
            }
        }


    }

    /**
     * re-validates the guest details when a field loses focus
     * after the user has tapped on proceed
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Field validation on blur runs only after proceed has been tapped. Gaining focus on the
        // first name scrolls the form toward the mobile field.
        if ((!hasFocus)) {
            // focus has been changed,
            // if user has already tapped on proceed button,
            // we can proceed with the validation
            if (applyOfferPending) {

                when (view?.id) {
                    // we are validating user related input
                    R.id.edit_first_name -> {
                        validateUserInputFields()
                    }
                    R.id.edit_email_address -> {
                        scrollToView(edit_mobile_number)
                        validateUserInputFields()
                    }
                    R.id.edit_last_name -> {
                        scrollToView(edit_mobile_number)
                        validateUserInputFields()
                    }
                    R.id.edit_mobile_number -> {
                        scrollToView(edit_mobile_number)
                        validateUserInputFields()
                    }
                }
            }
        } else {
            when (view?.id) {
                R.id.edit_first_name -> {
                    scrollToView(edit_mobile_number)
                }
            }
        }

    }

    /**
     * validates the guest form and stores the customer data
     * in the HotelDataStore when it is valid
     */
    private fun validateUserInputFields(): Boolean {
        // All four checks run, so every error view is updated in one pass. The scroll target is
        // the guest section unless email or mobile fails, which moves it to contact details.
        // CustData, with the app's ISD code and the radio tag as title, is stored only when every
        // field passes.
        var validentry = true
        var scrollToPositionView = fill_in_guest as View
        val custData = CustData()
        custData.setCountryPhoneCode(App.getAppCountryISDCode())
        // evaluating gender group
        if (findViewById<View>(radio_group_gender.checkedRadioButtonId) == null) {
            text_gender_error.visibility = View.VISIBLE
            validentry = false
        } else {
            text_gender_error.visibility = View.GONE
            val title = (findViewById<View>(radio_group_gender.checkedRadioButtonId) as RadioButton).tag.toString()
            custData.setTitle(title)
        }

        // evaluating first name
        if (Validator.isValidName(edit_first_name.text.toString())) {
            custData.setUsrFirstName(edit_first_name.text.toString())
            RBAnimationUtils.collapse(text_first_name_error)
        } else {
            RBAnimationUtils.expand(text_first_name_error)
            validentry = false
        }
        // evaluating last name
        if (Validator.isValidName(edit_last_name.text.toString())) {
            custData.setUsrLastName(edit_last_name.text.toString())
            RBAnimationUtils.collapse(text_last_name_error)

        } else {
            RBAnimationUtils.expand(text_last_name_error)
            validentry = false
        }

        // evaluating email address
        if (Validator.isValidEmail(edit_email_address.text.toString())) {
            custData.setUsrEml(edit_email_address.text.toString())
            RBAnimationUtils.collapse(text_email_error)

        } else {
            RBAnimationUtils.expand(text_email_error)
            scrollToPositionView = contact_details as View
            validentry = false
        }
        // evaluating mobile number for changes
        if (Validator.isValidMobileNumber(edit_mobile_number.text.toString())) {
            custData.setUsrPh(edit_mobile_number.text.toString())
            RBAnimationUtils.collapse(text_mobile_error)
        } else {
            RBAnimationUtils.expand(text_mobile_error)
            scrollToPositionView = contact_details as View
            validentry = false
        }

        if (!validentry) {
            scrollToView(scrollToPositionView)
        } else {
            HotelDataStore.getInstance().setCustData(custData)
        }
        return validentry
    }


    /**
     * change the view to the be get scrolled into
     */
    private fun scrollToView(view: View) {
        // Collapses the app bar with animation, then scrolls; the view's x and y are relative to
        // its own parent.
        appBarLayout.setExpanded(false, true)
        nested_scroll_vw_hotel_cust_info.scrollTo(view.x.toInt(), view.y.toInt())
    }

    /**
     * Same effect as clearOrderOffer: the order's offer response becomes null and its promotion an
     * empty string.
     */
    private fun clearOfferFromOrder() {
        if (HotelDataStore.getInstance().orderRequest != null) {
            val orderRequest = HotelDataStore.getInstance().orderRequest
            orderRequest!!.setOfferCodeResponse(null)
            orderRequest.setRBPromotion("")
        }
    }

    /**
     * Save the hotel search if the user is not logged in
     * If user is logged in sync the hotel search.
     */
    private fun persistSearchState() {
        // Marks the hotel home screen for refresh. A signed-in user's search is sent through the
        // presenter when a resume body exists; otherwise the search is saved locally through
        // SnappyDbHelper.
        SharedPreferenceManager.setRefreshHotelHomeScreen(true)//Refresh Hotel Home screen
        if (AuthUtils.isUserSignedIn()) {
            val resumeHotelReqBody: ResumeHotelReqBody? = HotelUtils.getResumeHotelReqBody()
            if (resumeHotelReqBody != null) {
                custInfoPresenter.resumeHotelBooking(resumeHotelReqBody)
            }
        } else {
            val snappyDbHelper = SnappyDbHelper.getSnappyDbHelper()
            snappyDbHelper.saveResumeHotelData(this, HotelDataStore.getInstance().hotelDetailNewModel, HotelDataStore.getInstance().hotelFareDetailModel, HotelDataStore.getInstance().selectedRoomDetail, HotelDataStore.getInstance().hotelInputData)
        }
    }

    /**
     * updates the fare breakup and the total payable amount
     */

    private fun updateFareSummary() {
        // Total = tp + addOnTotalCost + ttc − (offer amount + wallet amount). Example: tp 2000,
        // add-ons 300, ttc 240, offer applied with discount 200 and walletAmount 50 gives 2290;
        // without the offer and walletAmountWithoutOffer 80 it gives 2460.
        text_base_fare.text = getString(R.string.rupee_with_value_int, selectedRoomPriceDetail.tp)
        if (selectedRoomPriceDetail.ttc > 0) {
            text_taxes_n_fees.text = getString(R.string.rupee_with_value, selectedRoomPriceDetail.ttc)
            taxes_n_fees.visibility = View.VISIBLE
            text_taxes_n_fees.visibility = View.VISIBLE
        } else {
            taxes_n_fees.visibility = View.GONE
            text_taxes_n_fees.visibility = View.GONE
        }
        val offerAppliedAmout: Float = if (offerApplied) offerDiscount else 0f
        // Offer, wallet and tax rows are hidden when their amount is zero or less.
        if (offerAppliedAmout > 0) {
            text_offer_applied_fare.text = getString(R.string.rupee_with_value_and_minus_sign, offerAppliedAmout)
            offer_applied.visibility = View.VISIBLE
            text_offer_applied_fare.visibility = View.VISIBLE
        } else {
            offer_applied.visibility = View.GONE
            text_offer_applied_fare.visibility = View.GONE
        }
        val walletDiscountAmount: Float = if (offerApplied) walletAmount else walletAmountWithoutOffer
        if (walletDiscountAmount > 0) {
            text_wallet_fare.text = getString(R.string.rupee_with_value_and_minus_sign, walletDiscountAmount)
            wallet_fare.visibility = View.VISIBLE
            text_wallet_fare.visibility = View.VISIBLE
        } else {
            wallet_fare.visibility = View.GONE
            text_wallet_fare.visibility = View.GONE
        }
        ll_addOn_price_split.visibility = if (addOnTotalCost > 0) View.VISIBLE else View.GONE
        val ammount1: Float = selectedRoomPriceDetail.tp.toFloat()
        val ammount2: Float = ammount1 + addOnTotalCost
        val ammount3 = selectedRoomPriceDetail.ttc
        val ammount4 = ammount2 + ammount3
        val ammount5 = ammount4 - (offerAppliedAmout + walletDiscountAmount)
        text_total_fare.text = getString(R.string.rupee_with_value, ammount5)
        text_offer_price.text = getString(R.string.rupee_with_value, ammount5)
        btn_proceed_to_next.text = getString(R.string.pay)
    }

    /**
     * Pending login launches are dropped and a showing progress dialog is dismissed before the
     * window goes away.
     */
    override fun onDestroy() {
        loginDialogHandler.removeCallbacksAndMessages(null)
        loginProgressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home behaves like back; other items still pass to super but always report false.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
                false
            }
        }
    }
    
    /**
     * Units of element 0 return to zero before leaving; when that add-on came from the selected
     * room, it is the same object held in HotelDataStore.
     */
    override fun onBackPressed() {
        if (hotelAddonListGlobal.isNotEmpty()) {
            hotelAddonListGlobal[0].units = 0
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}

// Views of activity_hotel_customer_information, looked up by id in place of the synthetic view properties.
private val HotelCustomerInfoActivity.appBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)
/**
 * Each getter calls findViewById on every access, so nothing is cached and every use looks the
 * view up in the current content view.
 */
private val HotelCustomerInfoActivity.btn_proceed_to_next get() = findViewById<TextView>(R.id.btn_proceed_to_next)
private val HotelCustomerInfoActivity.constraint_add_onn get() = findViewById<View>(R.id.constraint_add_onn)
private val HotelCustomerInfoActivity.constraint_offer_n_copon get() = findViewById<View>(R.id.constraint_offer_n_copon)
private val HotelCustomerInfoActivity.edit_email_address get() = findViewById<TextView>(R.id.edit_email_address)
private val HotelCustomerInfoActivity.edit_first_name get() = findViewById<TextView>(R.id.edit_first_name)
private val HotelCustomerInfoActivity.edit_last_name get() = findViewById<TextView>(R.id.edit_last_name)
private val HotelCustomerInfoActivity.edit_mobile_number get() = findViewById<TextView>(R.id.edit_mobile_number)
private val HotelCustomerInfoActivity.edt_offer_code get() = findViewById<TextView>(R.id.edt_offer_code)
private val HotelCustomerInfoActivity.hotel_cust_info_container get() = findViewById<View>(R.id.hotel_cust_info_container)
private val HotelCustomerInfoActivity.img_hotel_banner get() = findViewById<ImageView>(R.id.img_hotel_banner)
private val HotelCustomerInfoActivity.img_redHotel get() = findViewById<ImageView>(R.id.img_redHotel)
private val HotelCustomerInfoActivity.layout_price_info_parent_container get() = findViewById<LinearLayout>(R.id.layout_price_info_parent_container)
private val HotelCustomerInfoActivity.linlay_cust_info_details_container get() = findViewById<LinearLayout>(R.id.linlay_cust_info_details_container)
private val HotelCustomerInfoActivity.ll_addOn_price_split get() = findViewById<ViewGroup>(R.id.ll_addOn_price_split)
private val HotelCustomerInfoActivity.ll_add_units get() = findViewById<LinearLayout>(R.id.ll_add_units)
/**
 * Typed as a plain View; scrollToView needs only View.scrollTo.
 */
private val HotelCustomerInfoActivity.nested_scroll_vw_hotel_cust_info get() = findViewById<View>(R.id.nested_scroll_vw_hotel_cust_info)
private val HotelCustomerInfoActivity.offer_applied get() = findViewById<TextView>(R.id.offer_applied)
private val HotelCustomerInfoActivity.pb_coupon_code get() = findViewById<View>(R.id.pb_coupon_code)
/**
 * Typed as CompoundButton so isChecked can be set directly when prefilling.
 */
private val HotelCustomerInfoActivity.radio_female get() = findViewById<CompoundButton>(R.id.radio_female)
private val HotelCustomerInfoActivity.radio_group_gender get() = findViewById<RadioGroup>(R.id.radio_group_gender)
private val HotelCustomerInfoActivity.radio_male get() = findViewById<CompoundButton>(R.id.radio_male)
private val HotelCustomerInfoActivity.rel_lay_whats_app_container get() = findViewById<View>(R.id.rel_lay_whats_app_container)
private val HotelCustomerInfoActivity.rv_coupons get() = findViewById<RecyclerView>(R.id.rv_coupons)
private val HotelCustomerInfoActivity.switch_six_am_checkin get() = findViewById<CompoundButton>(R.id.switch_six_am_checkin)
private val HotelCustomerInfoActivity.switch_whatsapp get() = findViewById<CompoundButton>(R.id.switch_whatsapp)
private val HotelCustomerInfoActivity.taxes_n_fees get() = findViewById<View>(R.id.taxes_n_fees)
private val HotelCustomerInfoActivity.text_adult_child_count get() = findViewById<TextView>(R.id.text_adult_child_count)
private val HotelCustomerInfoActivity.text_applied_offer_label get() = findViewById<TextView>(R.id.text_applied_offer_label)
private val HotelCustomerInfoActivity.text_base_fare get() = findViewById<TextView>(R.id.text_base_fare)
private val HotelCustomerInfoActivity.text_checkin_time_n_date get() = findViewById<TextView>(R.id.text_checkin_time_n_date)
private val HotelCustomerInfoActivity.text_checkout_time_n_date get() = findViewById<TextView>(R.id.text_checkout_time_n_date)
private val HotelCustomerInfoActivity.text_coupon_code_action get() = findViewById<TextView>(R.id.text_coupon_code_action)
private val HotelCustomerInfoActivity.text_email_error get() = findViewById<View>(R.id.text_email_error)
private val HotelCustomerInfoActivity.text_first_name_error get() = findViewById<View>(R.id.text_first_name_error)
private val HotelCustomerInfoActivity.text_gender_error get() = findViewById<TextView>(R.id.text_gender_error)
private val HotelCustomerInfoActivity.text_hotel_city_name get() = findViewById<TextView>(R.id.text_hotel_city_name)
private val HotelCustomerInfoActivity.text_hotel_name get() = findViewById<TextView>(R.id.text_hotel_name)
private val HotelCustomerInfoActivity.text_hotel_room_name get() = findViewById<TextView>(R.id.text_hotel_room_name)
private val HotelCustomerInfoActivity.text_last_name_error get() = findViewById<View>(R.id.text_last_name_error)
private val HotelCustomerInfoActivity.text_mobile_error get() = findViewById<View>(R.id.text_mobile_error)
private val HotelCustomerInfoActivity.text_offer_applied_fare get() = findViewById<TextView>(R.id.text_offer_applied_fare)
private val HotelCustomerInfoActivity.text_offer_price get() = findViewById<TextView>(R.id.text_offer_price)
private val HotelCustomerInfoActivity.text_price_breakup get() = findViewById<TextView>(R.id.text_price_breakup)
private val HotelCustomerInfoActivity.text_taxes_n_fees get() = findViewById<TextView>(R.id.text_taxes_n_fees)
private val HotelCustomerInfoActivity.text_terms_conditions get() = findViewById<TextView>(R.id.text_terms_conditions)
private val HotelCustomerInfoActivity.text_toolbar_text get() = findViewById<TextView>(R.id.text_toolbar_text)
private val HotelCustomerInfoActivity.text_total_fare get() = findViewById<TextView>(R.id.text_total_fare)
private val HotelCustomerInfoActivity.text_view_all_addons get() = findViewById<TextView>(R.id.text_view_all_addons)
private val HotelCustomerInfoActivity.text_wallet_fare get() = findViewById<TextView>(R.id.text_wallet_fare)
private val HotelCustomerInfoActivity.text_whatsapp_number get() = findViewById<TextView>(R.id.text_whatsapp_number)
private val HotelCustomerInfoActivity.toolbar_hotel_cust_info get() = findViewById<Toolbar>(R.id.toolbar_hotel_cust_info)
private val HotelCustomerInfoActivity.tv_addOn_units get() = findViewById<TextView>(R.id.tv_addOn_units)
private val HotelCustomerInfoActivity.tv_minus_addOn get() = findViewById<TextView>(R.id.tv_minus_addOn)
private val HotelCustomerInfoActivity.tv_plan_description get() = findViewById<TextView>(R.id.tv_plan_description)
private val HotelCustomerInfoActivity.tv_plan_name get() = findViewById<TextView>(R.id.tv_plan_name)
private val HotelCustomerInfoActivity.tv_plus_addOn get() = findViewById<TextView>(R.id.tv_plus_addOn)
private val HotelCustomerInfoActivity.wallet_fare get() = findViewById<View>(R.id.wallet_fare)
/**
 * Scroll target for email or mobile errors; fill_in_guest below is the default target when only
 * title or name fails.
 */
private val HotelCustomerInfoActivity.contact_details get() = findViewById<View>(R.id.contact_details)
private val HotelCustomerInfoActivity.fill_in_guest get() = findViewById<View>(R.id.fill_in_guest)
