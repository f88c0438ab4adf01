/*
 * Renders one add-on offer as a card with an opt-in checkbox, or as a dimmed login prompt when the
 * user is signed out and a login promo card is configured. showAddOnData is the entry point and
 * picks between the promo path and the normal path. On the normal path it picks a view-based V1
 * layout or a Compose V2 layout, depending on the first image's description list. The checkbox
 * carries its AddOnsData in its tag, and toggling it sets unitAdded and reports the change through
 * AddonsCallback. binding is assigned only in onFinishInflate, so the view must be inflated before
 * any other method runs.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.caverock.androidsvg.SVG
import com.lorralin.core.entities.common.AddOnLoginPromoCard
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.custInfo.AdditionalServicesView.AddonsCallback
import `in`.redbus.android.busBooking.searchv3.view.WebViewBottomSheet
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ItemAddOnVerticalCardBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.SvgLoader

class AddOnVerticalCardView : ConstraintLayout, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {


    /**
     * Assigned only in onFinishInflate; any access before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemAddOnVerticalCardBinding
    /**
     * Set by showAddOnData (normal path) or showAsLoginPromotionalCard; while null, checkbox and
     * click events still change data but report nothing.
     */
    private var addonsCallback: AddonsCallback? = null
    /**
     * A second add-on whose unitAdded mirrors the checkbox when the card's own add-on has type
     * ASSURANCE_SERVICE.
     */
    private var returnRgData: AddOnsData? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Shows V1 and hides V2. Title, subtitle and icon come only from the first image. If images is
     * null these texts are left as they were; if it is empty they are cleared.
     */
    private fun setAddonContentV1(addOn: AddOnsData) {
        binding.addOnCardContentV1.layoutCard.visible()
        binding.addOnCardContentV2.layoutCardV2.gone()
        binding.addOnCardContentV1.labelViewDetail.setOnClickListener(this)
        addOn.images?.let {
            if (it.isNotEmpty()) {
                binding.addOnCardContentV1.textCardTitle.text = it[0].heading1
                binding.addOnCardContentV1.textCardSubTitle.text = it[0].heading2
                // The placeholder stays if the SVG load fails, since failure() does nothing.
                binding.addOnCardContentV1.ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_placeholder)
                )
                val imageURL = it[0].url
                if (imageURL?.contains(".svg", true) == true) {
                    SvgLoader.parseSvgUrl(it[0].url!!,
                        object : SvgLoader.Companion.SvgCallback {
                            override fun success(svg: SVG) {
                                binding.addOnCardContentV1.ivIcon.setSVG(svg)
                            }

                            override fun failure() {}
                        })
                } else {
                    if (!imageURL.isNullOrEmpty()) {
                        PicassoUtils.loadUrl(binding.addOnCardContentV1.ivIcon, it[0].url)
                    }
                }
            } else {
                binding.addOnCardContentV1.textCardTitle.text = ""
                binding.addOnCardContentV1.textCardSubTitle.text = ""
            }
        }
        val viewDetails = addOn.viewDetails
        // The link shows only when show is true and both linkText and cta are non-empty. The cta
        // is kept in the tag and opened by onClick.
        if (viewDetails != null && viewDetails.show == true &&
            !viewDetails.linkText.isNullOrEmpty() && !viewDetails.cta.isNullOrEmpty()
        ) {
            binding.addOnCardContentV1.labelViewDetail.visibility = View.VISIBLE
            binding.addOnCardContentV1.labelViewDetail.text = viewDetails.linkText
            binding.addOnCardContentV1.labelViewDetail.tag = viewDetails.cta
        } else {
            binding.addOnCardContentV1.labelViewDetail.visibility = View.GONE
        }
    }

    /**
     * Hides V1 and renders the add-on through Compose. Each call replaces the previous
     * composition.
     */
    private fun setAddonContentV2(addOn: AddOnsData) {
        val layoutCardV2 = binding.addOnCardContentV2.layoutCardV2
        binding.addOnCardContentV1.layoutCard.gone()
        layoutCardV2.visible()
        layoutCardV2.setContent {
            RedBusTheme {
                AddonsCardV2(context, addOn)
            }
        }
    }

    /**
     * Reacts only to the add-on checkbox, and only once showAddOnData has stored an AddOnsData in
     * its tag. The mirrored add-on is updated and reported before the card's own one. Example:
     * with 3 selected seats, checking sets unitAdded to 3 on both, and unchecking sets both to 0.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == binding.inputCheckBox.id && buttonView.tag != null) {
            val addOnsData = buttonView.tag as AddOnsData
            if (addOnsData.type.equals("ASSURANCE_SERVICE", true)) {
                returnRgData?.let {
                    if (isChecked) {
                        it.unitAdded = BookingDataStore.getInstance().selectedSeats.size
                    } else {
                        it.unitAdded = 0
                    }
                    addonsCallback?.updatePrice(it)
                }
            }

            if (isChecked) {
                addOnsData.unitAdded = BookingDataStore.getInstance().selectedSeats.size
            } else {
                addOnsData.unitAdded = 0
            }
            // Sent for every add-on type, not only for assurance.
            addonsCallback?.isRGSelectedByUser(isChecked)
            addonsCallback?.updatePrice(addOnsData)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the cta URL in a bottom sheet, but only when the view's context is an
            // AppCompatActivity; in any other context the tap does nothing.
            binding.addOnCardContentV1.labelViewDetail.id -> {
                binding.addOnCardContentV1.labelViewDetail.tag?.let {
                    val url = it as String
                    if (url.isNotEmpty()) {
                        val context = context
                        if (context is AppCompatActivity) {
                            val webViewBottomSheet = WebViewBottomSheet.newInstance(url)
                            webViewBottomSheet.show(
                                context.supportFragmentManager,
                                "WebViewBottomSheet"
                            )
                        }
                    }
                }
            }
            // The login row has no handling of its own and defers entirely to the callback.
            binding.layoutLogin.id -> {
                addonsCallback?.showLoginDialog()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemAddOnVerticalCardBinding.bind(this)
    }

    /**
     * If the state changes and the listener is attached, onCheckedChanged runs and updates
     * unitAdded and the price.
     */
    fun setCheck(isChecked: Boolean) {
        binding.inputCheckBox.isChecked = isChecked
    }

    /**
     * Disabling also unchecks the box, which can fire onCheckedChanged and report unitAdded 0.
     * Re-enabling restores the click listeners but not the previous checked state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            binding.addOnCardContentV1.labelViewDetail.setOnClickListener(this)
            binding.layoutLogin.setOnClickListener(this)
            binding.inputCheckBox.isClickable = true
        } else {
            binding.inputCheckBox.isClickable = false
            binding.inputCheckBox.isChecked = false
            binding.addOnCardContentV1.labelViewDetail.setOnClickListener(null)
            binding.layoutLogin.setOnClickListener(null)
        }
    }

    fun showAddOnData(
        addOn: AddOnsData,
        callBack: AddonsCallback?,
        checkBoxMessage: String?,
        returnRgData: AddOnsData?
    ) {
        // The promo path is taken when the user is signed out and the promo map is non-empty. It
        // then ignores checkBoxMessage and returnRgData, and this call attaches no checkbox
        // listener.
        if (!AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().mapLoginPromoCard != null &&
            MemCache.getFeatureConfig().mapLoginPromoCard.isNotEmpty()
        ) {
            showAsLoginPromotionalCard(
                MemCache.getFeatureConfig().mapLoginPromoCard, callBack,
                "showLoginErrorCard"
            )
        } else {
            addonsCallback = callBack
            this.returnRgData = returnRgData
            binding.layoutLogin.gone()
            binding.inputCheckBox.setOnCheckedChangeListener(this)
            binding.textLogInToRedeem.text =
                context.getString(R.string.login_to_optin, addOn.title)
            // A non-empty descriptionList on the first image selects the V2 layout; otherwise V1
            // is used.
            val isNewUserAddons: List<String>? = addOn.images?.getOrNull(0)?.descriptionList
            if (!isNewUserAddons.isNullOrEmpty()) {
                setAddonContentV2(addOn)
            } else {
                setAddonContentV1(addOn)
            }
            // The tag is set before isChecked, so the listener attached above sees this add-on if
            // the assignment below flips the state.
            binding.inputCheckBox.tag = addOn
            // New users in the V2 addon variant start with the addon unchecked
            binding.inputCheckBox.isChecked = if (AuthUtil.getUserType() == "NEW" &&
                Pokus.getNewUserAddonABVariant() == "V2") {
                false
            } else {
                addOn.optIn
            }
            // An explicit checkBoxMessage wins over the add-on's cta yes message.
            binding.inputCheckBox.text = checkBoxMessage ?: addOn.cta?.yes?.message

        }
        // Runs on both paths and reports addOn.optIn, even when the checkbox was forced unchecked
        // or the promo card is shown.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
            .sendRGDisplayedCustInfoLoad(true, addOn.optIn)
        callBack?.isRefundGuaranteeShownToUser()
    }


    /**
     * Fills the V1 views from the promo entry keyed by the app language. If no entry exists for
     * that language, every text is set to null. It does not switch which layout is visible.
     */
    fun showAsLoginPromotionalCard(
        mapLoginPromoCard: HashMap<String, AddOnLoginPromoCard>,
        callBack: AddonsCallback?,
        errorType: String
    ) {
        addonsCallback = callBack
        val loginPromoCard = mapLoginPromoCard[AppUtils.getAppLanguage()]
        binding.imgRightArrow.setColorFilter(
            ContextCompat.getColor(context, R.color.colorBlue)
        )
        // Any errorType other than these two leaves the prompt text unchanged.
        when (errorType) {
            "showLoginErrorCard" -> {
                binding.textLogInToRedeem.text = loginPromoCard?.loginPromptText
            }
            "showMobileVerificationErrorCard" -> {
                binding.textLogInToRedeem.text =
                    context.getString(R.string.verify_to_opt_in)
            }
        }

        binding.addOnCardContentV1.textCardTitle.text = loginPromoCard?.cardTitle
        binding.addOnCardContentV1.textCardSubTitle.text = loginPromoCard?.cardSubTitle
        binding.addOnCardContentV1.labelViewDetail.text = loginPromoCard?.textCTA
        binding.inputCheckBox.text = loginPromoCard?.textWithPrice
        // Disabling the checkbox means the user can opt in only through the login row.
        binding.inputCheckBox.isEnabled = false
        binding.layoutLogin.visible()
        binding.layoutLogin.setOnClickListener(this)
        binding.addOnCardContentV1.ivIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_placeholder)
        )
        val imageURL = loginPromoCard?.imageUrl
        // Uses the same SVG-or-Picasso choice as V1, with the placeholder kept on failure.
        if (imageURL?.contains(".svg", true) == true) {
            SvgLoader.parseSvgUrl(imageURL,
                object : SvgLoader.Companion.SvgCallback {
                    override fun success(svg: SVG) {
                        binding.addOnCardContentV1.ivIcon.setSVG(svg)
                    }

                    override fun failure() {}
                })
        } else {
            if (!imageURL.isNullOrEmpty()) {
                PicassoUtils.loadUrl(binding.addOnCardContentV1.ivIcon, loginPromoCard?.imageUrl)
            }
        }
        // Dims the V1 card to 30% opacity to show it is inactive until login.
        binding.addOnCardContentV1.layoutCard.alpha = 0.3F
    }

}
