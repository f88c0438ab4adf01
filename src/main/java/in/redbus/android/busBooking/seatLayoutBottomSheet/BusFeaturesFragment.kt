/*
 * Shows the bus features and persuasion section of a seat layout bottom sheet, built from a
 * BusData and a BusDetails packed into the fragment arguments by newInstance. onCreate reads both
 * objects back, onCreateView inflates the binding, and onViewCreated then fills the sections one
 * after another: a plain text block, or else the pay-at-bus card, the xpress image, the primo
 * card, the personalised recommendation block, the persuasion tag list and the program list. When
 * there is nothing to show, a no-details view is shown instead. The fragment is also the click
 * listener that switches the primo card between its compact and detail lists, and it is the
 * campaign listener that turns a JSON array into newline-separated text. The companion builds
 * instances and gathers the properties sent with primo analytics events.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.caverock.androidsvg.SVG
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.seatlayout.BusDetailsPersuastionListAdapter
import `in`.redbus.android.busBooking.seatlayout.BusDetailsProgramListAdapter
import `in`.redbus.android.busBooking.seatlayout.PrimoBusFeatureAdapter
import `in`.redbus.android.busBooking.seatlayout.PrimoBusFeatureDetailAdapter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.BusDeatailPersuastionTag
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetailPrograms
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.databinding.LayoutBusDetailsWhyBookThisBusBinding
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils
import org.json.JSONArray

/**
 * Every method that touches the view reads the binding, so the binding must be set in onCreateView
 * before onViewCreated, onClick or the SVG callbacks run.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class BusFeaturesFragment : Fragment(), BusCampaignDescryptionClickListner, View.OnClickListener {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutBusDetailsWhyBookThisBusBinding: LayoutBusDetailsWhyBookThisBusBinding

    /**
     * Read from the arguments in onCreate, so it stays null when no arguments were set.
     * onViewCreated changes its perzFilterData and programsList in place.
     */
    var mbusDetails: BusDetails? = null
    var mBusData: BusData? = null

    /**
     * Parses a JSON array of strings and joins the entries, with each one followed by a newline.
     * For example, ["A","B"] gives "A\nB\n" and "[]" gives an empty string. A null input, a parse
     * failure or any element that is not a string gives null.
     */
    override fun getBusCampaignDescryption(busCampaign: String?): String? {
        var data: MutableList<String?>? = null
        var result = ""

        // Parsing the campaign JSON array into the data list
        if (busCampaign != null) {
            try {
                val typesArray = JSONArray(busCampaign)
                data = ArrayList()
                for (i in 0 until typesArray.length()) {
                    // A number or an object element makes this cast throw. The catch below handles
                    // that the same way as bad JSON.
                    data.add(typesArray[i] as String)
                }
            } catch (e: Exception) {
                // After the failure is passed to L.e, data is reset to null so that the method
                // returns null rather than a partial list.
                L.e(e)
                data = null
            }
        }
        // Creating a newline separated string of the entries
        if (data != null) {
            // The newline is added after every entry, including the last one.
            val sb = StringBuilder()
            for (s in data) {
                sb.append(s + "\n")
            }
            result = sb.toString()
            return result
        }
        return null
    }

    /**
     * The keys used here must match the ones written by newInstance. With no arguments, both
     * fields stay null and onViewCreated takes the no-details path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mBusData = it.getParcelable<BusData?>(ARG_BUS_DATA)
            mbusDetails = it.getParcelable<BusDetails?>(ARG_SEAT_DATA)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        layoutBusDetailsWhyBookThisBusBinding = LayoutBusDetailsWhyBookThisBusBinding.inflate(inflater, container, false)
        return layoutBusDetailsWhyBookThisBusBinding.root
    }

    /**
     * Returns the cached tag map only when it has at least one entry. Callers therefore check a
     * single null case for both a missing map and an empty one.
     */
    fun getPersuasionTags(): Map<String, PersuasionTag>? {
        val persuasionTagMap = AppMemCache.getPersuasionTag()
        if (persuasionTagMap == null) {
            return null
        }
        if (persuasionTagMap.size <= 0) {
            return null
        }
                return persuasionTagMap
    }

    /**
     * If the yBookBus text is present, only that text is shown and every other section is skipped.
     * Otherwise the sections are built in order, or the no-details view is shown. The new tag,
     * ferry text and LMB boarding point steps below run on every path.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mbusDetails?.param42?.yBookBus?.isNotEmpty() == true) {
            layoutBusDetailsWhyBookThisBusBinding.tvYBookBusText.text = mbusDetails?.param42?.yBookBus
            layoutBusDetailsWhyBookThisBusBinding.tvYBookBusText.visible()
        } else {
            layoutBusDetailsWhyBookThisBusBinding.tvYBookBusText.gone()
            // True when at least one of persuasionValues and programsList has entries. For
            // example, no persuasion values with two programs still builds the sections. When both
            // are null or empty, showNoBusDetails runs instead.
            if ((mBusData?.p42?.persuasionValues.isNullOrEmpty() && mbusDetails?.programsList.isNullOrEmpty()).not()
            ) {
                // The pay-at-bus card is set up and shown only when featureCard.payAtBus is
                // non-null. Otherwise it is left as the layout defines it.
                mbusDetails?.featureCard?.payAtBus?.let { payAtBus ->
                    layoutBusDetailsWhyBookThisBusBinding.layoutPayAtBus.payAtBusProgram.visible()
                    layoutBusDetailsWhyBookThisBusBinding.layoutPayAtBus.payAtBusProgram.setTopTitleBackground(R.color.color_e6eeff)
                    layoutBusDetailsWhyBookThisBusBinding.layoutPayAtBus.payAtBusProgram.setPayAtBusData(payAtBus)
                    layoutBusDetailsWhyBookThisBusBinding.layoutPayAtBus.payAtBusProgram.setTitleTextColor(R.color.track_sub_text)
                    layoutBusDetailsWhyBookThisBusBinding.layoutPayAtBus.payAtBusProgram.showDownArrowToExpand()
                }

                // The SVG is loaded through a callback. A failure does nothing, so the image view
                // keeps its layout visibility.
                if (mbusDetails?.param42?.xpress == 1) {
                    SvgLoader.parseSvgUrl(
                        "https://assets.example/Images/seatlayout/xpressDetails.svg",
                        object : SvgLoader.Companion.SvgCallback {
                            override fun failure() {

                            }

                            override fun success(svg: SVG) {
                                // The SVG is sized to the full screen width from the display
                                // metrics, not to the view width, and its height keeps the
                                // document aspect ratio. For example, a width of 1080 px with a
                                // ratio of 2.0 gives a height of 540.
                                val viewWidth =
                                    layoutBusDetailsWhyBookThisBusBinding.svgImageViewBusFeature.getResources().displayMetrics.widthPixels
                                val newHeight =
                                    (viewWidth / svg.getDocumentAspectRatio()).toFloat()
                                layoutBusDetailsWhyBookThisBusBinding.svgImageViewBusFeature.setMinimumHeight(newHeight.toInt())
                                layoutBusDetailsWhyBookThisBusBinding.svgImageViewBusFeature.setMinimumWidth(viewWidth)
                                svg.setDocumentWidth(viewWidth.toFloat())
                                svg.setDocumentHeight(newHeight)
                                layoutBusDetailsWhyBookThisBusBinding.svgImageViewBusFeature.visible()
                                layoutBusDetailsWhyBookThisBusBinding.svgImageViewBusFeature.setSVG(svg)
                            }
                        })
                }

                // Runs only when isPrimoHideABEnabled is false. It looks for the first feature
                // whose name matches the lowercase primo label, and the check is case-sensitive.
                if (Pokus.isPrimoHideABEnabled.not()) mbusDetails?.features?.let { busFeatureList ->
                    for (busFeatures in busFeatureList) {
                        if (busFeatures.name == resources.getString(R.string.primo_label_lowercase)) {

                            layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.layoutPrimoBusTuple.visibility = View.VISIBLE

                            busFeatures.desc?.let {
                                layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.txtPrimoTitle.text =
                                    Utils.getDecodedString(it)
                            }

                            // Both lists get the same feature and image URL. The horizontal list
                            // is the compact view and the vertical list is the detail view that
                            // onClick switches to.
                            layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoList.layoutManager =
                                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoList.adapter =
                                PrimoBusFeatureAdapter(
                                    busFeatures,
                                    mbusDetails?.programsImageUrl.toString()
                                )

                            layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoDetailList.layoutManager =
                                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoDetailList.adapter =
                                PrimoBusFeatureDetailAdapter(
                                    busFeatures,
                                    mbusDetails?.programsImageUrl.toString()
                                )
                            // Starts the card in compact mode and registers the arrow click
                            // listener that onClick depends on.
                            showPrimoList()

                            RBAnalyticsEventDispatcher.getInstance()
                                .getPrimoBusesEvents().primoMoreInfoShownEvent(
                                    getUserBookingAndPersDetails()
                                )

                            // Removes the first program whose title exactly equals the primo
                            // label, so it is not shown again in the program list built further
                            // down. This runs before that adapter is created, so the order
                            // matters. The cast needs programsList to actually be an ArrayList.
                            mbusDetails?.programsList?.let { list ->
                                var primoBusDetailPrograms: BusDetailPrograms? = null
                                for (detailPrograms in list) {
                                    if (detailPrograms.title.equals(resources.getString(R.string.primo_label))) {
                                        primoBusDetailPrograms = detailPrograms
                                        break
                                    }
                                }
                                primoBusDetailPrograms?.let {
                                    (mbusDetails?.programsList as ArrayList<BusDetailPrograms>).remove(it)
                                }
                            }

                            // Only the first primo feature is shown
                            break
                        }
                    }

                }

                // When there is no personalised data but the bus is marked as previously booked,
                // the previously booked data is copied into mbusDetails. The block below then
                // shows it.
                if (mbusDetails?.perzFilterData == null && mBusData?.previoulyBookedData != null && mBusData?.isPreviouslyBooked == true) {
                    mbusDetails?.perzFilterData = mBusData?.previoulyBookedData
                }
                // Title, description and total ratings are shown only when they are non-null, and
                // are otherwise left as the layout defines them. A missing average rating is made
                // INVISIBLE, which keeps its space in the layout.
                if (mbusDetails?.perzFilterData != null) {
                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.constraintLayoutPerzRecommendation.visibility =
                        View.VISIBLE
                    mbusDetails?.perzFilterData?.title?.let {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.textTitle.text = it
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.textTitle.visible()
                    }
                    mbusDetails?.perzFilterData?.description?.let {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.textSubtitle.text =
                            it
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.textSubtitle.visible()
                    }

                    // The image path is placed between a fixed asset prefix and a .svg suffix. If
                    // loading fails, the view is hidden.
                    if (mbusDetails?.perzFilterData?.subImageURL.isNullOrEmpty().not()) {
                        val subImage = layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.perzImage
                        SvgLoader.parseSvgUrl(
                            "https://assets.example/Images${mbusDetails?.perzFilterData?.subImageURL}.svg",

                            object : SvgLoader.Companion.SvgCallback {
                                override fun failure() {
                                    subImage.gone()
                                }

                                override fun success(svg: SVG) {
                                    subImage.adjustViewBounds = true
                                    subImage.visible()
                                    subImage.setSVG(svg)
                                }
                            })

                    } else
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.perzImage.gone()


                    // Same loading rule as the sub image, but for the start logo.
                    if (mbusDetails?.perzFilterData?.imageURL.isNullOrEmpty().not()) {
                        val image = layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.imageLogoStart
                        SvgLoader.parseSvgUrl(
                            "https://assets.example/Images${mbusDetails?.perzFilterData?.imageURL}.svg",

                            object : SvgLoader.Companion.SvgCallback {
                                override fun failure() {
                                    image.gone()
                                }

                                override fun success(svg: SVG) {
                                    image.adjustViewBounds = true
                                    image.visible()
                                    image.setSVG(svg)
                                }
                            })

                    } else
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.imageLogoStart.gone()


                    mbusDetails?.perzFilterData?.avgRating?.let {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.starRating.text = it
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.starRating.visible()
                    } ?: run {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.starRating.visibility = View.INVISIBLE
                    }

                    mbusDetails?.perzFilterData?.totalRatings?.let {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.totalRatings.text = it
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.totalRatings.visible()
                    }

                    // perz rating
                    val perzRatings = mbusDetails?.perzFilterData?.data
                    // Only the first two rating entries fill views. Any entries after index 1 are
                    // ignored. A non-empty centVal gets a trailing space, so "4" is shown as "4 ",
                    // and an empty or null centVal clears the text.
                    if (perzRatings.isNullOrEmpty().not()) {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.perzDivider.visibility = View.VISIBLE
                        perzRatings?.forEachIndexed { index, perzRatingsInfo ->
                            when (index) {
                                0 -> {
                                    if (perzRatingsInfo.centVal.isNullOrEmpty().not()) {
                                        val text = perzRatingsInfo.centVal + " "
                                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1.text = text
                                    } else {
                                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1.text = ""
                                    }

                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1Detail.text =
                                        perzRatingsInfo.subTitle
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1Info.text =
                                        perzRatingsInfo.title
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1.visibility =
                                        View.VISIBLE
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1Info.visibility =
                                        View.VISIBLE
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz1Detail.visibility =
                                        View.VISIBLE
                                }

                                1 -> {
                                    if (perzRatingsInfo.centVal.isNullOrEmpty().not()) {
                                        val text = perzRatingsInfo.centVal + " "
                                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2.text = text
                                    } else {
                                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2.text = ""
                                    }
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2Detail.text =
                                        perzRatingsInfo.subTitle
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2Info.text =
                                        perzRatingsInfo.title
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2.visibility =
                                        View.VISIBLE
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2Info.visibility =
                                        View.VISIBLE
                                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.ratingPerz2Detail.visibility =
                                        View.VISIBLE
                                }

                            }
                        }

                    } else {
                        layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.perzDivider.visibility = View.GONE
                    }
                } else {
                    layoutBusDetailsWhyBookThisBusBinding.layoutPerzRecommendation.constraintLayoutPerzRecommendation.visibility =
                        View.GONE
                }

                // persuation
                val persuationTagList = ArrayList<BusDeatailPersuastionTag>()
                // Each persuasion entry key is looked up in Utils.getPersuasionTags(), and only
                // tags with a non-empty title are kept. If no key matches, the adapter is still
                // set with an empty list.
                if (mBusData?.p42?.persuasionValues != null) {
                    val persuasionValues = mBusData?.p42?.persuasionValues
                    if (persuasionValues != null && persuasionValues.size > 0 && getPersuasionTags() != null) {
                        if (getPersuasionTags()!!.isNotEmpty()) {
                            for (key in persuasionValues) {
                                val persuasionTag =
                                    Utils.getPersuasionTags()[key.key]
                                if (persuasionTag != null && persuasionTag.title.isNullOrEmpty()
                                        .not()
                                ) {
                                    persuationTagList.add(
                                        BusDeatailPersuastionTag(
                                            persuasionTag.title,
                                            persuasionTag.icon
                                        )
                                    )
                                }
                            }
                            // The adapter gets the tags in the iteration order of
                            // persuasionValues.
                            layoutBusDetailsWhyBookThisBusBinding.rvPersuationList.layoutManager =
                                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            layoutBusDetailsWhyBookThisBusBinding.rvPersuationList.adapter =
                                BusDetailsPersuastionListAdapter(persuationTagList)
                        } else updatePersuasionVisibility()
                    } else updatePersuasionVisibility()
                } else {
                    updatePersuasionVisibility()
                }
                // program
                if ((mbusDetails?.programsList.isNullOrEmpty() == true).not()) {
                    layoutBusDetailsWhyBookThisBusBinding.busFeaturesCard.visibility = View.VISIBLE
                    layoutBusDetailsWhyBookThisBusBinding.rvProgramList.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // When the flag is on, programs with id 9 are dropped. filterNot returns a new
                    // list, and that list replaces programsList in mbusDetails.
                    if (Pokus.isPrimoHideABEnabled) {
                        mbusDetails?.let {
                            it.programsList = it.programsList?.filterNot { program -> program.id == 9 }
                        }
                    }
                    // The fragment is passed in as the campaign listener, which lets the adapter
                    // reach getBusCampaignDescryption.
                    layoutBusDetailsWhyBookThisBusBinding.rvProgramList.adapter =
                        BusDetailsProgramListAdapter(mbusDetails, this)
                } else {
                    layoutBusDetailsWhyBookThisBusBinding.rvProgramList.visibility = View.GONE
                    layoutBusDetailsWhyBookThisBusBinding.busFeaturesCard.visibility = View.GONE
                }
            } else
                showNoBusDetails()
        }
        // Once the details have been expanded, as recorded in shared preferences, the new tag is
        // always hidden. Before that, it is shown only for social distance seats.
        if (SharedPreferenceManager.isBusDetailsExpanded()) {
            layoutBusDetailsWhyBookThisBusBinding.newTag.gone()
        } else {
            mBusData?.let { busDataObj ->
                if (busDataObj.p42?.isSocialDistanceSeat == true) {
                    layoutBusDetailsWhyBookThisBusBinding.newTag.visible()
                }
            }
        }

        // to understand that this flow is ferry flow
        if ((arguments?.getString("F")?.equals("FERRY")) == true) {
            layoutBusDetailsWhyBookThisBusBinding.tvWhyBookThisBus.text =
                FerryHelper.getBusPassCommunicatorInstance().getFerryDetailString(this.requireContext())
            layoutBusDetailsWhyBookThisBusBinding.noBusDetailsView.text =
                FerryHelper.getBusPassCommunicatorInstance().getNoFerryDetailsString(this.requireContext())


        }
        // In the LMB flow, the upcoming boarding point name is added after the label text with a
        // single space between them.
        if ((BookingDataStore.getInstance().isLMBFlow) && (BookingDataStore.getInstance().upcomingBpLMB != null)) {
            layoutBusDetailsWhyBookThisBusBinding.tvNextBp.visible()
            layoutBusDetailsWhyBookThisBusBinding.tvNextBp.text =
                resources.getString(R.string.lmb_upcoming_seat) + " " + BookingDataStore.getInstance().upcomingBpLMB.name
        }
    }

    /**
     * Shows the no-details view only when programsList is non-null and empty. A null programsList
     * takes the else branch, so only the persuasion list is hidden.
     */
    private fun updatePersuasionVisibility() {
        // shows no features there if both program list and persuation value are empty
        if (mbusDetails?.programsList?.isEmpty() == true) {
            showNoBusDetails()
        } else {
            // otherwise only the persuasion list is hidden
            layoutBusDetailsWhyBookThisBusBinding.rvPersuationList.visibility = View.GONE
        }
    }

    /**
     * Hides only the persuasion list and the features card. The primo, pay-at-bus and
     * recommendation blocks are left as they are.
     */
    private fun showNoBusDetails() {
        layoutBusDetailsWhyBookThisBusBinding.noBusDetailsView.visibility = View.VISIBLE
        layoutBusDetailsWhyBookThisBusBinding.rvPersuationList.visibility = View.GONE
        layoutBusDetailsWhyBookThisBusBinding.busFeaturesCard.visibility = View.GONE

    }


    /**
     * The two keys link newInstance to onCreate, and they must stay the same in both places.
     */
    companion object {
        private const val ARG_BUS_DATA = "mBusData"
        private const val ARG_SEAT_DATA = "mbusDetails"

        /**
         * Collects the journey, phone number, signed in status, user name and e-mail details
         * sent with primo events.
         *
         * @return the details, or null when source, destination or journey date is missing
         */
        fun getUserBookingAndPersDetails(): HashMap<String, String>? {
            // The getters below are reached only after the three null checks. A null phone number
            // or email is stored as an empty string.
            val bookingDataStore = BookingDataStore.getInstance()
            var primoProperties: HashMap<String, String>? = null
            if (bookingDataStore.sourceCity != null && bookingDataStore.destCity != null && bookingDataStore.dateOfJourneyData != null) {
                primoProperties = HashMap()
                primoProperties["SourceName"] =
                    bookingDataStore.getSourceCity().getName()
                primoProperties["DestinationName"] =
                    bookingDataStore.getDestCity().getName()
                primoProperties["DOJ"] =
                    bookingDataStore.getDateOfJourneyData().getDate().toString()
                primoProperties["PhoneNumber"] =
                    AuthUtils.getMobileNumber().orEmpty()

                val signedInStatus =
                    if (AuthUtils.isUserSignedIn()) "Yes" else "No"
                primoProperties["SignedInStatus"] = signedInStatus
                val customerName = AuthUtils.getUserName()
                primoProperties["UserName"] = customerName
                val email = AuthUtils.getPrimaryEmail()
                primoProperties["EmailId"] = email.orEmpty()
            }
            return primoProperties


        }


        /**
         * The objects are stored in the fragment arguments, which the framework keeps when it
         * recreates the fragment. onCreate reads them back with the same keys.
         */
        @JvmStatic
        fun newInstance(
            busData: BusData?,
            busDetails: BusDetails?
        ): BusFeaturesFragment {

            val fragment = BusFeaturesFragment()
            val args = Bundle()
            args.putParcelable(ARG_BUS_DATA, busData)
            args.putParcelable(ARG_SEAT_DATA, busDetails)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Handles only the drop-down arrow. If the detail list is showing, it switches back to the
     * compact list with the arrow at 0 degrees. Otherwise it hides the compact list, turns the
     * arrow to 180 degrees and shows the detail list.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_drop_down -> {
                if (layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoDetailList.visibility == View.VISIBLE) {
                    showPrimoList()
                } else {
                    layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoList.visibility = View.GONE
                    layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.imgDropDown.rotation = 180f
                    layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoDetailList.visibility = View.VISIBLE

                }
            }
        }
    }

    /**
     * Puts the primo card in compact mode and attaches the arrow listener. Until this has run
     * once, tapping the arrow does nothing.
     */
    private fun showPrimoList() {
        layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.imgDropDown.rotation = 0f
        layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.imgDropDown.setOnClickListener(this)
        layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoList.visibility = View.VISIBLE
        layoutBusDetailsWhyBookThisBusBinding.layoutPrimoBuses.rvPrimoDetailList.visibility = View.GONE
    }


}
