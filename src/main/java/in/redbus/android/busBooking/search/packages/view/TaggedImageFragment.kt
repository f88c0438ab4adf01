/*
 * Shows one image loaded with Picasso from the URL argument, with a tag label above it when the
 * tag is non-empty. With the full-image flag, the image fills the view and is cropped. Without it,
 * the whole image is scaled to fit inside. The binding is created in onCreateView, used in
 * onViewCreated and cleared in onDestroy.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.databinding.TaggedImageLayoutBinding

class TaggedImageFragment : Fragment() {

    private var binding: TaggedImageLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TaggedImageLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(IMAGE_TAG).also { imageTag ->
            val imgUrl = arguments?.getString(IMAGE_URL)
            // Picasso rejects an empty path, so a bare scheme is loaded instead
            if (arguments?.getBoolean(SHOW_FULL_IMAGE) ?: false) {
                // fit() waits until the view is measured, then resizes the image to its bounds.
                // The placeholder shows while loading and also on error.
                Picasso.with(activity)
                    .load(if (TextUtils.isEmpty(imgUrl)) "https://" else imgUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(binding!!.layoutImage)
            } else {
                Picasso.with(activity)
                    .load(if (TextUtils.isEmpty(imgUrl)) "https://" else imgUrl)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(binding!!.layoutImage)
            }
            // isEmpty is true for both null and "", and either one hides the label.
            if (!TextUtils.isEmpty(imageTag)) {
                binding!!.layoutTag.visibility = View.VISIBLE
                binding!!.layoutTag.text = imageTag
            } else {
                // GONE rather than INVISIBLE, so the empty label takes no space.
                binding!!.layoutTag.visibility = View.GONE
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Argument keys that TaggedImageAdapter fills for each page.
     */
    companion object {
        @JvmStatic
        val SHOW_FULL_IMAGE = "show_full_image"
        @JvmStatic
        val IMAGE_TAG = "image_tag"

        @JvmStatic
        val IMAGE_URL = "image_url"
    }
}
