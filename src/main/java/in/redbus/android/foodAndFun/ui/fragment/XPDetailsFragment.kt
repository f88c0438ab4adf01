/*
 * Shows the detail screen for one activity, built from responses that an XPDetailsViewModel
 * publishes through LiveData. onCreate loads the arguments into the view model's params.
 * onActivityCreated subscribes the observers before the first fetch, so every response reaches
 * renderDetailScreen, renderRatePlans, renderWallet or handleUiState. The detail response builds
 * the header card and a stack of section views, with a matching row of chips; a scroll listener
 * keeps the chip of the visible section checked. Rate plans load separately and reload whenever
 * the user picks a date in the date dialog, and the picked date is kept in selectedDate across
 * state saves.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.PaintDrawable
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.WalletUsageRules
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityDetails
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityRatePlanRes
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPDetailScreenResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivity
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPUsefulInfo
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.adapter.XPDetailsCarousalPagerAdapter
import `in`.redbus.android.foodandfun.adapter.XPRecyclerAdapter
import `in`.redbus.android.foodandfun.adapter.XPSimilarActivityAdapter
import `in`.redbus.android.foodandfun.helper.XPDetailsHelper
import `in`.redbus.android.foodandfun.helper.XPUtils
import `in`.redbus.android.foodandfun.ui.view.FirstItemSnapHelper
import `in`.redbus.android.foodandfun.ui.view.XPDetailsSectionWrapperView
import `in`.redbus.android.foodandfun.viewmodel.XPDetailsViewModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.RecyclerViewItemDecoration
import `in`.redbus.android.util.SpannableUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import android.widget.ProgressBar

/**
 * The view model arrives through the constructor and holds the params, the fetch calls and every
 * LiveData that this fragment renders, including the numeric UI status that handleUiState switches
 * on.
 */
class XPDetailsFragment(private val viewModel: XPDetailsViewModel) : Fragment() {

    /**
     * Created on the first rate plan response and reused after that, so later responses only
     * replace its items.
     */
    private var recyclerAdapter: XPRecyclerAdapter? = null

    /**
     * Holds the image URLs for the header carousel and is dropped in resetContent.
     */
    private var carousalAdapter: XPDetailsCarousalPagerAdapter? = null

    private var sectionIds: MutableList<Int> = mutableListOf()

    /**
     * Assigned in onAttach only when the host context implements OnInteractionListener; any use
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnInteractionListener

    /**
     * The chosen date in the date4j "YYYY-MM-DD" form that is sent with each rate plan fetch; it
     * stays null until a date is picked or derived, and it is written to the saved state under
     * "date".
     */
    private var selectedDate: String? = null

    /**
     * Maps a section tag ordinal to its view in insertion order, which is the on-screen order; the
     * scroll listener relies on that order to find the first section still in view.
     */
    private val sectionViews = LinkedHashMap<Int, View>()

    /**
     * Puts a vertical LinearLayoutManager and a new XPRecyclerAdapter on the given RecyclerView
     * and returns the adapter so the caller can keep it for later updates.
     */
    private fun bindRecyclerAdapter(
            view: RecyclerView,
            list: List<XPActivityData>,
            function: (data: XPActivityData) -> Unit
    ): XPRecyclerAdapter {
        val adapter =
                XPRecyclerAdapter(function, list)
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(context)
        return adapter
    }

    /**
     * Returns the screen to an empty state before an error is shown, removing the dynamically
     * added sections, chips, adapters and scroll listener and then posting status 1.
     */
    private fun resetContent() {
        // the first three children of the container are fixed and stay
        contentContainer.removeViews(
                3,
                contentContainer.childCount - 3
        )

        sectionIds.clear()

        sectionTags.removeAllViews()

        carousalAdapter?.clear()
        carousal.adapter = null
        carousalAdapter = null

        rateplans?.adapter = null
        recyclerAdapter = null

        // The cast picks the NestedScrollView overload of setOnScrollChangeListener rather than
        // the View one, so the section listener set by attachSectionScrollListener is removed.
        nsv.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

        rating_text.gone()
        photo_count_text.gone()

        sectionViews.clear()

        // Status 1 hides the title card and shows the main progress bar through handleUiState.
        viewModel.defaultUiLiveData.value = XPUtils.UiHelper(1)
    }

    // Checks the chip of the section currently in view while scrolling
    private fun attachSectionScrollListener(topMargin: Int) {
        // Both rects are allocated once and reused on every scroll callback.
        val rect = Rect()
        val containerRect = Rect()
        nsv.setOnScrollChangeListener(
                object : NestedScrollView.OnScrollChangeListener {
                    override fun onScrollChange(
                            view: NestedScrollView,
                            scrollX: Int,
                            scrollY: Int,
                            oldScrollX: Int,
                            oldScrollY: Int
                    ) {
                        // Takes the first section, in insertion order, whose bottom edge plus
                        // topMargin lies below scrollY; for example a section at y 400 with height
                        // 300 and topMargin 100 stays current until scrollY reaches 800.
                        var sectionId = sectionViews.keys.find { key ->
                            val sectionView = sectionViews[key]!!
                            (sectionView.y + sectionView.height + topMargin).toInt() > scrollY
                        }
                        // When every section has scrolled past, the Deals chip is checked.
                        if (sectionId == null) {
                            sectionId = Constants.XPDetailsSectionTag.Deals.ordinal
                        }


                        // A nonzero difference means the app bar is partly collapsed; the Deals
                        // chip then stays checked while scrollY is still within the rate plan
                        // container's height. With the app bar fully expanded the Deals chip is
                        // always checked.
                        if ((appbarLayout.height - appbarLayout.bottom) != 0) {
                            if (scrollY < rateplanContainer.height) {
                                sectionId = Constants.XPDetailsSectionTag.Deals.ordinal
                            }
                        } else {
                            sectionId = Constants.XPDetailsSectionTag.Deals.ordinal
                        }

                        // Chip ids are tag ordinals set in addSectionChip, so the section id found
                        // above doubles as the chip id.
                        val chip = sectionTags.findViewById<Chip>(sectionId)
                        chip.getHitRect(rect)
                        sectionHSV.getDrawingRect(containerRect)
                        // The chip strip scrolls only when the chip lies outside its visible area,
                        // and then brings the chip's left edge into view.
                        if (!containerRect.contains(rect)) {
                            sectionHSV.smoothScrollTo(rect.left, 0)
                        }
                        chip.isChecked = true
                    }
                })
    }

