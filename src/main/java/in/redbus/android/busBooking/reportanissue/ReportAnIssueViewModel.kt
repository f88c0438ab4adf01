/*
 * Exposes issue-report state as read-only LiveData and drives it through one request cycle. A call
 * to getSfCaseCreationDetails posts a loading state and passes this view model to the repository
 * as its callback. The repository then reports through onSuccess, onError or onNoNetworkError, and
 * each of these posts a finished state built by copying the current one.
 */
package `in`.redbus.android.busBooking.reportanissue

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorralin.core.entities.velrenia.BpDetailsData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.reportanissue.common.ReportAnIssueNetworkRepository
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueResponse

@StabilityInferred(parameters = 0)
class ReportAnIssueViewModel(private val networkRepository: ReportAnIssueNetworkRepository) : ViewModel(), ReportAnIssueNetworkRepository.ReportAnIssueCallBack {

    private val mutableDetailsState: MutableLiveData<ReportAnIssueDetailsState> =
        MutableLiveData<ReportAnIssueDetailsState>()
    private val detailsState: LiveData<ReportAnIssueDetailsState> = mutableDetailsState

    init {
        // Seeds a default state so that value?.copy in the methods below has a non-null base;
        // without it every update would post null.
        mutableDetailsState.value = ReportAnIssueDetailsState()
    }

    val velreNiaReportAnIssueDetailsState: LiveData<ReportAnIssueDetailsState>
        get() = detailsState

    fun getSfCaseCreationDetails(bpDetailsData: BpDetailsData?, issueListSelected: ArrayList<String>) {
        // This copy, like those in the callbacks, sets all four fields, so the posted state never
        // depends on which earlier state served as the base.
        mutableDetailsState.postValue(mutableDetailsState.value?.copy(data = null, isLoading = true, isError = false, message = ""))
        networkRepository.getDataUploadStatus(this, bpDetailsData, issueListSelected)

    }

    override fun onError() {
        val state = mutableDetailsState.value?.let {
            val message: String = App.getContext().resources.getString(R.string.oops_something_went_wrong)
            it.copy(data = null, isLoading = false, isError = true, message = message)
        }
        // postValue lets the repository call back from a background thread; the state is delivered
        // on the main thread, and only the last of several quick posts reaches observers.
        mutableDetailsState.postValue(state)
    }

    override fun onNoNetworkError() {
        val state = mutableDetailsState.value?.let {
            val message: String = App.getContext().resources.getString(R.string.internet_error)
            it.copy(data = null, isLoading = false, isError = true, message = message)
        }
        mutableDetailsState.postValue(state)
    }

    override fun onSuccess(response: ReportAnIssueResponse) {
         mutableDetailsState.postValue(mutableDetailsState.value?.copy(data = response, isLoading = false, isError = false, message = ""))
    }

}
