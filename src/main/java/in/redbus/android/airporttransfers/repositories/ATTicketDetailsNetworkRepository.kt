/*
 * Fetches ticket details by ticket number through ATTicketDetailsNetworkRepositoryWrapper and
 * forwards the details or the exception to the listener set with setCallbacks. It registers itself
 * with the wrapper on each request. onDestroy clears the listener and tears down the wrapper, so
 * results arriving after that are dropped by the null checks.
 */
package `in`.redbus.android.airporttransfers.repositories

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.airporttransfers.wrappers.ATTicketDetailsNetworkRepositoryWrapper

class ATTicketDetailsNetworkRepository(private val networkRepositoryWrapper: ATTicketDetailsNetworkRepositoryWrapper) :
    ATTicketDetailsNetworkRepositoryWrapper.ATTicketDetailsNetworkRepositoryWrapperCallbacks {
    private var callBacks: ATTicketDetailsNetworkRepositoryCallBacks? = null


    interface ATTicketDetailsNetworkRepositoryCallBacks {
        fun onSuccess(ticketDetails: TicketDetailPoko)
        fun onError(ex: Exception)
    }

    fun getTicketDetails(tin: String) {
        networkRepositoryWrapper.setCallBacks(this)
        networkRepositoryWrapper.getTicketDetails(tin)
    }

    fun onDestroy() {
        callBacks = null
        networkRepositoryWrapper.onDestroy()
    }

    fun setCallbacks(cb: ATTicketDetailsNetworkRepositoryCallBacks) {
        callBacks = cb
    }

    override fun onSuccess(ticketDetails: TicketDetailPoko) {
        if (callBacks != null) {
            callBacks!!.onSuccess(ticketDetails)
        }
    }

    override fun onError(exception: Exception) {
        if (callBacks != null) {
            callBacks!!.onError(exception)
        }
    }


}
