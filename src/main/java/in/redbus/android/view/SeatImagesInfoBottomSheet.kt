/*
 * Shows the photos, description, tags and a horizontal price strip for one entry of a list of seat
 * info objects, with `position` choosing which entry is shown. `onCreate` reads the list and the
 * starting index from the fragment arguments, so the list must be there before any view work runs.
 * `onViewCreated` then draws the images, the details and the price strip in that order. When a
 * price is tapped, `SeatPricePloyAdapter` calls back into `onSeatPricePloySelected`, which moves
 * `position` and redraws all three parts.
 */
package `in`.redbus.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.entities.seat.AllImage
import com.lorralin.core.entities.seat.SeatMetaInfo
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.LayoutSeatImagesInfoDialogBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.seat.CustomSeatImagesPagerAdapter
import `in`.redbus.android.seat.SeatPricePloyAdapter

class SeatImagesInfoBottomSheet :
    BaseBottomSheetDialogFragmentVB<LayoutSeatImagesInfoDialogBinding>(
        LayoutSeatImagesInfoDialogBinding::inflate
    ), PricePloySelectionListener {

    /**
     * Rebuilt from scratch on every `updateSeatImages` call and handed to the pager adapter.
     */
    private lateinit var seatImageList: ArrayList<String>
    /**
     * Filled from the arguments in `onCreate`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var seatMetaInfo: List<SeatMetaInfo>
    /**
     * Index into `seatMetaInfo` for the entry on screen; `getInt` gives 0 when the argument is
     * absent.
     */
    private var position: Int = 0

    /**
     * Created once and reused each time `updatePricePloy` reattaches the price strip.
     */
    private val linearLayoutManager: LinearLayoutManager by lazyAndroid {
        LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    override fun getTheme(): Int {
        return R.style.CustomBaseBottomSheetDialog
    }

    private fun updateSeatImages() {
        val seatMetaInfo = seatMetaInfo[position]
        val baseUrl: String? = seatMetaInfo.imageBaseURL
        val seatImageUrls = ArrayList<String>()
        if (!seatMetaInfo.fareDescriptionMediaData?.seatImageList
                .isNullOrEmpty()
        ) {
            val imageList: List<AllImage> =
                seatMetaInfo.fareDescriptionMediaData?.seatImageList!!
            for (image in imageList) {
                seatImageUrls.add(baseUrl + image.lUrl)
            }
        }
        this.seatImageList = seatImageUrls

        if (binding.seatImagesViewPager.adapter == null) {

        }

        // With no images the whole image area is hidden and no pager adapter is set.
        if (this.seatImageList.isEmpty()) {
            binding.seatImagesFrameLayout.gone()
        } else {
            binding.seatImagesFrameLayout.visible()
            binding.seatImagesViewPager.adapter =
                CustomSeatImagesPagerAdapter(requireContext(), this.seatImageList)
            val count = (binding.seatImagesViewPager.adapter as CustomSeatImagesPagerAdapter).count
            // Dots are linked to the pager only when there are at least two pages, so a single
            // photo shows no indicator.
            if (!(count == 0 || count == 1)) {
                binding.dotIndicatorTab.setupWithViewPager(binding.seatImagesViewPager, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            seatMetaInfo =
                (it.getParcelableArrayList<SeatMetaInfo>("seatMetaInfo") as List<SeatMetaInfo>?)!!
            position = it.getInt("position")
        }
    }

    /**
     * Sets `position` first because all three update methods read it.
     */
    override fun onSeatPricePloySelected(selectedPrice: Double, selectedPosition: Int) {
        position = selectedPosition
        updateSeatImages()
        updateSeatDetails()
        updatePricePloy(selectedPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSeatImages()
        updateSeatDetails()
        updatePricePloy(position)
        binding.imgClose.setOnClickListener { dismiss() }
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendSeatSectionClickedEvent()
    }

    /**
     * Each strip item is a pair of fare and colour, taking the discounted fare when it is 0 or
     * more and the full fare otherwise, e.g. discount -1.0 with fare 500.0 gives 500.0.
     */
    private fun updatePricePloy(selectedPosition: Int) {
        val tmpData = mutableListOf<Pair<Double, String>>()
        seatMetaInfo.forEach {
            tmpData.add(
                Pair(
                    if (it.seatDiscountFare >= 0.0) it.seatDiscountFare else it.seatFare,
                    it.seatColor
                )
            )
        }
        binding.pricePloyRecyclerView.layoutManager = linearLayoutManager
        // A new adapter is made on every call so the highlighted item follows `selectedPosition`.
        binding.pricePloyRecyclerView.adapter =
            SeatPricePloyAdapter(tmpData, this, selectedPosition)
    }

    private fun updateSeatDetails() {
        binding.seatDescriptionText.text = seatMetaInfo[position].seatDescription
        // Old tags are cleared first; otherwise reselecting a price would stack tags from several
        // entries.
        binding.seatTagsFlowLayout.removeAllViews()
        val seatProperties = seatMetaInfo[position].seatProperties
        if (seatProperties != null) {
            for (i in seatProperties.indices) {
                // Skips empty and whitespace-only properties, so they produce no tag view.
                if (seatProperties[i].isNotEmpty() && !seatProperties[i].isBlank()) {
                    val seatTagView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_seat_tag, null)
                    val seatTagTextView =
                        seatTagView.findViewById<TextView>(R.id.seatTagTextView)
                    seatTagTextView.text = seatProperties[i]
                    // The first tag keeps the inflated default params; every later tag gets
                    // 8-pixel left and right margins to space it from its neighbour.
                    if (i > 0) {
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(8, 0, 8, 0)
                        seatTagView.layoutParams = layoutParams
                    }
                    binding.seatTagsFlowLayout.addView(seatTagView)
                }
            }
        }
    }

}
