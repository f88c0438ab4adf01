/*
 * Declares the presenter calls for the open ticket intro screen: setup from a bundle, the
 * get-ticket tap and the toolbar back tap.
 */
package `in`.redbus.android.busBooking.openTicket.educate.presenter

import android.os.Bundle

import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface IOpenTktIntroPresenter : CommonPresenterActions {
    fun init(bundle: Bundle?)
    fun onGetOpenTktClicked()
    fun onToolBarBackPressed()
}
