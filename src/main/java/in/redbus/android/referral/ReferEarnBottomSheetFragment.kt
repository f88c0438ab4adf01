/*
 * Shows a referral "how it works" bottom sheet. When the app country ISO is "IND", it swaps the
 * three step subtitles for alternative strings. The close button routes through this fragment's
 * own click handler, which dismisses the sheet.
 */
package `in`.redbus.android.referral

import android.os.Bundle
import android.view.View

import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.ReferEarnBottomsheetFragmentBinding

class ReferEarnBottomSheetFragment : BaseBottomSheetDialogFragmentVB<ReferEarnBottomsheetFragmentBinding>(
    ReferEarnBottomsheetFragmentBinding::inflate
), View.OnClickListener {
    /**
     * Clicks are dispatched by view id, and only close_sheet is handled. Any other id, or a null
     * view, falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_sheet -> dismiss()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check compares against the three-letter code exactly. For any other country, the
        // subtitles keep whatever text the layout gives them.
        if (AppUtils.getAppCountryISO() == "IND"){
            binding.subTitle1Tv.text = getString(R.string.refer_your_friends_step1_to_remove)
            binding.subTitle2Tv.text = getString(R.string.refer_your_friends_step2_to_remove)
            binding.subTitle3Tv.text = getString(R.string.refer_your_friends_step3_to_remove)
        }

        binding.closeSheet.setOnClickListener(this)
    }
}
