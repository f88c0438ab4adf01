/*
 * Shows a bus's amenities and photos in two rows built from the fragment's arguments. newInstance
 * packs the amenity list and BusDetails into the arguments bundle, and onCreate unpacks them.
 * onViewCreated then fills each row: showBusAmenities or showNoAmenitiesView for amenities, and
 * showBusImages or hidden views for photos. All view work goes through the binding created in
 * onCreateView, so the show methods must run only after onCreateView. Tapping the overflow amenity
 * tile is handed to legacyCommunicator, which the host sets.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.communicator.VehicleDetailCommunicator
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.databinding.BusPhotosViewBinding
import `in`.redbus.android.databinding.FragmentBusAmenitiesAndPhotosBinding
import `in`.redbus.android.databinding.LayoutWithImageAtTopOfTextBinding
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class BusAmenitiesAndPhotosFragment : Fragment() {

    /**
     * Assigned in onCreateView, and every show method writes through it, so calling them before
     * the view exists throws.
     */
    private lateinit var fragmentBusAmenitiesAndPhotosBinding: FragmentBusAmenitiesAndPhotosBinding
    private var busDetails: BusDetails? = null
    /**
     * Set by the host; while it is null, tapping the overflow amenity tile does nothing.
     */
    var legacyCommunicator: VehicleDetailCommunicator.LegacyCommunicator? = null
    /**
     * Initialized in onCreate only when arguments exist, with a missing list turned into an empty
     * one, which is why onViewCreated checks isInitialized before reading it.
     */
    lateinit var amenitiesList:ArrayList<Amenities>

    companion object {
        // Instance creator
        @JvmStatic
        fun newInstance(mAmenitiesList: ArrayList<Amenities>?, busDetails: BusDetails?): BusAmenitiesAndPhotosFragment {
            val fragment = BusAmenitiesAndPhotosFragment()
            val args = Bundle()
            // The key "amenitites" must match the one read back in onCreate.
            args.putParcelableArrayList("amenitites", mAmenitiesList)
            args.putParcelable("busDetails", busDetails)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Falls back to an empty list so onViewCreated takes the no-amenities path instead of
            // failing on null.
            amenitiesList = it.getParcelableArrayList("amenitites") ?: ArrayList()

            busDetails = it.getParcelable("busDetails")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBusAmenitiesAndPhotosBinding = FragmentBusAmenitiesAndPhotosBinding.inflate(inflater, container, false)
        return fragmentBusAmenitiesAndPhotosBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::amenitiesList.isInitialized && amenitiesList.isNotEmpty()) {
            showBusAmenities(MemCache.getURLConfig().amenitiesIconBaseUrl)
        } else {
            showNoAmenitiesView()
        }

        // Photos need the full chain from busImagesMeta to a non-empty busImageTypeList; any null
        // or empty link hides the divider, the photo row and the reference text.
        if (busDetails != null && busDetails?.busImagesMeta != null
            && busDetails?.busImagesMeta?.busImageTypeList != null
            && busDetails?.busImagesMeta?.busImageTypeList?.isNotEmpty() == true
        ) {
            showBusImages()
        } else {
            fragmentBusAmenitiesAndPhotosBinding.amenitiesPhotosDivider.visibility = View.GONE
            fragmentBusAmenitiesAndPhotosBinding.busPhotosLayout.visibility = View.GONE
            updateReferenceTextVisibility(false)
        }
    }

    /**
     * Adds one equal-width tile for each of the first three amenities and, when more exist, a
     * fourth tile reading "+N" for the rest, so five amenities give three named tiles and "+2".
     * Only that overflow tile is clickable; it opens the full list through legacyCommunicator with
     * the same icon base URL.
     */
    fun showBusAmenities(amenitiesIconBaseUrl: String?) {
        val clickListener = View.OnClickListener { legacyCommunicator?.openAmenitiesDialog(amenitiesIconBaseUrl) }
        fragmentBusAmenitiesAndPhotosBinding.zeroAmenititesView.visibility = View.GONE
        for (amenity in amenitiesList.take(3)) {
            val amenityBinding = LayoutWithImageAtTopOfTextBinding.inflate(LayoutInflater.from(activity),null,false)
            if (!amenitiesIconBaseUrl.isNullOrEmpty()) {
                // The icon URL is the base URL, a slash, the amenity id and ".png". The bus icon
                // covers loading and failure, and it is used directly when there is no base URL.
                val path = StringBuilder()
                path.append(amenitiesIconBaseUrl).append('/').append(amenity.id).append(".png")
                Picasso.with(App.getContext()).load(path.toString()).resize(24, 24)
                    .placeholder(
                        AppCompatResources.getDrawable(
                            App.getContext(),
                            R.drawable.ic_bus
                        )
                    )
                    .error(
                        AppCompatResources.getDrawable(
                            App.getContext(),
                            R.drawable.ic_bus
                        )
                    )
                    .into(amenityBinding.imgAmenityIcon)
            } else {
                amenityBinding.imgAmenityIcon.setImageResource(R.drawable.ic_bus)
            }
            amenityBinding.tvAmenityName.text = amenity.value
            // Width 0 with weight 1 and a height of -2 (wrap content) splits the row evenly among
            // its tiles.
            val layoutParams = LinearLayout.LayoutParams(0, -2)
            layoutParams.weight=1.0f
            // If this method runs again on the same layout, this check stops named tiles once the
            // row holds four children, but the overflow tile below is added without any such
            // check.
            if (fragmentBusAmenitiesAndPhotosBinding.amenitiesLayout.childCount < 4) {
                fragmentBusAmenitiesAndPhotosBinding.amenitiesLayout.addView(amenityBinding.root, layoutParams)
            }
        }
        if (amenitiesList.size > 3) {
            val amenityBinding by  lazyAndroid { LayoutWithImageAtTopOfTextBinding.inflate(LayoutInflater.from(activity),null,false)}
            // Counts the amenities not shown, so seven amenities give "+4".
            amenityBinding.tvAmenityName.text = "+" + (amenitiesList.size -3)
            amenityBinding.tvAmenityName.setTextColor(ContextCompat.getColor(App.getContext(), R.color.seat_layout_price_ploy_color))
            amenityBinding.imgAmenityIcon.visibility = View.GONE
            amenityBinding.tvAmenityName.setTypeface(amenityBinding.tvAmenityName.typeface, Typeface.BOLD)
            amenityBinding.tvAmenityName.setPadding(Utils.dp2px(16.toFloat()), Utils.dp2px(8.toFloat()), Utils.dp2px(16.toFloat()), Utils.dp2px(8.toFloat()))
            amenityBinding.tvAmenityName.background = ContextCompat.getDrawable(App.getContext(),R.drawable.grey_border_curved_corners)
            amenityBinding.root.setOnClickListener(clickListener)
            val layoutParams = LinearLayout.LayoutParams(0, -2)
            layoutParams.weight = 1.0f
            fragmentBusAmenitiesAndPhotosBinding.amenitiesLayout.addView(amenityBinding.root,layoutParams)

        }
    }

    /**
     * Fills the photo row with up to four tiles, and the fourth also shows the view-all label and
     * ends the loop, so six images give four tiles with the last one marked. When amenities exist
     * the divider is visible; when they do not, it is hidden only if a "Ferry" argument is
     * present.
     */
    fun showBusImages() {
        if (amenitiesList == null || amenitiesList!!.isEmpty()) {
            if (arguments != null && arguments?.getString("Ferry") != null) fragmentBusAmenitiesAndPhotosBinding.amenitiesPhotosDivider.visibility = View.GONE else fragmentBusAmenitiesAndPhotosBinding.amenitiesPhotosDivider.visibility = View.VISIBLE
        } else fragmentBusAmenitiesAndPhotosBinding.amenitiesPhotosDivider.visibility = View.VISIBLE
        // updateReferenceTextVisibility shows the reference text only when imageDescription is
        // true. If imageDescription is null, the text keeps its current visibility.
        if (busDetails?.busImagesMeta?.imageDescription!=null) {
            updateReferenceTextVisibility(busDetails?.busImagesMeta?.imageDescription)
        }
        val transformation = RoundedCornersTransformation(15, 15)
        val imageList = busDetails?.busImagesMeta?.busImageTypeList
        if (imageList != null && !imageList.isEmpty()) {
            var index = 0
            for (busImageType in imageList) {
                val busImageBinding = BusPhotosViewBinding.inflate( LayoutInflater.from(activity),null,false)
                val imageUrl = java.lang.StringBuilder()
                // The image URL is the base URL, then the category, then mlUrl, or lUrl when mlUrl
                // is null or empty.
                imageUrl.append(busDetails?.busImagesMeta?.busImageBaseUrl).append(busImageType.cat)
                if (busImageType.mlUrl != null && busImageType.mlUrl.length > 0) imageUrl.append(busImageType.mlUrl) else imageUrl.append(busImageType.lUrl)
                Picasso.with(activity).load(imageUrl.toString()).fit().centerCrop().transform(transformation).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(busImageBinding.imgBusImage)
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Each photo tile gets its own handler built with this fragment.
                busImageBinding.imgBusImage.setOnClickListener(BusDetailsClickHandler(this, 1))
                layoutParams.weight = 1.0f
                if (index == 3) {
                    busImageBinding.tvViewAll.visibility = View.VISIBLE
                    fragmentBusAmenitiesAndPhotosBinding.busPhotosLayout.addView(busImageBinding.root, layoutParams)
                    break
                } else {
                    fragmentBusAmenitiesAndPhotosBinding.busPhotosLayout.addView(busImageBinding.root, layoutParams)
                }
                index++
            }
        }
    }

    /**
     * Replaces the amenity row with a message, but also hides the message when the "Ferry"
     * argument equals "FERRY", which leaves the section blank.
     */
    fun showNoAmenitiesView() {
        fragmentBusAmenitiesAndPhotosBinding.zeroAmenititesView.text = getString(R.string.no_amenity_available)
        fragmentBusAmenitiesAndPhotosBinding.zeroAmenititesView.visibility = View.VISIBLE
        fragmentBusAmenitiesAndPhotosBinding.amenitiesLayout.visibility = View.GONE
        val type = if (arguments != null) arguments!!.getString("Ferry") else null
        if (type != null && type == "FERRY") fragmentBusAmenitiesAndPhotosBinding.zeroAmenititesView.visibility = View.GONE
    }

    fun updateReferenceTextVisibility(show: Boolean?) {
        // Null is treated like false, so the text is hidden.
        if (show==true) fragmentBusAmenitiesAndPhotosBinding.referenceText.visible() else fragmentBusAmenitiesAndPhotosBinding.referenceText.gone()
    }
}
