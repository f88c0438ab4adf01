/*
 * Shows a bus-pass offer callout inside the booking funnel. It has a header and a checkbox message
 * built from one pass, a know-more panel of four text-and-image rows that opens and closes, and an
 * offer banner that can also be shown. Every constructor wires the click and check listeners.
 * Those listeners read the lateinit pass data, row list and callback, so setPassData and
 * setUpPassInFunnelListener must both run before the user taps or toggles anything. Checking or
 * unchecking the box is passed to the callback as selecting or removing that pass.
 */
package `in`.redbus.android.buspass.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.buspass.data.PassInFunnelDetailsPoko
import `in`.redbus.android.databinding.NewPassInfunnelCalloutBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.Utils

class NewPassFunnelCustInfoView : FrameLayout {
    /**
     * Inflated and attached while the fields are initialised, which runs before any constructor
     * body, so setupListeners can already reach the child views.
     */
    private val binding = NewPassInfunnelCalloutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Rows for the know-more panel, assigned only by setPassData and read when the know-more link
     * is tapped.
     */
    private lateinit var listOfItemsForKnowMore: ArrayList<PassInFunnelDetailsPoko>
    private lateinit var newPassFunnelCustInfoListener: BusPassBottomSheet.PassSelectionCallBack
    private lateinit var singlePassData: BusPassPoko.Pass
    /**
     * Route names used only by the know-more analytics event; they stay empty until setPassData
     * runs.
     */
    private var sourceName: String = ""
    private var destinationName: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupListeners()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupListeners()
    }

    private fun setupListeners() {
        // Opening the panel swaps the know-more link for the callout, and the hide handler below
        // reverses this.
        binding.passKnowMoreTxt.setOnClickListener {
            binding.ofCallout.root.visible()
            binding.passKnowMoreTxt.gone()
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassNewCustInfoKnowMoreClickEvent(sourceName, destinationName)
            val inflater = LayoutInflater.from(context)
            val knowMoreItems = listOfItemsForKnowMore
            // The detail rows are only inflated the first time the callout is opened
            if (binding.ofCallout.passInfunnelContainer.childCount < 1) {
                for (passFunnelPoko in knowMoreItems) {
                    // Inflated with attachToRoot false so the row gets the container's layout
                    // params, then added explicitly at the end of the loop.
                    val passFunnelView = inflater.inflate(R.layout.item_infunnel_info_know_more, binding.ofCallout.passInfunnelContainer, false)
                    val descriptionTv = passFunnelView.findViewById<TextView>(R.id.descriptionTv)
                    val imageBusPass = passFunnelView.findViewById<AppCompatImageView>(R.id.imgBusPassIcon)
                    descriptionTv.text = Utils.getDecodedString(passFunnelPoko.description)
                    PicassoUtils.loadUrl(imageBusPass, passFunnelPoko.imageLink, R.drawable.ic_placeholder)
                    binding.ofCallout.passInfunnelContainer.addView(passFunnelView)
                }
            }
        }

        // Closes the panel, shows the link again and asks the callback to move the pass view back
        // to the top.
        binding.ofCallout.hideTxt.setOnClickListener {
            binding.ofCallout.root.gone()
            newPassFunnelCustInfoListener.setPassViewToTop()
            binding.passKnowMoreTxt.visible()
        }

        // Bold text marks the opted-in state. Checking sends the stored pass with an empty string
        // and -1, and unchecking asks the callback to remove the pass.
        binding.passCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val typeface = ResourcesCompat.getFont(binding.checkBoxMsg.context, R.font.montserrat_bold)
                binding.checkBoxMsg.setTypeface(typeface)
                newPassFunnelCustInfoListener.bottomSheetPassSelectedData(singlePassData, "", -1)
            } else {
                val typeface = ResourcesCompat.getFont(binding.checkBoxMsg.context, R.font.montserrat)
                binding.checkBoxMsg.setTypeface(typeface)
                newPassFunnelCustInfoListener.removePass()
            }
        }
    }

    /**
     * Only renders: it shows the offer banner on a green rounded background and loads the image
     * with a placeholder. A null title leaves the previous title text in place.
     */
    fun getOfferRelatedData(img: String?, title: String?) {
        binding.offCallout.offerCalloutBanner.visible()
        binding.offCallout.offerCalloutBanner.setBackgroundResource(R.drawable.bg_green_custom_rounded_corner)

        PicassoUtils.loadUrl(binding.offCallout.offerImg, img, R.drawable.ic_placeholder)
        title?.let { binding.offCallout.offerTitle.text = Utils.getDecodedString(it) }
    }

    /**
     * Builds the four know-more rows, the first naming the operator and the second the ride count,
     * and stores the route and pass for the listeners. Rows already inflated by an earlier tap are
     * not rebuilt, so a later call updates only the header and checkbox text.
     */
    fun setPassData(pass: BusPassPoko.Pass, travelsName: String, sourceName: String, desName: String) {
        val rides = pass.rides
        val itemsForKnowMore = ArrayList<PassInFunnelDetailsPoko>()

        itemsForKnowMore.add(PassInFunnelDetailsPoko(resources.getString(R.string.card_info_title_first, travelsName), "https://static.example/Images/CustInfoBusPass/SGMY/BusPassCustInfo1.png"))
        itemsForKnowMore.add(PassInFunnelDetailsPoko(resources.getString(R.string.card_info_title_second, rides.toString()), "https://static.example/Images/CustInfoBusPass/SGMY/BusPassCustInfo2.png"))
        itemsForKnowMore.add(PassInFunnelDetailsPoko(resources.getString(R.string.card_info_title_third), "https://static.example/Images/CustInfoBusPass/SGMY/BusPassCustInfo3.png"))
        itemsForKnowMore.add(PassInFunnelDetailsPoko(resources.getString(R.string.card_info_title_forth), "https://static.example/Images/CustInfoBusPass/SGMY/BusPassCustInfo4.png"))
        listOfItemsForKnowMore = itemsForKnowMore
        this.sourceName = sourceName
        destinationName = desName
        singlePassData = pass
        PicassoUtils.loadUrl(binding.offerImg, "https://static.example/Images/SGMY/OfferCallout/buspassCalloutNew.png", R.drawable.ic_placeholder)
        // The discount gets a percent sign, e.g. discountPercent 15 becomes "15%", and the ride
        // count is passed as text.
        binding.offerTitle.text = Utils.getDecodedString(context.resources.getString(R.string.new_pass_infunnel_header_txt, "${pass.discountPercent}%", pass.rides.toString()))
        // The price is the app currency symbol, a space, then pass.price, e.g. price 120 gives the
        // symbol followed by " 120".
        binding.checkBoxMsg.text = Utils.getDecodedString(context.resources.getString(R.string.new_pass_infunnel_checkbox_txt, App.getAppCurrencyUnicode() + " " + pass.price, pass.rides.toString(), "${pass.discountPercent}%"))
    }


    /**
     * Must be called before the hide link is tapped or the checkbox changes, since both of those
     * handlers call this callback.
     */
    fun setUpPassInFunnelListener(busPassSelectionCallBack: BusPassBottomSheet.PassSelectionCallBack) {
        newPassFunnelCustInfoListener = busPassSelectionCallBack
    }


}
