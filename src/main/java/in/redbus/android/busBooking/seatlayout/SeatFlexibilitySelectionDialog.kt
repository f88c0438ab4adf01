/*
 * Shows a non-cancelable bottom sheet where the user picks between a normal seat and an open
 * ticket, and explains the open ticket with sections built from an OpenTktEducateResponse.
 * newInstance stores the response and the normal fare. onCreate asks
 * SeatFlexibilitySelectionPresenter for testimonials and FAQs, which come back through onSuccess.
 * onStart rebuilds the expandable section container from the response entries and wires the click
 * listeners. The "know more" button toggles the extra sections, and continue either opens the
 * open-ticket customer info screen or just dismisses, depending on which header is checked. Images
 * load through the companion's loadImage, by SVG parsing or Picasso, and the target view is
 * resized afterwards.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.L
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.home.busPersonalization.customviews.CircularPagerIndicatorDecoration
import `in`.redbus.android.busBooking.openTicket.OpenTktGridAdapter
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.OpenTktEducateResponse
import `in`.redbus.android.databinding.OpenTktCustInfoFaqViewBinding
import `in`.redbus.android.databinding.OpenTktIntroBusDetailsItemViewBinding
import `in`.redbus.android.databinding.OpenTktIntroBusFrequencyViewBinding
import `in`.redbus.android.databinding.OpenTktIntroHorizontalImageViewBinding
import `in`.redbus.android.databinding.OpenTktIntroVerticalImageViewBinding
import `in`.redbus.android.databinding.OpenTktIntroVerticalItemViewBinding
import `in`.redbus.android.databinding.SeatFlexibilitySelectionViewBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

/**
 * Acts as the click listener for the four tappable views, as the ViewInteractor that receives
 * presenter results in onSuccess, and as the dialog's key listener for the back key.
 */
@Deprecated("NA")
class SeatFlexibilitySelectionDialog : BaseBottomSheetDialogFragmentVB<SeatFlexibilitySelectionViewBinding>(SeatFlexibilitySelectionViewBinding::inflate), View.OnClickListener, ViewInteractor, DialogInterface.OnKeyListener {

    /**
     * Never reset, so view tags keep counting up across repeated onStart calls. With the
     * pre-increment at each use, the first tagged view gets the suffix 1.
     */
    private var viewTagCounter = 0

    /**
     * Set only by newInstance. While null, onStart builds no sections but still wires the
     * listeners.
     */
    private var educateResponse: OpenTktEducateResponse? = null
    /**
     * Fare text for the normal-seat header. Analytics sends "NA" in its place when it is null.
     */
    private var normalServiceFare: String? = null

    /**
     * Set by onSuccess once a non-empty FAQ list arrives. Expanding shows the FAQ section only
     * when this is true, so an empty section never appears.
     */
    private var hasFaq = false
    /**
     * Set by onSuccess once a non-empty testimonial list arrives, and read the same way as hasFaq
     * when expanding.
     */
    private var hasTestimonials = false

    /**
     * The FARE_VIEW entry found in onStart. getDefaultFare and getOpenTicketDetail read their
     * fares from it.
     */
    private var selectedDataList : OpenTktEducateResponse.DataList? = null

