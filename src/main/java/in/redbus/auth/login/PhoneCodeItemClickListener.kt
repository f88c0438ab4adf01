package `in`.redbus.auth.login

import android.view.View

class PhoneCodeItemClickListener(private val adapter: PhoneCodeSelectorAdapter,
                                 private val viewHolder: PhoneCodeSelectorAdapter.CustomPhoneCodeViewHolder): View.OnClickListener {
    override fun onClick(view: View?) {
        // Indexes the filtered list at the holder's current position. It throws if that list is
        // null.
        val phoneCode = adapter.phoneCodeListFiltered!![viewHolder.adapterPosition]
        adapter.listener.onPhoneCodeSelected(phoneCode)
    }
}
