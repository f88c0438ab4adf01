/*
 * Reports which phone number row was tapped, by index and text.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

sealed class CallBusAction {
    data class PhoneNumberCtaClicked(val index: Int, val number: String) : CallBusAction()
}
