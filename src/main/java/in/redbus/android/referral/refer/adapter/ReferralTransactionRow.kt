/*
 * Fills one reused history row from a ReferredList and wires the remind tap to the adapter's
 * listener.
 */
package `in`.redbus.android.referral.refer.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.databinding.ReferralTransactionRowBinding

/**
 * One referred friend in the referral history: name, description, date, the amount credited and
 * the status. A pending referral can be reminded by tapping its status.
 */
class ReferralTransactionRow(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ReferralTransactionRowBinding.bind(view)

    fun bindData(referredList: ReferredList, listener: ReferralTransactionAdapter.OnItemClickListener) {
        binding.refreeName.text = referredList.userName
        binding.referralDetail.text = referredList.description
        // The date of the last event is shown when there is one, else the registration time.
        binding.referralDate.text = referredList.lastEventDate ?: referredList.registerTime
        // With no amount the text becomes null, which also clears a recycled row's old amount;
        // otherwise it reads as the default currency, a space, then the amount, e.g. 50.
        binding.amount.text = referredList.amount?.let { "${AppUtils.getAppDefaultCurrency()} $it" }
        binding.tvStatus.text = referredList.status
        binding.transactionImage.setImageResource(
            if (referredList.businessUnit == ReferralTransactionAdapter.RPOOL) R.drawable.ic_img_rpool else R.drawable.ic_img_bus
        )
        // Any other status removes the listener because holders are reused; without that, a row
        // recycled from a pending referral would still send reminders.
        if (referredList.status == ReferralTransactionAdapter.PENDING) {
            binding.tvStatus.setOnClickListener { listener.onRemindClick(referredList) }
        } else {
            binding.tvStatus.setOnClickListener(null)
        }
    }
}
