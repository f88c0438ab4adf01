/*
 * Shows a referral form for either an office or a residential society, chosen by a boolean intent
 * extra read in onCreate. That flag sets the heading, size-range labels and field hints in
 * setupViews, and later picks the lead type built in getLeadData. On submit, fields are checked in
 * a fixed order and the first failure stops the submission; a complete lead goes to the presenter.
 * The presenter is built with this activity as its View, whose overrides show progress, success
 * and error messages.
 */
package `in`.redbus.greenride.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RPoolGAEvents
import `in`.redbus.android.events.BusEvents
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.BaseLead
import `in`.redbus.greenride.models.Org
import `in`.redbus.greenride.models.OrgLead
import `in`.redbus.greenride.models.RWA
import `in`.redbus.greenride.models.RWALead
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar

class RPoolLeadAdminForm : SplitBaseActivity(), RPoolLeadGenContract.View {

    /**
     * Fetched from the dispatcher singleton when the activity is constructed, and used for the
     * submit click and the lead submit events.
     */
    private var rbAnalytics:RPoolGAEvents = RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
    private lateinit var presenter: LeadGenPresenter
    private var isOfficeLead:Boolean = false
    override val viewContext: RPoolLeadAdminForm
        get() = this

    /**
     * Runs at construction, before onCreate, so the presenter exists before any click can reach
     * it.
     */
    init {
        presenter = LeadGenPresenter(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rpool_refer_lead_form)

        // Defaults to false when the extra is absent, which gives the society form.
        isOfficeLead = intent.getBooleanExtra("IS_OFFIEC_LEAD",false)
        setupToolbar()

        setupViews(isOfficeLead)

        // A null result from getLeadData returns early, so an invalid form sends neither the lead
        // nor the click event.
        btn_submit.setOnClickListener {
            val leadData = getLeadData() ?: return@setOnClickListener
            presenter.submitLeadInfo(leadData)

            rbAnalytics.sendOnClickEvent("rPoolReferralFormSubmitClick")
        }
    }

    /**
     * Checks city, name, address, admin name and phone in that order, setting an error and
     * returning null at the first failure. Each field that passes clears its own error. An error
     * shown on a later field by an earlier attempt stays visible until validation reaches that
     * field again.
     */
    private fun getLeadData(): BaseLead? {
        val cityPosition = city.selectedItemPosition
        val cityName = city.selectedItem as String
        // Position 0 is the "CITY" placeholder inserted by setupViews, so it means no city was
        // chosen.
        if (cityPosition == 0) {
            L.showShortToastAlways(this,"Please select city.")
            return null
        }
        if (name.text.isNullOrEmpty()) {
            name_layout.error = getString(R.string.valid_input)
            return null
        }
        val name = name.text.toString()
        name_layout.isErrorEnabled = false

        if (address.text.isNullOrEmpty()) {
            address_layout.error = getString(R.string.valid_input)
            return null
        }
        val address = address.text.toString()
        address_layout.isErrorEnabled = false

        if (admin_name.text.isNullOrEmpty()) {
            admin_name_layout.error = getString(R.string.valid_input)
            return null
        }
        val adminName = admin_name.text.toString()
        admin_name_layout.isErrorEnabled = false

        if (!isValidPhone) {
            admin_contact_layout.error = getString(R.string.valid_input)
            return null
        }
        val adminPhone = admin_contact.text.toString().trim()
        admin_contact_layout.isErrorEnabled = false

        // If no button is checked, checkedRadioButtonId is -1, the lookup returns null and
        // indexOfChild gives -1. Otherwise idx is the button's position among the group's
        // children, for example 2 for the third child, so it depends on the layout's child order.
        val radioGroup = findViewById<View>(R.id.radio_group) as RadioGroup
        val selectedId = radioGroup.checkedRadioButtonId
        val radioButton = radioGroup.findViewById<View>(selectedId) as RadioButton?
        val idx = radioGroup.indexOfChild(radioButton)
        // Sent here, before the lead object is built, so the event fires on every submission that
        // passes validation.
        rbAnalytics.sendEventForReferralLeadSubmitClick(isOfficeLead,cityName,name,address,adminName,adminPhone,idx)
        // The same six values go into an Org wrapped with the "ORG" tag for office leads, or into
        // an RWA wrapped with the "RWA" tag for society leads.
        return if (isOfficeLead){
            val org = Org(cityName, name, address, adminName, adminPhone, idx)
            OrgLead("ORG", org)
        }else{
            val rwa = RWA(cityName, name, address, adminName, adminPhone, idx)
            RWALead("RWA", rwa)
        }
    }

