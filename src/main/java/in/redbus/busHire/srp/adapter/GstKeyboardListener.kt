/*
 * Reacts to the soft keyboard appearing by asking the adapter's listener to scroll the field being
 * edited into view.
 */
package `in`.redbus.busHire.srp.adapter

import `in`.redbus.busHire.utils.ViewGroupWithKeyboardEventCallBack

internal class GstKeyboardListener(private val holder: PaymentConfirmationAdapter.GSTDetailViewHolder) : ViewGroupWithKeyboardEventCallBack.OnSoftKeyboardListener {
    override fun onShown() {
        holder.adapter.listener.scrollToMakeEditingFieldVisible()
    }

    /**
     * Hiding the keyboard needs no action.
     */
    override fun onHidden() {}

}
