/*
 * Shows a travel-insurance card with yes/no radio choices, filling its text, benefit images and
 * buttons from either an AddOnsData add-on or an InsuranceDataPoko policy. onFinishInflate binds
 * the child views and routes the clickable children to onClick, so it must run before either
 * setInsuranceData overload or any other method that touches those views. Each overload converts
 * its input into the shared insuranceData, picks a benefit layout by list size through
 * updatePolicyVisibility and populateBenefitViews, sets the radios and reports the state to the
 * listener. Later clicks update the radios, notify the listener and set userInteracted, which
 * together with the per-seat ID checks in showOrHideInsuranceInfo decides whether a selection
 * error is due.
 */
package `in`.redbus.android.insurance

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonImage
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.utils.AppUtils
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.InsuranceData
import `in`.redbus.android.databinding.InsuranceLayoutBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DataConverterUtils
import `in`.redbus.android.util.Utils

/**
 * Implements View.OnClickListener itself, so a single onClick serves the yes text, yes row, no
 * row, both radios and the disclosure message.
 */
class InsuranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle), View.OnClickListener {

    private lateinit var insuranceDetailsView: TextView
    private lateinit var yesText: TextView
    private lateinit var secondPolicyLayout: LinearLayout
    private lateinit var thirdPolicyLayout: LinearLayout
    private lateinit var yesRoot: ConstraintLayout
    private lateinit var noRoot: LinearLayout
    private lateinit var yesCheck: RadioButton
    private lateinit var noCheck: RadioButton
    private lateinit var insuranceTitleView: TextView
    /**
     * Read by getInsuranceData behind an isInitialized guard, but read directly in onClick, so a
     * yes or no click before any setInsuranceData call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var insuranceData: InsuranceData
    /**
     * Assigned only by the AddOnsData overload; while non-null, yes and no clicks also fire
     * onAddonInsuranceSelected or onAddonInsuranceDeSelected with it.
     */
    private var addOnsData: AddOnsData? = null
    /**
     * Becomes true only through onClick (yes text, yes or no), never through the setters, and is
     * read only by isShowSelectInsuranceOptionError.
     */
    private var userInteracted = false
    private lateinit var binding: InsuranceLayoutBinding
    /**
     * These four values serve both as list indices in the when branches and as list sizes in
     * updatePolicyVisibility.
     */
    private val positionOne = 1
    private val positionTwo = 2
    private val positionThree = 3
    private val positionFour = 4

    /**
     * Maps a seat number to whether its chosen ID type allows insurance; entries are overwritten
     * but never removed, so one false seat keeps the yes/no rows hidden until that same seat is
     * reported again with a supported type.
     */
    private val insuranceStatusBySeat = HashMap<String, Boolean>()

    fun setInsuranceData(data: AddOnsData, listner: InsuranceViewIntegratorListener) {
        listener = listner
        // The converted object replaces any earlier insuranceData, so calling the other overload
        // afterwards switches the click behaviour too.
        insuranceData = DataConverterUtils.convertToInsuranceData(data)
        insuranceData.apply {
            id = data.uuid
            // A false flag sends yes/no clicks down the toast path in onClick instead of the
            // Boolean selection callback.
            isAckoInsurance = false
        }
        addOnsData = data
        val tnc = data.tnc
        // Only the first terms entry is kept and a null entry becomes an empty string; for a null
        // or empty list the value from convertToInsuranceData stays.
        if (!tnc.isNullOrEmpty()) {
            insuranceData.tnc = tnc[0] ?: ""
        }
        // An empty or null subtitle falls back to the title.
        insuranceDetailsView.text = if (!data.subtitle.isNullOrEmpty()) data.subtitle else data.title
        // let returns Unit, which is non-null, so hidePolicySections runs only when images is null
        // or empty.
        data.images?.takeIf { it.isNotEmpty() }?.let {
            val benefitsList = DataConverterUtils.convertToAddonPolicyList(data.images as ArrayList<AddonImage>)
            updatePolicyVisibility(benefitsList)
            populateBenefitViews(benefitsList)
        } ?: hidePolicySections()
        // A null cta leaves both button texts at whatever the layout already shows.
        data.cta?.run {
            yesText.text = yes?.message
            binding.notext.text = no?.message
        }
        // The listener is told at once, so the caller's state matches the preset radios without
        // any tap.
        if (data.optIn) {
            setInsuranceChecked()
            listner.onAddonInsuranceSelected(data)
        } else {
            setInsuranceUnChecked()
            listner.onAddonInsuranceDeSelected(data)
        }
        // An empty title leaves the title view's visibility unchanged.
        if (data.title.isNotEmpty()) {
            insuranceTitleView.visibility = View.VISIBLE
            insuranceTitleView.text = data.title
        }
    }