    // Non-empty, matches the phone pattern and has exactly 10 characters after trimming
    private val isValidPhone: Boolean
        get() {
            val target: String = admin_contact.text.toString().trim()
            // The length check rejects numbers the pattern would accept. For example,
            // "+919876543210" is 13 characters and fails.
            return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target.trim()).matches() && target.length == 10
        }

    private fun setupToolbar() {
        // The title is fixed for both form types. The up arrow enabled below is handled by
        // onSupportNavigateUp.
        toolbar.title = "Refer & Earn"
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Live cities from the common config are loaded with the placeholder at index 0. For example,
     * ["Pune", "Delhi"] becomes ["CITY", "Pune", "Delhi"], and choosing Pune gives position 1. If
     * the config list is null, only the placeholder remains and no valid city can be chosen.
     */
    private fun setupViews(officeLead: Boolean) {
        val cities = arrayListOf<String>()
        val preferences = MemCache.getCommonConfig()
        preferences.getRPoolMessages().rPoolCitiesLive?.let { cities.addAll(it) }
        cities.add(0,"CITY")
        val citiesAdapter= CitiesAdapter(this,cities)
        city.adapter = citiesAdapter

        // Office and society forms differ only in text: the heading message, the three size-range
        // labels, the count label and the four field hints.
        if (officeLead) {
            tv_heading.text = MemCache.getCommonConfig().rPoolMessages.referralOfficeEarnMsg
            count_1.text = "0-500"
            count_2.text = "500-1000"
            count_3.text = "1000+"
            lbl_count_msg.text = getString(R.string.employee_count)
            name_layout.hint = getString(R.string.company_name)
            address_layout.hint = getString(R.string.company_address)
            admin_name_layout.hint = getString(R.string.company_admin_name)
            admin_contact_layout.hint = getString(R.string.company_admin_contact)
        } else {
            tv_heading.text = MemCache.getCommonConfig().rPoolMessages.referralHousingEarnMsg
            count_1.text = "25-50"
            count_2.text = "51-250"
            count_3.text = "250+"
            lbl_count_msg.text = getString(R.string.society_count)
            name_layout.hint = getString(R.string.society_name)
            address_layout.hint = getString(R.string.society_address)
            admin_name_layout.hint = getString(R.string.society_admin_name)
            admin_contact_layout.hint = getString(R.string.society_admin_contact)
        }
    }

    override fun showProgress() {
        progress.visibility  = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onSuccess() {
        // Hiding the submit button stops a second submission of the same lead.
        btn_submit.visibility = View.GONE
        success.visibility = View.VISIBLE
        BusEvents.gaOpenScreenWithEvdezo("RpoolReferralSuccessScreen")
    }

    override fun onError(msg: String) {
        L.showShortToastAlways(this,msg)
    }

    override fun noInternet() {
        L.showShortToastAlways(this,getString(R.string.wheels_internet_error))
    }

    /**
     * Up navigation is routed to the back action, and returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onStart() {
        super.onStart()
        // Logged in onStart rather than onCreate, so it fires again each time the activity returns
        // to the foreground.
        BusEvents.gaOpenScreenWithEvdezo("RpoolReferralFormScreen")
    }
}

// Views of rpool_refer_lead_form, looked up by id in place of the synthetic view properties.
private val RPoolLeadAdminForm.address get() = findViewById<TextView>(R.id.address)
/**
 * Each access calls findViewById afresh; nothing is cached, so every use of these properties
 * repeats the lookup.
 */
private val RPoolLeadAdminForm.address_layout get() = findViewById<TextInputLayout>(R.id.address_layout)
private val RPoolLeadAdminForm.admin_contact get() = findViewById<TextView>(R.id.admin_contact)
private val RPoolLeadAdminForm.admin_contact_layout get() = findViewById<TextInputLayout>(R.id.admin_contact_layout)
private val RPoolLeadAdminForm.admin_name get() = findViewById<TextView>(R.id.admin_name)
private val RPoolLeadAdminForm.admin_name_layout get() = findViewById<TextInputLayout>(R.id.admin_name_layout)
private val RPoolLeadAdminForm.btn_submit get() = findViewById<Button>(R.id.btn_submit)
private val RPoolLeadAdminForm.city get() = findViewById<Spinner>(R.id.city)
private val RPoolLeadAdminForm.count_1 get() = findViewById<TextView>(R.id.count_1)
private val RPoolLeadAdminForm.count_2 get() = findViewById<TextView>(R.id.count_2)
private val RPoolLeadAdminForm.count_3 get() = findViewById<TextView>(R.id.count_3)
private val RPoolLeadAdminForm.lbl_count_msg get() = findViewById<TextView>(R.id.lbl_count_msg)
private val RPoolLeadAdminForm.name get() = findViewById<TextView>(R.id.name)
private val RPoolLeadAdminForm.name_layout get() = findViewById<TextInputLayout>(R.id.name_layout)
private val RPoolLeadAdminForm.progress get() = findViewById<View>(R.id.progress)
private val RPoolLeadAdminForm.success get() = findViewById<View>(R.id.success)
private val RPoolLeadAdminForm.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
private val RPoolLeadAdminForm.tv_heading get() = findViewById<TextView>(R.id.tv_heading)
