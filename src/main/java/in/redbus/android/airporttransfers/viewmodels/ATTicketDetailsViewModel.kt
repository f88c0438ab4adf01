/*
 * Fetches ticket details for a given identifier through the network repository and exposes the
 * result as LiveData. getTicketDetails sets a loading state, registers this view model as the
 * repository's callback and starts the request. The repository then calls onSuccess or onError,
 * which post the final screen state and, on success, the ticket data.
 */
package `in`.redbus.android.airporttransfers.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorralin.core.entities.velrenia.TicketDetailPoko

import `in`.redbus.android.airporttransfers.repositories.ATTicketDetailsNetworkRepository

class ATTicketDetailsViewModel(private val networkRepo: ATTicketDetailsNetworkRepository) : BaseViewModel(),
    ATTicketDetailsNetworkRepository.ATTicketDetailsNetworkRepositoryCallBacks {

    private val ticketInfoData = MutableLiveData<TicketDetailPoko?>()

    private val screenStateData = MutableLiveData<TicketDetailScreenState>()
    val screenState: LiveData<TicketDetailScreenState>
        get() = screenStateData

    fun getTicketDetails(tin: String) {
        // Uses setValue, so this must be called on the main thread; the callbacks below use
        // postValue, which may be called from any thread.
        screenStateData.value = TicketDetailScreenState(loading = true, error = false)
        networkRepo.setCallbacks(this)
        networkRepo.getTicketDetails(tin)
    }

    fun getTicketInfo(): LiveData<TicketDetailPoko?> = ticketInfoData

    public override fun onCleared() {
        super.onCleared()
        networkRepo.onDestroy()
    }

    override fun onError(ex: Exception) {
        screenStateData.postValue(
            TicketDetailScreenState(
                loading = false,
                error = true
            )
        )
    }

    override fun onSuccess(ticketDetails: TicketDetailPoko) {
        screenStateData.postValue(
            TicketDetailScreenState(
                loading = false,
                error = false
            )
        )
        ticketInfoData.postValue(ticketDetails)
    }


    data class TicketDetailScreenState(val loading: Boolean = false, var error: Boolean = false)

}
