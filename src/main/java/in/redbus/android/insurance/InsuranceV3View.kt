/*
 * Shows an insurance yes/no choice inside a card, with terms text, a horizontal benefits list and
 * optional Compose content. Data comes in through setMPaxInsurance or setAddonInsuranceData; each
 * converts its input into InsuranceData and then calls setupTncView, which builds the button
 * labels and spans, binds the benefits list and may preselect "yes". Radio changes go to
 * onCheckedChanged, which notifies the listener and syncs the buttons and isInsuranceSelected
 * through setInsuranceChecked or setInsuranceUnChecked. The listener and insuranceData are
 * lateinit, so one of the two setters must run before any radio change or click reaches this view.
 */
package `in`.redbus.android.insurance

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvalix.rubi.common.gems.bottomsheet.apprating.newStringBuilder
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.data.objects.InsuranceData
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.databinding.LayoutInsuranceV3Binding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DataConverterUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.SharedPreferenceManager

class InsuranceV3View : CardView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned by both data setters and used by onCheckedChanged and onClick.
     */
    internal lateinit var listener: InsuranceViewIntegratorListener
    private lateinit var insurance: MPaxResponse.Insurance
    /**
     * Changed only by setInsuranceChecked and setInsuranceUnChecked, so it follows whichever of
     * those ran last.
     */
    var isInsuranceSelected: Boolean = false
        private set
    private lateinit var insuranceData: InsuranceData
    /**
     * Set to true only while setAddonInsuranceData runs. While it is true, onCheckedChanged skips
     * the popup toast, and that method sets it back to false after it handles either button.
     */
    private var programmaticChange = false
    /**
     * Set to true after onCheckedChanged handles a yes or no check, whatever the value of
     * programmaticChange.
     */
    var isUserInteracted: Boolean = false
        private set
    private lateinit var binding: LayoutInsuranceV3Binding

    constructor(context: Context) : super(context) {
        // All three constructors end in initViews, so the binding exists before any setter touches
        // it.
        initViews()
    }

    constructor(context: Context, @Nullable attrs: AttributeSet) : super(
        context, attrs
    ) {
        initViews()
    }

    constructor(context: Context, @Nullable attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews()
    }

    /**
     * Uses policyBenefits when it is present and falls back to insuranceBenefits otherwise; a null
     * result makes setupTncView hide the list.
     */
    private fun getPolicyData(): ArrayList<Benefits>? {
        return if (insuranceData.policyBenefits != null) insuranceData.policyBenefits else insuranceData.insuranceBenefits
    }

    /**
     * The Compose testimonials get the current selection, so every check or uncheck redraws them.
     * They show when the insurance has a dynamic description or the attach feature is on.
     */
    private fun setInsuranceText(insuranceSelection: Boolean) {

        if (insurance.isDynamicDesc || MemCache.getFeatureConfig().isInsuranceAttachEnabled) {
            binding.insuranceDescLayout.visible()
            binding.insuranceTestimonials.setContent {
                InsuranceTestimonialsContent(insuranceSelection, this)
            }
        } else {
            binding.insuranceDescLayout.gone()
            binding.insuranceTestimonials.gone()
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {}


    /**
     * Lays out the benefit cards in one horizontal row, not reversed.
     */
    private fun setRecyclerAdapter(policyDataList: ArrayList<Benefits>) {
        binding.insuranceRecyclerview.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val policyBenefitsNewAdapter = PolicyBenefitsNewAdapter(policyDataList)
        binding.insuranceRecyclerview.adapter = policyBenefitsNewAdapter
        binding.insuranceRecyclerview.addOnScrollListener(scrollListener)
    }

    private fun initViews() {
        // Inflates the layout with no parent, then adds it as this card's child; -1 for both sizes
        // of the layout params means match parent.
        binding = LayoutInsuranceV3Binding.inflate(LayoutInflater.from(context))
        val lp = LinearLayout.LayoutParams(-1, -1)
        binding.root.layoutParams = lp
        addView(binding.root)
        // Checks made in code also go through this listener, so they land in onCheckedChanged,
        // where programmaticChange decides whether a toast is shown.
        binding.radioGroup.setOnCheckedChangeListener(this)
    }

    /**
     * The view is 75% of the full screen width: on a 1080 px wide screen it is 810 px wide, and
     * its height comes from _56sdp.
     */
    private fun setupTncView(totalSeats: Int) {
        binding.insuranceTncView.visible()
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            (Resources.getSystem().displayMetrics.widthPixels * 0.75).toInt(),
            binding.insuranceTncView.resources.getDimension(R.dimen._56sdp).toInt()
        )
        binding.insuranceTncView.layoutParams = params
        // Anchor the T&C view to the end and top of the radio group
        val constraintLayout = findViewById<View>(R.id.parent_layout) as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            R.id.insurance_tnc_view,
            ConstraintSet.END,
            R.id.radio_group,
            ConstraintSet.END,
            0
        )
        constraintSet.connect(
            R.id.insurance_tnc_view,
            ConstraintSet.TOP,
            R.id.radio_group,
            ConstraintSet.TOP,
            0
        )
        constraintSet.applyTo(constraintLayout)
        binding.insuranceTncView.setOnClickListener(this)

        // If either label is missing, the disclosure sheet is shown and both buttons get labels
        // from InsuranceUtils, with a null fare counted as 0.0.
        if (insurance.yesText.isNullOrEmpty() || insurance.noText.isNullOrEmpty()) {
            binding.policyDisclosureSheet.visible()
            binding.tcText.text = insuranceData.ShortDetails

            binding.insuranceBtnYes.text = InsuranceUtils.getMpaxPolicyAcceptTextV2(
                App.getContext(),
                insuranceData.fare ?: 0.0, totalSeats
            )
            binding.insuranceBtnNo.text = InsuranceUtils.getPolicyAcceptTextNoInsuranceV2(
                App.getContext()
            )
        } else {
            if (MemCache.getFeatureConfig().isInsuranceAttachEnabled) {
                binding.insuranceTitleView.gone()
                binding.yaraView.visible()
                binding.yaraView.setContent {
                    YaraContent(this)
                }
            } else {
                binding.insuranceTitleView.visible()
                binding.yaraView.gone()
            }

            // A single span object is used for both the "agree to" and the "tc_accept" labels
            // below.
            val clickableSpan = InsuranceClickableSpan(this@InsuranceV3View)
            val insuranceAmountText = newStringBuilder(insurance.yesText, "insurance.yesText")
            ActivityDetailsUtils.appendWithChar(insuranceAmountText, ' ')
            // The fare is multiplied by the seat count before formatting: a fare of 15.0 with 2
            // seats formats 30.0. A null fare gives null here.
            val formattedFare = insuranceData.fare?.let {
                PriceFormatter.getInstance().getFormattedFare(it * totalSeats, true)
            }
            insuranceAmountText.append(formattedFare ?: "")


            // {pax} becomes the seat count and {amount} becomes formattedFare, or nothing when the
            // fare is null.
            val yesText = insurance.yesText
                .replace("{amount}", formattedFare ?: "")
                .replace("{pax}", totalSeats.toString())

            // indexOf finds the first match, so the clickable span lands on the earliest place
            // where the agree_to string appears in the combined text.
            val tAndCText = yesText + context.getString(R.string.agree_to)
            val spannableString =
                SpannableString(tAndCText)
            val start = tAndCText.indexOf(context.getString(R.string.agree_to))
            val end = start + context.getString(R.string.agree_to).length
            spannableString.setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.insuranceBtnYes.text = spannableString
            binding.insuranceBtnNo.text = insurance.noText


            if (MemCache.getFeatureConfig().isInsuranceAttachEnabled) {

                // When the attach feature is on, this label takes the place of the one set just
                // above, ending with tc_accept instead of agree_to.
                val tAndCText2 = yesText + context.getString(R.string.tc_accept)


                val spannableString2 =
                    SpannableString(tAndCText2)
                val start2 = spannableString2.indexOf(context.getString(R.string.tc_accept))
                val end2 = start2 + context.getString(R.string.tc_accept).length


                val recommendedText = context.getString(R.string.text_hotel_recommended)

                // Three leading spaces and two trailing spaces pad the badge text. For example, if
                // spannableString2 is 20 characters long, the recommended text starts at 23 and
                // the badge at 21.
                val paddedRecommendedText = "   $recommendedText  "
                val spannableString3 =
                    SpannableString(StringBuilder(spannableString2).append(paddedRecommendedText))
                // The badge starts two characters before the recommended text
                val recommendedTextStart = spannableString3.indexOf(recommendedText) - 2

                spannableString3.setSpan(
                    clickableSpan,
                    start2,
                    end2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                // The badge runs from recommendedTextStart to the end of the string, which covers
                // the two trailing spaces.
                spannableString3.setSpan(
                    RoundedBackgroundSpan(App.getContext()),
                    recommendedTextStart,
                    spannableString3.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.insuranceBtnYes.text = spannableString3

            }
        }
        // The disclosure sheet gets its click listener in both branches, even where it was never
        // made visible.
        binding.policyDisclosureSheet.setOnClickListener(this)
        binding.insuranceRecyclerview.visibility = View.VISIBLE
        // Shows the list when benefit data exists and hides it when it is null.
        if (getPolicyData() != null) {
            setRecyclerAdapter(getPolicyData()!!)
        } else {
            binding.insuranceRecyclerview.visibility = View.GONE
        }
        // When the saved preference asks for it, "yes" is preselected; this goes through
        // onCheckedChanged, which notifies the listener.
        if (SharedPreferenceManager.isPreSelectInsurance()) {
            setInsuranceChecked()
        }
        updateChooseInsuranceText()
    }

    private fun updateChooseInsuranceText() {
        // A null description hides the prompt.
        if (insurance.insuranceDesc != null) {
            binding.tvChooseInsurance.visible()
            binding.tvChooseInsurance.text = insurance.insuranceDesc
        } else {
            binding.tvChooseInsurance.gone()
        }
    }

    fun disableChooseInsurance() {
        binding.tvChooseInsurance.gone()
    }

    /**
     * Enables or disables both buttons together, so one can never be active while the other is
     * not.
     */
    fun disableOrEnableRadioButtons(isEnabled: Boolean) {
        binding.insuranceBtnYes.isEnabled = isEnabled;
        binding.insuranceBtnNo.isEnabled = isEnabled;
    }

    /**
     * Returns null when neither data setter has run yet, which avoids the lateinit exception.
     */
    fun getInsuranceData(): InsuranceData? {
        return if (::insuranceData.isInitialized) insuranceData else null
    }

    /**
     * For the yes button, non-Acko insurance shows the popup toast (unless the change came from
     * code) and reports the addon. Acko insurance instead reports true together with the insurance
     * id.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.insurance_btn_yes -> {
                if (!insuranceData.isAckoInsurance) {
                    if (!programmaticChange) {
                        InsuranceUtils.showToast(context, insuranceData.cta?.yes?.popupMessage, 1)
                    }
                    // When addonInsurance is null, the listener is not told about the selection.
                    insuranceData.addonInsurance?.let { listener.onAddonInsuranceSelected(it) }
                } else listener.onAckoInsuranceSelected(true, insuranceData.id)
                setInsuranceChecked()
                programmaticChange = false
                isUserInteracted = true
            }

            // The no button works the same way: Acko insurance reports false with no id, and other
            // insurance reports the addon as deselected.
            R.id.insurance_btn_no -> {
                if (!insuranceData.isAckoInsurance) {
                    if (!programmaticChange) {
                        InsuranceUtils.showToast(context, insuranceData.cta?.no?.popupMessage, 1)
                    }
                    insuranceData.addonInsurance?.let { listener.onAddonInsuranceDeSelected(it) }
                } else listener.onAckoInsuranceSelected(false)
                setInsuranceUnChecked()
                programmaticChange = false
                isUserInteracted = true
            }

            else -> {}
        }
    }

    override fun onClick(view: View?) {
        // The tc_text and insurance_tnc_view ids both open the terms; any other id is ignored.
        if (view?.id == R.id.tc_text || view?.id == R.id.insurance_tnc_view) {
            listener.onTermsClicked()
        } else if (view?.id == R.id.policy_disclosure_sheet) {
            listener.onPolicyDisclosureClicked()
        }
    }

    fun setAddonInsuranceData(
        data: AddOnsData,
        listener: InsuranceViewIntegratorListener,
        totalSeats: Int
    ) {
        this.listener = listener
        this.insuranceData = DataConverterUtils.convertToInsuranceData(data)
        // This flag stays on while the opt-in state below is applied and while setupTncView runs,
        // so checks made in code can skip the toast.
        this.programmaticChange = true
        // When opt-in is not available, nothing is preselected here and the buttons keep their
        // state.
        if (insuranceData.optInAvailable) {
            if (insuranceData.optIn) {
                listener.onAddonInsuranceSelected(data)
                setInsuranceChecked()
            } else {
                listener.onAddonInsuranceDeSelected(data)
                setInsuranceUnChecked()
            }
        }
        setupTncView(totalSeats)
        this.programmaticChange = false

    }

    fun setInsuranceChecked() {
        // The text is refreshed first, then the flag is set, then yes is checked and no unchecked,
        // so a listener that reads isInsuranceSelected sees the new value.
        setInsuranceText(true)
        isInsuranceSelected = true
        binding.insuranceBtnYes.isChecked = true
        binding.insuranceBtnNo.isChecked = false
    }

    fun setInsuranceUnChecked() {
        setInsuranceText(false)
        isInsuranceSelected = false
        binding.insuranceBtnNo.isChecked = true
        binding.insuranceBtnYes.isChecked = false
    }

    fun setInsuranceVisibility(insuranceDisableMessage: String?) {
        // A non-null message takes the place of the choice; with null, the radio group and the
        // description prompt come back.
        if (insuranceDisableMessage != null) {
            binding.tvInsuranceNotApplicable.text = insuranceDisableMessage
            binding.tvInsuranceNotApplicable.visible()
            binding.radioGroup.gone()
            binding.tvChooseInsurance.gone()
        } else {
            binding.tvInsuranceNotApplicable.gone()
            binding.radioGroup.visible()
            updateChooseInsuranceText()
        }
    }


    fun setMPaxInsurance(
        insurance: MPaxResponse.Insurance, listener: InsuranceViewIntegratorListener,
        totalSeats: Int
    ) {
        this.listener = listener
        this.insurance = insurance

        // Only the first element is used. An empty list throws, and an element that is not an
        // InsuranceDataPoko fails the cast below.
        val data: Any = insurance.insuranceData.get(0)
        this.insuranceData = DataConverterUtils.convertToInsuranceData(data as InsuranceDataPoko)
        setupTncView(totalSeats)
    }

    fun showInsuranceSelectionError(isShowInsuranceSelectionError: Boolean) {
        // An error with the attach feature on shows Compose error content; without the feature it
        // shows the plain "select yes or no" text, and with no error that text is hidden.
        if (isShowInsuranceSelectionError && MemCache.getFeatureConfig().isInsuranceAttachEnabled) {
            binding.insuranceDescLayout.visible()
            binding.insuranceTestimonials.setContent {
                RedBusTheme {

                    InsuranceSelectionErrorContent(this)
                }

            }


        } else if (isShowInsuranceSelectionError) {
            binding.tvSelectYesOrNo.visibility = View.VISIBLE
        } else {
            binding.tvSelectYesOrNo.gone()
        }
    }


}
