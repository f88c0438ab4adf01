/*
 * Watches the stream of action and state pairs from the side-effect base and reacts to a single
 * action, the wallet balance request. For that action it checks the feature flags and whether a
 * balance is already held, fetches the balance from the wallet repository in its own coroutine,
 * and dispatches a successful body back as an update action. Every other action, and every failed
 * or null response, leaves the state unchanged, so a later request can fetch again.
 */
package com.lorralin.feature.srp.country.latam.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.network.wallet.repository.WalletRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SrpHelperSideEffectLatam constructor(
    private val repository: SRPRepository,
    private val walletRepository: WalletRepository,
    private val resourceRepository: ResourceRepository,
    private val coreCommunicator: CommunicatorValueProvider,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs this coroutine at once on the constructing thread until its first
        // suspension, so collection is set up before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }

        }
    }

    private fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {

            is SrpScreenAction.GetWalletBalanceData -> {
                // The cached feature config and the communicator must both allow the wallet card,
                // and the && skips asking the communicator when the config already says no.
                val isFeatureAvailable = MemCache.getFeatureConfig().shouldShowWalletDataInSrp() &&
                        coreCommunicator.toShowWalletCard()
                // A wallet model already in state skips the network call, so the balance is
                // fetched once per screen state.
                if (state.walletBalanceModel == null && isFeatureAvailable) {
                    // The fetch runs in a separate coroutine so handleActions returns at once and
                    // the collector can take the next action.
                    scope.launch {
                        when (val response = walletRepository.getWalletBalance()) {
                            is NetworkResponse.Success<WalletBalanceResponse> -> {
                                // This is the only branch that changes state, and it does so by
                                // sending the body back through dispatch.
                                dispatch(SrpScreenAction.UpdateWalletResponseData(response.body))
                            }

                            is NetworkResponse.InternalError -> {
                            }

                            is NetworkResponse.NetworkError -> {
                            }

                            is NetworkResponse.ServerError -> {
                            }

                            // The response is nullable, so this branch keeps the when exhaustive
                            // and treats a null response as a silent no-op.
                            null -> {
                            }
                        }
                    }
                }
            }

            else -> {

            }

        }
    }
}
