package `in`.redbus.busHire.srp.adapter

import `in`.redbus.busHire.utils.ViewGroupWithKeyboardEventCallBack

/**
 * Keyboard shown/hidden callback for the GST field's container.
 */
interface SoftKeyboardVisibilityChangeListener : ViewGroupWithKeyboardEventCallBack.OnSoftKeyboardListener
