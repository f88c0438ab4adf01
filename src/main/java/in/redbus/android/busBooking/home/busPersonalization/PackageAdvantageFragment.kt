/*
 * Shows one Advantage taken from the fragment arguments. Its title and description go into text
 * views, and its image is loaded with Picasso. The caller must store the parcelable under
 * ADVANTAGE_KEY before the view is created.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.os.Bundle
import android.view.View

import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.home.packageHomeDetails.models.Advantage
import `in`.redbus.android.databinding.PackageAdvantagesFragmentBinding

class PackageAdvantageFragment :
    BaseFragmentVB<PackageAdvantagesFragmentBinding>(PackageAdvantagesFragmentBinding::inflate) {

    companion object {
        @JvmStatic
        val ADVANTAGE_KEY: String = "ADVANTAGE_KEY"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, model is null and both text views get null
        // text.
        val model = arguments?.getParcelable<Advantage>(ADVANTAGE_KEY) as? Advantage
        with(binding) {
            advantageTitle.text = model?.title
            advantageDescription.text = model?.desc
            // When img is null or empty, no load starts and the image view keeps whatever it
            // already shows.
            if (!model?.img.isNullOrEmpty()) {
                Picasso.with(advantageImage.context).load(model?.img).placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).into(advantageImage)
            }
        }
    }
}
