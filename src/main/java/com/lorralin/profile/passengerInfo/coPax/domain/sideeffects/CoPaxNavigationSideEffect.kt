/*
 * Turns the co-passenger screen's navigation actions into Android navigation, and feeds the
 * results back into the screen's reducer through dispatch. Back finishes the activity. Add and
 * edit open PersonalInfoActivity through an activity-result launcher. processAddNewPax builds the
 * intent extras that the launched screen reads, and the extras returned on RESULT_OK decide
 * whether to re-fetch the list and show a success snackbar. The launcher is registered during
 * composition, before the LaunchedEffect collection can use it.
 */
package com.lorralin.profile.passengerInfo.coPax.domain.sideeffects

import android.app.Activity
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.profile.PaxMeta
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CoPaxNavigateActions
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPax
import com.lorralin.profile.passengerInfo.personalInfo.ui.PersonalInfoActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Composable
fun CoPaxNavigationSideEffect(
    activity: Activity,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    dispatch: (Action) -> Unit,
) {
    // The launcher is remembered across recompositions. Only a RESULT_OK result with non-null
    // extras leads to any dispatch; any other result code is ignored.
    val resultContract =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val dataIntent = result.data
                    val bundle = dataIntent?.extras
                    // When a personal-info edit comes back, the list is re-fetched with the loader
                    // shown.
                    if (bundle != null && bundle.containsKey("PERSONAL_INFO") && bundle.getBoolean(
                            "PERSONAL_INFO"
                        )
                    ) {
                        dispatch(CopaxActions.GetCoPaxData(true))
                    }
                    if (bundle != null && bundle.containsKey("PAX_INFO_ADDED") && bundle.getBoolean(
                            "PAX_INFO_ADDED"
                        )
                    ) {
                        // getInt returns 0 when "ID" is absent, so a new passenger yields
                        // pax_saved and any other ID yields changes_saved_text; for example, ID 5
                        // gives the changes-saved message. If both flags are true, GetCoPaxData is
                        // dispatched twice.
                        val messageId = if (bundle.getInt("ID") == 0)
                            com.lorralin.core.resource.R.string.pax_saved
                        else
                            com.lorralin.core.resource.R.string.changes_saved_text
                        dispatch(CopaxActions.GetCoPaxData(true))
                        dispatch(
                            CopaxActions.UpdateSnackBarText(
                                messageId,
                                RContent(
                                    type = RContentType.LOCAL_ID,
                                    source = R.drawable.ic_check_circle
                                ), SnackBarType.SUCCESS
                            )
                        )
                    }
                }
            })

    // Keyed on Unit, the collection starts once when the composable enters composition and is
    // cancelled when it leaves. flowOn moves only the upstream work to the default dispatcher,
    // while finish and launch run in the effect's own context.
    LaunchedEffect(Unit) {
        navigateActions.flowOn(dispatchers.default).collect { action ->
            when (action) {
                is CoPaxNavigateActions.TopBarBackClick -> {
                    // The back click is logged with the screen title before the activity finishes.
                    ProfileAnalyticEvents.userClicksOnBack(
                        AppUtils.getStringResource(
                            R.string.copax_title
                        )
                    )
                    activity.finish()
                }

                is CoPaxNavigateActions.AddPax -> {
                    // Adding passes no passenger, so processAddNewPax takes the meta-data or plain
                    // new-passenger path.
                    processAddNewPax(
                        action.paxMeta,
                        activity,
                        false,
                        resultContract,
                        null,
                    )
                }

                is CoPaxNavigateActions.EditCoPax -> {
                    // Editing passes the selected passenger, whose travellerId is sent to the
                    // launched screen as "ID".
                    processAddNewPax(
                        action.paxMeta,
                        activity,
                        true,
                        resultContract,
                        action.data,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Picks the header and button text for add or edit, puts the extras on the intent and launches it.
 * The result comes back through the onResult callback above.
 */
private fun processAddNewPax(
    data: PaxMeta?,
    activity: Activity,
    isEdit: Boolean,
    resultContract: ManagedActivityResultLauncher<Intent, ActivityResult>,
    paxData: CoPax?
) {
    val intent = Intent(activity, PersonalInfoActivity::class.java)
    var headerTitle = AppUtils.getStringResource(com.lorralin.core.resource.R.string.new_pax_title)
    var btnText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.save_and_add_pax)
    // The edit texts and the "ID" extra need both isEdit and a non-null paxData. Edit with a null
    // paxData falls through to the meta-data branches, while IS_EDIT is still sent as true.
    if (isEdit && paxData != null) {
        // The personal-info entry gets a fixed title; any other passenger is titled by name.
        headerTitle =
            if (paxData.isPersonalInfo) AppUtils.getStringResource(com.lorralin.core.resource.R.string.personal_info_title) else paxData.name
        btnText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.save_changes_txt)
        intent.putExtra("ID", paxData.travellerId)
    } else if (data != null) {
        // ID_DETAILS tells the launched screen whether PAX_META_DATA is present.
        intent.putExtra("ID_DETAILS", true)
        intent.putExtra("PAX_META_DATA", data)
    } else {
        intent.putExtra("ID_DETAILS", false)
    }
    // New passengers always send PERSONAL_INFO as false because paxData is null.
    intent.putExtra("PERSONAL_INFO", paxData?.isPersonalInfo ?: false)
    intent.putExtra("IS_EDIT", isEdit)
    intent.putExtra("TITLE", headerTitle)
    intent.putExtra("BTN_TEXT", btnText)
    resultContract.launch(intent)
}
