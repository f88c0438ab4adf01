package com.lorralin.profile.mobileVerification.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.states.MobileVerificationState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Handles country-list filtering outside the reducer; results come back through
 * UpdateCountryListAtState.
 */
class MobileVerificationSideEffect(
    stateReserve: StateReserve<MobileVerificationState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<MobileVerificationState>(stateReserve, dispatchers){

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                when(val action = it.action){
                    is MobileVerificationActions.ResetFilterCountryList -> {
                        // Rebuilds the full list from the current phone code, undoing any filter.
                        val phoneCodeListWithCountry = it.state.phoneCode.getPhoneCodeListWithCountry()
                        dispatch(MobileVerificationActions.UpdateCountryListAtState(phoneCodeListWithCountry.toImmutableList()))
                    }
                    is MobileVerificationActions.FilterCountryList -> {
                        // Filtering always starts from the full list for the current code, not the
                        // last filtered list, so removing characters widens the results.
                        dispatch(
                            MobileVerificationActions.UpdateCountryListAtState(
                                performFiltering(action.prefix, it.state.phoneCode.getPhoneCodeListWithCountry(), null).toImmutableList()
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
