package `in`.redbus.greenride.home

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.BaseLead

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RPoolLeadGenContract {

    interface Presenter {
        fun submitLeadInfo(leadInfo: BaseLead)
    }

    interface Interactor {
        fun submitLeadInfo(lead: BaseLead, apiCommunicator: ApiCommunicator<String>)
    }

    interface View {
        fun hideProgress()
        fun noInternet()
        fun onError(msg: String)
        fun onSuccess()
        fun showProgress()
        val viewContext: RPoolLeadAdminForm
    }
}
