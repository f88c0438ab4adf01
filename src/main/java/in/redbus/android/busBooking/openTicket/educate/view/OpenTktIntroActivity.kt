/*
 * Shows an open-ticket introduction screen that a presenter, built with this activity as its
 * IOpenTktIntroView, fills section by section. onCreate hands the intent extras to the presenter.
 * initializeEducateDetails turns those extras into an OpenTktEducateDetails, stores it on the
 * presenter and asks the presenter to fetch the details. The header, CTA, bus-count, dynamic-image
 * and bus-frequency callbacks append views to one root LinearLayout, and the shared viewOrder
 * counter tags each one in the order it was added. Back, skip, error and CTA handling branch on
 * the screenName taken from the extras: some sources reopen bus search after writing cities and
 * date into BookingDataStore, and others finish or return home. Analytics events go out on launch,
 * CTA tap, skip and close.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.busBooking.openTicket.common.ui.HorizontalImagesView
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetails
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetailsResponse
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktRecentSearch
import `in`.redbus.android.busBooking.openTicket.educate.presenter.OpenTktIntroPresenter
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails
import `in`.redbus.android.busBooking.openTicket.purchase.view.OpenTktCustInfoActivity
import `in`.redbus.android.busBooking.search.SearchBuses
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Handles taps for the CTA, toolbar back and skip views through onClick. Every presenter-driven
 * callback needs presenter to be assigned first, which onCreate does.
 */
class OpenTktIntroActivity : BaseActivityK(), View.OnClickListener, IOpenTktIntroView {


    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException,
     * and most handlers below read presenter.openTktIntroDetails.
     */
    private lateinit var presenter: OpenTktIntroPresenter

