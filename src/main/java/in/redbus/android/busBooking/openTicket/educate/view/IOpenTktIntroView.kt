/*
 * Declares the calls a presenter can make on the open-ticket intro screen. They cover filling the
 * header, CTA, bus-frequency, image and bus-count sections from educate details, sending launch,
 * back-press and get-ticket events, back and error navigation, and the status bar colour. Because
 * it extends CommonActions, any implementer also supplies those shared view actions.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.os.Bundle
import android.text.SpannableStringBuilder

import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetailsResponse
import `in`.redbus.android.mvp.interfaces.CommonActions

interface IOpenTktIntroView : CommonActions {
    fun updateHeaderInformation(fareSb: SpannableStringBuilder?)
    fun updateCTAInformation(details: String?)
    fun handleErrorNavigation()
    fun navigateToCustInfoActivity()
    fun sendOpenTicketIntroLaunchEvent()
    fun setEventListeners()
    fun addBusFrequencyView(dataList: OpenTktEducateDetailsResponse.DataList?)
    fun initializeEducateDetails(bundle: Bundle)
    fun addDynamicImageViews(dataList: OpenTktEducateDetailsResponse.DataList?)
    fun addBusCountDetails(totalBusCount: String?, seatType: String?, imageUrl: String?)
    fun sendOpenTicketBackPressTapEvent()
    fun softBackPressed()
    fun handleBackNavigation()
    fun sendOpenTktGetOpenTicketEvent()
    fun setStatusBarBackground(color: Int)
}
