/*
 * Binds a why-book state into a card that can show a pay-at-bus panel, a collapsible Primo feature
 * strip, a personalized recommendation block with SVG images and up to two rating rows, a list of
 * persuasion tags and a list of programs. bind copies the state's bus data and legacy vehicle
 * detail into the busData and busDetails fields, which the private helpers and the campaign
 * callback then read. When neither persuasion values nor programs are present, showNoBusDetails
 * replaces the content with a placeholder. bind writes to busDetails in place: it may fill
 * perzFilterData, remove the Primo program and filter programsList before passing it to
 * BusDetailsProgramListAdapter. The item is also the click listener for the Primo drop-down arrow
 * and the campaign description provider given to the program adapter.
 */
package com.lorralin.vehicledetail.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVG
import com.lorralin.core.utils.L
import com.lorralin.vehicledetail.databinding.ItemVehicleDetailWhyBookBinding
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusCampaignDescryptionClickListner
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusFeaturesFragment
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
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils
import org.json.JSONArray
import java.util.Objects

/**
 * Item model for the "Why Book" section in the vehicle detail screen.
 * This item displays persuasion tags and program details.
 */
class VehicleDetailWhyBookItemModel private constructor(binding: ItemVehicleDetailWhyBookBinding) :
    BaseViewBindingItemModel<ItemVehicleDetailWhyBookBinding, VehicleDetailScreenState.VehicleDetailItemState.WhyBookItemState>(binding),
    View.OnClickListener, BusCampaignDescryptionClickListner {

    /**
     * Set from state.busData on each bind; supplies persuasion values, previously-booked data and
     * the social distance flag.
     */
    private var busData: BusData? = null
    /**
     * Set from state.legacyVehicleDetail on each bind; bind later writes to its perzFilterData and
     * programsList through this reference.
     */
    private var busDetails: BusDetails? = null

    companion object {
        const val TAG = "VD_WHY_ITEM"

        /**
         * attachToRoot is false because the RecyclerView adds the item view to the parent itself.
         */
        fun create(parent: ViewGroup): VehicleDetailWhyBookItemModel {
            val binding = ItemVehicleDetailWhyBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VehicleDetailWhyBookItemModel(binding)
        }
    }

    override fun bind() {
        Objects.toString(state.busData)
        Objects.toString(state.legacyVehicleDetail)
        busData = state.busData
        busDetails = state.legacyVehicleDetail

        // Check if we have data to show
        if ((busData?.getP42()?.getPersuasionValues() == null && busDetails?.programsList == null) ||
            (busData?.getP42()?.getPersuasionValues()?.isEmpty() == true && busDetails?.programsList
                ?.isEmpty() == true)
        ) {
            // The placeholder is chosen here only when both sources are null or both are empty. A
            // mix falls through to the else branch: for example, null persuasion values with an
            // empty program list fail both clauses, and handleEmptyPrograms then shows the
            // placeholder further down.
            showNoBusDetails()
        } else {
            // Hidden explicitly because a recycled view may still show the placeholder from an
            // earlier bind.
            binding.noBusDetailsView.visibility = View.GONE
            // Pay At Bus Data
            busDetails?.featureCard?.payAtBus?.let {
                // The panel is only made visible and styled here; no branch in this method hides
                // it again.
                binding.includePayAtBus.visible()
                binding.includePayAtBus.setTopTitleBackground(R.color.color_e6eeff)
                binding.includePayAtBus.setPayAtBusData(it)
                binding.includePayAtBus.setTitleTextColor(R.color.track_sub_text)
                binding.includePayAtBus.showDownArrowToExpand()
            }

            // Primo Layout
            if (Pokus.isPrimoHideABEnabled) {
                // The Primo feature is found by comparing feature names with a string resource, so
                // the match depends on the resource text for the current locale.
                val primoRes = busDetails?.features?.firstOrNull {
                    it.name == itemView.context.resources.getString(com.caldroid.R.string.primo_label_lowercase)
                }
                primoRes?.let { primoFeature ->
                    binding.layoutPrimoBuses.visibility = View.VISIBLE

                    primoFeature.desc?.let { desc ->
                        binding.txtPrimoTitle.text = Utils.getDecodedString(desc)
                    }

                    // Both lists get the same feature: the horizontal strip is the collapsed view
                    // and the vertical list is the expanded detail. A null programsImageUrl
                    // becomes the text "null" through toString().
                    binding.rvPrimoList.layoutManager =
                        LinearLayoutManager(binding.rvPrimoList.context, RecyclerView.HORIZONTAL, false)
                    binding.rvPrimoList.adapter = PrimoBusFeatureAdapter(
                        primoFeature,
                        busDetails?.programsImageUrl.toString()
                    )

                    binding.rvPrimoDetailList.layoutManager =
                        LinearLayoutManager(binding.rvPrimoDetailList.context, RecyclerView.VERTICAL, false)
                    binding.rvPrimoDetailList.adapter = PrimoBusFeatureDetailAdapter(
                        primoFeature,
                        busDetails?.programsImageUrl.toString()
                    )
                    // Starts in the collapsed state and registers this item as the arrow's click
                    // listener.
                    collapsePrimoList()

                    RBAnalyticsEventDispatcher.getInstance().getPrimoBusesEvents().primoMoreInfoShownEvent(
                        BusFeaturesFragment.getUserBookingAndPersDetails())

                    // Remove the primo entry from the programs list
                    if(busDetails?.programsList != null)
                    {
                        // The program entry is matched by a different resource string than the
                        // feature name above, and removing it keeps the program list below from
                        // repeating Primo. The cast requires programsList to be an ArrayList at
                        // runtime.
                        val removeRes = busDetails?.programsList?.firstOrNull {
                            it.title == itemView.context.resources.getString(com.caldroid.R.string.primo_label)
                        }
                        if (removeRes != null)
                            (busDetails?.programsList as ArrayList<BusDetailPrograms>).remove(
                                removeRes)
                    }
                }
            }

            // Perz Recommendation
            if (busDetails?.perzFilterData == null && busData?.getPrevioulyBookedData() != null && busData?.isPreviouslyBooked() == true) {
                // Previously-booked data is used only when no perz data exists and the bus is
                // flagged as previously booked; since it is written into busDetails, a later bind
                // finds perzFilterData already set.
                busDetails?.perzFilterData = busData?.getPrevioulyBookedData()
            }

            if (busDetails?.perzFilterData != null) {
                binding.layoutPerzRecommendation.visibility = View.VISIBLE
                busDetails?.perzFilterData?.title?.let {
                    binding.textTitle.text = it
                    binding.textTitle.visible()
                }
                busDetails?.perzFilterData?.description?.let {
                    binding.textSubtitle.text = it
                    binding.textSubtitle.visible()
                }
                // Each image URL is built as a fixed base, then the relative path, then ".svg".
                // The callback holds the ImageView, showing it with the SVG on success and hiding
                // it on failure.
                val subImageUrl = busDetails?.perzFilterData?.subImageURL
                if (!subImageUrl.isNullOrEmpty()) {
                    val img = binding.perzImage
                    SvgLoader.parseSvgUrl("https://static.example/Images${busDetails?.perzFilterData?.subImageURL}.svg", object : SvgLoader.Companion.SvgCallback {
                        override fun success(svg: SVG) {
                            img.adjustViewBounds = true
                            img.visible()
                            img.setSVG(svg)
                        }

                        override fun failure() {
                            img.gone()
                        }
                    })
                } else {
                    binding.perzImage.gone()
                }

                val imageUrl = busDetails?.perzFilterData?.imageURL
                if (!imageUrl.isNullOrEmpty()) {
                    val img = binding.imageLogoStart
                    SvgLoader.parseSvgUrl("https://static.example/Images${busDetails?.perzFilterData?.imageURL}.svg", object : SvgLoader.Companion.SvgCallback {
                        override fun success(svg: SVG) {
                            img.adjustViewBounds = true
                            img.visible()
                            img.setSVG(svg)
                        }

                        override fun failure() {
                            img.gone()
                        }
                    })
                } else {
                    binding.imageLogoStart.gone()
                }

                // INVISIBLE rather than GONE keeps the rating's space in the layout when no
                // average rating exists.
                if (busDetails?.perzFilterData?.avgRating != null) {
                    binding.starRating.text = busDetails?.perzFilterData?.avgRating
                    binding.starRating.visible()
                } else {
                    binding.starRating.visibility = View.INVISIBLE
                }

                // Like the title and subtitle, this view is only shown when a value exists and is
                // not hidden otherwise.
                busDetails?.perzFilterData?.totalRatings?.let {
                    binding.totalRatings.text = it
                    binding.totalRatings.visible()
                }

                // Only the first two entries fill the fixed slots. With three entries, index 0
                // fills ratingPerz1, index 1 fills ratingPerz2, and index 2 is ignored.
                val data = busDetails?.perzFilterData?.data
                if (!data.isNullOrEmpty()) {
                    binding.perzDivider.visibility = View.VISIBLE

                    data.forEachIndexed { index, perzData ->
                        if (index == 0) {
                            if (!perzData.centVal.isNullOrEmpty())
                                // A trailing space is appended to the value. A null or empty value
                                // sets the text to "" instead of leaving whatever the view showed
                                // before.
                                binding.ratingPerz1.text = perzData.centVal + " "
                            else binding.ratingPerz1.text = ""
                            binding.ratingPerz1Detail.text = perzData.subTitle
                            binding.ratingPerz1Info.text = perzData.title
                            binding.ratingPerz1.visibility = View.VISIBLE
                            binding.ratingPerz1Info.visibility = View.VISIBLE
                            binding.ratingPerz1Detail.visibility = View.VISIBLE

                        } else if (index == 1) {
                            if (!perzData.centVal.isNullOrEmpty())
                                binding.ratingPerz2.text = perzData.centVal + " "
                            else binding.ratingPerz2.text = ""
                            binding.ratingPerz2Detail.text = perzData.subTitle
                            binding.ratingPerz2Info.text = perzData.title
                            binding.ratingPerz2.visibility = View.VISIBLE
                            binding.ratingPerz2Info.visibility = View.VISIBLE
                            binding.ratingPerz2Detail.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.perzDivider.visibility = View.GONE
                }
            } else {
                binding.layoutPerzRecommendation.visibility = View.GONE
            }

            // Persuasion tags and programs

            var tagsList = ArrayList<BusDeatailPersuastionTag>()
            // The guard checks the cached table from getPersuasionTags, while the lookups below
            // read Utils.getPersuasionTags(). Only keys whose tag has a non-empty title become
            // rows. For example, keys A and B, where A has title "X" and B has no tag, give one
            // row.
            var persuastionMap = busData?.getP42()?.getPersuasionValues()
            if (persuastionMap != null && persuastionMap.size > 0 && getPersuasionTags() != null && getPersuasionTags()!!.isNotEmpty()) {
                var reasonArrayList: Array<String?> = persuastionMap.keys.toTypedArray()

                for (i in reasonArrayList.indices) {
                    var reason: String? = reasonArrayList[i]
                    if (Utils.getPersuasionTags().get(reason) != null) {
                        val title = Utils.getPersuasionTags().get(reason)?.title
                        if (!title.isNullOrEmpty()){
                            tagsList.add(BusDeatailPersuastionTag(title, Utils.getPersuasionTags().get(reason)?.icon))
                        }
                    }
                }

                binding.rvPersuationList.layoutManager = LinearLayoutManager(binding.rvPersuationList.context, RecyclerView.VERTICAL,false)
                binding.rvPersuationList.adapter = BusDetailsPersuastionListAdapter(tagsList)
                binding.rvPersuationList.visibility = View.VISIBLE

            } else {
                // Reached when there are no persuasion values or no cached tags; the helper
                // decides between the placeholder and hiding just the persuasion list.
                handleEmptyPrograms()
            }

            if (busDetails?.programsList != null && busDetails?.programsList!!
                    .isNotEmpty()
            ) {
                binding.busFeaturesCard.visibility = View.VISIBLE
                binding.rvProgramList.visibility = View.VISIBLE
                binding.rvProgramList.layoutManager = LinearLayoutManager(binding.rvProgramList.context, RecyclerView.VERTICAL,false)
                // With the Primo flag off, the program with id 9 is dropped. The filtered list
                // replaces programsList on busDetails, so the adapter and later binds see the
                // shorter list.
                if (!Pokus.isPrimoHideABEnabled) {
                    busDetails?.let { bd ->
                        bd.programsList =
                            bd.programsList
                                ?.filter { it.id != 9 } as ArrayList<BusDetailPrograms>
                    }
                }
                // The adapter gets all of busDetails, plus this item as the source of campaign
                // descriptions.
                binding.rvProgramList.adapter =
                    BusDetailsProgramListAdapter(
                        busDetails,
                        this
                    )
            } else {
                binding.rvProgramList.visibility = View.GONE
                binding.busFeaturesCard.visibility = View.GONE
            }
        }

        // Once the expansion preference is set, the new tag is hidden. Otherwise it is shown only
        // for social-distance seats and left unchanged when that flag is false.
        if (SharedPreferenceManager.isBusDetailsExpanded()) {
            binding.newTag.gone()
        } else {
            if (busData?.getP42()?.isSocialDistanceSeat == true) {
                binding.newTag.visible()
            }
        }

        // The upcoming boarding point line needs both the LMB flow and a known upcoming point. The
        // text is the label resource, a space, then the name; a null name appears as "null" in the
        // template.
        if (BookingDataStore.getInstance().isLMBFlow() && BookingDataStore.getInstance()
                .getUpcomingBpLMB() != null
        ) {
            binding.tvNextBp.visible()
            val upcommingSeat = "${itemView.context.resources.getString(com.caldroid.R.string.lmb_upcoming_seat)} ${
                BookingDataStore.getInstance().getUpcomingBpLMB()?.name
            }"
            binding.tvNextBp.text = upcommingSeat
        }
    }

    /**
     * Shows the placeholder only when programsList exists and is empty. Otherwise it hides just
     * the persuasion list and leaves the program card to bind.
     */
    private fun handleEmptyPrograms() {

        if (busDetails?.programsList != null && busDetails?.programsList!!
                .isEmpty()
        ) {
            showNoBusDetails()
        } else
            binding.rvPersuationList.visibility = View.GONE
    }

    /**
     * Hides the persuasion list and the features card only; the perz, Primo and pay-at-bus
     * sections keep their current visibility.
     */
    private fun showNoBusDetails() {
        binding.noBusDetailsView.visibility = View.VISIBLE
        binding.rvPersuationList.visibility = View.GONE
        binding.busFeaturesCard.visibility = View.GONE
    }

    /**
     * Collapsed state: the arrow is at 0 degrees, the strip is visible and the detail list is
     * gone. onProgramClick reuses this to collapse.
     */
    private fun collapsePrimoList() {
        binding.imgDropDown.rotation = 0f
        binding.imgDropDown.setOnClickListener(this)
        binding.rvPrimoList.visibility = View.VISIBLE
        binding.rvPrimoDetailList.visibility = View.GONE
    }

    /**
     * Joins the strings of a JSON array, each followed by a newline. For example, ["A","B"] gives
     * "A\nB\n", "[]" gives an empty string, and null input gives null. A parse error or a
     * non-string element throws inside the try; it is logged and null is returned.
     */
    override fun getBusCampaignDescryption(busCampaign: String?): String? {
        val busCampaignArray = try {

            val campaignArray = busCampaign?.let { JSONArray(it) }
            campaignArray?.let {
                val busCampaignList: ArrayList<String> = ArrayList()
                val len = it.length()
                for (i in 0 until len) {
                    busCampaignList.add(it.get(i) as String)
                }
                busCampaignList
            }
        } catch (e: Exception) {
            L.e(e)
            null
        }
        var campDescp: String? = null;
        busCampaignArray?.let { campArray ->
            val sb: StringBuilder = StringBuilder()
            for (desc in campArray) {
                sb.append(desc + "\n")
            }
            campDescp = sb.toString()
        }
        return campDescp
    }

    /**
     * Returns the cached tag map, or null when the cache is missing or empty, so callers need only
     * one null check.
     */
    fun getPersuasionTags(): Map<String, PersuasionTag>? {
        var persuasionTag = AppMemCache.getPersuasionTag()
        if (null == persuasionTag || persuasionTag.size <= 0) {
            return null
        }
        return persuasionTag
    }

    /**
     * Toggles the Primo section on the arrow only. If the detail list is visible it collapses;
     * otherwise it hides the strip, turns the arrow 180 degrees and shows the detail list. Other
     * view ids are ignored.
     */
    private fun onProgramClick(v: View) {
        if (v.getId() == R.id.img_drop_down) {

            if (binding.rvPrimoDetailList.visibility == View.VISIBLE) {
                collapsePrimoList()
            } else {
                binding.rvPrimoList.visibility = View.GONE
                binding.imgDropDown.rotation = 180f
                binding.rvPrimoDetailList.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view returns without doing anything.
        onProgramClick(v ?: return)
    }

    override fun unbind() {

    }
}
