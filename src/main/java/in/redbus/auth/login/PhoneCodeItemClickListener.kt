/*
 * Passes a tapped row's phone code to the adapter's listener by looking it up in the filtered list
 * at the holder's current adapter position, and ignores taps when no position is available.
 */
package `in`.redbus.auth.login

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PhoneCodeItemClickListener(private val adapter: PhoneCodeSelectorAdapter,
                                 private val viewHolder: PhoneCodeSelectorAdapter.CustomPhoneCodeViewHolder): View.OnClickListener {
    override fun onClick(view: View?) {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val phoneCode = adapter.phoneCodeListFiltered!![position]
        adapter.listener.onPhoneCodeSelected(phoneCode)
    }
}
