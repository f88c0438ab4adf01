/*
 * Builds a bus-safety panel from the BusDetails passed in its arguments: a row of up to four bus
 * photos, a social-distancing card and a safety-measures view. onCreate reads the BusDetails back,
 * and onViewCreated then fills each section from it. The photo row is hidden when both image lists
 * are missing or empty, and the other two sections appear only when their data exists. The view
 * binding is created in onCreateView, and every later step assumes it is non-null.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaSafetyPlusItemModel
import `in`.redbus.android.communicator.VehicleDetailCommunicator
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.data.objects.seat.BusImageType
import `in`.redbus.android.databinding.BusPhotosViewBinding
import `in`.redbus.android.databinding.FragmentSafetyBussesBinding
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation

@StabilityInferred(parameters = 0)
class BusSafetyImagesFragment : Fragment() {

    /**
     * Filled from the "busDetails" argument in onCreate; it stays null when no arguments were set
     * or the key is absent.
     */
    var busDetails: BusDetails? = null
    /**
     * Inflater taken from the host activity in onCreate; the social-distancing card is inflated
     * with it.
     */
    private var activityInflater: LayoutInflater? = null
    /**
     * Kept from the social-distancing card so the final check in onViewCreated can hide it.
     */
    private var socialDistanceDivider: View? = null
    var legacyCommunicator: VehicleDetailCommunicator.LegacyCommunicator? = null
    private var binding: FragmentSafetyBussesBinding? = null

    companion object {

        @JvmStatic
        fun newInstance(busDetails: BusDetails?): BusSafetyImagesFragment {
            val fragment = BusSafetyImagesFragment()
            val args = Bundle().apply {
                putParcelable("busDetails", busDetails)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            busDetails = it.getParcelable("busDetails")
        }
        activityInflater = LayoutInflater.from(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSafetyBussesBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val busLevelList = busDetails?.safetyBusImg?.busImageArray?.busImageTypeList
        val globalLevelList = busDetails?.safetyBusImg?.busImageGlobalArray?.busImageTypeList
        // Both the bus-level and the global lists count here: the photo row is shown if either one
        // has at least one item.
        if (busLevelList.isNullOrEmpty() && globalLevelList.isNullOrEmpty()) {
            binding!!.let {
                it.amenitiesPhotosDividerSafety.visibility = View.GONE
                it.firstRowPhotosSafety.visibility = View.GONE
                it.busImagesTitle.visibility = View.GONE
            }
        } else {
            // Index of the image being added; it picks the base URL and caps the row at four
            // images.
            var count = 0

            val transformationRound = RoundedCornersTransformation(15, 15)
            // Bus-level images come first and global ones after, so an image's index in this list
            // tells which base URL it needs.
            val concatList : MutableList<BusImageType> = mutableListOf()
            if (!busLevelList.isNullOrEmpty()) {
                busLevelList.forEach {
                    concatList.add(it)
                }
            }
            if(!globalLevelList.isNullOrEmpty()){
                globalLevelList.forEach {
                    concatList.add(it)
                }
            }
            if (concatList.isNotEmpty()) {
                // Example: with 2 bus-level and 3 global images, indexes 0 and 1 use the bus-level
                // base URL and indexes 2 and 3 use the global one. Index 3 is the last image added
                // because the loop breaks there. If the bus-level base URL is null, every image
                // uses the global base URL.
                loop@ for (busImageType in concatList) {
                    val busPhotosViewBinding = BusPhotosViewBinding.inflate(LayoutInflater.from(activity))
                    // Images past the bus-level list use the global base URL
                    val busImageBaseUrl = if(busDetails?.safetyBusImg?.busImageArray?.busImageBaseUrl == null || (busDetails?.safetyBusImg?.busImageArray?.busImageTypeList?.size != null && count >= busDetails?.safetyBusImg?.busImageArray?.busImageTypeList?.size!!)) {
                        busDetails?.safetyBusImg?.busImageGlobalArray?.busImageBaseUrl
                    }else{
                        busDetails?.safetyBusImg?.busImageArray?.busImageBaseUrl
                    }

                    // The URL is the base URL, then the category, then the mlUrl when it is
                    // non-empty, otherwise the lUrl.
                    val stringBuilder: StringBuilder = StringBuilder().append(busImageBaseUrl)
                    stringBuilder.append(busImageType.cat)
                    if (busImageType.mlUrl != null && busImageType.mlUrl.isNotEmpty()) {
                        stringBuilder.append(busImageType.mlUrl)
                    } else {
                        stringBuilder.append(busImageType.lUrl)
                    }
                    Picasso.with(this.activity)
                        .load(stringBuilder.toString())
                        .fit()
                        .centerCrop()
                        .transform(transformationRound)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .into(busPhotosViewBinding.imgBusImage)
                    // Zero width with weight 1 splits the row's width equally among the added
                    // photos.
                    val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                    busPhotosViewBinding.imgBusImage.setOnClickListener(BusDetailsClickHandler(this, 2))
                    layoutParams.weight = 1.0f
                    // The fourth image (count 3) shows the "view all" label and ends the row, so
                    // later images are never added.
                    if (count == 3) {
                        busPhotosViewBinding.tvViewAll.visibility = View.VISIBLE
                        binding!!.firstRowPhotosSafety.addView(busPhotosViewBinding.root, layoutParams)
                        break@loop
                    } else {
                        binding!!.firstRowPhotosSafety.addView(busPhotosViewBinding.root, layoutParams)
                    }
                    count++
                }
            }
        }

        if (busDetails?.safetyData != null) {

            busDetails?.safetyData?.socialDistanceData?.let {
                // The card is inflated against the frame to get its layout params but is not
                // attached yet; it is added below once its views are filled.
                activityInflater?.let { layoutInflater ->
                    val socialDistancing =
                        layoutInflater.inflate(
                            R.layout.busdetails_social_distancing,
                            binding!!.frameLayoutSocialDistance,
                            false
                        )
                    val socialDistImage =
                        socialDistancing.findViewById<ImageView>(R.id.social_distance_image)
                    val socialDistHead =
                        socialDistancing.findViewById<TextView>(R.id.social_distance_head)
                    val socialDistDesc =
                        socialDistancing.findViewById<TextView>(R.id.social_distance_desc)
                    socialDistanceDivider =
                        socialDistancing.findViewById(R.id.divider_social_dist)

                    // The image field is used as a path without an extension, and ".png" is
                    // appended to it.
                    Picasso.with(activity)
                        .load("${busDetails?.safetyData?.socialDistanceData?.image}" + ".png")
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .into(socialDistImage)

                    socialDistHead.text = busDetails?.safetyData?.socialDistanceData?.title
                    socialDistDesc.text = busDetails?.safetyData?.socialDistanceData?.desc
                    binding!!.frameLayoutSocialDistance.addView(socialDistancing)
                    binding!!.frameLayoutSocialDistance.visibility = View.VISIBLE
                }
            }

            busDetails?.safetyData?.safetyMeasures?.let {
                val url = busDetails?.safetyData?.safetyMeasures?.imgUrl
                // Each description item becomes a (title, image URL) pair. The URL is imgUrl, then
                // the item id, then ".png", or an empty string when imgUrl is null.
                val list = busDetails?.safetyData?.safetyMeasures?.descList?.map { item ->
                    Pair(
                        item.title,
                        if (url == null) "" else "$url${item.id}" + ".png"
                    )
                }
                // A missing title is passed on as an empty string.
                val title = busDetails?.safetyData?.safetyMeasures?.title?:""
                val data =
                    VelreNiaItemState.VelreNiaSafetyPlusItemState(
                        null,
                        null,
                        title,
                        list,
                        null,
                        null,
                        null
                    )
                // The built view is added to the frame, and the frame is made visible only in this
                // branch.
                binding!!.frameLayoutSafetyPlus.addView(VelreNiaSafetyPlusItemModel.getVelreNiaSafetyPlusView(binding!!.frameLayoutSafetyPlus, data, false))
                binding!!.frameLayoutSafetyPlus.visibility = View.VISIBLE
            }
        }

            // The divider under the social-distancing card is hidden when that card is the only
            // section: the safety data has no safety measures and there is no bus image object at
            // all. A bus image object whose lists are empty does not count as absent here, so the
            // divider stays.
            if (busDetails?.safetyData != null && busDetails?.safetyBusImg == null && busDetails?.safetyData?.safetyMeasures == null && busDetails?.safetyData?.socialDistanceData != null)
                 socialDistanceDivider?.visibility = View.GONE

    }

}
