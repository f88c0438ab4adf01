/*
 * Holds the single text view of a filter chip, found once so that each bind can restyle it without
 * looking it up again.
 */
package `in`.redbus.android.referral.refer.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

class ReferralFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val filterRadioButton: AppCompatTextView = view.findViewById(R.id.referral_filter_view_container)

}
