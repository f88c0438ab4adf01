/*
 * Binds a list row that shows the boarding pass block and a subtitle telling the user which email
 * the QR code will be sent to. create inflates the boarding_pass layout without attaching it to
 * the parent. bind reads state.email on each call, so a recycled row always shows the email of its
 * current item.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaBoardingPassItemModel(view: View): BaseItemModel<VelreNiaItemState.VelreNiaPackageBoardingPassInfoItemState>(view) {

    private val boardingPassLayout = bind<ConstraintLayout>(R.id.boardingPassLayoutForVelreNia)
    private val boardingPassSubTitle = bind<TextView>(R.id.subTitleBoardingPass)

    override fun bind() {


        // Set on every bind, so a recycled row always shows the block whatever visibility it had
        // before.
        boardingPassLayout.value.visibility = View.VISIBLE

        boardingPassSubTitle.value.text =
            "Your QR code will be sent to "+state.email+" before the journey"
    }

    /**
     * Nothing to release, because bind sets no listeners or adapters.
     */
    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): VelreNiaBoardingPassItemModel =
            VelreNiaBoardingPassItemModel(LayoutInflater.from(parent.context).inflate(R.layout.boarding_pass, parent, false))
    }
}
