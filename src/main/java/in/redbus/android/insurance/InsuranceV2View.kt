/*
 * Shows an insurance offer inside a CardView and turns the user's yes/no choice into callbacks on
 * an InsuranceViewIntegratorListener. A caller must first pass data through setAddonInsuranceData
 * or setMPaxInsurance. These convert the incoming object to InsuranceData, store the listener and
 * then call updateView, which fills the title, price text, logo, benefits grid and button labels.
 * Choices arrive through the radio group's change listener or a tap on tnc_view; both paths notify
 * the listener, may show a popup toast and record the choice in private flags that the host reads
 * back through the is... getters. The host can raise a shaking error line with
 * setInsuranceSelectionErrorDisplayed, and A/B analytics events are sent only when the variant
 * read at construction equals "V2".
 */
package `in`.redbus.android.insurance

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.InsuranceData
import `in`.redbus.android.databinding.LayoutInsuranceV2Binding
import `in`.redbus.android.kotlinExtensionFunctions.accessibleTouchTarget
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AccessibilityHelper
import `in`.redbus.android.util.DataConverterUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.MontserratBoldTypefaceSpan

import java.text.DecimalFormat
import java.util.ArrayList

class InsuranceV2View : CardView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set only by setAddonInsuranceData or setMPaxInsurance; updateView, the click handlers and
     * the policyData getter throw if they run before one of those calls, which is why
     * getInsuranceData checks isInitialized instead.
     */
    private lateinit var insuranceData: InsuranceData
    private var addonFlow = false
    /**
     * True after a yes choice or a yes preset, false after a no choice, a no preset or
     * clearSelection.
     */
    private var insuranceSelected = false
    /**
     * Set only by a real choice (applyInsuranceSelection or the no branch of onCheckedChanged),
     * never by the opt-in preset in setAddonInsuranceData, so the host can tell a user choice from
     * a server default.
     */
    private var userInteracted = false
    /**
     * Set once the error line has been shown and never reset, so every later choice is logged as
     * "after Error".
     */
    private var errorShown=false
    private lateinit var binding: LayoutInsuranceV2Binding
    /**
     * Read once when the view is built; later changes to the experiment value do not reach this
     * instance.
     */
    private val abVariant: String? = Pokus.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2")
    /**
     * Null until the first preset, choice or setInsurance... call, then true; the code never sets
     * it back to false or null.
     */
    private var insuranceInteracted: Boolean? = null
    /**
     * Prefers policyBenefits and falls back to insuranceBenefits, so the grid is hidden only when
     * both are null.
     */
    private val policyData: ArrayList<Benefits>?
        get() = if (insuranceData.policyBenefits != null) insuranceData.policyBenefits else insuranceData.insuranceBenefits
    /**
     * Must be set by one of the data setters before any choice or click, or its first use throws.
     */
    private lateinit var listener: InsuranceViewIntegratorListener


    /**
     * Every constructor inflates the layout, so binding and the radio group listener exist before
     * any setter runs.
     */
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun setRecyclerAdapter(policyDataList : ArrayList<Benefits>) {
        val span_count =if(policyDataList.size / 2 == 0) 2 else 3
        val manager = GridLayoutManager( context , span_count)
        binding.benefitsRecyclerview.layoutManager =manager
        val mAdapter = PolicyBenefitsAdapter( policyDataList)
        binding.benefitsRecyclerview.adapter = mAdapter
    }

    /**
     * The binding is inflated without a parent and added as a child with MATCH_PARENT params. The
     * radio group listener is attached here once and later detached only around the opt-in preset.
     */
    fun inflateLayout() {
        binding = LayoutInsuranceV2Binding.inflate( LayoutInflater.from(context))
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        binding.root.layoutParams = layoutParams
        addView(binding.root)
        binding.radioGroup.setOnCheckedChangeListener(this)
    }

     /**
      * Has two modes: a purchased policy hides the choice controls and shows the policy number and
      * insured-passenger text, while an open offer shows the radio buttons and a tappable
      * tnc_view. Both modes then fill the title, price line, logo and benefits, and send a display
      * event.
      */
     fun updateView(mTotalNoOfSeats: Int) {
        if (insuranceData.isPurchased) {
            binding.tcText.visibility = View.GONE
            binding.radioGroup.visibility = View.GONE
            binding.policyNumber.visibility = if (insuranceData.policyNo != null) {
                binding.policyNumber.text = insuranceData.policyNo
                View.VISIBLE
            } else {
                View.GONE
            }
            if (insuranceData.passengersInsuredText != null) {
                binding.passengerAssured.text = insuranceData.passengersInsuredText
                binding.passengerAssured.visible()
                binding.bottomDivider.visible()
            } else {
                binding.passengerAssured.gone()
            }
        } else {
            binding.radioGroup.visibility = View.VISIBLE
            binding.tncView.visible()
            // Uses the system display metrics, so the width follows the whole screen and not this
            // card; a 1080 px wide screen gives 810 px for tnc_view.
            val displayMetrics = Resources.getSystem().displayMetrics
            val newWidth = (displayMetrics.widthPixels * 0.75).toInt() // 75% of screen width
            val newHeight = binding.tncView.resources.getDimension(R.dimen._56sdp).toInt()
            val params = ConstraintLayout.LayoutParams(newWidth, newHeight)
            binding.tncView.layoutParams = params
            // Pins tnc_view's top and end to the radio group's, so it sits over the group's
            // top-end corner and a tap on it goes through onClick to applyInsuranceSelection.
            val parentLayout: ConstraintLayout = findViewById(R.id.parent_layout)
            val constraintSet = ConstraintSet()
            constraintSet.clone(parentLayout)
            constraintSet.connect(R.id.tnc_view, ConstraintSet.END, R.id.radio_group, ConstraintSet.END, 0)
            constraintSet.connect(R.id.tnc_view, ConstraintSet.TOP, R.id.radio_group, ConstraintSet.TOP, 0)
            constraintSet.applyTo(parentLayout)

            binding.tncView.setOnClickListener(this)

            // Local labels are built when the isAckoInsurance flag is set or no cta came with the
            // data; a null fare is passed as 0.0 and the seat count is passed through. Otherwise
            // the server's yes/no messages are used and may be null.
            if (insuranceData.isAckoInsurance || insuranceData.cta == null) {
                binding.btnYes.text = InsuranceUtils.getMpaxPolicyAcceptTextV2(App.getContext(), insuranceData.fare ?: 0.0, mTotalNoOfSeats)
                binding.btnNo.text = InsuranceUtils.getPolicyAcceptTextNoInsuranceV2(App.getContext())
            } else {
                binding.btnYes.text = insuranceData.cta?.yes?.message
                binding.btnNo.text = insuranceData.cta?.no?.message
            }
        }

        binding.titleText.text = insuranceData.insuranceTitleText
        binding.tcText.setOnClickListener(this)

        val fare: Double? = insuranceData.fare
        // A missing mrp becomes -1.0, so for any non-negative fare the mrp > fare test fails and
        // only the fare is shown.
        val mrp: Double = (insuranceData.mrp) ?: -1.0
        val shortDetailsNew = insuranceData.ShortDetailsNew
        val shortDetails =if (shortDetailsNew.isNullOrEmpty()) insuranceData.ShortDetails else shortDetailsNew
        if(fare != null)
        {
            val builder = SpannableStringBuilder()
            // Whole amounts show without decimals, for example 99.0 becomes "99". When
            // formatAmountToInt returns null, the "#,##0.##" pattern is used, so 1500.0 becomes
            // "1,500" and 99.5 stays "99.5".
            val strMrp =App.getAppCurrencyUnicode()+" "+(formatAmountToInt(mrp) ?: DecimalFormat("#,##0.##").format(mrp));
            val strFare = App.getAppCurrencyUnicode()+" "+(formatAmountToInt(fare) ?: DecimalFormat("#,##0.##").format(fare));
            var insuranceText = ""
            // With an mrp of 150 and a fare of 99, the template gets the mrp plus a trailing space
            // and then the fare; without a higher mrp it gets the fare and an empty second
            // argument.
            if (mrp > fare) {
                insuranceText = resources.getString(R.string.secure_travel_insurance_text, "$strMrp ", strFare)
            } else {
                insuranceText = resources.getString(R.string.secure_travel_insurance_text, strFare, "")
            }
            val spanInsuranceText = SpannableString(insuranceText)
            var montserratBoldTypeFace : Typeface ?=null
            // If the bold font resource is missing, the typeface stays null and the fare falls
            // back to a plain bold StyleSpan below.
            try{
                 montserratBoldTypeFace  =
                 ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
            }catch(e:Resources.NotFoundException){

            }
            // The fare is coloured and made bold at its first occurrence in the formatted text;
            // nothing is styled if the template does not contain it.
            if (insuranceText.contains(strFare)) {
                if(montserratBoldTypeFace!=null) {
                    spanInsuranceText.setSpan(MontserratBoldTypefaceSpan("",montserratBoldTypeFace), insuranceText.indexOf(strFare), insuranceText.indexOf(strFare)+strFare.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }else{
                    spanInsuranceText.setSpan(StyleSpan(Typeface.BOLD), insuranceText.indexOf(strFare), insuranceText.indexOf(strFare)+strFare.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spanInsuranceText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.fadedRed)), insuranceText.indexOf(strFare), insuranceText.indexOf(strFare)+strFare.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The strikethrough uses the same fare < mrp test as the template choice above, so it
            // applies only when the mrp was actually put in the text.
            if (fare < mrp && insuranceText.contains(strMrp)) {
                spanInsuranceText.setSpan(StrikethroughSpan(), insuranceText.indexOf(strMrp), insuranceText.indexOf(strMrp)+strMrp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(spanInsuranceText)
            binding.secureText.setText(builder)
            binding.secureText.visible()
        } else if (shortDetails != null) {
            val builder = SpannableStringBuilder()
            val str = shortDetails
            val rupee = context.getResources().getString(R.string.rupee)
            val indexOf = str.indexOf(rupee)
            val sss = SpannableString(str)
            builder.append(sss)
            binding.secureText.setText(builder, TextView.BufferType.SPANNABLE)
            binding.secureText.visible()
        } else {
            binding.secureText.gone()
        }
        val insuranceTitleLogo = insuranceData.insuranceTitleLogo
        // The logo is hidden for a null or empty URL; otherwise Picasso loads it, with the same
        // drawable as placeholder and error image.
        binding.insuranceLogo.visibility = if (insuranceTitleLogo != null && insuranceTitleLogo.isNotEmpty()) {
            Picasso.with(binding.insuranceLogo.context).load(insuranceTitleLogo)
                .placeholder(R.drawable.ic_offers_menu_min).error(R.drawable.ic_offers_menu_min).into(binding.insuranceLogo)
            View.VISIBLE
        } else {
            View.GONE
        }

        // The getter is read twice here, so both reads see the same insuranceData and pick the
        // same list.
        binding.benefitsRecyclerview.visibility=if(policyData != null){
            setRecyclerAdapter(policyData as ArrayList<Benefits>)
            View.VISIBLE
        } else {
            View.GONE

        }
        // The terms text gets a larger touch target only while touch exploration is on.
        if (AccessibilityHelper.isTouchExplorationEnabled()) {
            binding.tcText.accessibleTouchTarget()
        }

        // Sent on every updateView call, so each setter call logs one more display event.
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceDisplayEvents(insuranceData.insuranceTitleText)
    }


     /**
      * Unchecks both buttons and tells the listener the offer is not selected; it does not touch
      * userInteracted or insuranceInteracted.
      */
     fun clearSelection() {
        insuranceSelected = false
        binding.btnYes.isChecked = false
        binding.btnNo.isChecked = false
        listener.onAckoInsuranceSelected(false)
    }

    /**
     * Shared by the yes radio button and a tap on tnc_view. The isAckoInsurance flow reports a yes
     * with the policy id; otherwise a yes popup toast is shown and any addonInsurance is passed to
     * the listener. Then the yes state is set and the error line is hidden.
     */
    fun applyInsuranceSelection() {
        if (insuranceData.isAckoInsurance) {
            listener.onAckoInsuranceSelected(true, insuranceData.id)
        } else {
            if (!addonFlow) {
                val message = insuranceData.cta?.yes?.popupMessage
                InsuranceUtils.showToast(context, message, Toast.LENGTH_LONG)
            }
            insuranceData.addonInsurance?.let { listener.onAddonInsuranceSelected(it) }
        }
        setInsuranceChecked()
        addonFlow = false
        userInteracted = true
        binding.textInsuranceError.visibility = GONE
    }
    /**
     * Only the two radio buttons change; tnc_view keeps its click listener.
     */
    fun disableOrEnableRadioButtons(isEnabled:Boolean)
    {
        binding.btnYes.isEnabled =isEnabled
        binding.btnNo.isEnabled=isEnabled

    }

    /**
     * The nudge is shown only when value is true and the text is non-empty, with text between
     * hashtags made bold by Utils.
     */
    fun enableInsuranceNudgeView(value: Boolean,insurancePositiveNudgeText:String?) {
        if(value && insurancePositiveNudgeText!=null && insurancePositiveNudgeText.isNotEmpty()){
            binding.textInsuranceNudge.visibility = VISIBLE
            binding.textInsuranceNudge.text = Utils.getBoldTextBetweenHashtags(context, insurancePositiveNudgeText)
        }else{
            binding.textInsuranceNudge.visibility = View.GONE
        }
    }

    /**
     * Returns null instead of throwing when no data has been set yet.
     */
    fun getInsuranceData(): InsuranceData? = if (this::insuranceData.isInitialized) insuranceData else null

    fun isInsuranceInteracted(): Boolean? = insuranceInteracted

    fun isInsuranceSelected(): Boolean = insuranceSelected

    fun isUserInteracted(): Boolean = userInteracted

    /**
     * Any change first hides the error line and marks the offer as interacted. The yes and no
     * branches then send an A/B event for variant "V2" outside the nitro flow, labelled by whether
     * the error line was shown before.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        setInsuranceSelectionErrorDisplayed(false)
        insuranceInteracted=true
        val variant = abVariant
        when(checkedId) {
            R.id.btn_yes -> {
                if (variant.isNullOrEmpty().not() && variant.equals("V2") && !BookingDataStore.getInstance().isNitroFlow) {
                    if(errorShown)
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceABGenericEvents("Insurance Option Select", "Yes after Error")
                    else
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceABGenericEvents("Insurance Option Select", "Yes before Error")
                }
                applyInsuranceSelection()
            }
            // Mirrors applyInsuranceSelection for a no: the isAckoInsurance flow reports false,
            // other data shows the no popup toast and deselects any addonInsurance, then the no
            // state is set.
            R.id.btn_no -> {
                if (variant.isNullOrEmpty().not() && variant.equals("V2")  && !BookingDataStore.getInstance().isNitroFlow)
                {
                    if(errorShown)
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceABGenericEvents("Insurance Option Select", "No after Error")
                    else
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceABGenericEvents("Insurance Option Select", "No before Error")
                }
                val message: String?
                if (insuranceData.isAckoInsurance) {
                    listener.onAckoInsuranceSelected(false)
                } else {
                    if (!addonFlow) {
                        message = insuranceData.cta?.no?.popupMessage
                        InsuranceUtils.showToast(context, message, Toast.LENGTH_LONG)
                    }
                    insuranceData.addonInsurance?.let{ listener.onAddonInsuranceDeSelected(insuranceData.addonInsurance!!) }
                }
                setInsuranceUnChecked()
                addonFlow = false
                userInteracted = true
                binding.textInsuranceError.visibility = GONE
            }
        }
    }

    /**
     * A null view or any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tc_text -> listener.onTermsClicked()
            R.id.tnc_view -> applyInsuranceSelection()
        }
    }

    /**
     * The listener and data are stored before the opt-in preset because the preset calls the
     * listener, and updateView runs last so it renders the converted data.
     */
    fun setAddonInsuranceData(data: AddOnsData, listener: InsuranceViewIntegratorListener, totalSeats: Int) {
        this.listener = listener
        this.insuranceData = DataConverterUtils.convertToInsuranceData(data)
        // The opt-in state below is applied with the change listener detached, so no popup toast
        // can fire for it, and the user's first selection shows its popup.
        this.addonFlow = false

        // The preset runs only when the data says an opt-in choice is available; otherwise both
        // buttons keep their current state.
        if(insuranceData.optInAvailable) {
            binding.radioGroup.setOnCheckedChangeListener(null)
            if(insuranceData.optIn) {
                setInsuranceChecked()
                listener.onAddonInsuranceSelected(data)
            } else {
                setInsuranceUnChecked()
                listener.onAddonInsuranceDeSelected(data)
            }
            // Re-attached right after the preset so the user's own taps reach onCheckedChanged
            // again.
            binding.radioGroup.setOnCheckedChangeListener(this)
        }
        updateView(totalSeats)
    }

     /**
      * Sets the flags and buttons only, with no listener callback, so callers report the choice
      * themselves.
      */
     fun setInsuranceChecked() {
        insuranceInteracted=true
        insuranceSelected=true
        binding.btnYes.isChecked=true
        binding.btnNo.isChecked=false
    }

     /**
      * The no-side twin of setInsuranceChecked, with the same flags and no listener callback.
      */
     fun setInsuranceUnChecked() {
        insuranceInteracted=true
        insuranceSelected=false
        binding.btnNo.isChecked=true
        binding.btnYes.isChecked=false
    }

    /**
     * Passing true shows the error line with a shake animation and marks errorShown; its analytics
     * event checks only the "V2" variant, not the nitro flow. Passing false only hides the line.
     */
    fun setInsuranceSelectionErrorDisplayed(value: Boolean) {
        if(value){
            val variant = abVariant
            if(variant.isNullOrEmpty().not() && variant.equals("V2"))
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceABGenericEvents("Insurance Error shown", "NA")
            binding.textInsuranceError.visibility = VISIBLE
            val shake = AnimationUtils.loadAnimation(context, R.anim.card_shake)
            binding.textInsuranceError.startAnimation(shake)
            errorShown=true
        }
        else
            binding.textInsuranceError.visibility = GONE
    }

     /**
      * Unlike setAddonInsuranceData, this applies no opt-in preset, so both buttons stay as they
      * were until the user chooses.
      */
     fun setMPaxInsurance(insuranceData: InsuranceDataPoko, listener: InsuranceViewIntegratorListener, totalSeats: Int) {
        this.listener = listener
        this.insuranceData = DataConverterUtils.convertToInsuranceData(insuranceData)
        updateView(totalSeats)
    }

    companion object {
        /**
         * Returns an Int only when the default-locale formatting of the amount, with at most two
         * decimals, parses as a plain integer. For example 99.0 gives 99, while 99.5 gives null,
         * and so does 1500.0 when the locale groups digits as "1,500".
         */
        fun formatAmountToInt(fare: Double): Int? {
            try {
                val DF = DecimalFormat()
                DF.maximumFractionDigits = 2
                DF.minimumFractionDigits = 0
                return DF.format(fare.toDouble()).toIntOrNull()
            } catch (nfe: Exception) {
            }
            return null
        }
    }
}