    companion object {
        const val HEADER_VIEW = 1
        const val BUS_COUNT_VIEW = 2
        const val DYNAMIC_IMAGE_VIEW = 4
        const val BUS_FREQUENCY_VIEW = 5

        /**
         * Each label is joined with the incremented viewOrder to form a view tag. For example, a
         * bus-count section added second is tagged "BUS_COUNT_VIEW2".
         */
        const val HEADER_VIEW_LABEL = "HEADER_VIEW"
        const val BUS_COUNT_VIEW_LABEL = "BUS_COUNT_VIEW"
        const val DYNAMIC_IMAGE_VIEW_LABEL = "DYNAMIC_IMAGE_VIEW"
        const val BUS_FREQUENCY_VIEW_LABEL = "BUS_FREQUENCY_VIEW"

        // -1 stays match-parent, 0 and -2 become wrap-content, anything else is taken as dp
        private fun getSpecifiedDimension(width: Int): Int {
            return when (width) {
                -1 -> -1
                // Callers pass 0 when imagePixel has no value, so a missing size ends up as
                // wrap-content. Any other value, such as 120, becomes 120.toPx() pixels.
                0, -2 -> -2
                else -> width.toPx()
            }
        }

        // layout 0: the image sits in a LinearLayout, layout 1: in a ConstraintLayout
        internal fun updateImageViewParams(
            imageView: SVGImageView,
            layout: Int,
            isPaddingNeeded: Boolean,
            shouldCustomizeXY: Boolean,
            width: Int = -2,
            height: Int = -2
        ) {
            // Nothing changes unless shouldCustomizeXY is true. A layout value other than 0 or 1
            // sets no params, but padding is still applied inside this branch.
            if(shouldCustomizeXY) {
                // The params class matches the parent's type because a LinearLayout or
                // ConstraintLayout reads its children's params as its own LayoutParams subclass.
                when(layout) {
                    0 -> {
                        // Width and height both go through getSpecifiedDimension.
                        val params =
                            LinearLayout.LayoutParams(getSpecifiedDimension(width), getSpecifiedDimension(height))
                        imageView.layoutParams = params
                    }
                    1 -> {
                        val params =
                            ConstraintLayout.LayoutParams(getSpecifiedDimension(width), getSpecifiedDimension(height))
                        imageView.layoutParams = params
                    }
                }

                // Padding sits inside the customize branch, so isPaddingNeeded has no effect when
                // shouldCustomizeXY is false.
                if (isPaddingNeeded)
                    imageView.setPadding(18.toPx(), 5.toPx(), 18.toPx(), 5.toPx())
            }

        }

        /**
         * Picks the loader by whether ".svg" appears anywhere in the URL, ignoring case. For
         * example, "a.SVG?v=2" takes the SVG path. Both paths size the view through
         * updateImageViewParams and then post the visual changes to the main looper.
         */
        fun loadImage(
            imgUrl: String,
            imageView: SVGImageView,
            layout: Int,
            isPaddingNeeded: Boolean,
            shouldCustomizeXY: Boolean,
            width: Int = -2,
            height: Int = -2
        ) {
            when {
                imgUrl.contains(".svg", true) -> {
                    // On failure the view is hidden and stays gone. On success the layout params
                    // are set inside the callback, while the scale type, visibility and SVG are
                    // applied in a task posted to the main thread.
                    SvgLoader.parseSvgUrl(
                        imgUrl,
                        object : SvgLoader.Companion.SvgCallback {
                            override fun failure() {
                                imageView.gone()
                            }

                            override fun success(svg: SVG) {
                                OpenTktIntroActivity.updateImageViewParams(imageView, layout, isPaddingNeeded, shouldCustomizeXY, width, height)
                                Handler(Looper.getMainLooper()).post {
                                    // FIT_CENTER with adjustViewBounds keeps the SVG's aspect
                                    // ratio, whereas the bitmap path below uses FIT_XY and
                                    // stretches the bitmap to the view's bounds.
                                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                    imageView.adjustViewBounds = true
                                    imageView.visible()
                                    imageView.setSVG(svg)
                                }
                            }
                        })
                }
                else -> {
                    // kept as the view's tag so Picasso's weakly held target is not collected
                    val imageListTarget = object : Target {
                        // Failure is only logged, so the view keeps whatever visibility it had,
                        // unlike the SVG path, which hides it.
                        override fun onBitmapFailed(errorDrawable: Drawable?) {
                            L.d("resizeTargetWidth = onBitmapFailed ", imgUrl)
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                            L.d("resizeTargetWidth = onBitmapLoaded ", imgUrl)
                            val finalBitmap = bitmap
                            OpenTktIntroActivity.updateImageViewParams(imageView, layout, isPaddingNeeded, shouldCustomizeXY, width, height)
                            Handler(Looper.getMainLooper()).post {
                                imageView.visible()
                                imageView.scaleType = ImageView.ScaleType.FIT_XY
                                imageView.setImageBitmap(finalBitmap)
                            }
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            L.d("resizeTargetWidth = onPrepareLoad ", imgUrl)
                        }
                    }
                    imageView.tag = imageListTarget
                    // Picasso loads asynchronously and reports to the target, which then resizes
                    // the view and shows the bitmap.
                    Picasso.with(imageView.context).load(imgUrl).into(imageListTarget)
                }
            }
        }

        /**
         * Combines fares, bus-frequency counts and the bus count from the search response with the
         * source, destination and journey date currently held in BookingDataStore. A missing city
         * gives null names and 0.0 ids.
         */
        fun createOpenTicketDetailsIntroData(openTicket: SearchResponse.OpenTicket): OpenTktIntroDetails {
            val instance = BookingDataStore.getInstance()
            val sPtkSrc: CityData? = instance?.sourceCity
            val instance2 = BookingDataStore.getInstance()
            val sPtkDest: CityData? = instance2?.destCity
            val operatorList: HashMap<String, String>? = openTicket.operatorList
            val fare = openTicket.fare
            val weekDayFare = openTicket.weekDayFare
            val weekendFare = openTicket.weekEndFare
            val openTicketSeatFlag: Boolean = openTicket.isOpenTicket
            val sourceName: String? = sPtkSrc?.name
            val destinationName: String? = sPtkDest?.name
            // The city id is widened to Double for OpenTktIntroDetails, so an id of 122 becomes
            // 122.0.
            val sourceId: Double = sPtkSrc?.cityId?.toDouble() ?: 0.0
            val destinationId: Double = sPtkDest?.cityId?.toDouble() ?: 0.0
            // The journey date is formatted by DateUtils from the stored date-of-journey data.
            val doj: String? =
                DateUtils.getFormattedDate(BookingDataStore.getInstance().dateOfJourneyData)
            val bfMorning: Int = openTicket.bfMorning
            val bfNoon: Int = openTicket.bfAfternoon
            val bfEve: Int = openTicket.bfEvening
            val bfNight: Int = openTicket.bfNight
            val busCount: Int = openTicket.busCount
            val strikeThroughFare = openTicket.stkFare
            return OpenTktIntroDetails(
                operatorList, fare, weekDayFare, weekendFare, openTicketSeatFlag, sourceName, destinationName,
                sourceId, destinationId, doj, bfMorning, bfNoon, bfEve, bfNight, busCount, 0, strikeThroughFare,
                null, null
            )
        }
    }

