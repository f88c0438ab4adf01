/*
 * Turns UI events into updates of the challenge view model's observable fields, with one field per
 * event type. Each event launches its own coroutine in viewModelScope on the main dispatcher. The
 * assignments therefore run on the main thread, and events dispatched after the view model is
 * cleared are dropped.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ViewModelEventDispatcher(private val viewModel: ChallengeViewModel) : (UiEvent) -> Unit {

    override fun invoke(p1: UiEvent) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Events that match none of the branches below are ignored, because the when has no
            // else branch.
            when {
                p1 == ChallengeCompleted -> {
                    viewModel.challengeCompleted.value = true
                }
                p1 is UpdateAcsHTML -> {
                    viewModel.acsHtml.value = p1.acsHTML
                }
                p1 is UpdateAcsHTMLRefresh -> {
                    viewModel.acsHtmlRefresh.value = p1.acsHTMLRefresh
                }
                p1 is UpdateLoading -> {
                    viewModel.loading.value = p1.isLoading
                }
                p1 is UpdateCresAction -> {
                    // The new challenge state is stored whether or not the transaction id check
                    // below changes anything.
                    viewModel.challengeState.value = p1.cRes
                    // Default the transaction id once an ACS transaction id is known
                    if (p1.cRes.acsTransId != null && viewModel.sdkTransactionId == null) {
                        viewModel.sdkTransactionId = "N"
                    }
                }
            }
        }
    }
}
