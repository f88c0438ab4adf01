/*
 * Routes an add-on link tap to the adapter callback: action code 0 passes the add-on's know-more
 * data, and any other code passes its terms link. Nothing happens while the callback is null.
 */
package `in`.redbus.android.busBooking.custInfo

import android.view.View
import com.lorralin.core.entities.common.custinfo.AddOnsData

class AddonActionClickListener(
    val adapter: AddonsAdapter,
    val addon: AddOnsData,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.actionType) {
            0 -> {
                this.adapter.callback?.onKnowMoreClickedForBp(this.addon.knowMore)
            }
            else -> {
                this.adapter.callback?.onTncClickForTravelProtection(this.addon.tncLink)
            }
        }
    }
}