    /**
     * onCreateDialog passes this style to the BottomSheetDialog it creates.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }


    /**
     * Checks the open-ticket header and unchecks the normal one, swapping their backgrounds. The
     * checked state of textOtTitle is what btn_continue later reads to choose its path.
     */
    fun highlightOtHeader(){
        binding.headerView.textOtTitle.setChecked(true)
        binding.headerView.root.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_red_rect_fill_with_light_pink) }
        binding.includeSeatSelectionNormalHeaderView.textTitle.setChecked(false)
        binding.includeSeatSelectionNormalHeaderView.normalView.background = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.bg_light_grey_outer_line
            )
        }
    }

    /**
     * Handles clicks from the four views that onStart registers: the expand button, the continue
     * button and the two headers.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_expand -> {
                // The button's current label serves as the toggle state. When it reads know_more,
                // the tap expands, and otherwise it collapses.
                if (binding.btnExpand.getText() == getString(R.string.know_more)) {
                    binding.openTktRootContainer.visible()
                    binding.btnExpand.text = getString(R.string.collapse)
                    binding.btnExpand.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context?.let { ContextCompat.getDrawable(it, R.drawable.ic_collapse_arrow) },
                        null
                    )
                    // Extra sections appear only if onSuccess found data for them. Collapsing
                    // hides them unconditionally.
                    if (hasFaq)
                        binding.faqLayout.visible()
                    if (hasTestimonials)
                        binding.custInfoTestimonials.root.visible()
                    // Expanding also selects the open-ticket option, so a following continue tap
                    // takes the open-ticket path.
                    highlightOtHeader()
                    val source: CityData? = BookingDataStore.getInstance().getSourceCity()
                    val dest: CityData? = BookingDataStore.getInstance().getDestCity()
                    val dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData()
                    // The event is sent only when source, destination and journey date are all
                    // present in BookingDataStore. Otherwise the expansion happens untracked.
                    if (source != null && dest != null && dateOfJourneyData != null) {
                        RBAnalyticsEventDispatcher
                            .getInstance()
                            .getOpenTicketEvents()
                            .sendOpenTktDialogKnowMoreTap(
                                source.getName(), dest.getName(),
                                dateOfJourneyData.getDateOfJourney(11)
                            )
                    }

                } else {
                    // Collapsing does not change which header is checked.
                    binding.openTktRootContainer.gone()
                    binding.btnExpand.text = getString(R.string.know_more)
                    binding.btnExpand.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context?.let { ContextCompat.getDrawable(it, R.drawable.ic_down_arrow) },
                        null
                    )
                    binding.faqLayout.gone()
                    binding.custInfoTestimonials.root.gone()
                    val source: CityData? = BookingDataStore.getInstance().getSourceCity()
                    val dest: CityData? = BookingDataStore.getInstance().getDestCity()
                    val dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData()
                    if (source != null && dest != null && dateOfJourneyData != null) {
                        RBAnalyticsEventDispatcher
                            .getInstance()
                            .getOpenTicketEvents()
                            .sendOpenTktDialogCollapseTap(
                                source.getName(), dest.getName(),
                                dateOfJourneyData.getDateOfJourney(11)
                            )
                    }
                }
            }
            R.id.btn_continue -> {
                // The open-ticket header's checked state decides between navigating onward and
                // simply closing.
                if (binding.headerView.textOtTitle.isChecked){
                    dismiss()
                    val source: CityData? = BookingDataStore.getInstance().getSourceCity()
                    val dest: CityData? = BookingDataStore.getInstance().getDestCity()
                    val dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData()
                    if (source != null && dest != null && dateOfJourneyData != null) {
                    Navigator.navigateToOpenTicketCustInfoScreen(
                        context,
                        source.getCityIdStr()?.toDouble() ?: 0.0,
                        dest.getCityIdStr()?.toDouble() ?: 0.0,
                        source.getName(),
                        dest.getName(),
                        dateOfJourneyData.getDateOfJourney(11),
                        getOpenTicketDetail(source, dest, dateOfJourneyData.getDateOfJourney(11))
                    )
                        }
                    // Recorded as an open-ticket tap even when the navigation above was skipped
                    // for missing booking data.
                    trackContinueTap(true)
                } else{
                    // The normal-seat path just closes the sheet, and the tap is tracked with
                    // false.
                    dismiss()
                    trackContinueTap(false)
                }

            }

            // Selects the normal seat, the mirror image of highlightOtHeader.
            R.id.text_title -> {
                binding.includeSeatSelectionNormalHeaderView.textTitle.setChecked(true)
                binding.includeSeatSelectionNormalHeaderView.normalView.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_red_rect_fill_with_light_pink
                    )
                }
                binding.headerView.textOtTitle.setChecked(false)
                binding.headerView.root.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_light_grey_outer_line) }

            }

            R.id.text_ot_title -> {
                highlightOtHeader()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // City ids fall back to 0 when the city or its id string is missing. toInt throws on a
        // non-numeric id. The presenter reports back through onSuccess on this instance.
        var sourceId = BookingDataStore.getInstance().sourceCity?.cityIdStr?.toInt() ?: 0
        var destId = BookingDataStore.getInstance().destCity?.cityIdStr?.toInt() ?: 0
        SeatFlexibilitySelectionPresenter(this).getTestimonialsAndFAQ(
            sourceId,
            destId
        )
    }

    /**
     * The sheet ignores outside taps and default cancellation. The key listener set here is the
     * only route the back key has to close it.
     */
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this)
        return dialog
    }

    /**
     * The back key cancels the dialog explicitly. Because the method returns true for every key
     * code, all key events stop here.
     */
    override fun onKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == KeyEvent.KEYCODE_BACK) {
            getDialog()?.cancel()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // onStart is the only place the sections are built. It runs on every start, so the
        // sections come from whatever educateResponse holds at that point.
        if (educateResponse !=null && educateResponse!!.dataList != null){
            // onStart runs again when the sheet comes back, so the views built last time are removed first.
            binding.openTktRootContainer.removeAllViews()
            educateResponse!!.dataList?.let { dataList ->
                for (list in dataList) {
                    // Entries are dispatched on channelTempID. An entry whose id matches none of
                    // the constants adds nothing.
                    if (list.channelTempID != null) {
                        when (list.channelTempID) {
                            FARE_VIEW -> {
                                // The fare entry adds no view. It only records the entry for fare
                                // lookups, including the HEADER_VIEW branch below when it comes
                                // later in the list.
                                selectedDataList = list
                            }
                            BUS_COUNT_VIEW -> {
                                list.data?.let {
                                    for (data in it) {
                                        val header = data?.header
                                        val details = data?.details
                                        val image = data?.image
                                        // A data item with a null or empty header adds no row.
                                        if (!header.isNullOrEmpty()) {
                                            val view = OpenTktIntroBusDetailsItemViewBinding.inflate(LayoutInflater.from(binding.openTktRootContainer.context), null, false)
                                            // For example, if this is the third view built
                                            // overall, the tag is "BUS_COUNT_VIEW3".
                                            view.root.tag = BUS_COUNT_VIEW_LABEL + ++viewTagCounter
                                            view.textTitle.setText(header)
                                            view.textSubTitle.setText(details)
                                            image?.let {
                                                // shouldCustomizeXY is false here, so the loaded
                                                // image keeps the layout's own size and no padding
                                                // is added.
                                                loadImage(it, view.imgBoardBus, 1, false, false)
                                            }
                                            binding.openTktRootContainer.addView(view.root)
                                        }
                                    }
                                }
                            }
                            DYNAMIC_IMAGE_VIEW -> {
                                var orientationX = 1
                                var orientationY = 1

                                // A missing matrix leaves both values at 1, which gives the
                                // single-image case. The !! throws if either of the first two
                                // entries is null.
                                list.orientationMatrix?.let {
                                    orientationX = it[0]!!
                                    orientationY = it[1]!!
                                }
                                // Three shapes are recognised: 1 by 1 gives one image, 1 by more
                                // than 1 gives a horizontal strip, and more than 1 by 1 gives a
                                // vertical list. When both values exceed 1, no view is added.
                                if (orientationX == 1 && orientationY == 1) {
                                    //edge case for single image
                                    val imgView = SVGImageView(context)
                                    imgView.tag =
                                        DYNAMIC_IMAGE_VIEW_LABEL + ++viewTagCounter
                                    val param = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT)
                                    // The margins apply only until the image loads. With
                                    // shouldCustomizeXY true, updateImageViewParams then replaces
                                    // these params with fresh LinearLayout params and applies
                                    // padding instead.
                                    if (list.isPaddingNeeded) {
                                        param.setMargins(
                                            18.toPx(), 10.toPx(), 18.toPx(), 10.toPx())
                                    }
                                    imgView.layoutParams = param
                                    // An empty imagePixel keeps the WRAP_CONTENT defaults. A null
                                    // imagePixel takes the else branch, but its missing sizes
                                    // become 0, and toLayoutSize also turns 0 into WRAP_CONTENT.
                                    // Otherwise entries 0 and 1 are the width and height in dp.
                                    if (list.imagePixel?.isEmpty() == true) {
                                        list.data?.firstOrNull()?.image?.let {
                                            // Layout type 0 tells updateImageViewParams to build
                                            // LinearLayout params, matching this view's parent
                                            // container.
                                            loadImage(it,imgView, 0, list.isPaddingNeeded,true)
                                        }
                                    } else {
                                        list.data?.firstOrNull()?.image?.let {
                                            loadImage(it,imgView, 0, list.isPaddingNeeded, true, list.imagePixel?.get(0) ?: 0, list.imagePixel?.get(1) ?: 0)
                                        }
                                    }
                                    binding.openTktRootContainer.addView(imgView)
                                } else if (orientationX == 1 && orientationY > 1) {
                                    //horizontal scrolling
                                    val view = OpenTktIntroHorizontalImageViewBinding.inflate(LayoutInflater.from(binding.openTktRootContainer.context), null, false)
                                    // The tag is set on the inflated root, while the images are
                                    // placed by the custom scroll view from the whole entry.
                                    view.root.tag = DYNAMIC_IMAGE_VIEW_LABEL + ++viewTagCounter
                                    if (list.isPaddingNeeded) {
                                        view.educateView.setPadding(18.toPx(), 5.toPx(), 18.toPx(), 5.toPx())
                                    }
                                    if (!list.header.isNullOrEmpty()) {
                                        view.headerText.visible()
                                        view.headerText.setText(list.header)
                                    }
                                    // The scroll view receives the whole entry, including its data
                                    // items and sizes, and places the images itself.
                                    view.educateScrlView.loadImages(list)
                                    binding.openTktRootContainer.addView(view.root)
                                } else {
                                    //vertical scrolling
                                    if (orientationY == 1 && orientationX > 1) {
                                        val view = OpenTktIntroVerticalImageViewBinding.inflate(LayoutInflater.from(binding.openTktRootContainer.context), null, false)
                                        view.root.tag =    DYNAMIC_IMAGE_VIEW_LABEL + ++viewTagCounter
                                        if (list.isPaddingNeeded) {
                                            view.educateVerticalView.setPadding(18.toPx(), 5.toPx(), 18.toPx(), 5.toPx())
                                        }
                                        if (!list.header.isNullOrEmpty()) {
                                            view.titleText.visible()
                                            view.titleText.text = list.header
                                        }
                                        // Cleared before filling, so the freshly inflated list
                                        // starts with only the rows added here.
                                        view.educateLvView.orientation = LinearLayout.VERTICAL
                                        view.educateLvView.removeAllViews()
                                        // Each data item becomes one row, holding an image if it
                                        // has a URL and a caption if it has details.
                                        list.data?.forEachIndexed { _, dataList ->
                                            val verticalBinding = OpenTktIntroVerticalItemViewBinding.inflate(LayoutInflater.from(binding.openTktRootContainer.context), null, false)
                                            dataList?.image?.let {
                                                if (list.imagePixel?.isEmpty() == true) {
                                                    // Layout type 1 makes updateImageViewParams build
                                                    // ConstraintLayout params for the row's image.
                                                    loadImage(it, verticalBinding.imgEducateView, 1, false, true)
                                                } else {
                                                    loadImage(it, verticalBinding.imgEducateView, 1, false, true, list.imagePixel?.get(0) ?: 0, list.imagePixel?.get(1) ?: 0)
                                                }
                                            }
                                            if (!dataList?.details.isNullOrEmpty()) {
                                                verticalBinding.textTitleView.setText(dataList?.details)
                                                verticalBinding.textTitleView.visible()
                                            }
                                            view.educateLvView.addView(verticalBinding.root)
                                        }
                                        binding.openTktRootContainer.addView(view.root)
                                    }
                                }
                            }
                            BUS_FREQUENCY_VIEW -> {
                                val view = OpenTktIntroBusFrequencyViewBinding.inflate(LayoutInflater.from(binding.openTktRootContainer.context), null, false)
                                view.root.tag = BUS_FREQUENCY_VIEW_LABEL + ++viewTagCounter
                                if (list.isPaddingNeeded) {
                                    view.busFreqRootView.setPadding(18.toPx(), 10.toPx(), 18.toPx(), 10.toPx())
                                }
                                if (!list.header.isNullOrEmpty()) {
                                    view.textBusFreqTitle.visible()
                                    view.textBusFreqTitle.setText(list.header)
                                }
                                // Only index 1 of orientationMatrix is used below, as the grid's
                                // column count, which is 2 when the matrix is absent. With a
                                // matrix of [1, 3], the grid has three columns.
                                var verticalOrientation = 1
                                var horizontalOrientation = 2
                                list.orientationMatrix?.let {
                                    verticalOrientation = it[0]!!
                                }
                                list.orientationMatrix?.let {
                                    horizontalOrientation = it[1]!!
                                }
                                list.data?.let {
                                    view.rvView.setLayoutManager(GridLayoutManager(context, horizontalOrientation))
                                    // The cast treats the list of nullable items as non-null for
                                    // the adapter.
                                    view.rvView.setAdapter(OpenTktGridAdapter(it as List<OpenTktEducateResponse.Data>))
                                }
                                binding.openTktRootContainer.addView(view.root)
                            }
                            HEADER_VIEW -> {

                                // The normal-seat header shows a fixed label together with the
                                // fare passed into newInstance, prefixed by the app currency.
                                binding.includeSeatSelectionNormalHeaderView.textTitle.text = Utils.getDecodedString(getString(R.string.label_normal_seat))
                                binding.includeSeatSelectionNormalHeaderView.textFare.text = getString(R.string.text_with_mid_space, App.getAppCurrencyUnicode(), normalServiceFare)


                                binding.headerView.textOtTitle.text = Utils.getDecodedString(list.header)

                                // getDefaultFare reads selectedDataList. Unless a FARE_VIEW entry
                                // was processed earlier in this list, or in an earlier onStart,
                                // this shows an empty fare.
                                binding.headerView.textOtFare.text = getString(R.string.text_with_mid_space, App.getAppCurrencyUnicode(), getDefaultFare())

                                val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_tick_mark)

                                // The first two data items fill the two description lines. get
                                // throws when data holds fewer than two items.
                                list.data?.get(0)?.let {
                                    binding.headerView.textFirstDesc.text = it.details
                                    binding.headerView.textFirstDesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                }


                                list.data?.get(1)?.let {
                                    binding.headerView.textSecondDesc.text = it.details
                                    binding.headerView.textSecondDesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                }

                                // The header image URL is loaded into the tag view at the top of
                                // the open-ticket header.
                                PicassoUtils.loadUrl(binding.headerView.imageTag, list.headerImage)
                            }

                        }
                    }
                }
            }}
        // Listeners are attached after the sections are built, on every start, including when
        // educateResponse is null.
        binding.btnExpand.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        binding.includeSeatSelectionNormalHeaderView.textTitle.setOnClickListener(this)
        binding.headerView.textOtTitle.setOnClickListener(this)
        // Logs a screen-open event each time onStart runs.
        BusEvents.gaOpenScreen("SeatFlexibilitySelectionDialog")

    }

    /**
     * Presenter callback. Components are matched by exact key, and any key other than
     * "testimonials" or "FAQs" is ignored.
     */
    override fun onSuccess(response: BusFeaturesMetaResponse) {
        val components = response.componentList
        if (components != null) {
            for (component in components) {
                val key: String? = component.key
                if (key == "testimonials") {
                    val testimonials = component.data?.dataList
                    val imgBaseUrl: String? = component.data?.imgBaseUrl
                    // A null or empty list leaves hasTestimonials false, so the carousel never
                    // becomes visible.
                    if (testimonials != null && !testimonials.isEmpty()) {
                        hasTestimonials = true
                        val totalSize: Int = testimonials.size
                        val testimonialAdapter = BusFeaturesMetaAdapter(testimonials, imgBaseUrl ?: "")
                        val layoutManager = LinearLayoutManager(
                            binding.custInfoTestimonials.testimonialRecyclerview.context, LinearLayoutManager.HORIZONTAL, false
                        )
                        // The carousel is a horizontal list that snaps one card into place and
                        // shows page indicator dots.
                        binding.custInfoTestimonials.testimonialRecyclerview.layoutManager = layoutManager;
                        binding.custInfoTestimonials.testimonialRecyclerview.setHasFixedSize(true)
                        binding.custInfoTestimonials.testimonialRecyclerview.isNestedScrollingEnabled = false
                        val snapHelper = LinearSnapHelper()
                        // Any existing fling listener is cleared first. attachToRecyclerView
                        // throws IllegalStateException if the RecyclerView already has one.
                        binding.custInfoTestimonials.testimonialRecyclerview.setOnFlingListener(null)
                        snapHelper.attachToRecyclerView(binding.custInfoTestimonials.testimonialRecyclerview)
                        binding.custInfoTestimonials.testimonialRecyclerview.adapter = testimonialAdapter;
                        // Draws the pager dots in two colors, one for the current card and one for
                        // the rest.
                        binding.custInfoTestimonials.testimonialRecyclerview.addItemDecoration(
                            CircularPagerIndicatorDecoration(
                                App.getContext().resources.getColor(R.color.light_navy),
                                App.getContext().resources.getColor(R.color.filter_disable)
                            )
                        )
                    }
                } else if (key == "FAQs") {
                    val faq2s = component.data?.dataList
                    if (faq2s != null && !faq2s.isEmpty()) {
                        hasFaq = true
                        // FAQ item that is currently expanded, shared by all item click listeners
                        var expandedFaq: OpenTktCustInfoFaqViewBinding? = null
                        // The section heading is set only when there is at least one FAQ.
                        binding.faqHead.setText("FAQs")
                        val totalSize = faq2s.size
                        for (i in 0 until totalSize) {
                            val offerItem =
                                OpenTktCustInfoFaqViewBinding.inflate(
                                    LayoutInflater.from(binding.custInfoFAQ.context),
                                    null,
                                    false
                                )
                            offerItem.faqQuestion.setText(faq2s[i].name)
                            offerItem.faqAnswer.setText(faq2s[i].msg)
                            // The last item has no divider under it.
                            if (i == faq2s.size - 1) offerItem.dividerFAQ.visibility = View.GONE
                            // Works as an accordion with at most one answer open. Tapping A opens
                            // A, then tapping B closes A and opens B, and tapping B again closes B
                            // and clears expandedFaq.
                            offerItem.custInfoFaqConstraintView.setOnClickListener {
                                val previous = expandedFaq
                                if (previous != null && previous != offerItem) {
                                    previous.faqAnswer.gone()
                                }
                                if (offerItem.faqAnswer.visibility == View.VISIBLE) {
                                    offerItem.faqAnswer.gone()
                                    expandedFaq = null
                                } else {
                                    offerItem.faqAnswer.visible()
                                    expandedFaq = offerItem
                                }
                            }
                            binding.custInfoFAQ.addView(offerItem.root)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the fare of the first data item marked isDefault. If selectedDataList is null or no
     * item is marked, it returns an empty string.
     */
    private fun getDefaultFare(): String {
    selectedDataList?.  data?.let {
            for (data in it) {
                if (data?.isDefault == true){
                    return data.fare.toString()
                }
            }
        }

        return ""
    }

    /**
     * The offered open ticket as the customer info reads it: the default fare entry's fares (none without one), the
     * route and the day, as the intro screen hands it over.
     */
    private fun getOpenTicketDetail(source: CityData, dest: CityData, doj: String?): OpenTktIntroDetails? {
        // Uses the same default-item choice as getDefaultFare. Without a default item, it returns
        // null and the navigator gets no detail object.
        val fares = selectedDataList?.data?.firstOrNull { it?.isDefault == true } ?: return null
        // City ids are parsed exactly as in the navigation call that receives this object, so both
        // carry the same values.
        return OpenTktIntroDetails(null, fares.fare, fares.weekdayFare, fares.weekendFare, true, source.getName(), dest.getName(),
            source.getCityIdStr()?.toDouble() ?: 0.0, dest.getCityIdStr()?.toDouble() ?: 0.0, doj, 0, 0, 0, 0, 0, 0,
            fares.strikeThroughFare, null, null)
    }

    /**
     * isSelectNowTap is true for the open-ticket path. The event carries both fares, with "NA" in
     * place of a null normal fare.
     */
    private fun trackContinueTap(isSelectNowTap: Boolean){
        val source: CityData? = BookingDataStore.getInstance().getSourceCity()
        val dest: CityData? = BookingDataStore.getInstance().getDestCity()
        val dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData()
        if (source != null && dest != null && dateOfJourneyData != null) {
            RBAnalyticsEventDispatcher
                .getInstance()
                .getOpenTicketEvents()
                .sendOpenTktSeatFlexSelectionContinueBtnTap(
                    source.getName(), dest.getName(),
                    dateOfJourneyData.getDateOfJourney(11),
                     isSelectNowTap,normalServiceFare ?: "NA", getDefaultFare()
                )
        }
    }

    companion object {
        /**
         * Values of channelTempID that onStart dispatches on. The _LABEL strings prefix the tags
         * of the views built for each type.
         */
        const val FARE_VIEW = 1
        const val BUS_COUNT_VIEW = 2
        const val BUS_COUNT_VIEW_LABEL = "BUS_COUNT_VIEW"
        const val DYNAMIC_IMAGE_VIEW = 4
        const val DYNAMIC_IMAGE_VIEW_LABEL = "DYNAMIC_IMAGE_VIEW"
        const val BUS_FREQUENCY_VIEW = 5
        const val BUS_FREQUENCY_VIEW_LABEL = "BUS_FREQUENCY_VIEW"
        const val HEADER_VIEW = 6
        const val HEADER_VIEW_LABEL = "HEADER_VIEW"

        @JvmStatic
        fun newInstance(response: OpenTktEducateResponse, normalServiceFare :String): SeatFlexibilitySelectionDialog {
            val fragment = SeatFlexibilitySelectionDialog()
            fragment.educateResponse = response
            fragment.normalServiceFare = normalServiceFare
            return fragment
        }

        // width and height: -1 and -2 are kept as is, 0 becomes WRAP_CONTENT, anything else is converted from dp
        private fun updateImageViewParams(
            imageView: SVGImageView, layout: Int,
            isPaddingNeeded: Boolean, shouldCustomizeXY: Boolean,
            width: Int, height: Int
        ) {
            // For example, 120 becomes 120.toPx() pixels, 0 becomes -2 (WRAP_CONTENT), and -1
            // (MATCH_PARENT) is returned as it is.
            fun toLayoutSize(size: Int): Int =
                if (size != -1 && size != -2) if (size != 0) size.toPx() else -2 else size
            var newWidth = width
            var newHeight = height
            // When false, the view keeps its current params and gets no padding, whatever the
            // other arguments are.
            if (shouldCustomizeXY) {
                // Layout 0 builds LinearLayout params and layout 1 builds ConstraintLayout params.
                // Any other value leaves the params alone, though padding is still applied.
                when (layout) {
                    0 -> {
                        newWidth = toLayoutSize(width)
                        newHeight = toLayoutSize(height)
                        val params = LinearLayout.LayoutParams(newWidth, newHeight)
                        imageView.layoutParams = params
                    }
                    1 -> {
                        newWidth = toLayoutSize(width)
                        newHeight = toLayoutSize(height)
                        val params =
                            ConstraintLayout.LayoutParams(newWidth, newHeight)
                        imageView.layoutParams = params
                    }
                }
                if (isPaddingNeeded) {
                    imageView.setPadding(18.toPx(), 5.toPx(), 18.toPx(), 5.toPx())
                }
            }
        }

        /**
         * Chooses the loader by whether the URL contains ".svg", ignoring case and matching
         * anywhere in the string. The default sizes of -2 keep WRAP_CONTENT.
         */
        fun loadImage(
            imgUrl: String, imageView: SVGImageView, layout: Int,
            isPaddingNeeded: Boolean, shouldCustomizeXY: Boolean,
            width: Int = -2, height: Int = -2
        ) {
            if (imgUrl.contains(".svg", true)) {
                SvgLoader.Companion.parseSvgUrl(
                    imgUrl,
                    object : SvgLoader.Companion.SvgCallback {
                        override fun success(svg: SVG) {
                            // The view is resized first, and the SVG itself is set through a post
                            // to the main looper.
                            updateImageViewParams(imageView, layout, isPaddingNeeded, shouldCustomizeXY, width, height)
                            Handler(Looper.getMainLooper()).post {
                                imageView.setSVG(svg)
                            }
                        }

                        override fun failure() {
                            // A failed SVG hides the view. A failed bitmap load below only logs,
                            // so that view stays visible.
                            imageView.gone();
                        }
                    })
            } else {
                val target: Target = object : Target {
                    override fun onBitmapLoaded(
                        bitmap: Bitmap,
                        from: Picasso.LoadedFrom
                    ) {
                        L.d("resizeTargetWidth = onBitmapLoaded ", imgUrl)
                        updateImageViewParams(imageView, layout, isPaddingNeeded, shouldCustomizeXY, width, height)
                        Handler(Looper.getMainLooper()).post {
                            imageView.setImageBitmap(bitmap)
                        }
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {
                        L.d("resizeTargetWidth = onBitmapFailed ", imgUrl)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        L.d("resizeTargetWidth = onPrepareLoad ", imgUrl)
                    }
                }
                // Picasso keeps only a weak reference to a Target, so storing it in the tag holds
                // it until the load completes. This replaces any earlier tag on the view, such as
                // the DYNAMIC_IMAGE_VIEW label given to the single image.
                imageView.tag = target
                PicassoUtils.resizeTargetImage(imageView, imgUrl, target)
            }
        }

    }

}
