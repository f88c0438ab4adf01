/*
 * Shows a single image as one carousel page. newInstance stores a drawable id in the fragment
 * arguments under RES_ID. onCreateView inflates the page layout, and after the activity is created
 * initViews reads the id back and sets it on the ImageView.
 */
package `in`.redbus.busHire.safetyplus.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import `in`.redbus.busHire.R

class CarouselImageFragment : Fragment() {

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(R.layout.safety_plus_carousel_image_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
    }

    private fun initViews(){
        // Returns without touching the image when the fragment is detached.
        val context = context ?: return

        arguments?.let {
            val resId = it.getInt(RES_ID)

            // view is non-null here because onCreateView has already returned the inflated layout.
            val imageView = view!!.findViewById<ImageView>(R.id.carousel_image)
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resId))
        }
    }

    companion object{
        fun newInstance(imageResId : Int): CarouselImageFragment{
            val args = Bundle().also { it.putInt(RES_ID, imageResId) }

            return CarouselImageFragment().also { it.arguments = args }
        }
    }
}
