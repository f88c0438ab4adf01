/*
 * Shows a numbered list of terms and conditions that arrives through onActivityResult, and passes
 * a dress code list on to the target fragment. Each result first hides the progress view. A
 * successful result with a terms list fills the row container with one bullet row per entry. Any
 * other result shows an error text and sends the target a cancelled result with no dress code. The
 * binding is created in onCreateView and must exist when a result arrives, because both branches
 * dereference it.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.redbus.android.R
import `in`.redbus.android.databinding.PackageDetailTncOrCancellationPolicyFragmentBinding
import `in`.redbus.android.databinding.PilgrimageBulletWithTextBinding

class PackageDetailTermsAndConditionFragment : Fragment() {

    private var binding: PackageDetailTncOrCancellationPolicyFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PackageDetailTncOrCancellationPolicyFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding!!.itineraryProgress.visibility = View.GONE
        val tncList = data?.getStringArrayListExtra(T_N_C)
        // Success needs all three: RESULT_OK, this fragment's REQUEST_CODE and a non-null terms
        // list; if any one fails, the error branch runs.
        if(Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE && tncList != null){
            val dressCode: ArrayList<String>? = data?.getStringArrayListExtra(DRESS_CODE)
            val intent = Intent()
            intent.putStringArrayListExtra(PackageDetailDressCodeFragment.DRESS_CODE ,dressCode)
            // The dress code is re-sent under the dress-code fragment's own request code and key,
            // with RESULT_OK, even when the dress code list itself is null.
            targetFragment?.onActivityResult(PackageDetailDressCodeFragment.REQUEST_CODE, Activity.RESULT_OK, intent)
            // Old rows are cleared, so a repeated result replaces the list instead of appending to
            // it.
            binding!!.tncOrCancellationPolicyRow.removeAllViews()
            binding!!.errorText.visibility = View.GONE
            var index = 1
            for (str in tncList) {
                val pilgrimageBulletWithTextBinding = PilgrimageBulletWithTextBinding.inflate(layoutInflater)
                // Numbering starts at 1, so a two-entry list shows "1 " and "2 ".
                pilgrimageBulletWithTextBinding.bulletTitle.text = "$index "
                pilgrimageBulletWithTextBinding.bulletValue.text = str
                binding!!.tncOrCancellationPolicyRow.addView(pilgrimageBulletWithTextBinding.root)
                index += 1
            }
        }else{
            binding!!.errorText.visibility = View.VISIBLE
            binding!!.errorText.text = getString(R.string.tnc_tab)
            val intent = Intent()
            intent.putStringArrayListExtra(PackageDetailDressCodeFragment.DRESS_CODE ,null)
            targetFragment?.onActivityResult(PackageDetailDressCodeFragment.REQUEST_CODE, Activity.RESULT_CANCELED, intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        @JvmStatic
        val REQUEST_CODE = 10
        @JvmStatic
        val DRESS_CODE = "dress_code"
        @JvmStatic
        val T_N_C = "t_n_c"
    }
}
