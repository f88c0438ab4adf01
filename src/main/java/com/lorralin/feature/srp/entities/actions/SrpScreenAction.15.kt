package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.OipResponse
import com.lorralin.core.entities.srp.searchV3.TrainRoutes
import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.feature.srp.entities.general.WebViewData
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SocialProofingType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Sealed, so every SRP action is declared here and a when over them can be exhaustive without an
 * else branch; adding an action makes each such when handle it.
 */
sealed interface SrpScreenAction : Action {

    /**
     * Updates the SRP UI state with search results.
     */
    data class UpdateTupleUiStateAction(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
        val searchRequestKey: Long? = null
    ) : SrpScreenAction

    /**
     * Sets the status of the SRP tab.
     * @param srpTabStatus The new status to be set.
     */
    data class UpdateSrpTabStatus(val srpTabStatus: String) : SrpScreenAction

    /**
     * Explicitly toggles the web view bottom sheet.
     * @param isShown Whether the sheet should be displayed.
     * @param sheetType The type identifier of the sheet.
     */

    data class UpdateWebViewBottomSheetState(
        val isShown: Boolean,
        val sheetType: String,
        val webViewData: WebViewData? = null
    ) : SrpScreenAction

    /**
     * Data class equality compares this List element by element, so the same ids in a different
     * order give unequal actions.
     */
    data class UpdateTupleAnimationStateAction(val routeIds: List<Int>) : SrpScreenAction

    data class UpdateSocialProofingAnimationState(val isSocialProofAnimationRequired: Boolean) :
            SrpScreenAction

    /**
     * Updates the time slot filter with the bus count and the available slots.
     */

    data class UpdateTimeSlotStateAction(
        val busCount: Int,
        val timeSlotFilterData: List<OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList>
    ) : SrpScreenAction

    /**
     * Saves the updated wallet balance to the UI state.
     * @param data The [WalletBalanceResponse] object received from the API.
     */
    data class UpdateWalletResponseData(val data: WalletBalanceResponse) : SrpScreenAction


    data class UpdateTrainSrpData(val trainData: TrainRoutes) : SrpScreenAction

    /**
     * The type is nullable, so handlers must accept null as a valid payload.
     */
    data class UpdateSocialProofingRandomAccess(val type: SocialProofingType?) : SrpScreenAction
}
