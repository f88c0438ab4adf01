/*
 * Listens to every action from the state store and, when the screen's launch intent arrives, turns
 * its extras into actions: first the title and button text, then either a load of saved passenger
 * data or setup for a new entry. parseIntentData chooses among the personal-info, edit and
 * new-passenger paths.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.personalInfoIntentSideEffct

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.profile.PaxMeta
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoIntentAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

open class PersonalInfoIntentSideEffect(
    open val paxRepo: PassengerInfoRepo, state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) :
    SideEffect<PaxInfoScreenState>(state, dispatch) {
    init {
        // UNDISPATCHED runs the collector in the constructing thread until its first suspension,
        // so collection is set up before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleIntentActions(action = actionState.action)
            }
        }
    }

    open fun handleIntentActions(action: Action) {
        when (action) {
            is PaxInfoIntentAction.SetIntentAction -> {
                try {
                    val isPersonalInfo = action.intent.getBooleanExtra("PERSONAL_INFO", false)
                    // Calling toString on a missing extra gives the text "null" rather than a null
                    // value.
                    val btnText = action.intent.getStringExtra("BTN_TEXT").toString()
                    val title = action.intent.getStringExtra("TITLE").toString()
                    // Dispatched before parsing, so the title stays set even if parseIntentData
                    // throws into the catch below.
                    dispatch(PaxInfoActions.UpdateScreenTitle(title , btnText , isPersonalInfo))
                    parseIntentData(action.intent, isPersonalInfo = isPersonalInfo)
                } catch (t: Throwable) {
                    t.localizedMessage
                }
            }

             else -> {
            }
        }
    }
    open fun parseIntentData(intent: Intent, isPersonalInfo: Boolean, getState: Boolean = false) {
        val isEdit = intent.getBooleanExtra("IS_EDIT", false)
        // Personal info takes precedence over IS_EDIT and always loads with ID -1; the edit path
        // uses the ID extra, which is also -1 when absent.
        if(isPersonalInfo){
            dispatch(PaxInfoActions.UpdateTravellerID(-1))
            dispatch(PaxInfoActions.GetPaxData(-1,getState = getState))
        }else if(isEdit) {
                dispatch(PaxInfoActions.UpdateTravellerID(intent.getIntExtra("ID", -1)))
                dispatch(PaxInfoActions.GetPaxData(intent.getIntExtra("ID", -1),getState = getState))
        }
        // When neither flag is set, the entry is a new passenger: the loader is hidden, NAME is
        // listed as the pending field, and ID metadata is read only if ID_DETAILS is true.
        if(!isPersonalInfo && !isEdit ) {
            dispatch(PaxInfoActions.HideLoader)
            dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(arrayListOf("NAME")))
            if (intent.getBooleanExtra(
                    "ID_DETAILS",
                    false
                )
            ) {
                // A missing or wrongly typed PAX_META_DATA extra makes the cast throw, and a
                // default PaxMeta() is used instead.
                val meta = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("PAX_META_DATA", PaxMeta::class.java) as PaxMeta
                    } else {
                        intent.getParcelableExtra<Parcelable>("PAX_META_DATA") as PaxMeta
                    }
                } catch (t: Throwable) {
                    t.localizedMessage
                    PaxMeta()
                }
                dispatch(PaxInfoActions.UpdateMetaInfo(PassengerInfoHelper.getIDDetailsList(meta)))
            }
        }
    }
}
