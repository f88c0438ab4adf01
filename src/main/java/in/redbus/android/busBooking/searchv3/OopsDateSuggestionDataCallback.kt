/*
 * Fetches date suggestion data for a bus route and journey date, and shows it on screen.
 * getOopsSuggestionData collects the repository's response flow off the main thread and passes
 * each result to the callback. inflateComposeView then places a returned OopsDateSuggestionPoko
 * into a ComposeView through OopsSuggestionScreen.
 */
package `in`.redbus.android.busBooking.searchv3

import androidx.compose.ui.platform.ComposeView
import com.lorralin.core.utils.BusinessUnit as CoreBusinessUnit
import `in`.redbus.android.busBooking.searchv3.view.oopssuggestionscreen.ui.composables.OopsSuggestionScreen
import `in`.redbus.networkmodule.common.BusinessUnit
import `in`.redbus.networkmodule.common.NetworkResponse
import `in`.redbus.networkmodule.srp.data.OopsDateSuggestionPoko
import `in`.redbus.networkmodule.srp.repository.SearchRepoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun getOopsSuggestionData(
    srcId: Long,
    destId: Long,
    doj: String,
    params: Map<String, Any>?,
    callback: OopsDateSuggestionCallback
) {
    // Each call builds its own scope on the IO dispatcher and returns no handle to it, so
    // collection runs until the flow completes, apart from any screen lifecycle.
    CoroutineScope(Dispatchers.IO).launch {
        SearchRepoProvider.getOopsDateSuggestionData(
            srcId,
            destId,
            doj,
            BusinessUnit.BUS,
            params,

            )
            .collect { response ->
                withContext(Dispatchers.Main) {
                    // Every response is delivered on the main thread. The server, network and
                    // internal error cases all reach the same parameterless error callback, so the
                    // receiver cannot tell them apart.
                    when (response) {
                        is NetworkResponse.Success -> {
                            callback.onOopsSuggestionSuccess(response.body)
                        }
                        is NetworkResponse.ServerError -> {
                            callback.onOopsSuggestionError()
                        }
                        is NetworkResponse.NetworkError -> {
                            callback.onOopsSuggestionError()
                        }
                        is NetworkResponse.InternalError -> {
                            callback.onOopsSuggestionError()
                        }
                    }
                }
            }
    }
}


/**
 * isOopsVisible is passed on as isSrpInvalidInventory and defaults to false. Calling this again
 * replaces the view's earlier composition.
 */
fun inflateComposeView(
    oopsView: ComposeView,
    responseData: OopsDateSuggestionPoko,
    callback: LoadSearchResult,
    businessUnit: CoreBusinessUnit,
    isOopsVisible: Boolean = false
) {

    oopsView.setContent {

        OopsSuggestionScreen(
            responseData = responseData,
            callback = callback,
            businessUnit = businessUnit,
            isSrpInvalidInventory = isOopsVisible,
        )
    }
}
