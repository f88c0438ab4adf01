/*
 * Maps a click on the customer info pass view to its listener: click type 0 requests a
 * boarding/dropping point change and every other type requests a seat change.
 */
package `in`.redbus.android.buspass.views

import android.view.View

class PassCustInfoClickListener(private val passCustInfoView: PassCustInfoView, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 changes boarding/dropping points, any other type changes the seat
        when (clickType) {
            0 -> passCustInfoView.eventListener?.changeBpDpListener()
            else -> passCustInfoView.eventListener?.changeSeatListener()
        }
    }

}
