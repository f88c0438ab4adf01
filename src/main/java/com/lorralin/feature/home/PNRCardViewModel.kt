/*
 * Holds the state for a PNR card as Compose state and StateFlows: the typed PNR number, an enabled
 * flag, the last PNR response, a subtitle and a location string. On creation it loads the last
 * saved PNR through the rails communicator and then resolves a location string. updatePnrNumber
 * sets isEnabled from the input's length. getPnr moves railsPnrState from Loading to Success or
 * Error through callbacks, and on success it also opens the PNR screen. Both subtitle setters read
 * data and pnrNumber, so their effect depends on whether a PNR was loaded or fetched first.
 */
package com.lorralin.feature.home

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.LocationUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.enums.ArpPnrType
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PNRCardViewModel : ViewModel() {
    /**
     * This starts as Success(null) rather than Loading, so collectors see an idle success until
     * getPnr runs.
     */
    private val railsPnrState: MutableStateFlow<RailsPNRStates> =
        MutableStateFlow(RailsPNRStates(GenericUIState.Success(null)))
    var error: String? by mutableStateOf(null)
    var isEnabled by mutableStateOf(false)
    var isArpEvent by mutableStateOf(false)
    var data: PNRToolKitResponse? by mutableStateOf(null)
    var pnrNumber by mutableStateOf("")
    private val locationFlow: MutableStateFlow<String> = MutableStateFlow("")
    var location: StateFlow<String> = locationFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // This runs before the location work, so a saved PNR fills data, pnrNumber and
            // isEnabled first.
            getPNRFromSharedPreference()

            val locationDeferred = async {
                // Any exception from the permission check or the lookup is turned into its
                // message, so the coroutine keeps running and the flow gets a string; a null
                // message or location becomes "null".
                runCatching {
                    if (LocationUtils.isLocationPermissionGranted(
                            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext()
                        )
                    ) LocationUtils.getUserLastLocation()
                    else "Location permission not provided"
                }.fold(
                    onSuccess = { it },
                    onFailure = { it.message },
                )
            }
            locationFlow.value = locationDeferred.await().toString()
        }
    }

    /**
     * Only the first passenger's seat details are used, and first() throws if the passenger list
     * is empty.
     */
    fun getDataString(color: String, data: PNRToolKitResponse): String {
        val dataString = "Last PNR Status: {$color}<u>${data.passengers.first().currentSeatDetails}<u>{$color}"
        if (data.passengers.size > 1) data.passengers.size
        return dataString
    }

    suspend fun getPNRFromSharedPreference() {
        val response = DordeNiaCommonHelper.railsCommunicatorInstance?.getLastSavedPnr()

        response?.let {
            data = response
            isEnabled = true
            pnrNumber = it.pnrNo
        }
    }

    var subTitleString by mutableStateOf("")


    fun getPnr(context: Context) {
        viewModelScope.launch {
            // Loading is set before the request so observers can show progress until a callback
            // replaces it.
            railsPnrState.value = RailsPNRStates(GenericUIState.Loading)
            DordeNiaCommonHelper.railsCommunicatorInstance?.getPnrDetails(pnrNumber, {
                RailsRubiconPnrAnalytics.widgetRedirected(pnrNumber, 0, it)
                val success = GenericUIState.Success(it)
                data = it
                railsPnrState.value =
                    RailsPNRStates(GenericUIState.Success(success))
                DordeNiaCommonHelper.railsCommunicatorInstance
                    ?.startPnrActivity(
                        context = context,
                        pnrNumber = pnrNumber,
                        risSource = "COMMON_HOME_RUBICON"
                    )
            }, {
                railsPnrState.value = RailsPNRStates(GenericUIState.Error(it))
            })
        }
    }


    fun getRailsPnr(): StateFlow<RailsPNRStates> {
        return railsPnrState.asStateFlow()
    }

    fun getTypeByPosition(data: CommonHomePageRailsData?): String {
        val position = when (data?.type) {

            ArpPnrType.RAILS_ARP.type -> "Festive"
            ArpPnrType.PNR_TOOLKIT.type -> "PNR"
            else -> data?.type
        }
        return position ?: ""
    }

    fun setSubtitleText(text: String?) {
        if (text != null && data == null)
            subTitleString = text
    }

    fun setSubtitleTextForNewPnr(text: String?) {
        if (text != null)
            // This applies only when the typed number differs from the loaded response's number,
            // or when no response is loaded.
            if (data?.pnrNo != pnrNumber)
                subTitleString = text
    }

    /**
     * Inputs shorter than ten characters disable the action, and exactly ten enables it and logs
     * an analytics event. Longer inputs are ignored and keep the previous number, so an 11th typed
     * digit is dropped.
     */
    fun updatePnrNumber(pnr: String) {
        if (pnr.length < 10) {
            pnrNumber = pnr
            isEnabled = false
        } else if (pnr.length == 10) {
            pnrNumber = pnr
            RailsRubiconPnrAnalytics.widgetPNREntered(pnrNumber = pnr)
            isEnabled = true
        }
    }

}