    /**
     * Starts the three independent loads: the entity dictionary, the city's localities and the
     * activity details, the last with false as its flag where the retry buttons pass true.
     */
    private fun fetchInitialData() {
        viewModel.fetchEntityDictionary()
        viewModel.fetchLocalityListForCity()
        viewModel.fetchActivityDetails(false)
    }

    private fun bindClickListeners() {

        // Each retry button is looked up inside its own error container, since both containers
        // hold a button with the id errorRetryBtn. Status 8 hides the error and shows the host's
        // progress before the details reload.
        error_container.findViewById<Button>(R.id.errorRetryBtn).setOnClickListener {
            XpGaEvents.sendXPDetailsErrorRetryTapEvent()
            viewModel.defaultUiLiveData.value = XPUtils.UiHelper(8)
            viewModel.fetchActivityDetails(true)
        }

        rateplan_error_container.findViewById<Button>(R.id.errorRetryBtn).setOnClickListener {
            XpGaEvents.sendXPDetailsErrorRetryTapEvent()
            // Status 13 hides the rate plan error and shows its progress, then rate plans reload
            // with the id and freehold flag from params and the current selectedDate.
            viewModel.defaultUiLiveData.value = XPUtils.UiHelper(13)
            viewModel.fetchRatePlans(viewModel.params.activityId, viewModel.params.isFreeHold, selectedDate)
        }

        close.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun observeLiveData() {
        viewModel.defaultUiLiveData.observe(viewLifecycleOwner, Observer { it ->
            handleUiState(it)
        })

        viewModel.walletLiveData.observe(viewLifecycleOwner, Observer { balance ->
            renderWallet(balance)
        })

        viewModel.rateplansLiveData.observe(
                viewLifecycleOwner,
                Observer { res ->
                    renderRatePlans(
                            res
                    )
                }
        )

        viewModel.detailScreenLiveData.observe(viewLifecycleOwner, Observer { xpDetailsResult ->
            renderDetailScreen(xpDetailsResult)
        })


    }

    /**
     * Only an AppCompatActivity host gets the toolbar set as its action bar; for any other host
     * the title and close icon never follow the app bar's offset.
     */
    private fun setupToolbar() {
        if (activity is AppCompatActivity) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(main_tool_bar)
            val supportActionBar = activity.supportActionBar
            supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
                // The app bar counts as fully collapsed when the absolute offset equals the total
                // scroll range, for example a range of 300 with an offset of -300. Then the title
                // shows and the close icon turns black; at any other offset the title is cleared
                // and the icon turns white.
                appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (appBarLayout.totalScrollRange - Math.abs(verticalOffset) == 0) {
                        this@XPDetailsFragment.title.text = viewModel.params.title
                        close.setColorFilter(
                                ContextCompat.getColor(close.context, R.color.black),
                                PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        this@XPDetailsFragment.title.text = ""
                        close.setColorFilter(
                                ContextCompat.getColor(close.context, R.color.white),
                                PorterDuff.Mode.SRC_IN
                        )
                    }
                })
            }
        }
    }

    /**
     * Observers are registered before fetchInitialData so that responses published by the first
     * fetches are rendered. A restored selectedDate is read first so the first rate plan request
     * already uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            selectedDate = savedInstanceState.getString("date")
        }

        observeLiveData()
        fetchInitialData()
        setupToolbar()
        bindClickListeners();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnInteractionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the fragment arguments into the view model's params, which every later step reads;
        // requireArguments throws when the fragment has no arguments.
        viewModel.extractDataFromIntent(requireArguments());
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
                R.layout.fragment_xp_details,
                container,
                false
        )
    }

    /**
     * Only selectedDate is saved; the screen content is rebuilt from the fetches in
     * onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("date", selectedDate)
    }

    /**
     * Makes the full-screen error container visible with the given text; a null content leaves the
     * text empty.
     */
    fun showError(content: CharSequence?) {
        error_container.visible()
        error_container.findViewById<TextView>(R.id.oops_content).text = content
    }

    /**
     * Called for each detail response. The wallet is fetched only for a signed-in user whose
     * wallet card is not yet visible, so a later render does not fetch it again once the card
     * shows.
     */
    private fun renderDetailScreen(response: XPDetailScreenResponse) {
        if (AuthUtils.isUserSignedIn()) {
            if (wallet_card.visibility != View.VISIBLE) {
                viewModel.fetchWalletBalance()
            }
        }

        // Status 2 hides the main progress bar before the content is built.
        viewModel.defaultUiLiveData.value = XPUtils.UiHelper(2)

        val data = response.detail?.data
        val similar = response.similar?.data
        // The scroll view's top margin in the coordinator is used both for chip scroll targets and
        // for the visible-section test.
        val layoutParams = nsv.layoutParams as CoordinatorLayout.LayoutParams
        val topMargin = layoutParams.topMargin

        if (data != null) {
            renderActivityDetails(data)

            // The helper decides the section order from the city, the details and whether similar
            // activities exist, and renderSections adds views and chips in that order.
            renderSections(
                    XPDetailsHelper.getSectionListFromData(
                            viewModel.params.cityId,
                            data,
                            !similar.isNullOrEmpty()
                    ), data, similar, topMargin
            )
        }
        // The scroll listener is attached even when the response has no detail data; with no
        // sections it always checks the Deals chip.
        attachSectionScrollListener(topMargin)
    }

    /**
     * Fills the header card, registers the activity as recent through the view model, sets up the
     * image carousel, the distance text and the date row, and wires the change-date buttons.
     */
    private fun renderActivityDetails(details: XPActivityDetails) {
        titleCard.visibility = View.VISIBLE
        cardTitle.text = viewModel.params.title
        address.text = details.venueDetail?.address ?: ""
        viewModel.updateRecentActivities(details)
        // Only media entries of type "image" are kept, and their URLs feed both the photo count
        // and the carousel.
        val imgList = details.mediaArray?.mapNotNull {
            if (it.type == "image") it.url else null
        }

        if (!imgList.isNullOrEmpty()) {
            photo_count_text.visible()
            val count = imgList.size
            // The count is prefixed to the plural string; for 5 images the text is "5" followed by
            // the quantity string chosen for 5.
            photo_count_text.text =
                    count.toString() + photo_count_text.context.resources.getQuantityString(
                            R.plurals.getPhotoCount,
                            count,
                            count
                    )
        }

        val starRating: Double = details.starRating
        // The rating shows only when it is above zero.
        rating_text.visibility = if (starRating > 0) {
            rating_text.text = starRating.toString()
            View.VISIBLE
        } else {
            View.GONE
        }

        // A non-null image list replaces the carousel adapter even when the list is empty.
        imgList?.let {
            carousalAdapter =
                    XPDetailsCarousalPagerAdapter(it)
            carousal.adapter = carousalAdapter
            carousal.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // SnapHelper.attachToRecyclerView throws when the RecyclerView already has an
            // OnFlingListener, so the old one is cleared first; this lets the carousel be set up
            // again on a later response.
            carousal.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(carousal)
        }

        val params = viewModel.params

        // The address line is overwritten with the locality name whenever venue details exist.
        if (details.venueDetail != null) {
            if (params.lat != null && params.lon != null) {
                // distanceBetween writes metres into results[0].
                val results = FloatArray(1)
                Location.distanceBetween(
                        params.lat!!,
                        params.lon!!,
                        details.venueDetail!!.lat,
                        details.venueDetail!!.lon,
                        results
                )
                // Shown only between 0.1 and 50 km; for example 2500 metres becomes 2.5 followed
                // by the distance suffix, while 80 metres or 60 km leave the distance text
                // untouched.
                if (results[0] / 1000 < 50 && results[0] / 1000 > 0.1) {
                    distance.text = (results[0] / 1000).toString() + getString(R.string.xp_srp_card_dist)
                }
            }
            address.text = details.localityName
        }

        // pickdate returns either a date or a longer message; anything over 12 characters is
        // treated as a message and shown as a toast, while a "YYYY-MM-DD" value of 10 characters
        // becomes the shown and selected date.
        val date = XPUtils.pickdate(
                details.availability,
                params.startDate,
                params.endDate,
                requireContext()
        )

        // showCTA records whether a date was picked here, which lets the dialog preselect that
        // date when the user has not chosen one.
        var showCTA = false
        if (date.length > 12) {
            context?.let {
                XPUtils.showXPToast(it, date)
            }
        } else {
            this.date.text = XPUtils.humaniseDate(date)
            selectedDate = date
            showCTA = true
        }

        val listener = createChangeDateListener(showCTA, date, details)
        // Changing the date is offered only for activities that are not freehold and are
        // available; for the others the date row is hidden.
        if (!details.isFreehold && details.isAvailable) {
            changeDate.setOnClickListener(listener)
            rateplan_error_container.errorChangeDate.setOnClickListener(listener)
        } else {
            this.date.gone()
            this.changeDate.gone()
        }
    }

    /**
     * Walks the section list in order and turns each tag into a view or a rate plan request, then
     * tries to add a chip for it.
     */
    private fun renderSections(
            list: List<Constants.XPDetailsSectionTag>,
            details: XPActivityDetails,
            similar: List<XPSimilarActivity>?,
            topMargin: Int
    ) {
        list.forEach { sectionTag: Constants.XPDetailsSectionTag ->
            val sectionIndex = sectionTag.ordinal
            // first is the sequence label handed to the wrapper view, and second is the view id
            // that addSectionChip later looks up.
            val sectionTitle =
                    XPDetailsHelper.getSectionTitle(requireContext(), sectionTag, sectionIndex)
            val sequence = sectionTitle.first
            val sectionId = sectionTitle.second
            context?.also { context ->
                val sectionPadding = context.resources.getDimensionPixelOffset(
                        R.dimen.padding_16dp
                )

                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = context.resources.getDimensionPixelOffset(
                        R.dimen._16sdp
                )

                // Deals only triggers the rate plan request because its list lives in the fixed
                // rateplans view. Every tag except Inclusions goes through makeSectionView.
                // Inclusions get a view only when there are inclusions or exclusions, so with both
                // lists empty no view is added and addSectionChip finds nothing to attach a chip
                // to.
                when {
                    sectionTag == Constants.XPDetailsSectionTag.Deals -> {
                        requestRatePlans(details)
                    }
                    sectionTag != Constants.XPDetailsSectionTag.Inclusions -> {
                        addSectionView(
                                sectionTag,
                                context,
                                sequence,
                                sectionPadding,
                                details,
                                similar.orEmpty(),
                                sectionId,
                                layoutParams
                        )
                    }
                    details.inclusions.isNotEmpty() || details.exclusions.isNotEmpty() -> {
                        val inclExcl =
                                layoutInflater.inflate(
                                        R.layout.layout_xp_details_incl_excl,
                                        null
                                ) as LinearLayout

                        val inclContainer =
                                inclExcl.findViewById<LinearLayout>(R.id.inclusions)
                        val exclContainer =
                                inclExcl.findViewById<LinearLayout>(R.id.exclusions)

                        // An empty inclusions or exclusions list hides its own container inside
                        // populateList, so only the non-empty half shows.
                        populateList(
                                details.inclusions,
                                inclContainer,
                                context
                        ) { imageView ->
                            imageView.setImageDrawable(
                                    ContextCompat.getDrawable(context, R.drawable.ic_xp_inclusion)
                            )
                        }
                        populateList(
                                details.exclusions,
                                exclContainer,
                                context
                        ) { imageView ->
                            imageView.setImageDrawable(
                                    ContextCompat.getDrawable(context, R.drawable.ic_xp_exclusion)
                            )
                        }

                        inclExcl.id = sectionId
                        inclExcl.layoutParams = layoutParams
                        inclExcl.orientation = LinearLayout.VERTICAL
                        inclExcl.setPadding(
                                sectionPadding, sectionPadding / 2,
                                sectionPadding, sectionPadding / 2
                        )
                        inclExcl.background =
                                ContextCompat.getDrawable(context, R.color.white)
                        contentContainer.addView(inclExcl)
                    }
                }
                // Runs for every tag, but a chip is added only when a view with the section's id
                // is found inside contentContainer.
                addSectionChip(sectionTag, sectionId, topMargin)
            }
        }
    }

    /**
     * makeSectionView returns null for tags without a view of their own, and then nothing is
     * added.
     */
    private fun addSectionView(
            tag: Constants.XPDetailsSectionTag,
            context: Context,
            sequence: CharSequence,
            padding: Int,
            details: XPActivityDetails,
            list: List<XPSimilarActivity>,
            id: Int,
            layoutParams: LinearLayout.LayoutParams
    ) {
        val sectionView =
                makeSectionView(
                        tag,
                        context,
                        sequence,
                        padding,
                        details,
                        list
                )

        sectionView?.let { section ->
            section.id = id
            section.layoutParams = layoutParams
            section.background = ContextCompat.getDrawable(
                    context, R.color.white
            )
            contentContainer.addView(section)
        }
    }

    /**
     * ServiceProvider sections get no chip. For other tags the chip needs a view with the given id
     * inside contentContainer, and that view is also recorded in sectionViews for the scroll
     * listener.
     */
    private fun addSectionChip(
            tag: Constants.XPDetailsSectionTag,
            id: Int,
            topMargin: Int
    ): Boolean {
        if (tag == Constants.XPDetailsSectionTag.ServiceProvider) return true

        val section = contentContainer.findViewById<ViewGroup>(id)
        if (section != null) {
            val chip = layoutInflater.inflate(
                    R.layout.item_chipgroup_rounded,
                    null
            ) as Chip
            // About, Inclusions and Deals use fixed strings; any other tag copies the title of its
            // wrapper view, and a plain ViewGroup section gives an empty chip.
            chip.text = when (tag) {
                Constants.XPDetailsSectionTag.About -> getString(R.string.xp_details_about)
                Constants.XPDetailsSectionTag.Inclusions -> getString(R.string.xp_details_inclusions)
                Constants.XPDetailsSectionTag.Deals -> getString(R.string.xp_details_deals)
                else -> {
                    if (section is XPDetailsSectionWrapperView) section.title.text
                    else ""
                }
            }
            // The chip id is the tag ordinal so that the scroll listener can find it by section
            // id.
            chip.id = tag.ordinal
            chip.setTextAppearance(R.style.XPChipText)

            // The Deals chip starts checked, matching the scroll listener's default.
            if (chip.id == Constants.XPDetailsSectionTag.Deals.ordinal) {
                chip.isChecked = true
            }
            sectionTags.addView(chip)
            sectionViews[tag.ordinal] = section
            chip.setOnClickListener {
                // scroll to the section that belongs to this chip
                nsv.smoothScrollTo(0, section.top - topMargin)
                chip.isChecked = true
            }
        }
        return false
    }

    /**
     * Builds a wrapper section with a single 12sp text, with font and charcoal grey colour applied
     * over the whole string.
     */
    private fun makeTextSection(
            context: Context,
            sequence: CharSequence,
            padding: Int,
            text: String
    ): ViewGroup {
        val inncludExclcontainer =
                XPDetailsSectionWrapperView(
                        context,
                        sequence
                )
        inncludExclcontainer.setPadding(padding, padding / 2, padding, padding / 2)
        val content = TextView(context)
        content.text = SpannableUtils.applyFontAndColor(
                text,
                0,
                text.length,
                R.color.charcoal_grey
        )
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        inncludExclcontainer.addView(content)
        return inncludExclcontainer
    }

    /**
     * Builds one row per string with a tip icon placed before the row's text; an empty list gives
     * a wrapper with only its header.
     */
    private fun makeBulletSection(
            context: Context,
            sequence: CharSequence,
            padding: Int,
            list: List<String>
    ): ViewGroup {
        val container = XPDetailsSectionWrapperView(
                context,
                sequence
        )
        val drawable = ContextCompat.getDrawable(
                context, R.drawable.ic_xp_tip
        )
        container.setPadding(padding, padding / 2, padding, padding / 2)
        list.forEach {
            val tipLayout = layoutInflater.inflate(R.layout.item_xp_details_list_layout, null) as LinearLayout
            val imageView = ImageView(context)
            val margin = imageView.resources.getDimensionPixelSize(R.dimen.xp_tip_margin)
            val tipSize = imageView.resources.getDimensionPixelSize(R.dimen.xp_tip_size)
            imageView.layoutParams = LinearLayout.LayoutParams(tipSize, tipSize)
            (imageView.layoutParams as LinearLayout.LayoutParams).topMargin = margin
            imageView.setImageDrawable(drawable)
            // Index 0 puts the icon ahead of the text view from the inflated row layout.
            tipLayout.addView(imageView, 0)
            tipLayout.findViewById<TextView>(R.id.text).text = it
            container.addView(tipLayout)
        }
        return container
    }

    /**
     * Maps each tag to its builder. Inclusions and Deals return null because renderSections
     * handles them itself, and any tag not listed also gives null.
     */
    private fun makeSectionView(
            tag: Constants.XPDetailsSectionTag,
            context: Context,
            sequence: CharSequence,
            padding: Int,
            details: XPActivityDetails,
            list: List<XPSimilarActivity>
    ): ViewGroup? {
        return when (tag) {
            Constants.XPDetailsSectionTag.About -> makeAboutView(
                    padding,
                    details,
                    context
            )
            Constants.XPDetailsSectionTag.Inclusions -> null
            // vendorName must be non-null for a ServiceProvider section; a null value throws
            // NullPointerException.
            Constants.XPDetailsSectionTag.ServiceProvider -> makeTextSection(
                    context,
                    sequence,
                    padding,
                    details.vendorName!!
            )
            // venueDetail must be non-null for an Address section.
            Constants.XPDetailsSectionTag.Address -> makeAddressView(
                    context,
                    sequence,
                    padding,
                    details.venueDetail!!.address
            )
            Constants.XPDetailsSectionTag.Deals -> null
            Constants.XPDetailsSectionTag.Similar -> makeSimilarView(
                    context,
                    sequence,
                    padding,
                    list
            )
            Constants.XPDetailsSectionTag.Highlights -> makeHighlightsView(
                    context,
                    sequence,
                    padding,
                    details
            )
            Constants.XPDetailsSectionTag.Tips -> makeBulletSection(
                    context,
                    sequence,
                    padding,
                    details.tips
            )
            // The helper builds the useful-info entries from the details before the view is made.
            Constants.XPDetailsSectionTag.UsefulInfo -> makeUsefulInfoView(
                    XPDetailsHelper.makeUsefulSections(context, details)
            )
            else -> null
        }
    }

    /**
     * Status 9 shows the rate plan progress; selectedDate may still be null when no date has been
     * chosen or derived.
     */
    private fun requestRatePlans(details: XPActivityDetails) {
        viewModel.defaultUiLiveData.value = XPUtils.UiHelper(9)
        viewModel.fetchRatePlans(details.id.toString(), details.isFreehold, selectedDate)
    }

    /**
     * Also sends the wallet balances as an analytics event. The wallet card is shown only when
     * totalBalance is above 10, and it is never hidden here again.
     */
    private fun renderWallet(balance: WalletBalance) {
        val data = balance.data

        data?.apply {
            XpGaEvents.sendXPHomeActivityOpenEvent(coreBalance, offerBalance)
            if (totalBalance != null && totalBalance!! > 10) {
                if (wallet_card.visibility == View.GONE)
                    wallet_card.visibility = View.VISIBLE
                val walletAmtResId = wallet_card.resources.getString(R.string.xp_srp_wallet_preapplied_promo_msg)
                // Missing balances count as zero; for example a core balance of 40 and an offer
                // balance of 10 format the amount string with 50.0.
                val offerBalanceValue = offerBalance?.toDouble() ?: 0.0
                val coreBalanceValue = coreBalance?.toDouble() ?: 0.0
                val amtText = wallet_card.resources.getString(R.string.xp_srp_wallet_amt_text, coreBalanceValue + offerBalanceValue)
                // The first '%' in the template marks where the formatted amount starts, and the
                // bold and 1.3x size spans cover exactly the amount's length from there; this
                // holds while the text before the placeholder is unchanged by formatting.
                val percentIndex = walletAmtResId.indexOf('%')
                val walletText = String.format(walletAmtResId, amtText)
                val boldWalletText = SpannableUtils.boldText(walletText, percentIndex, percentIndex + amtText.length)
                val sizedWalletText = SpannableUtils.setSizeRelative(boldWalletText, percentIndex, percentIndex + amtText.length, 1.3f)
                walletAmtText.text = sizedWalletText
            }
        }
    }

    /**
     * Status 10 hides the rate plan progress and error and shows the list.
     */
    private fun renderRatePlans(res: XPActivityRatePlanRes) {
        viewModel.defaultUiLiveData.value = XPUtils.UiHelper(10)

        val items: MutableList<XPActivityData> =
                res.ratePlans.map {
                    XPActivityData.RateplanItem(
                            it,
                            res.offer,
                            res.walletUsageRules,
                            res.walletBalance
                    )
                }.toMutableList<XPActivityData>()

        // With more than three plans a load-more marker goes at index 3; five plans give plan,
        // plan, plan, marker, plan, plan.
        if (items.size > 3)
            items.add(3, XPActivityData.RateplanLoadMore)

        // Later responses reuse the existing adapter, so the click callback reads the latest
        // response from the live data.
        if (recyclerAdapter != null) {
            recyclerAdapter!!.setItems(items)
        } else {
            // The comparator treats every pair as equal and the sort is stable, so the built
            // order, marker included, is kept.
            recyclerAdapter = bindRecyclerAdapter(
                    rateplans,
                    items.sortedWith(Comparator { _, _ -> 0 })
            ) { data ->
                onRatePlanSelected(data, viewModel.rateplansLiveData.value ?: res)
            }
        }
    }

    /**
     * Maps each numeric status posted to defaultUiLiveData onto view changes; a status without a
     * branch changes nothing.
     */
    private fun handleUiState(helper: XPUtils.UiHelper) {
        when (helper.status) {
            1 -> {
                titleCard.gone()
                progressBar.visibility = View.VISIBLE
            }

            2 -> {
                progressBar.visibility = View.GONE
            }

            // Statuses 3 and 4 clear the content through resetContent, which itself posts status
            // 1, and then show the error; 3 takes its text from the error value, and 4 uses the
            // no-internet message.
            3 -> {
                titleCard.gone()
                listener.hideProgress()
                resetContent()
                val errorValue = helper.message.errorValue
                val errorMesasage = errorValue?.getErrorMessageOrDeafult(context)
                XpGaEvents.sendXPDetailsErrorEvent(errorMesasage)
                showError(errorMesasage)
            }

            4 -> {
                titleCard.gone()
                listener.hideProgress()
                resetContent()
                showError(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context))
            };

            8 -> {
                error_container.gone()
                listener.showProgress()
            }

            18 -> {
                listener.detailScreenLoaded()
            }

            // Shows a generic error whose retry button reloads the details without first posting
            // status 8.
            17 -> {
                listener.detailScreenLoaded()
                error_container.visibility = View.VISIBLE
                error_container.findViewById<TextView>(R.id.oops_title).text = oops_content.resources.getString(R.string.xp_srp_oops)
                error_container.findViewById<TextView>(R.id.oops_content).text = oops_content.resources.getString(R.string.error_unknown_ex)
                retryBtn.setOnClickListener {
                    viewModel.fetchActivityDetails(true);
                }
            };


            9 -> {
                rateplanProgressBar.visible()
            }

            10 -> {
                rateplanProgressBar.gone()
                rateplans.visible()
                rateplan_error_container.gone()
            }

            // codeValue must be a string resource id. The change-date button appears only for an
            // activity that is not freehold and whose loaded details are available.
            12 -> {
                rateplans.gone()
                rateplanProgressBar.gone()
                rateplan_error_container.visible()
                val errorMsg = getString(helper.message.codeValue)
                rateplan_error_container.findViewById<TextView>(R.id.oops_content).text = errorMsg

                if (!viewModel.params.isFreeHold
                        && viewModel.detailScreenLiveData.value?.detail?.data?.isAvailable == true) {
                    rateplan_error_container.errorChangeDate?.visible()
                }

            }

            // Shows the rate plan progress over the existing list while a retry runs.
            13 -> {
                rateplan_error_container.gone()
                rateplanProgressBar.visible()
                rateplans.visible()
            };
        }
    }

    /**
     * Only rate plan items are passed to the host, together with the current details and the
     * wallet data from the response; other items such as the load-more marker do nothing here.
     */
    private fun onRatePlanSelected(data: XPActivityData, res: XPActivityRatePlanRes) {
        if (data is XPActivityData.RateplanItem) {
            XpGaEvents.sendXPDetailsDealSelectedEvent(data.ratePlan.name)
            listener.onDealSelected(
                    viewModel.detailScreenLiveData.value?.detail?.data,
                    data,
                    res.walletUsageRules,
                    res.walletBalance
            )
        }
    }

    /**
     * Builds the click listener for both change-date buttons. Each click opens a date dialog
     * limited to the activity's availability, and picking a date refetches rate plans.
     */
    private fun createChangeDateListener(
            showCTA: Boolean, selectionDate: String,
            details: XPActivityDetails
    ): View.OnClickListener {
        return View.OnClickListener { view: View ->
            if (view.id == R.id.errorChangeDate)
                XpGaEvents.sendXPDetailsErrorChangeDateTapEvent()
            else
                XpGaEvents.sendXPDetailsChangeDateTapEvent()

            val currentDate = DateTime.today(TimeZone.getDefault())
            XPFilterDateDialog().apply {
                setSelectedBackgroundDrawable(R.drawable.bg_brandcolor_solid_rounded_red)
                setSelectedTextColor(R.color.white)

                // The derived date is preselected only when the user has not picked one; otherwise
                // a stored selectedDate is preselected, and with neither the dialog opens without
                // a selection.
                if (showCTA && this@XPDetailsFragment.selectedDate == null) {
                    setSelectedDateStrings(selectionDate, selectionDate, null)
                } else {
                    this@XPDetailsFragment.selectedDate?.let { date ->
                        setSelectedDateStrings(
                                date,
                                date,
                                null
                        )
                    }
                }

                // earliest available date, never before today
                var minDate = details.availability?.keys?.minBy {
                    DateTime(it)
                }?.let { DateTime(it) } ?: currentDate

                if (minDate < currentDate) {
                    minDate = currentDate
                }

                // latest available date, otherwise 60 days from today
                var maxDate = details.availability?.keys?.maxBy {
                    DateTime(it)
                }?.let { DateTime(it) } ?: currentDate.plusDays(60)

                val limitDate = currentDate.plusDays(60)
                // Only year and month are compared, so a latest date in the same month as the
                // 60-day limit is kept even when its day is later than the limit.
                if (maxDate.year > limitDate.year
                        || (maxDate.year == limitDate.year && maxDate.month > limitDate.month)) {
                    maxDate = limitDate
                }

                // Dates whose availability value is false are disabled in the dialog.
                val disabledDates =
                        details.availability?.filter {
                            !it.value
                        }?.keys?.toList()

                setDisableDatesFromString(disabledDates?.let { ArrayList(it) })
                setMinDateFromString(minDate.format("YYYY-MM-DD"), null)
                setMaxDateFromString(maxDate.format("YYYY-MM-DD"), null)

                // The minimum and maximum are applied again on every month change.
                setOnMonthChangeListener { _, _ ->
                    if (minDate < currentDate) {
                        minDate = currentDate
                    }
                    setMinDateFromString(minDate.format("YYYY-MM-DD"), null)
                    setMaxDateFromString(maxDate.format("YYYY-MM-DD"), null)
                }

                // Picking a date stores it in the "YYYY-MM-DD" form used for requests, refetches
                // rate plans for it, shows it as day, short month and year, and closes the dialog.
                setOnInteractionListener { it ->
                    this@XPDetailsFragment.selectedDate = it.format("YYYY-MM-DD")
                    XpGaEvents.sendXPDetailsDateSelectedEvent(this@XPDetailsFragment.selectedDate!!)
                    viewModel.fetchRatePlans(details.id.toString(), details.isFreehold, this@XPDetailsFragment.selectedDate)
                    this@XPDetailsFragment.date.text = it.format("DD MMM YYYY", Locale.getDefault())
                    dismiss()
                }

                show(this@XPDetailsFragment.parentFragmentManager, TAG_)
            }
        }
    }

    /**
     * Adds one row per string with a 20dp-dimension icon that the callback fills; an empty list
     * hides the container instead.
     */
    private fun populateList(
            list: List<String>,
            contentContainer: LinearLayout,
            context: Context,
            function: (imageView: ImageView) -> Unit
    ) {
        if (list.isEmpty()) {
            contentContainer.gone()
        } else {
            for (element in list) {
                val inclusion = layoutInflater.inflate(
                        R.layout.item_xp_details_list_layout,
                        null
                ) as LinearLayout
                val iconView = ImageView(context)
                val iconSize = iconView.resources.getDimensionPixelSize(R.dimen.dimen_20)
                iconView.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                function(iconView)
                inclusion.addView(iconView, 0)
                inclusion.findViewById<TextView>(R.id.text).text = element
                contentContainer.addView(inclusion)
            }
        }
    }

    /**
     * Builds a horizontal list of similar activities, each opened through the helper on tap, with
     * first-item snapping and an equal item offset on all four sides.
     */
    private fun makeSimilarView(
            context: Context,
            sequence: CharSequence,
            padding: Int,
            list: List<XPSimilarActivity>
    ): ViewGroup {
        val incList = XPDetailsSectionWrapperView(context, sequence)
        incList.setPadding(padding, padding / 2, padding, padding / 2)

        val action = { similarActivity: XPSimilarActivity ->
            XPDetailsHelper.openSimilarActivity(context, similarActivity)
        }
        val similarActivityAdapter = XPSimilarActivityAdapter(list, action)
        val recyclerView = RecyclerView(context)

        recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )

        recyclerView.adapter = similarActivityAdapter

        FirstItemSnapHelper().attachToRecyclerViewNonNull(recyclerView)

        val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val offset = resources.getDimensionPixelOffset(R.dimen._8dp)

        linearLayoutParams.topMargin = offset
        linearLayoutParams.bottomMargin = offset

        recyclerView.layoutParams = linearLayoutParams
        val offsetI = context.resources.getDimension(R.dimen._5sdp).toInt()
        val itemDecoration = RecyclerViewItemDecoration(
                offsetI, offsetI, offsetI,
                offsetI
        )
        recyclerView.addItemDecoration(itemDecoration)
        incList.addView(recyclerView)

        return incList
    }

    /**
     * Inflates the useful-info wrapper and adds a tappable row per entry; a tap asks the helper to
     * show that entry's detail, given the whole list and the container.
     */
    private fun makeUsefulInfoView(list: List<XPUsefulInfo>): ViewGroup {
        val container = layoutInflater.inflate(
                R.layout.layout_xp_details_useful_info,
                null
        ) as XPDetailsSectionWrapperView

        list.forEach { info ->
            val itemView = layoutInflater.inflate(
                    R.layout.item_xp_details_useful_info,
                    null
            )

            itemView.findViewById<TextView>(R.id.text).text = info.title
            itemView.setOnClickListener {
                XPDetailsHelper.showUsefulInfoDetail(this, info, list, container)
            }

            // Every row except the first shows its separator; the check uses equality, so a row
            // equal to the first entry also has none.
            if (info != list[0]) {
                itemView.findViewById<View>(R.id.separator).visible()
            }

            container.addView(itemView)
        }

        return container
    }

    /**
     * Builds a single row with a location icon before the address text; a null address leaves the
     * text empty.
     */
    private fun makeAddressView(
            context: Context,
            sequence: CharSequence,
            padding: Int,
            address: String?
    ): ViewGroup {
        val container = XPDetailsSectionWrapperView(context, sequence)
        container.setPadding(padding, padding / 2, padding, padding / 2)
        val addressContainer = layoutInflater.inflate(
                R.layout.item_xp_details_list_layout,
                null
        ) as LinearLayout
        val imageView: ImageView = ImageView(context)
        imageView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView.setImageDrawable(
                ContextCompat.getDrawable(
                        context, R.drawable.bus_buddy_location_icon
                )
        )
        addressContainer.addView(imageView, 0)
        addressContainer.findViewById<TextView>(R.id.text).text = address
        container.addView(addressContainer)

        return container
    }

    /**
     * Fills the inflated About layout with the description, an optional expiry notice and the
     * amenities strip; an empty description hides the section title.
     */
    private fun makeAboutView(padding: Int, details: XPActivityDetails, context: Context): ViewGroup {
        val about =
                layoutInflater.inflate(
                        R.layout.layout_xp_details_about,
                        null
                ) as XPDetailsSectionWrapperView
        about.setPadding(padding, padding / 2, padding, padding / 2)
        if (details.description.isNotEmpty()) {
            val tv = about.findViewById<TextView>(R.id.description)
            val expander = about.findViewById<TextView>(R.id.expanderText)
            setAboutDescription(tv, expander, details.description)
        } else {
            about.setTitleVisibility(false)
        }

        // The expiry notice appears only for freehold activities with a non-empty expiry date.
        if (details.isFreehold && details.expiryDate != "") {
            val expText =
                    getString(R.string.xp_details_expiry_date, XPUtils.humaniseDate(details.expiryDate))
            // Everything up to and including the first ':' is bold and recoloured; with ':' at
            // index 7 the span ends at 8, and with no ':' the end is 0 and nothing is styled.
            val end = expText.indexOf(":") + 1
            val spannable = SpannableUtils.boldText(expText, 0, end)
            val spannableFinal = SpannableUtils.changeColor(spannable, 0, end, R.color.brownish_purple);
            about.findViewById<TextView>(R.id.expiryText)
                    .text = spannableFinal
            val expiryContainer = about.findViewById<View>(R.id.expiryContainer)
            if (expiryContainer != null) {
                expiryContainer.visible()
                val drawable = PaintDrawable(ContextCompat.getColor(context, R.color.very_light_pink))
                drawable.setCornerRadius(resources.getDimension(R.dimen._4sdp))
                expiryContainer.background = drawable
            }
        }
        // With no amenities both the title and the strip are hidden; otherwise each entry's key is
        // the amenity name and its value a drawable id, where 0 leaves the icon unset.
        if (details.amenityDisplayList.isNullOrEmpty()) {
            about.findViewById<View>(R.id.amenitiesTitle).gone()
            about.findViewById<View>(R.id.amenitiesHSV).gone()
        } else {
            val container = about.findViewById<LinearLayout>(R.id.amenitiesContainer)
            for ((key, value) in details.amenityDisplayList!!) {
                val amenityVw = layoutInflater.inflate(R.layout.item_xp_details_amenity, null)
                if (value != 0) {
                    val icon = amenityVw.findViewById<ImageView>(R.id.amenityImg)
                    icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                    context,
                                    value
                            )
                    )
                }
                amenityVw.findViewById<TextView>(R.id.amenityName).text = key
                container.addView(amenityVw)
            }
        }
        return about
    }

    /**
     * The ellipsis count is known only after layout, so the check is posted; when the last line is
     * ellipsized the expander appears and a tap removes the line limit.
     */
    private fun setAboutDescription(tv: TextView, expander: TextView, description: String) {
        tv.text = description
        // once laid out, offer the expander when the description got cut
        tv.post {
            val layout = tv.layout
            if (layout != null && tv.lineCount > 0 && layout.getEllipsisCount(tv.lineCount - 1) > 0) {
                expander.visible()
                expander.setOnClickListener {
                    tv.maxLines = Int.MAX_VALUE
                    tv.text = description
                    expander.gone()
                }
            }
        }
    }

    private fun makeHighlightsView(
            context: Context,
            sequence: CharSequence,
            padding: Int,
            details: XPActivityDetails
    ): ViewGroup {
        val highlights: ViewGroup = XPDetailsSectionWrapperView(context, sequence)
        highlights.setPadding(padding, padding / 2, padding, padding / 2)
        val drawable = ContextCompat.getDrawable(
                context, R.drawable.ic_xp_highlight
        )
        val margin = resources.getDimensionPixelSize(R.dimen.xp_highlight_margin)

        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.topMargin = margin
        details.whyShouldIDoThis.forEach { str ->
            val highlightItem = layoutInflater.inflate(
                    R.layout.item_xp_details_list_layout,
                    null
            ) as LinearLayout
            val imageView = ImageView(context)
            imageView.layoutParams = layoutParams
            imageView.setImageDrawable(drawable)
            highlightItem.addView(imageView, 0)
            highlightItem.findViewById<TextView>(R.id.text).text = str
            highlights.addView(highlightItem)
        }
        return highlights
    }

    /**
     * Implemented by the host activity, which shows and hides the shared progress, is told when
     * the screen has loaded, and receives the selected deal together with the wallet rules and
     * balance.
     */
    interface OnInteractionListener {
        fun detailScreenLoaded()

        fun hideProgress()

        fun removeModal(context: String)

        fun showProgress()

        fun onDealSelected(
                details: XPActivityDetails?,
                rateplan: XPActivityData.RateplanItem,
                walletUsage: WalletUsageRules,
                walletBal: WalletData?
        )
    }

    companion object {
        val TAG: String = XPDetailsFragment::class.simpleName!!
    }
}