    /**
     * Shows the toolbar title only while the app bar is fully collapsed. verticalOffset runs from
     * 0 when expanded to minus the total scroll range when collapsed. With a range of 300, an
     * offset of -300 sums to 0 and the title appears. isShow makes gone() run once per
     * collapse-to-expand change rather than on every offset.
     */
    private val offSetChangeListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        var isShow = false
        var scrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // The range is read on the first callback only, so later changes to the app bar's
            // height are not picked up.
            if (scrollRange == -1) {
                scrollRange = appBarLayout.totalScrollRange
            }
            if (scrollRange + verticalOffset == 0) {
                isShow = true
                findViewById<View>(R.id.textToolBarTitle).visible()
            } else if (isShow) {
                isShow = false
                findViewById<View>(R.id.textToolBarTitle).gone()
            }
        }
    }

    /**
     * Shared by every section kind and incremented before each tag, so the first tagged view gets
     * 1. A header followed by a bus count gives "HEADER_VIEW1" and then "BUS_COUNT_VIEW2".
     */
    private var viewOrder: Int = 0

    /**
     * Coming from the customer-info screen just closes this screen. Any other source records the
     * route as a recent open-ticket search and then opens the home screen in a cleared task.
     */
    override fun softBackPressed() {
        val screeName = presenter.openTktIntroDetails?.screenName
        if (screeName == "BusBookingCustInfo")
            finish()
        else {
            saveOpenTicketDetails()
            launchHomeScreen()
        }
    }

    /**
     * Shows a short Toast rather than a snackbar. The resource-id overload below resolves the
     * string first.
     */
    override fun showSnackMessage(msg: String?) {
        Toast.makeText(this@OpenTktIntroActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showSnackMessage(resId: Int) {
        Toast.makeText(this@OpenTktIntroActivity, getString(resId), Toast.LENGTH_SHORT).show()
    }

    override fun hideSnackMessage() {
    }

    /**
     * Routes all three clickable views to onClick and attaches the collapse listener. Calling this
     * again would attach the offset listener a second time.
     */
    override fun setEventListeners() {
        findViewById<TextView>(R.id.textGetOpenTicket).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgBackToolbar).setOnClickListener(this)
        findViewById<AppBarLayout>(R.id.appBarIntroActivity).addOnOffsetChangedListener(offSetChangeListener)
        findViewById<TextView>(R.id.textSkipTitle).setOnClickListener(this)
    }

    /**
     * EDITABLE keeps the spans of the builder. The header takes a viewOrder number even though its
     * TextView comes from the layout rather than being added here.
     */
    override fun updateHeaderInformation(fareSb: SpannableStringBuilder?) {
        findViewById<TextView>(R.id.textOpenTicketDesc).apply {
            setText(fareSb, TextView.BufferType.EDITABLE)
            tag = HEADER_VIEW_LABEL + (++viewOrder)
        }
    }

    /**
     * Sets full opacity once CTA text arrives. onClick ignores CTA taps while this text is empty.
     */
    override fun updateCTAInformation(details: String?) {
        findViewById<TextView>(R.id.textGetOpenTicket).apply {
            text = details
            alpha = 1f
        }
    }

    /**
     * An empty or null count adds nothing and leaves viewOrder unchanged. Because the view is
     * inflated with a null root, the root's XML layout attributes are not applied and the
     * container supplies its default params on addView.
     */
    override fun addBusCountDetails(totalBusCount: String?, seatType: String?, imageUrl: String?) {
        if(!totalBusCount.isNullOrEmpty()) {
            val mBusCountView = LayoutInflater.from(findViewById<LinearLayout>(R.id.open_tkt_root_container).context)
                    .inflate(R.layout.open_tkt_intro_bus_details_item_view, null, false).apply {
                tag = BUS_COUNT_VIEW_LABEL + (++viewOrder)
            }
            mBusCountView.findViewById<TextView>(R.id.text_title).text = totalBusCount
            mBusCountView.findViewById<TextView>(R.id.text_sub_title).text = seatType

            imageUrl?.let {
                val svgImgView: SVGImageView = mBusCountView.findViewById(R.id.img_board_bus)
                // Passing shouldCustomizeXY as false means only the image is loaded and the view's
                // size and padding are left as inflated.
                loadImage(imageUrl, svgImgView, 1, false, false)
            }

            findViewById<LinearLayout>(R.id.open_tkt_root_container).addView(mBusCountView)
        }
    }

    /**
     * Reads orientationMatrix[0] and [1], each defaulting to 1 when the matrix is null. [1,1] adds
     * a single image, [1,3] adds the horizontal view and [3,1] adds the vertical view. Any other
     * mix, such as [2,2] or a zero, adds nothing. A matrix with fewer than two entries fails on
     * the index read.
     */
    override fun addDynamicImageViews(dynamicView: OpenTktEducateDetailsResponse.DataList?) {
        val horizontalImgViewSize = dynamicView?.orientationMatrix?.get(0) ?: 1
        val verticalImgViewSize = dynamicView?.orientationMatrix?.get(1) ?: 1
        when {
            horizontalImgViewSize == 1 && verticalImgViewSize == 1 -> {
                addImageViewWithoutScroll(dynamicView)
            }
            horizontalImgViewSize == 1 && verticalImgViewSize > 1 -> {
                addHorizontalImagesView(dynamicView)
            }
            verticalImgViewSize == 1 && horizontalImgViewSize > 1 -> {
                addVerticalImagesView(dynamicView)
            }
        }
    }

    /**
     * Adds one full-width, wrap-height image with margins when padding is requested. Only the
     * first data item's image is used.
     */
    private fun addImageViewWithoutScroll(dynamicView: OpenTktEducateDetailsResponse.DataList?) {
        val newImageView = SVGImageView(this).apply {
            tag = DYNAMIC_IMAGE_VIEW_LABEL + (++viewOrder)
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if(dynamicView != null && dynamicView.isPaddingNeeded)
            params.setMargins(18.toPx(), 10.toPx(), 18.toPx(), 10.toPx())
        newImageView.layoutParams = params
        // An empty imagePixel takes the default sizes. A null imagePixel makes the safe call yield
        // null, so it falls to the else branch, where both sizes default to 0 and so also become
        // wrap-content. A list such as [200,100] sizes the image to 200dp by 100dp.
        if(dynamicView?.imagePixel?.isNullOrEmpty() == true)
            dynamicView.data?.firstOrNull()?.image?.let { url ->
                loadImage(url, newImageView, 0, dynamicView.isPaddingNeeded, true)
            }
        else
            dynamicView?.data?.firstOrNull()?.image?.let { url ->
                loadImage(url, newImageView, 0, dynamicView.isPaddingNeeded, true,
                    dynamicView.imagePixel?.get(0) ?: 0, dynamicView.imagePixel?.get(1) ?: 0)
            }

        findViewById<LinearLayout>(R.id.open_tkt_root_container).addView(newImageView)
    }

    private fun addHorizontalImagesView(dynamicView: OpenTktEducateDetailsResponse.DataList?) {
        // Inside apply the receiver is the inflated view, so findViewById searches that view
        // rather than the activity's layout.
        val mCustomImagesLabels = LayoutInflater.from(findViewById<LinearLayout>(R.id.open_tkt_root_container).context)
                .inflate(R.layout.open_tkt_intro_horizontal_image_view, null, false).apply {
            tag = DYNAMIC_IMAGE_VIEW_LABEL + (++viewOrder)
            if (dynamicView != null && dynamicView.isPaddingNeeded)
                findViewById<LinearLayout>(R.id.educate_view).setPadding(18.toPx(), 5.toPx(), 18.toPx(), 5.toPx())
            val headerTitle = dynamicView?.header
            // The header TextView is made visible only for a non-empty header, so it keeps its
            // layout-defined visibility otherwise.
            if (!headerTitle.isNullOrEmpty()) {
                val headerTextView = findViewById<TextView>(R.id.header_text)
                headerTextView.visible()
                headerTextView.text = dynamicView?.header
            }
        }

        // The whole DataList goes to HorizontalImagesView, which loads its own images.
        mCustomImagesLabels.findViewById<HorizontalImagesView>(R.id.educate_scrl_view).loadImages(dynamicView)
        findViewById<LinearLayout>(R.id.open_tkt_root_container).addView(mCustomImagesLabels)
    }

    private fun addVerticalImagesView(dynamicView: OpenTktEducateDetailsResponse.DataList?) {
        // As in the horizontal case, findViewById inside apply searches the inflated view.
        val mCustomImagesLabels = LayoutInflater.from(findViewById<LinearLayout>(R.id.open_tkt_root_container).context)
                .inflate(R.layout.open_tkt_intro_vertical_image_view, null, false).apply {
            tag = DYNAMIC_IMAGE_VIEW_LABEL + (++viewOrder)
            if(dynamicView != null && dynamicView.isPaddingNeeded)
                findViewById<LinearLayout>(R.id.educate_vertical_view).setPadding(18.toPx(), 5.toPx(), 18.toPx(), 5.toPx())
            val headerTitle = dynamicView?.header
            if(!headerTitle.isNullOrEmpty()) {
                val headerTextView = findViewById<TextView>(R.id.title_text)
                headerTextView.visible()
                headerTextView.text = dynamicView?.header
            }
        }

        // removeAllViews clears any rows defined in the XML before one row per data item is added
        // in list order. A null or empty data list leaves the column empty.
        mCustomImagesLabels.findViewById<LinearLayout>(R.id.educate_lv_view).apply {
            orientation = LinearLayout.VERTICAL
            removeAllViews()
            dynamicView?.data?.forEach {
                // this@OpenTktIntroActivity is needed because, inside this apply, this is the
                // LinearLayout being filled.
                val mCustomLabelsView = LayoutInflater.from(this@OpenTktIntroActivity.findViewById<LinearLayout>(R.id.open_tkt_root_container).context)
                        .inflate(R.layout.open_tkt_intro_vertical_item_view, null, false)
                it.image?.let { url ->
                    if(dynamicView.imagePixel?.isNullOrEmpty() == true) {
                        val svgImgView = mCustomLabelsView.findViewById<SVGImageView>(R.id.img_educate_view)
                        loadImage(url, svgImgView, 1, false, true)

                    } else {
                        val svgImgView = mCustomLabelsView.findViewById<SVGImageView>(R.id.img_educate_view)
                        loadImage(url, svgImgView, 1, false, true,
                            dynamicView.imagePixel?.get(0)?:0, dynamicView.imagePixel?.get(1)?:0)
                    }
                }
                it.details?.let { details ->
                    if(details.isNotEmpty()) {
                        mCustomLabelsView.findViewById<TextView>(R.id.text_title_view).apply {
                            // it here is the current data item, so this is the same non-empty
                            // details text checked above.
                            text = it.details
                            this.visible()
                        }
                    }
                }
                addView(mCustomLabelsView)
            }
        }
        findViewById<LinearLayout>(R.id.open_tkt_root_container).addView(mCustomImagesLabels)
    }

    /**
     * Builds a grid of frequency items from the data list, with padding and a header applied to
     * the inflated view.
     */
    override fun addBusFrequencyView(dynamicView: OpenTktEducateDetailsResponse.DataList?) {
        val mBusFrequencyView = LayoutInflater.from(findViewById<LinearLayout>(R.id.open_tkt_root_container).context)
                .inflate(R.layout.open_tkt_intro_bus_frequency_view, null, false).apply {
            tag = BUS_FREQUENCY_VIEW_LABEL + (++viewOrder)

            if(dynamicView != null && dynamicView.isPaddingNeeded)
                findViewById<ConstraintLayout>(R.id.bus_freq_root_view).setPadding(18.toPx(), 10.toPx(), 18.toPx(), 10.toPx())

            val headerTitle = dynamicView?.header
            if(!headerTitle.isNullOrEmpty()) {
                val headerTextView = findViewById<TextView>(R.id.text_bus_freq_title)
                headerTextView.visible()
                headerTextView.text = dynamicView?.header
            }

            val verticalImgViewSize = dynamicView?.orientationMatrix?.get(0) ?: 1
            // The second matrix entry becomes the GridLayoutManager span count, defaulting to 2.
            // For example, [1,3] gives three columns. A span count below 1 makes GridLayoutManager
            // throw.
            val horizontalImgViewSize = dynamicView?.orientationMatrix?.get(1) ?: 2

            dynamicView?.data?.let {
                val recycler = findViewById<RecyclerView>(R.id.rv_view)
                recycler.layoutManager = GridLayoutManager(this@OpenTktIntroActivity, horizontalImgViewSize)
                recycler.adapter = OpenTktGridAdapter(it)
            }
        }
        findViewById<LinearLayout>(R.id.open_tkt_root_container).addView(mBusFrequencyView)
    }

    /**
     * Does nothing if no details are set. For a return-trip-card source, the cities and date are
     * first written to BookingDataStore. The intent then carries the ids, names and date, plus an
     * OpenTktIntroDetails built from the default fare.
     */
    override fun navigateToCustInfoActivity() {
        presenter.openTktIntroDetails?.run {
            if(this.screenName == "ReturnTripCard")
                saveBookingDataStore()

            val intent = Intent(this@OpenTktIntroActivity, OpenTktCustInfoActivity::class.java).apply {
                putExtra("srcId", this@run.sourceId)
                putExtra("destId", this@run.destinationId)
                putExtra("src", this@run.sourceName)
                putExtra("dest", this@run.destinationName)
                putExtra("doj", this@run.doj)

                // Inside apply, this is the Intent, so the activity and the run receiver are named
                // explicitly.
                val openTktDetails = this@OpenTktIntroActivity.createOpenTktIntroDetails(this@run, this@run.doj)
                putExtra("OT_TICKET_DETAIL", openTktDetails)
            }
            startActivity(intent)
        }
    }

    /**
     * Uses only the default seat type's fares. If none is marked default, or faresDetails is null,
     * every fare is 0.0. The count fields are zero, the open-ticket flag is true and the operator
     * list is null.
     */
    private fun createOpenTktIntroDetails(data: OpenTktEducateDetails, doj: String?): OpenTktIntroDetails {
        val fareDetails = data.faresDetails?.let { getDefaultSeatTypeDetails(it) }

        return OpenTktIntroDetails(
            null,
            fareDetails?.fare ?: 0.0,
            fareDetails?.weekdayFare ?: 0.0,
            fareDetails?.weekendFare ?: 0.0,
            true,
            data.sourceName,
            data.destinationName,
            data.sourceId,
            data.destinationId,
            doj,
            0,
            0,
            0,
            0,
            0,
            0,
            fareDetails?.strikeThroughFare ?: 0.0,
            null,
            null
        )
    }

    /**
     * The first entry with isDefault wins. An empty list, or one with no default entry, returns
     * null.
     */
    private fun getDefaultSeatTypeDetails(subItems: List<OpenTktEducateDetails.Data>): OpenTktEducateDetails.Data? {
        for(data in subItems) {
            if(data.isDefault)
                return data
        }

        return null
    }

    /**
     * Promotion-banner, return-trip-card and deep-link sources reopen bus search. Any other source
     * goes to onBackPressed, which in this class hands control to presenter.onToolBarBackPressed.
     */
    override fun handleBackNavigation() {
        val screeName = presenter.openTktIntroDetails?.screenName
        when (screeName) {
            "PromotionBanner", "ReturnTripCard", "DeepLink" -> launchSRPScreen()
            else -> onBackPressed()
        }
    }

    /**
     * Uses the same three sources as back navigation, but any other source simply finishes.
     */
    override fun handleErrorNavigation() {
        val screeName = presenter.openTktIntroDetails?.screenName
        when (screeName) {
            "PromotionBanner", "ReturnTripCard", "DeepLink" -> launchSRPScreen()
            else -> finish()
        }
    }

    /**
     * BookingDataStore is written before the search screen starts so that it finds these cities
     * and this date. finish takes the intro screen off the back stack.
     */
    private fun launchSRPScreen() {
        saveBookingDataStore()
        val intent = Intent(this@OpenTktIntroActivity, SearchBuses::class.java).apply {
            putExtra("isFromOpenTicket", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Sends nothing when details are null. Missing names and dates go as empty strings, and the
     * fare is sent via toString, so 0.0 becomes "0.0".
     */
    private fun sendOpenTicketSkipTapEvent() {
        presenter.openTktIntroDetails?.let {
            val openTicketEvents = RBAnalyticsEventDispatcher.getInstance()
            openTicketEvents.openTicketEvents.openTktEducateIntroSkipTapped(it.sourceName ?:"", it.destinationName?:"", it.doj?:"", it.fare.toString(), AuthUtils.getMobileNumber().orEmpty())
        }
    }

    /**
     * Sends the system back action to the presenter, the same as the toolbar back button.
     */
    override fun onBackPressed() {
        presenter.onToolBarBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBackToolbar -> {
                presenter.onToolBarBackPressed()
            }
            R.id.textGetOpenTicket -> {
                // Ignores CTA taps until updateCTAInformation has supplied non-empty text.
                val ctaTitle = findViewById<TextView>(R.id.textGetOpenTicket).text
                if(ctaTitle.isNullOrEmpty())
                    return
                presenter.onGetOpenTktClicked()
            }
            R.id.textSkipTitle -> {
                skipEducateDetails()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before the presenter is created and initialized, so the views exist
        // for any callback it makes during init.
        setContentView(R.layout.open_tkt_intro_activity)
        presenter = OpenTktIntroPresenter(this)
        presenter.init(intent?.extras)
    }

    private fun skipEducateDetails() {
        val screeName = presenter.openTktIntroDetails?.screenName
        when (screeName) {
            "PromotionBanner", "ReturnTripCard", "DeepLink" -> launchSRPScreen()
            else -> finish()
        }
        // The event is sent after the navigation call. finish does not destroy the activity at
        // once, so the presenter's details can still be read here.
        sendOpenTicketSkipTapEvent()
    }

    /**
     * The details must be stored on the presenter before the fetch, because later callbacks and
     * events read them from there.
     */
    override fun initializeEducateDetails(bundle: Bundle) {
        val openTktDetials = getOpenTicketDetails(bundle)
        presenter.openTktIntroDetails = openTktDetials
        presenter.getOpenTicketDetails()
    }

    private fun getOpenTicketDetails(bundle: Bundle): OpenTktEducateDetails {
        // Missing ids default to "0" and become 0.0. A non-numeric id string throws
        // NumberFormatException, which is not caught here.
        val srcId = bundle.getString("srcId", "0").toDouble()
        val destId = bundle.getString("destId", "0").toDouble()
        val srcName = bundle.getString("src", "")
        val destName = bundle.getString("dest", "")
        // A missing date defaults to "0". That value fails to parse in updateDateOnlyIfDeepLink
        // and is returned unchanged.
        val doj = bundle.getString("doj", "0")
        val screenName = bundle.getString("sourcePage", "")
        val openTktDoj = updateDateOnlyIfDeepLink(screenName, doj)
        return OpenTktEducateDetails(srcName, destName, srcId, destId, openTktDoj, 0.0, screenName, null)
    }

    /**
     * Only a deep-link source with a date before today is moved to today's date in yyyy-MM-dd
     * form. A date that fails to parse is logged and returned as given, whatever the source.
     */
    private fun updateDateOnlyIfDeepLink(screenName: String, openTktDoj: String): String {
        return try {
            val currentCal = Calendar.getInstance()
            currentCal.time = DateUtils.SDF_YYYY_MM_DD.parse(openTktDoj)
            if(screenName == "DeepLink" && !DateUtils.isNotPastDate(currentCal))
                DateUtils.convertEpoch(DateUtils.getCurrentEpoch(), "yyyy-MM-dd")
            else
                openTktDoj
        } catch (e: Exception) {
            e.printStackTrace()
            openTktDoj
        }
    }

    private fun launchHomeScreen() {
        val intent = Intent(this@OpenTktIntroActivity, HomeScreen::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK. It removes this activity and
            // the rest of the task before the home screen starts.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun saveOpenTicketDetails() {
        // Writes only when HomeScreen.recentOpenTicketSearch exists. The key joins the rounded
        // source id, the rounded destination id and the date string, so 122.0 and 130.0 give
        // "122130" followed by the date. A null date appends the text null.
        presenter.openTktIntroDetails?.let {
            val openTktRecentSearch = OpenTktRecentSearch(it.sourceId, it.destinationId, it.doj, DateUtils.convertEpoch(DateUtils.getCurrentEpoch(), "yyyy-MM-dd"))

            HomeScreen.recentOpenTicketSearch?.apply {
                var uniqueKey = (presenter.openTktIntroDetails?.sourceId ?: 0.0).roundToInt().toString() + (presenter.openTktIntroDetails?.destinationId ?: 0.0).roundToInt().toString() + presenter.openTktIntroDetails?.doj
                put(uniqueKey, openTktRecentSearch)
            }
        }
    }

    /**
     * The cities are assigned before the date is parsed, so a date that cannot be parsed leaves
     * the new cities in place and the old journey date unchanged. The exception is only logged.
     */
    private fun saveBookingDataStore() {
        try {
            BookingDataStore.getInstance().run {
                val sourceCity = CityData(presenter.openTktIntroDetails?.sourceId?.toLong() ?: 0, presenter.openTktIntroDetails?.sourceName)
                val destCity = CityData(presenter.openTktIntroDetails?.destinationId?.toLong() ?: 0, presenter.openTktIntroDetails?.destinationName)
                this.sourceCity = sourceCity
                this.destCity = destCity

                // DateOfJourneyData receives Calendar fields as they are, so the month is
                // zero-based and the day of week uses Calendar's Sunday-first constants.
                val cal = Calendar.getInstance(Locale.ENGLISH)
                cal.time = DateUtils.getDateTimeFromString(presenter.openTktIntroDetails?.doj, "yyyy-MM-dd")
                val dateOfJourneyData = DateOfJourneyData(cal.get(Calendar.DAY_OF_MONTH), cal.get(
                    Calendar.MONTH), cal.get(Calendar.YEAR), cal.get(Calendar.DAY_OF_WEEK))
                this.dateOfJourneyData = dateOfJourneyData
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar keeps this screen's colour after returning
        // from another screen.
        setStatusBarBackground(R.color.OTG_BottomSheet)
    }
    override fun setStatusBarBackground(color: Int) {
        // On M and above the colour resolves against the theme. On Lollipop up to M the older
        // getColor is used, and below Lollipop the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.OTG_BottomSheet, theme)
        } else {
            if (Utils.isLollipopAndAbove()) {
                window.statusBarColor = resources.getColor(R.color.OTG_BottomSheet)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a screen-view event is also sent when the user returns to this
        // screen.
        BusEvents.gaOpenScreen(OpenTktIntroActivity::class.java.simpleName)
    }

    /**
     * Each field prefers the presenter's details, then falls back to BookingDataStore, then to an
     * empty string. The same values feed two separate launch events.
     */
    override fun sendOpenTicketIntroLaunchEvent() {
        val sCity = BookingDataStore.getInstance()?.sourceCity
        val dCity = BookingDataStore.getInstance()?.destCity
        val openTicketDetails = presenter.openTktIntroDetails

        val openTicketEvents = RBAnalyticsEventDispatcher.getInstance()
        openTicketEvents.openTicketEvents.openTktEducateIntroLaunch(openTicketDetails?.sourceName?:sCity?.name?:"", openTicketDetails?.destinationName?:dCity?.name?:"", openTicketDetails?.doj?:BookingDataStore.getInstance()?.dateOfJourneyData?.date?.toString()?:"",openTicketDetails?.fare?.toString()?:"",AuthUtils.getMobileNumber().orEmpty(), presenter.openTktIntroDetails?.screenName?: "")

        val openTktNordaliaEvents = RBAnalyticsEventDispatcher.getInstance()
        openTktNordaliaEvents.openTktNordaliaScreenEvents.openTktEducateDetailScreenLaunch(openTicketDetails?.sourceName?:sCity?.name?:"", openTicketDetails?.sourceId?.toString()?:sCity?.cityIdStr?:"",
                openTicketDetails?.destinationName?:dCity?.name?:"", openTicketDetails?.destinationId?.toString()?:dCity?.cityIdStr?:"",
                openTicketDetails?.doj?:BookingDataStore.getInstance()?.dateOfJourneyData?.date?.toString()?:"",openTicketDetails?.fare?.toString()?:"",
                presenter.openTktIntroDetails?.screenName?: "")
    }
    /**
     * Sends nothing when details are null, and missing names and dates go as empty strings.
     */
    override fun sendOpenTktGetOpenTicketEvent() {
        presenter.openTktIntroDetails?.let {
            val openTicketEvents = RBAnalyticsEventDispatcher.getInstance()
            openTicketEvents.openTicketEvents.openTktGetOpenTicketTapped(it.sourceName?:"", it.destinationName?:"", it.doj?:"",it.fare.toString(), AuthUtils.getMobileNumber().orEmpty())
        }
    }
    /**
     * Uses the same fallbacks as the CTA event, but reports the close tap.
     */
    override fun sendOpenTicketBackPressTapEvent() {
        presenter.openTktIntroDetails?.let {
            val openTicketEvents = RBAnalyticsEventDispatcher.getInstance()
            openTicketEvents.openTicketEvents.openTktEducateIntroCloseTapped(it.sourceName?:"", it.destinationName?:"", it.doj?:"", it.fare.toString(), AuthUtils.getMobileNumber().orEmpty())
        }
    }
    override fun stopInteraction(status:Boolean) {
    }
    /**
     * The indicator is shown with visible() and hidden with gone(), so it takes no layout space
     * while hidden.
     */
    override fun showProgressBar() {
        findViewById<ProgressBar>(R.id.progress_indicator).visible()
    }
    override fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.progress_indicator).gone()
    }
}
