package `in`.redbus.busHire.srp.adapter

import `in`.redbus.busHire.utils.ViewGroupWithKeyboardEventCallBack

/**
 * Keyboard shown/hidden callback for the GST field's container: both events come to
 * onVisibilityChanged.
 */
interface SoftKeyboardVisibilityChangeListener : ViewGroupWithKeyboardEventCallBack.OnSoftKeyboardListener {
    fun onVisibilityChanged(visible: Boolean)

    override fun onShown() = onVisibilityChanged(true)

    override fun onHidden() = onVisibilityChanged(false)
}
