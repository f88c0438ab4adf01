/*
 * Shows one vehicle image. newInstance stores the image path and an optional base URL as
 * arguments. Once the activity is created, Picasso loads the base followed by the path into
 * gallery_image, using the same placeholder while loading and on error.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import `in`.redbus.busHire.R

class GalleryImageFragment : Fragment() {

    companion object {
        fun newInstance(vehicleImageUrl: String, imageBaseUrl: String?): GalleryImageFragment {
            val imageFragment = GalleryImageFragment()
            val args = Bundle()
            args.putString("image_url", vehicleImageUrl)
            args.putString("image_base_url", imageBaseUrl)
            imageFragment.arguments = args
            return imageFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gallery_image_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val picasso = Picasso.with(context)
        // A null base becomes empty through orEmpty, so the path is used alone; a null path would
        // be formatted as the text "null".
        val imageUri = String.format("%s%s", arguments?.getString("image_base_url").orEmpty(), arguments?.getString("image_url"))
        picasso.load(imageUri).placeholder(R.drawable.ic_placeholder_bh).error(R.drawable.ic_placeholder_bh).into(requireView().findViewById(R.id.gallery_image) as ImageView)
    }

}