// Views of fragment_xp_details, looked up by id in place of the synthetic view properties.
internal val XPDetailsFragment.address get() = requireView().findViewById<TextView>(R.id.address)
/**
 * Each property runs a fresh lookup on requireView(), which throws IllegalStateException outside
 * the span between onCreateView and onDestroyView.
 */
private val XPDetailsFragment.appbarLayout get() = requireView().findViewById<AppBarLayout>(R.id.appbarLayout)
private val XPDetailsFragment.cardTitle get() = requireView().findViewById<TextView>(R.id.cardTitle)
private val XPDetailsFragment.carousal get() = requireView().findViewById<RecyclerView>(R.id.carousal)
private val XPDetailsFragment.changeDate get() = requireView().findViewById<View>(R.id.changeDate)
private val XPDetailsFragment.close get() = requireView().findViewById<ImageView>(R.id.close)
private val XPDetailsFragment.contentContainer get() = requireView().findViewById<ViewGroup>(R.id.contentContainer)
private val XPDetailsFragment.distance get() = requireView().findViewById<TextView>(R.id.distance)
private val XPDetailsFragment.error_container get() = requireView().findViewById<FrameLayout>(R.id.error_container)
private val XPDetailsFragment.main_tool_bar get() = requireView().findViewById<Toolbar>(R.id.main_tool_bar)
private val XPDetailsFragment.nsv get() = requireView().findViewById<NestedScrollView>(R.id.nsv)
private val XPDetailsFragment.oops_content get() = requireView().findViewById<TextView>(R.id.oops_content)
private val XPDetailsFragment.photo_count_text get() = requireView().findViewById<TextView>(R.id.photo_count_text)
private val XPDetailsFragment.progressBar get() = requireView().findViewById<ProgressBar>(R.id.progressBar)
private val XPDetailsFragment.rateplanContainer get() = requireView().findViewById<View>(R.id.rateplanContainer)
private val XPDetailsFragment.rateplanProgressBar get() = requireView().findViewById<View>(R.id.rateplanProgressBar)
private val XPDetailsFragment.rateplan_error_container get() = requireView().findViewById<View>(R.id.rateplan_error_container)
private val XPDetailsFragment.rateplans get() = requireView().findViewById<RecyclerView>(R.id.rateplans)
private val XPDetailsFragment.rating_text get() = requireView().findViewById<TextView>(R.id.rating_text)
private val XPDetailsFragment.retryBtn get() = requireView().findViewById<Button>(R.id.retryBtn)
private val XPDetailsFragment.sectionHSV get() = requireView().findViewById<NestedScrollView>(R.id.sectionHSV)
private val XPDetailsFragment.sectionTags get() = requireView().findViewById<ViewGroup>(R.id.sectionTags)
private val XPDetailsFragment.titleCard get() = requireView().findViewById<View>(R.id.titleCard)
private val XPDetailsFragment.walletAmtText get() = requireView().findViewById<TextView>(R.id.walletAmtText)
private val XPDetailsFragment.wallet_card get() = requireView().findViewById<View>(R.id.wallet_card)
private val XPDetailsFragment.title get() = requireView().findViewById<TextView>(R.id.title)
private val XPDetailsFragment.date get() = requireView().findViewById<TextView>(R.id.date)
/**
 * Searches within the given view, which lets the change-date button be found inside the rate plan
 * error container.
 */
private val View.errorChangeDate get() = findViewById<View>(R.id.errorChangeDate)
