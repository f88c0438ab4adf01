package `in`.redbus.greenride.flywheel

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.CodeToShareFlywheelResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface FlywheelContract {

    interface Presenter {
        fun getShareCode(rideOptionId: String)
    }

    interface View {
        fun hideProgress()
        fun noInternet()
        fun showCodeToBeShare(data: CodeToShareFlywheelResponse)
        fun showProgress()
        fun unableToGetDetails(msg: String)
        val viewContext: RpoolFlywheelActivity
    }

    interface Interactor {
        fun getShareCode(rideOptionId: String, apiCommunicator: ApiCommunicator<CodeToShareFlywheelResponse>)
    }
}
