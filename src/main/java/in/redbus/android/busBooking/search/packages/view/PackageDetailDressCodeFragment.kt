/*
 * Shows a package's dress-code rules, which come back as a string list in an activity result, as a
 * bulleted list. The loading indicator is hidden whatever the outcome. A matching successful
 * result rebuilds the list, and any other result shows the itinerary error.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.PackageDetailTncOrCancellationPolicyFragmentBinding
import `in`.redbus.android.databinding.PilgrimageBulletWithTextBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone

class PackageDetailDressCodeFragment : BaseFragmentVB<PackageDetailTncOrCancellationPolicyFragmentBinding>(
    PackageDetailTncOrCancellationPolicyFragmentBinding::inflate) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val dressCode = data?.getStringArrayListExtra(DRESS_CODE)
        binding.itineraryProgress.visibility = View.GONE
        // A list is shown only when all three conditions hold: the result is OK, the request code
        // is 11 and the extra is present. An empty list therefore clears the rows and shows
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && dressCode != null) {
            binding.tncOrCancellationPolicyRow.removeAllViews()
            binding.errorText.visibility = View.GONE
            for (s in dressCode) {
                val binding = PilgrimageBulletWithTextBinding.inflate(LayoutInflater.from(
                    requireContext()), null, false)
                // Only the value is shown, so each item renders as a plain bullet line without a
                // title.
                binding.bulletTitle.gone()
                binding.bulletValue.text = s
                this.binding.tncOrCancellationPolicyRow.addView(binding.root)
            }
        } else {
            this.binding.errorText.visibility = View.VISIBLE
            this.binding.errorText.text = getString(R.string.itinerary_error)
        }
    }

    companion object {
        @JvmStatic
        val REQUEST_CODE = 11
        @JvmStatic
        val DRESS_CODE = "dress_code"
    }
}
