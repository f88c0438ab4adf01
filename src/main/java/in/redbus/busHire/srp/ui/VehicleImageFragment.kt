/*
 * Shows one vehicle image and, when it is tapped, broadcasts the whole image list with the tapped
 * image's position so that another screen can open the gallery. newInstance packs the image path,
 * the base address and the list into the fragment arguments. onCreate copies them into the fields,
 * and onViewCreated then loads the image and sets the click handler, so the fields are filled
 * before any view work reads them.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.busHire.R

class VehicleImageFragment : Fragment() {

    private lateinit var urls: ArrayList<String>
    private var url: String = ""
    private var imageBaseUrl: String = ""


    private fun initViews() {
        // The address is the base and the path joined with nothing between them: base "b/" and
        // path "x.jpg" give "b/x.jpg". The placeholder shows until loading finishes.
        Picasso.with(context)
            .load(String.format("%s%s", imageBaseUrl, url))
            .placeholder(R.drawable.ic_placeholder_bh)
            .transform(RoundedCornersTransformation(15, 0))
            .into(requireView().findViewById<ImageView>(R.id.vehicle_image))
        requireView().findViewById<ImageView>(R.id.vehicle_image).setOnClickListener {
            // indexOf gives the first match, or -1 when the path is not in the list, and that
            // value is forwarded as it is.
            val index = urls.indexOf(url)
            // These keys are the ones VehicleImageGalleryFragment reads back from its arguments.
            val bundle = Bundle().also { bundle ->
                bundle.putString("image_base_url", imageBaseUrl)
                bundle.putInt("selected_gallery_position", index)
                bundle.putStringArrayList("gallery_image_urls", urls)
            }
            // The fragment does not open the gallery itself; whoever observes
            // ON_QUOTE_GALLERY_CLICK on the shared DataObserver instance receives the bundle.
            DataObserver.getInstance()
                .notifyObservers(ObserverDataType.ON_QUOTE_GALLERY_CLICK, bundle)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, imageBaseUrl: String, urls: ArrayList<String>) =
            VehicleImageFragment().apply {
                arguments = Bundle().apply {
                    putString("image_url", url)
                    putString("image_base_url", imageBaseUrl)
                    putStringArrayList("gallery_image_urls", urls)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        // Missing keys fall back to an empty string or an empty list.
        bundle?.let { it ->
            url = it.getString("image_url") ?: ""
            imageBaseUrl = it.getString("image_base_url") ?: ""
            urls = it.getStringArrayList("gallery_image_urls") ?: arrayListOf()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vehicle_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
