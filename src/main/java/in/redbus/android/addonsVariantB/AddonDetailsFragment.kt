/*
 * Builds the detail view of one add-on shown inside a bottom sheet: title, formatted fare,
 * quantity controls, an optional validity date, a stack of titled sections and, in some countries,
 * an auto-scrolling image slider. The add-on and a shared AddonBottomSheetViewModel come in
 * through the constructor. The view model formats prices and dates, holds the slider's image list,
 * and its total-fare LiveData triggers a redraw of the quantity controls. onViewCreated collects
 * the non-empty fields into an ordered map of sections, then draws each one with dividers,
 * headers, tag views or rows built by addDetailRow. The slider loop runs through a Handler and is
 * cancelled in onDestroy.
 */
package `in`.redbus.android.addonsVariantB

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.addonsVariantB.ui.pageindicator.BaseDotsIndicator
import `in`.redbus.android.databinding.AddonCustomTagViewBinding
import `in`.redbus.android.databinding.AddonDetailsFragBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.setBottomMargin
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

/**
 * The add-on is drawn as given, and its selectedQuantity is read again each time the quantity
 * controls are refreshed.
 */
class AddonDetailsFragment(private val addon: AddOnsData, private val addonBottomSheetViewModel: AddonBottomSheetViewModel) : Fragment() {

    /**
     * Public read-only access to the view model passed in the constructor.
     */
    val viewModel: AddonBottomSheetViewModel get() = addonBottomSheetViewModel

    /**
     * Set in onCreateView, so every other method that touches it must run after that.
     */
    private lateinit var binding: AddonDetailsFragBinding
    /**
     * Created only when the image slider is shown; otherwise it stays null, and the null-safe
     * calls in the runnable and onDestroy do nothing.
     */
    private var handler: Handler? = null
    /**
     * Assigned only in the slider branch of onViewCreated, and the runnable is posted only after
     * that assignment, so the runnable never reads it uninitialised.
     */
    private lateinit var viewPager2: ViewPager2
    /**
     * Delay in milliseconds between slider advances (10000 = 10 s); it is read at each reschedule,
     * so a new value applies from the next post.
     */
    var scrollTimer: Long = 10000

