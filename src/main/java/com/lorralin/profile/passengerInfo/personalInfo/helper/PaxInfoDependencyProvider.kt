/*
 * Builds the passenger personal-info view model by wiring one repository and one state store to a
 * country-specific set of side effects. A single PaxInfoScreenState seeds the StateReserve, which
 * merges four reducers into one and uses skipMiddleware as its only middleware. The app's country
 * ISO code selects which get, add and intent side effects are constructed, and each one receives
 * the same repository, store and dispatcher provider. Mobile verification and personal-details
 * side effects are added for every country. The finished store is then handed to
 * BaseFlywheelViewModel together with the initial state.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoDataStore
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepoImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.enums.Country
import com.lorralin.profile.passengerInfo.personalInfo.domain.reducers.paxInfoApiReducer
import com.lorralin.profile.passengerInfo.personalInfo.domain.reducers.paxInfoBottomsheetReducers
import com.lorralin.profile.passengerInfo.personalInfo.domain.reducers.paxInfoFieldsReducer
import com.lorralin.profile.passengerInfo.personalInfo.domain.reducers.paxInfoReducer
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.PersonalDetailsInfoSideEffect
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.PersonalInfoMobileVerificationSideEffect
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.StudentValidationSideEffect
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxPERU
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxSideEffectIDN
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxSideEffectINDIA
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxSideEffectKHM
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxSideEffectLATAM
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxSideEffectSGMY
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax.AddPaxSideEffectVNM
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax.GetPaxKHM
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax.GetPaxLatamVnm
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax.GetPaxSideEffect
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax.GetPaxSideEffectIndia
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.personalInfoIntentSideEffct.PersonalInfoIntentSideEffect
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.personalInfoIntentSideEffct.PersonalInfoIntentSideEffectINDIA
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import kotlinx.coroutines.Dispatchers

object PaxInfoDependencyProvider {

    /**
     * This is a computed getter, not a cached value: every read builds a fresh repository, store
     * and side-effect set, so two reads yield two independent view models that share no state.
     */
    val viewModel get():BaseFlywheelViewModel<PaxInfoScreenState> {
        // The repository is built on the BUS business unit's network helper and given
        // Dispatchers.IO; this single instance is passed to every repository-using side effect
        // below.
        val paxInfoRepo = PassengerInfoRepoImpl(PassengerInfoDataStore(NetworkAssistant(BusinessUnit.BUS)), Dispatchers.IO)
        val state = PaxInfoScreenState()
        // The store must exist before the side effects, since each of them takes it in its
        // constructor.
        val stateReserve = StateReserve(
            defaultStateReserveConfig,
            InitialState.set(state),
            combineReducers(
                paxInfoReducer,
                paxInfoBottomsheetReducers,
                paxInfoFieldsReducer,
                paxInfoApiReducer
            ),
            listOf(skipMiddleware)
        )

        // The lazy wrapper is read at once through .value, so the country lookup runs once per
        // getter call, and the resolved Country picks exactly one branch.
        when (lazy { Country.getCountry(AppUtils.getAppCountryISO()) }.value) {
            Country.INDONESIA -> {
                GetPaxSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectIDN(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            // India is the only branch with four side effects: it adds StudentValidationSideEffect
            // and uses India-specific get and intent variants.
            Country.INDIA -> {
                PersonalInfoIntentSideEffectINDIA(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectINDIA(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                GetPaxSideEffectIndia(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                StudentValidationSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            // Singapore and Malaysia share one branch, which differs from Indonesia only in using
            // AddPaxSideEffectSGMY.
            Country.SINGAPORE, Country.MALAYSIA -> {
                GetPaxSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectSGMY(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            Country.PERU -> {
                // Peru, Colombia and Vietnam all fetch through GetPaxLatamVnm and differ only in
                // their add side effect; Cambodia uses its own get and add pair.
                GetPaxLatamVnm(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxPERU(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            Country.COLOMBIA -> {
                GetPaxLatamVnm(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectLATAM(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            Country.CAMBODIA -> {
                GetPaxKHM(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectKHM(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            Country.VIETNAM -> {
                GetPaxLatamVnm(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectVNM(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
            else -> {
                // Any Country value not listed above gets the generic GetPaxSideEffect paired with
                // the LATAM add side effect.
                GetPaxSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                AddPaxSideEffectLATAM(paxInfoRepo, stateReserve, DispatcherProviderImpl)
                PersonalInfoIntentSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
            }
        }

        // These are constructed after the branch, so every country gets mobile verification;
        // PersonalDetailsInfoSideEffect is the only side effect built here without the repository.
        PersonalInfoMobileVerificationSideEffect(paxInfoRepo, stateReserve, DispatcherProviderImpl)
        PersonalDetailsInfoSideEffect(stateReserve, DispatcherProviderImpl)
        // The same state object that seeded the store is given to the view model alongside it, and
        // nothing here keeps the side-effect instances after construction.
        return BaseFlywheelViewModel(state, stateReserve)
    }
}