    fun setInsuranceData(insurancedata: InsuranceDataPoko, listner: InsuranceViewIntegratorListener, isInsuranceSet : Boolean) {
        listener = listner
        insuranceData = DataConverterUtils.convertToInsuranceData(insurancedata)
        insuranceData.apply {
            id = insurancedata.id
            // A true flag makes yes/no clicks call the Boolean selection callback instead of
            // showing toasts.
            isAckoInsurance = true
            tnc = insurancedata.TnCLink ?: ""
        }
        // ShortDetailsNew wins whenever it is non-null and non-empty.
        if(insurancedata.ShortDetailsNew.isNullOrEmpty())
        insuranceDetailsView.text = insurancedata.ShortDetails
        else
            insuranceDetailsView.text = insurancedata.ShortDetailsNew
        // Same pattern as the other overload: sections are hidden only for a null or empty benefit
        // list.
        insurancedata.policyBenifits?.takeIf { it.isNotEmpty() }?.let { benefits ->
            updatePolicyVisibility(benefits)
            populateBenefitViews(benefits)
        } ?: hidePolicySections()
        // Both labels come from string resources picked by app country, not from the input data.
        findViewById<TextView>(R.id.yestext).text = getPolicyAcceptText()
        findViewById<TextView>(R.id.notext).text = getPolicyAcceptTextNoInsurance()
        // The disclosure message is shown only for a non-empty policyLink, and its text is a fixed
        // resource rather than the link itself.
        insurancedata.policyLink
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    findViewById<TextView>(R.id.policyDisCloserMsg).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.policyDisCloserMsg).text = getPolicyAcceptMsg()
                }
                ?: run { findViewById<TextView>(R.id.policyDisCloserMsg).visibility = View.GONE }
        // With false the radios keep their current state; after clearSelection both stay unchecked
        // and false is reported below.
        if(isInsuranceSet)
            setInsuranceChecked()
        // Reports the yes radio's state on every call, whether or not isInsuranceSet was true.
        listner.onAckoInsuranceSelected(isInsuranceSelected())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding and the findViewById lookups point at the same child views, so both styles
        // are used interchangeably below.
        binding = InsuranceLayoutBinding.bind(this)
        insuranceDetailsView = findViewById(R.id.insurancedetails)
        insuranceTitleView = findViewById(R.id.insuranceTitle)
        // Kept local because no code path hides the first policy row.
        val firstPolicyLayout: LinearLayout = findViewById(R.id.policy1)
        secondPolicyLayout = findViewById(R.id.policy2)
        thirdPolicyLayout = findViewById(R.id.policy3)
        yesRoot = findViewById(R.id.yesroot)
        noRoot = findViewById(R.id.noroot)
        yesText = findViewById(R.id.yestext)
        yesCheck = findViewById(R.id.yescheck)
        noCheck = findViewById(R.id.nocheck)
        yesRoot.setOnClickListener(this)
        noRoot.setOnClickListener(this)
        yesText.setOnClickListener(this)
        yesCheck.setOnClickListener(this)
        noCheck.setOnClickListener(this)
        findViewById<TextView>(R.id.policyDisCloserMsg).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.yesroot).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.noroot).setOnClickListener(this)
    }

    private fun getPolicyAcceptText(): Spanned {
        // The country code "IND" selects a different pair of strings than every other country; the
        // text is parsed as HTML.
        val text = if (AppUtils.getAppCountryISO() == "IND")
            context.getString(R.string.yes_secure_insurance_India) else context.getString(R.string.yes_secure_insurance)
        // When Utils.isNougat() is true the two-argument fromHtml with FROM_HTML_MODE_LEGACY is
        // used, otherwise the single-argument form.
        return if (Utils.isNougat()) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * Returned as a plain String, with no HTML parsing unlike the yes text.
     */
    private fun getPolicyAcceptTextNoInsurance(): String {
        return if (AppUtils.getAppCountryISO() == "IND")
            context.getString(R.string.no_secure_insurance_India) else context.getString(R.string.no_secure_insurance)

    }

    private fun getPolicyAcceptMsg(): Spanned {
        val text = context.getString(R.string.sec_insurance)
        return if (Utils.isNougat()) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * Dynamically update the policy views when we get the list of policies
     * @param policyImages ArrayList of Policy Details
     */
    private fun populateBenefitViews(policyImages: ArrayList<Benefits>) {
        // The size thresholds here must match updatePolicyVisibility, or filled slots stay hidden
        // or hidden ones show.
        when {
            // Example with five items: indices 0, 1, 2 fill domestic rows 1 to 3, then indices 3
            // and 4 fill international slots 1 and 2.
            policyImages.size == 5 -> {
                for (i in 0 until 3) {
                    val policy = policyImages[i]
                    when (i) {
                        0 -> {
                            Picasso.with(context).load(policy.img)
                                .into(findViewById<ImageView>(R.id.img1))
                            findViewById<TextView>(R.id.detailheading1).text = policy.title
                            findViewById<TextView>(R.id.detail1).text = policy.desc
                        }
                        positionOne -> {
                            Picasso.with(context).load(policy.img)
                                .into(findViewById<ImageView>(R.id.img2))
                            findViewById<TextView>(R.id.detailheading2).text = policy.title
                            findViewById<TextView>(R.id.detail2).text = policy.desc
                        }
                        positionTwo -> {
                            Picasso.with(context).load(policy.img)
                                .into(findViewById<ImageView>(R.id.img3))
                            findViewById<TextView>(R.id.detailheading3).text = policy.title
                            findViewById<TextView>(R.id.detail3).text = policy.desc
                        }
                    }
                }
                // This loop walks every index but only 3 and 4 match a branch.
                for (i in policyImages.indices) {
                    val policy = policyImages[i]
                    when (i) {
                        positionThree -> {
                            Picasso.with(context).load(policy.img).into(binding.intlimg1)
                            binding.intldetailheading1.text = policy.title
                            binding.intldetail1.text = policy.desc
                        }
                        positionFour -> {
                            Picasso.with(context).load(policy.img).into(binding.intlimg2)
                            binding.intldetailheading2.text = policy.title
                            binding.intldetail2.text = policy.desc
                        }
                    }
                }
            }
            // Covers sizes 4 and 6 or more; only indices 0 to 3 reach the four international
            // slots, so with six items indices 4 and 5 are ignored.
            policyImages.size > 3 -> {
                policyImages.indices.forEach { position ->
                    val policy = policyImages[position]
                    when (position) {
                        0 -> {
                            Picasso.with(context).load(policy.img).into(binding.intlimg1)
                            binding.intldetailheading1.text = policy.title
                            binding.intldetail1.text = policy.desc
                        }
                        positionOne -> {
                            Picasso.with(context).load(policy.img).into(binding.intlimg2)
                            binding.intldetailheading2.text = policy.title
                            binding.intldetail2.text = policy.desc
                        }
                        positionTwo -> {
                            Picasso.with(context).load(policy.img).into(binding.intlimg3)
                            binding.intldetailheading3.text = policy.title
                            binding.intldetail3.text = policy.desc
                        }
                        positionThree -> {
                            Picasso.with(context).load(policy.img).into(binding.intlimg4)
                            binding.intldetailheading4.text = policy.title
                            binding.intldetail4.text = policy.desc
                        }
                    }
                }
            }
            else -> {
                // Covers sizes 1 to 3; each item fills the domestic row of the same position.
                policyImages.indices.forEach { position ->
                    val policy = policyImages[position]
                    when (position) {
                        0 -> {
                            Picasso.with(context).load(policy.img)
                                .into(findViewById<ImageView>(R.id.img1))
                            findViewById<TextView>(R.id.detailheading1).text = policy.title
                            findViewById<TextView>(R.id.detail1).text = policy.desc
                        }
                        positionOne -> {
                            Picasso.with(context).load(policy.img)
                                .into(findViewById<ImageView>(R.id.img2))
                            findViewById<TextView>(R.id.detailheading2).text = policy.title
                            findViewById<TextView>(R.id.detail2).text = policy.desc
                        }
                        positionTwo -> {
                            Picasso.with(context).load(policy.img)
                                .into(findViewById<ImageView>(R.id.img3))
                            findViewById<TextView>(R.id.detailheading3).text = policy.title
                            findViewById<TextView>(R.id.detail3).text = policy.desc
                        }
                    }
                }
            }
        }
    }

    private fun updatePolicyVisibility(policyImages: ArrayList<Benefits>) {
        when {
            // Five items need both sections, but only two go into the international one, so its
            // third and fourth slots are hidden.
            policyImages.size == 5 -> {
                binding.internationalPolicyRoot.visible()
                binding.domesticPolicyDetailRoot.visible()
                binding.intlPolicy3.gone()
                binding.intlPolicy4.gone()
            }
            // Four, or six and more, items use the international section alone.
            policyImages.size > 3 -> {
                binding.internationalPolicyRoot.visibility = View.VISIBLE
                binding.domesticPolicyDetailRoot.visibility = View.GONE
            }
            else -> {
                binding.internationalPolicyRoot.visibility = View.GONE
                binding.domesticPolicyDetailRoot.visibility = View.VISIBLE
                // Size 1 hides rows 2 and 3, size 2 hides row 3 and size 3 leaves all three as
                // they are.
                if (policyImages.size == positionOne) {
                    secondPolicyLayout.visibility = View.GONE
                    thirdPolicyLayout.visibility = View.GONE
                } else if (policyImages.size == positionTwo) {
                    thirdPolicyLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Used by both overloads when the benefit list is null or empty.
     */
    private fun hidePolicySections() {
        binding.internationalPolicyRoot.visibility = View.GONE
        binding.domesticPolicyDetailRoot.visibility = View.GONE
    }

    /**
     * Leaves neither radio checked and always reports false through the Boolean callback, whatever
     * the data source.
     */
    fun clearSelection() {
        yesCheck.isChecked = false
        noCheck.isChecked = false
        listener.onAckoInsuranceSelected(false)
    }

    fun disableOrEnableRadioButtons(isEnabled: Boolean) {
        yesCheck.isEnabled = isEnabled
        noCheck.isEnabled = isEnabled
    }

    fun getInsuranceData(): InsuranceData? {
        // Null until one of the setInsuranceData overloads has run.
        return if (this::insuranceData.isInitialized) insuranceData else null
    }

    fun isInsuranceSelected(): Boolean {
        // Only the yes radio counts, so both a checked no and no selection at all give false.
        return yesCheck.isChecked
    }

    fun isShowSelectInsuranceOptionError(): Boolean {
        // True only while no click has been handled and the select-valid-ID prompt is hidden; a
        // preset optIn with no tap still returns true.
        return if (!userInteracted && binding.layoutSelectValidId.visibility == View.GONE) {
            true
        } else false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the yes label counts as interaction but does not change the radios.
            R.id.yestext -> {
                listener.onTermsClicked()
                userInteracted = true
            }
            R.id.yescheck,
            R.id.yesroot -> {
                // For add-on data a toast shows the cta's yes popupMessage, passed on as null when
                // cta or yes is null.
                if (!insuranceData.isAckoInsurance) {
                    InsuranceUtils.showToast(
                            context,
                            insuranceData.cta?.yes?.popupMessage,
                            Toast.LENGTH_LONG
                    )
                } else {
                    listener.onAckoInsuranceSelected(true)
                }
                // The radios are set after the listener call, so the listener cannot read the new
                // state from this view at that moment.
                setInsuranceChecked()
                addOnsData?.let {
                    listener.onAddonInsuranceSelected(it)
                }
                userInteracted = true
            }
            R.id.nocheck,
            R.id.noroot -> {
                if (!insuranceData.isAckoInsurance) {
                    InsuranceUtils.showToast(
                            context,
                            insuranceData.cta?.no?.popupMessage,
                            Toast.LENGTH_LONG
                    )
                } else {
                    listener.onAckoInsuranceSelected(false)
                }
                // Same effect as setInsuranceUnChecked, including its unchecked analytics event
                // sent just below.
                noCheck.isChecked = true
                yesCheck.isChecked = !noCheck.isChecked
                addOnsData?.let {
                    listener.onAddonInsuranceDeSelected(it)
                }
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("Insurance")
                userInteracted = true
            }
            // Disclosure taps only forward to the listener and do not count as interaction.
            R.id.policyDisCloserMsg -> {
                listener.onPolicyDisclosureClicked()
            }
        }

    }

    fun setChooseInsuranceMessage(chooseInsurance: String) {
        // Once shown, this view is never hidden again by this class.
        binding.insuranceDescriptionView.visibility = View.VISIBLE
        binding.insuranceDescriptionView.text = chooseInsurance
    }

    fun setInsuranceChecked() {
        yesCheck.isChecked = true
        // The no radio is always set opposite to yes; the checked event is sent on every call,
        // including the preset from setInsuranceData.
        noCheck.isChecked = !yesCheck.isChecked
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("Insurance")
    }

    fun setInsuranceUnChecked() {
        noCheck.isChecked = true
        yesCheck.isChecked = !noCheck.isChecked
        // Sends the unchecked event on every call, also when the AddOnsData overload presets an
        // opted-out add-on.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("Insurance")
    }

    fun showInsuranceSelectionError(isShowInsuranceSelectionError: Boolean) {
        // Passing false does nothing, so an error already shown stays until
        // showOrHideInsuranceInfo hides it.
        if (isShowInsuranceSelectionError) {
            binding.textInsuranceError.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.card_shake)
            binding.textInsuranceError.startAnimation(animation)
        }
    }

    fun showOrHideInsuranceInfo(insuranceVisibilityData: InsuranceVisibilityData, selectedIDType: Int, seatNumber: String) {
        // An unsupported ID type clears the selection, records false for the seat and swaps the
        // yes/no rows for the select-valid-ID prompt.
        if (insuranceVisibilityData.insuranceNotSupportedIds.contains(selectedIDType)) {
            clearSelection()
            insuranceStatusBySeat[seatNumber] = false
            binding.layoutSelectValidId.visibility = View.VISIBLE
            binding.yesroot.visibility = View.GONE
            binding.noroot.visibility = View.GONE
            binding.textInsuranceError.visibility = View.GONE
            // Reads index 1 of insuranceDisableMessages, so a list with fewer than two entries
            // throws.
            binding.tvSelectDiffIDProof.text = insuranceVisibilityData.insuranceDisableMessages[1]
        } else {
            insuranceStatusBySeat[seatNumber] = true
        }
        // Example: seat A false and seat B true keeps the rows hidden; once seat A is reported
        // with a supported type the map has no false value and the rows return, though the cleared
        // selection is not restored.
        if (!insuranceStatusBySeat.containsValue(false)) {
            binding.yesroot.visibility = View.VISIBLE
            binding.noroot.visibility = View.VISIBLE
            binding.layoutSelectValidId.visibility = View.GONE
        }
    }

    /**
     * Call back used to pass TnC click to activity which contains InsuranceView
     */
    private lateinit var listener: InsuranceViewIntegratorListener

}