    // Advances the image slider one page, wrapping to the first, and reschedules itself
    private val mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                // The wrap test compares against size - 1, so with three images the pages go 0, 1,
                // 2 and then back to 0.
                if (viewPager2.currentItem < addonBottomSheetViewModel.addonsImageList.size - 1) {
                    viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
                }
                else{
                    viewPager2.setCurrentItem(0, true)
                }
            } finally {
                 // Placed in finally so the next tick is scheduled even if paging throws; the loop
                 // ends only when onDestroy removes the callback.
                 handler?.postDelayed(this,scrollTimer)
            }

        }
    }

    /**
     * Puts the quantity controls into one of three states based on selectedQuantity and maxUnit,
     * then attaches fresh add and subtract listeners in every state. It is called once when the
     * view is created and again on each total-fare change.
     */
    private fun updateAddButtons(
        data: AddOnsData,
        addButton: ImageView,
        subButton: ImageView,
        purchaseLimit: TextView,
        addonCount: TextView,
    ) {
        when {
            // Limit reached: the add button is disabled and hidden but keeps its space, the limit
            // label shows the message with maxUnit appended, and subtract stays visible. Example:
            // maxUnit 2 with selectedQuantity 2 lands here, and with maxUnit 0 even a quantity of
            // 0 lands here, because this test comes first.
            data.selectedQuantity >= data.maxUnit -> {
                addButton.isEnabled = false
                addButton.visibility = View.INVISIBLE
                purchaseLimit.visible()
                purchaseLimit.text =
                    purchaseLimit.context.resources.getString(R.string.max_qty_purchase) + data.maxUnit
                addonCount.text = data.selectedQuantity.toString()
                subButton.visible()
            }

            // Between 1 and maxUnit - 1: both buttons show, the limit label is removed, and the
            // count label's listener is cleared so tapping the number does nothing.
            data.selectedQuantity != 0 -> {
                addButton.isEnabled = true
                addonCount.text = data.selectedQuantity.toString()
                addButton.visible()
                subButton.visible()
                purchaseLimit.gone()
                addonCount.setOnClickListener(null)

            }

            else -> {
                // Zero selected: both buttons are hidden, so the count label, which carries a
                // listener with code 0, is the only tap target.
                addonCount.text = "Add"
                addButton.visibility = View.INVISIBLE
                subButton.visibility = View.INVISIBLE
                addonCount.setOnClickListener(AddonDetailsQuantityListener(data,this@AddonDetailsFragment, 0))
            }
        }

        // Codes 1 and 2 tell the add and subtract taps apart inside AddonDetailsQuantityListener;
        // both listeners are reattached on every refresh with the current data.
        addButton.setOnClickListener(AddonDetailsQuantityListener(data,this, 1))

        subButton.setOnClickListener(AddonDetailsQuantityListener(data,this, 2))

    }

    /**
     * Add a row to the layout
     *
     * @param text                 row text
     * @param isDescription check description row
     */
    private fun addDetailRow(
        text: String,
        secondText: String?,
        isDescription: Boolean,
        marginTop: Int,
        isAddressData: Boolean
    ) {
        // Each call appends one horizontal row to detailsContainer, and marginTop spaces it from
        // the previous view.
        val linerContainer = LinearLayout(context)
        var contentLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linerContainer.orientation = LinearLayout.HORIZONTAL
        contentLayoutParams.setMargins(0, marginTop, 0, 0)
        linerContainer.layoutParams = contentLayoutParams
        // Ordinary list rows get a one-line bullet view ahead of the text, while description and
        // address rows do not. The bullet view is built with the row text and then overwritten
        // with the bullet string.
        if (!isDescription && !isAddressData){
            var deltext= OrderSummaryScreenViewProvider.getItemSubTitle(binding.detailsContainer.context,text,R.color.color_747474,0,0,8.toPx(),1.toPx(),1.toPx(),1.toPx(),0,binding.detailsContainer.context.resources.getDimension(R.dimen.text_12sp))
            deltext.setLines(1)
            linerContainer.addView(deltext)
            1.toPx()
            deltext.text = binding.detailsContainer.context.getString(R.string.bullet_dot)

        }
        // After toPx conversion, description rows get 16 top and 0 bottom padding, and other rows
        // get 1 top and 2 bottom.
        val padding_top = when {
            isDescription -> 16.toPx()
            else -> 1.toPx()
        }
        val padding_bottom = when {
            isDescription -> 0.toPx()
            else -> 2.toPx()
        }
        var tv = OrderSummaryScreenViewProvider.getItemSubTitle(binding.detailsContainer.context,text,R.color.color_747474,0,0,8.toPx(),1.toPx(),padding_top,padding_bottom,0,binding.detailsContainer.context.resources.getDimension(R.dimen.text_12sp))
            tv.setLineSpacing(1.0f,1.4f)
            linerContainer.addView(tv)
            // With a second column, the main text gets a fixed width of 200 (converted by toPx) so
            // the second value lines up beside it.
            if (secondText != null) {
            contentLayoutParams = LinearLayout.LayoutParams(
                200.toPx(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            contentLayoutParams.setMargins(0, 0, 0, 0)
                tv.layoutParams = contentLayoutParams
        }
        // The second-column view is built with the main text and then given secondText; it has no
        // fixed width.
        if (secondText != null) {
            val tv_nd=  OrderSummaryScreenViewProvider.getItemSubTitle(binding.detailsContainer.context,text,R.color.color_747474,0,0,1.toPx(),1.toPx(),1.toPx(),1.toPx(),0,binding.detailsContainer.context.resources.getDimension(R.dimen.text_12sp))
            linerContainer.addView(tv_nd)
            tv_nd.text = secondText
        }
        // The row is attached before the main text is set, which still works because the text is
        // assigned to the same view object.
        binding.detailsContainer.addView(linerContainer)
        tv.text = text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the binding for onViewCreated and addDetailRow; the view is not attached to
        // container here.
        binding = AddonDetailsFragBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the slider loop; without this the pending runnable would keep reposting itself.
        handler?.removeCallbacks(mStatusChecker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = addon
        binding.addonTitle.text = data.title
        // displayPrice is converted to Double and then formatted by the view model.
        binding.addonFare.text = addonBottomSheetViewModel.getFormattedTotalPayableAmount(data.displayPrice.toDouble())
        val addButton = binding.addButtonContainer.addButton
        val subButton = binding.addButtonContainer.subButton
        val purchaseLimit = binding.purchaseLimit
        val addonCount = binding.addButtonContainer.addonCount
        // First draw of the controls; the observer below redraws them with the same addon each
        // time the total fare emits.
        updateAddButtons(data, addButton, subButton, purchaseLimit, addonCount)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; the emitted
        // value itself is ignored.
        addonBottomSheetViewModel.totalFareMutableLiveData.observe(viewLifecycleOwner, Observer {
            val data = addon
             val addButton = binding.addButtonContainer.addButton
             val subButton = binding.addButtonContainer.subButton
             val purchaseLimit = binding.purchaseLimit
             val addonCount = binding.addButtonContainer.addonCount
             updateAddButtons(data, addButton, subButton,purchaseLimit,addonCount)
            })
        // The validity label and date show only for a non-null, non-empty expiry string; otherwise
        // they keep their layout default.
        data.expiryDate?.let {
            if (it.isNotEmpty()){
            binding.validityLabel.visible()
            binding.validityDate.visible()
                binding.validityDate.text = addonBottomSheetViewModel.getFormattedValidity(it)
            } }


        // mutableMapOf keeps insertion order, so sections appear in the order their entries are
        // added below. Keys are string resource ids that also serve as section headers, and values
        // are the rows, or an empty list where the content is drawn straight from the add-on.
        val itemData = mutableMapOf<Int, List<String>?>()

        data.subtitle?.let {
            if (!it.isNullOrEmpty()){
            val description: MutableList<String> = arrayListOf()
            description.add(it)
            itemData[R.string.description] = description
            }
        }
        // Marker entry only; the tags are read from textIconTagDetails when they are drawn.
        if (!data.textIconTagDetails.isNullOrEmpty()){
            itemData[R.string.icontitle_tag_tab] = emptyList()
        }
        data.description?.let {
            if (!it.isNullOrEmpty()){
            val description: MutableList<String> = arrayListOf()
            description.add(it)
            itemData[R.string.details_dbt] = description
            }
        }
        if (!data.howToRedeem.isNullOrEmpty()) itemData[R.string.how_to_redeem] = data.howToRedeem
        if (!data.thingsToCarry.isNullOrEmpty()) itemData[R.string.things_to_carry] = data.thingsToCarry
        if (!data.highlights.isNullOrEmpty())itemData[R.string.highlights] = data.highlights
        if (!data.inclusions.isNullOrEmpty())itemData[R.string.inclusions] = data.inclusions
        if (!data.additionalInformation.isNullOrEmpty()) itemData[R.string.additional_info_tab] = data.additionalInformation
        // Marker entry; opening hours are drawn from data.openingHours, not from this list.
        if (!data.openingHours.isNullOrEmpty()) itemData[R.string.opening_hours_info_tab] = emptyList()
        if (!data.bookingPolicy.isNullOrEmpty()) itemData[R.string.booking_policy_tab] = data.bookingPolicy
        if (!data.cancellationPolicyString.isNullOrEmpty()) itemData[R.string.cancellation_policy_info_tab] = data.cancellationPolicyString
        if (!data.reschedulePolicy.isNullOrEmpty()) itemData[R.string.reschedule_policy_info_tab] = data.reschedulePolicy
        if (!data.address.isNullOrEmpty()) itemData[R.string.address_info_tab] = data.address
        if (!data.exclusions.isNullOrEmpty()) itemData[R.string.exclusions] = data.exclusions
        if (!data.tnc.isNullOrEmpty()) itemData[R.string.latam_user_settings_terms] = data.tnc


        // Each policy entry is packed as description, tab, charge so it fits the List<String> map,
        // and the cancellation branch below splits it back apart. Example: "Before 24h" and "10%"
        // become "Before 24h\t10%", which is drawn as two columns.
        if (!data.cancellationPolicyList.isNullOrEmpty()) {
            val cancellationPolicyList = mutableListOf<String>()
            data.cancellationPolicyList!!.map { it ->
                cancellationPolicyList.add("${it.description}\t${it.chargesValue}")
            }
            itemData[R.string.cancellation_policy_tab] = cancellationPolicyList
        }

       // Every section starts with a divider 2 high with a top margin of 24 (toPx). The
       // description and tag sections have no header, and all others use their key's string as the
       // header.
       itemData.forEach {
           val isDescription = it.key == R.string.description
           val isAddressData = it.key == R.string.address_info_tab
           val isTagData = it.key == R.string.icontitle_tag_tab

            val view = View(binding.detailsContainer.context)

            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2.toPx())
            view.setBackgroundColor(ContextCompat.getColor(binding.detailsContainer.context, R.color.divider))
            val params: LinearLayout.LayoutParams =
                view.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 24.toPx()
            binding.detailsContainer.addView(view)
            if (!isDescription && !isTagData) {
                val headerText = OrderSummaryScreenViewProvider.getItemTitle(binding.detailsContainer.context,null,R.color.color_1D1D1D,0,1.toPx(),1.toPx(),24.toPx(),4.toPx(),binding.detailsContainer.context.resources.getDimension(R.dimen.text_15sp))
                    headerText.setLines(1)
                    binding.detailsContainer.addView(headerText)
                    headerText.text = headerText.resources.getString(it.key)
            }

            val margin = resources.getDimension(R.dimen.dimen_4dp).toInt()
            // Booking policy and tags render as one tag view and skip the row drawing below
            // through return@forEach, so their map values are never read.
            if (it.key == R.string.booking_policy_tab || it.key == R.string.icontitle_tag_tab){
                val addonCustomTagViewBinding = AddonCustomTagViewBinding.inflate(LayoutInflater.from(activity))
                when(it.key){
                    R.string.booking_policy_tab->{
                        data.bookingPolicy?.let { data -> addonCustomTagViewBinding.customTagView.addTextTags(data) }
                    }
                    R.string.icontitle_tag_tab->{
                        data.textIconTagDetails?.let { data -> addonCustomTagViewBinding.customTagView.addIconTextTags(data) }
                    }
                }
                binding.detailsContainer.addView(addonCustomTagViewBinding.root)
                return@forEach
            }

            // Opening hours: each entry gets a 12sp header from its header field, followed by a
            // bullet row for each line of its description, spaced 4dp apart.
            if (it.key == R.string.opening_hours_info_tab) {
                data.openingHours?.let { openingTime ->
                    openingTime.forEach {
                        val margin = resources.getDimension(R.dimen.dimen_4dp).toInt()
                        val headerText = OrderSummaryScreenViewProvider.getItemTitle(binding.detailsContainer.context,null,R.color.color_1D1D1D,R.style.TextAppearance_AppCompat_Medium, 1.toPx(), 1.toPx(), margin,  4.toPx(),binding.detailsContainer.context.resources.getDimension(R.dimen.text_12sp))
                            headerText.setLines(1)

                            binding.detailsContainer.addView(headerText)
                            headerText.text = "${it.header}"
                            it.description?.forEach { subDescription ->
                                addDetailRow(subDescription, null, false, resources.getDimension(R.dimen.dimen_4dp).toInt(), false)
                            }
                        // The same bottom margin of 12 is set on the container after every
                        // section, so repeating it leaves the value unchanged.
                        binding.detailsContainer.setBottomMargin(12.toPx())
                    }
                }

            } else {
                // Null values draw nothing. Only cancellation entries use the two-column form,
                // address rows skip the bullet, and description rows get the larger top padding.
                it.value?.forEach { description ->
                    if (it.key == R.string.cancellation_policy_tab) {
                        val cancellation = description.split("\t")
                        addDetailRow(cancellation[0], cancellation[1], isDescription, margin, false)
                    } else addDetailRow(description, null, isDescription, margin, isAddressData)
                }
                binding.detailsContainer.setBottomMargin(12.toPx())

            }
        }
        // The slider shows only for a non-empty image list when the app country code is not "IND".
        // The list is stored in the view model first, so the adapter and the runnable's wrap test
        // use the same list.
        data.images?.let {
            if (it.isNotEmpty() && AppUtils.getAppCountryISO() != "IND") {
                addonBottomSheetViewModel.setAddonsImageList(it)
                binding.imageSlider.root.visible()
                viewPager2 = binding.imageSlider.infoPagerView
                val infoImagesAdapter = AddonsImagesInfoAdapter(addonBottomSheetViewModel.addonsImageList)
                viewPager2.adapter = infoImagesAdapter
                val indicator: BaseDotsIndicator = binding.imageSlider.dotsIndicator
                indicator.setViewPager2(viewPager2)
                handler = Handler()
                // Removing before posting keeps at most one pending tick on this handler, and the
                // first advance comes after scrollTimer.
                handler?.removeCallbacks(mStatusChecker)
                handler?.postDelayed(mStatusChecker, scrollTimer)
            }

        }


    }
}
