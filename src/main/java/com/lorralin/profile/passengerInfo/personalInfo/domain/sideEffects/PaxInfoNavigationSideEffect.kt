/*
 * Turns navigation actions from a flow into Android side effects for the passenger info screen:
 * picking a contact's phone number, returning a result to the calling activity, opening app
 * settings or a student verification web view, and moving between bottom sheet routes. One
 * collector started on first composition handles every action, reading the newest screen state
 * through an updated-state holder and keeping a debounce timestamp for bottom sheet navigation.
 * The contact picker and the settings screen are both started through one activity-result
 * launcher, whose callback turns a picked contact into number-field actions sent back through
 * dispatch.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.ContactPermissionUtils
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaxInfoNavigationSideEffect(
    navController: NavController,
    state: PaxInfoScreenState,
    bottomSheetState: ModalBottomSheetState,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    dispatch: (Action) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The collector below is started once with a Unit key, so it would otherwise keep the state
    // from the first composition; this holder lets it read the latest isPermissionRequestedOnce.
    val currentState = rememberUpdatedState(state)
    // Any result other than RESULT_OK is ignored; on RESULT_OK the returned intent's data is read
    // as the picked contact URI.
    val resultLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val contactData: Uri = result.data!!.data!!
            // The contact cursor is closed in the finally block whatever happens while it is read.
            val c: Cursor = context.getActivity()?.contentResolver?.query(contactData, null, null, null, null)!!
            try {
            // An empty cursor skips everything, so no action is dispatched.
            if (c.moveToFirst()) {
                val id: String? = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID))
                val hasPhone: String =
                    c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // HAS_PHONE_NUMBER is stored as a string, so it is parsed and only the value 1
                // leads to the phone lookup.
                if (hasPhone.toInt() == 1) {
                    // Selects the phone rows whose CONTACT_ID equals the picked contact's _ID.
                    val phones: Cursor? = context.getActivity()?.contentResolver?.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null
                    )
                    // Every phone row of the contact dispatches its own number update, in cursor
                    // order.
                    while (phones!!.moveToNext()) {
                        var number: String =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // Strip the default country code (in "+" or "00" form) and spaces from the number
                        val sixCharacter: String =
                            AppUtils.getDefaultCountryPhoneCode().toString().replace("+", "00")
                        // Example with a default code of "+44": sixCharacter is "0044", so "+44
                        // 7700 900123" and "0044 7700 900123" both become "7700900123" after the
                        // space removal below. replace drops every occurrence of the code, not
                        // only the leading one.
                        number = if (number.startsWith(AppUtils.getDefaultCountryPhoneCode().toString()))
                            number.replace(AppUtils.getDefaultCountryPhoneCode().toString(), "")
                        else if (number.startsWith(sixCharacter))
                            number.replace(sixCharacter, String())
                        else number
                        number = number.replace(" ", String())
                        // The number's validity flag is computed here with the mobile rule and
                        // sent along with the value.
                        dispatch(PaxInfoFieldsAction.NumberUpdatedAction(PaxInfoField(number,
                            InputValidations.isTextFieldDataValid(
                                number, InputValidations.getIDFieldRule(RegexFieldType.MOBILE)))))
                        // Sends a change marker holding "NAME" with each phone row.
                        val list = arrayListOf<String>()
                        list.add("NAME")
                        dispatch(
                            PaxInfoActions.UpdatePaxInfoFieldChanges(
                                data = list
                            )
                        )
                    }
                    phones.close()
                }
            }
            } finally {
                c.close()
            }
        }
    }
    // Only bottom sheet navigation is debounced; the other actions act on every emission.
    val debounceTime = 750L
    // This local is captured by the effect's lambda, so the running collector keeps using the
    // first composition's variable across recompositions.
    var lastNavigateTime: Long = 0L
    // flowOn moves only the upstream emission to the default dispatcher; the collect block still
    // runs in the effect's coroutine context.
    LaunchedEffect(key1 = Unit) {
        navigateActions.flowOn(dispatchers.default).collect { action ->
            val now = System.currentTimeMillis()
            // Bottom sheet navigation is ignored when repeated within the debounce time
            val canNavigate = lastNavigateTime == 0L || (now - lastNavigateTime) >= debounceTime
            when (action){
                is PaxInfoNavigateActions.CheckUserPermission -> {
                    // With permission already granted, the system contact picker opens and its
                    // result arrives in the launcher callback above.
                    if (ContactPermissionUtils.isPermissionGranted(context)) {
                        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        resultLauncher.launch(contactPickerIntent)
                    } else {
                        val permissionRequestedOnce = currentState.value.isPermissionRequestedOnce
                        // The permission is requested at most once while the state flag is false;
                        // after that, this action does nothing here.
                        if (!permissionRequestedOnce) {
                            context.getActivity()?.let { ContactPermissionUtils.requestContactPermission(it) }
                            // Records the request so the next check skips it.
                            dispatch(PaxInfoActions.PermissionRequestStatus(true))
                        }
                    }
                }
                is PaxInfoNavigateActions.TopBarBackClick -> {
                    // When isUpdated is true the caller gets RESULT_OK with the personal-info
                    // extras and a fixed ID of 100; otherwise the activity finishes without
                    // setting a result.
                    if (action.isUpdated) {
                        val backToPaxesIntent = Intent()
                        backToPaxesIntent.putExtra("PAX_INFO_ADDED", false)
                        backToPaxesIntent.putExtra("PERSONAL_INFO", true)
                        backToPaxesIntent.putExtra("ID", 100)
                        context.getActivity()?.setResult(Activity.RESULT_OK, backToPaxesIntent)
                        context.getActivity()?.finish()
                    }else{
                        context.getActivity()?.finish()
                    }
                }
                is PaxInfoNavigateActions.OnPaxAdded -> {
                    // Reports the added passenger to the calling activity with the id carried by
                    // the action, then finishes.
                    val backToPaxesIntent = Intent()
                    backToPaxesIntent.putExtra("PAX_INFO_ADDED", true)
                    backToPaxesIntent.putExtra("PERSONAL_INFO", false)
                    backToPaxesIntent.putExtra("ID", action.id)
                    context.getActivity()?.setResult(Activity.RESULT_OK, backToPaxesIntent)
                    context.getActivity()?.finish()
                }
                is PaxInfoNavigateActions.OpenAppSettingIntent -> {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // The "package:" URI points the settings screen at this app's own details
                    // page.
                    intent.data = Uri.parse("package:" + context.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    // This launch shares the contact picker's launcher, so whatever comes back
                    // goes through that same callback.
                    resultLauncher.launch(intent)
                }
                is PaxInfoNavigateActions.StudentVerification -> {
                    // Nothing opens when there is no activity or the communicator instance is
                    // null. Only the name is URI-encoded; age and user type are appended as they
                    // are.
                    context.getActivity()?.let { activity ->
                        val url = "https://m.busapp.example/studentValidation?"+
                                "name="+Uri.encode(action.name)+"&age="+action.age+
                                "&channel=app&userType=" + AuthUtil.getUserType()
                        AppCommunicatorHelper.getCoreCommunicatorInstance()
                            ?.openWebViewActivity(
                                activity,
                                url,
                                null,
                                activity.getString(R.string.student_verification_title),
                                false,
                                true,
                                "studentValidation/exit"
                            )
                    }
                }
                is PaxInfoNavigateActions.NavigateToBottomSheet -> {
                    // The timestamp is set even when navigation is blocked. Example: taps at 1000,
                    // 1500 and 2100 ms give gaps of 500 and 600 ms, so only the first navigates,
                    // because each blocked tap restarts the 750 ms window.
                    lastNavigateTime = System.currentTimeMillis()
                    if (canNavigate) navController.navigate("PAX_BOTTOM_SHEET")
                }
                is PaxInfoNavigateActions.NavigateToMobileVerification -> {
                    // No debounce here, so repeated emissions navigate repeatedly.
                    navController.navigate("PAX_MOBILE_VERIFICATION")
                }
                is PaxInfoNavigateActions.CloseBottomSheet -> {
                    // hide suspends until the sheet's animation ends, and the completion handler
                    // runs after that, or after cancellation, so the pop never happens while the
                    // sheet is still visible.
                    coroutineScope
                        .launch {
                            bottomSheetState.hide()
                        }
                        .invokeOnCompletion {
                            // Pops only when the current destination's route equals
                            // "PAX_BOTTOM_SHEET". The mobile verification close below pops for any
                            // non-empty navigator name.
                            if ("" != navController.currentDestination?.route
                                && "PAX_BOTTOM_SHEET" == navController.currentDestination?.route
                            ) {
                                navController.popBackStack()
                            }
                        }
                }

                is PaxInfoNavigateActions.CloseMobileVerificationBottomSheet -> {
                    // Same order of steps as above: hide the sheet first, then pop in the
                    // completion handler.
                    coroutineScope
                        .launch {
                            bottomSheetState.hide()
                        }
                        .invokeOnCompletion {
                            if ("" != navController.currentDestination?.navigatorName){
                                navController.popBackStack()
                            }
                        }
                }
            }

        }
    }
}
