/*
 * Runs the add or save passenger flow for the passenger info screen by collecting each action
 * together with the state it was dispatched with and reacting to three action types. An add
 * request is checked first; if it passes, the request is built from the state on the IO dispatcher
 * and sent through the repository, and each response kind becomes loading, snackbar, reload or
 * navigation actions. Field-change actions record which fields were edited, and a validate action
 * either opens mobile verification or shows an alert. The loading flag is set before the request,
 * and every response branch dispatches it back off.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax

import androidx.annotation.StringRes

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.entities.profile.ContactDetails
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.profile.SpecialCategory
import com.lorralin.core.entities.profile.TrainPreferences
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.ProfileApiInfo
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.DOBUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override request building and validation; paxRepo is also open and is
 * read once per add request.
 */
open class AddPaxSideEffect(
    open val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : SideEffect<PaxInfoScreenState>(state, dispatch) {

    init {
        // UNDISPATCHED starts the collector at once on the constructing thread, so it is
        // subscribed to actionStates before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Each action arrives with the state captured alongside it, so every branch works on that
     * snapshot rather than on a later state.
     */
    private fun handleActions(action: Action, state: PaxInfoScreenState) {
        when (action) {
            is PaxInfoActions.AddPax -> {
                // validateFields returns true when it finds an error, so the request is sent only
                // when it returns false.
                if (!validateFields(state)) {
                    dispatch(PaxInfoActions.UpdateKeyBoardStatus(true))
                    dispatch(PaxInfoActions.ActionLoadingState(true))
                    // paxRepo is read into a local before launching, so the coroutine uses the
                    // repository seen at dispatch time.
                    val repo = paxRepo
                    // getAddPaxReqBody rethrows after showing the general error, and this handler
                    // then receives that throwable and prints it, so a build failure ends the
                    // coroutine without sending anything.
                    scope.launch(context = dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                        throwable.printStackTrace()
                    }, start = CoroutineStart.DEFAULT) {
                        addPax(state, action.mobileNumber, action.phoneCode, repo)
                    }
                } else {
                    dispatch(PaxInfoActions.UpdateKeyBoardStatus(false))
                }
            }

            is PaxInfoActions.UpdateFieldChangeState -> {
                val f = action.field
                if (state.paxInfoResp != null) {
                    val changesList = state.changesList
                    changesList?.let {
                        // A field name is added only once, so editing the same field twice keeps a
                        // single entry; nothing is recorded while paxInfoResp is null.
                        if (!changesList.contains(f.name)) {
                            changesList.add(f.name)
                        }
                    }
                    // If changesList is null, the let block is skipped and null is dispatched as
                    // the changes list.
                    dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(changesList))
                }
            }

            is PaxInfoActions.ValidateFields -> if (!validateFields(state)) {
                // Fields passed, so the verification flag is set before navigating to the
                // verification screen.
                dispatch(PaxInfoBottomSheetActions.UpdateMobileVerificationStatus(true))
                dispatch(PaxInfoNavigateActions.NavigateToMobileVerification)
            } else {
                dispatch(
                    PaxInfoActions.UpdateSnackBarText(
                        com.lorralin.core.resource.R.string.mobile_update_error,
                        icon = null,
                        type = SnackBarType.ALERT,
                        ctaText = AppUtils.getAppContext()?.getString(com.lorralin.core.resource.R.string.okay_text),
                        duration = 4000L
                    )
                )
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * The request map is passed in so the personal-info branch can reuse the exact data that was
     * sent instead of reading the state again.
     */
    private fun onAddSuccess(
        success: NetworkResponse.Success<*>,
        map: HashMap<String, ArrayList<PaxData>>,
        state: PaxInfoScreenState
    ) {
        // Clears any earlier error shown in the UI before the body's success flag is checked.
        dispatch(PaxInfoActions.AddErrorStateToUi(null))
        // Only a success value of true counts; false or null both fall to the error snackbar
        // below.
        if ((success.body as CoPassengersListResp).success == true) {
            if (state.isPersonalInfo) {
                val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
                // The map always holds "data" with exactly one entry when getAddPaxReqBody
                // returns, because it throws otherwise, so the !! and index 0 hold.
                val list = map["data"]!!

                // An empty string replaces a null email, while the mobile number and country code
                // are passed as they are.
                coreCommunicatorInstance?.setPersonalInfo(
                    list[0].name, list[0].contactDetails.email ?: "",
                    list[0].contactDetails.mobileNumber,
                    list[0].contactDetails.countryCode
                )
                coreCommunicatorInstance?.savePersonalInfoEvent(
                    name = list[0]
                )
                // Clears recorded field changes, turns off the button loader, shows the screen
                // loader and requests the passenger data again, in that order.
                dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(arrayListOf()))
                dispatch(PaxInfoActions.ActionLoadingState(false))
                dispatch(PaxInfoActions.ShowLoader)
                dispatch(PaxInfoActions.GetPaxData(-1, null, null, false, true))
                dispatch(
                    PaxInfoActions.UpdateSnackBarText(
                        com.lorralin.core.resource.R.string.changes_saved_txt,
                        icon = RContent(
                            RContentType.LOCAL_ID,
                            com.lorralin.feature.profile.R.drawable.ic_check_circle
                        ),
                        ctaText = null,
                        type = SnackBarType.SUCCESS,
                        duration = 2000L
                    )
                )
                // Marks the profile for a refresh elsewhere after the personal info has been
                // saved.
                ProfileApiInfo.isProfileUpdateRequire = true
            } else {
                dispatch(PaxInfoActions.ActionLoadingState(false))
                // A null travellerId is sent as 0.
                dispatch(
                    PaxInfoNavigateActions.OnPaxAdded(
                        state.personalInfo.travellerId
                            ?: 0
                    )
                )
            }

        } else {
            // The server's description is shown as a custom message with no string resource; if it
            // is null, the snackbar gets neither.
            val description = (success.body as CoPassengersListResp).error?.description
            dispatch(PaxInfoActions.ActionLoadingState(false))
            dispatch(
                PaxInfoActions.UpdateSnackBarText(
                    id = null,
                    customMsg = description,
                    icon = RContent(RContentType.LOCAL_ID, com.lorralin.feature.profile.R.drawable.ic_error_outline),
                    ctaText = null,
                    type = SnackBarType.DESTRUCTIVE,
                    duration = 2000L
                )
            )

        }
    }

    /**
     * Builds the body, sends it, and maps each of the four response types to UI actions; it runs
     * on the IO dispatcher from handleActions.
     */
    private suspend fun addPax(
        state: PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?,
        repo: PassengerInfoRepo
    ) {
        val addPaxReqBody = getAddPaxReqBody(state, mobileNumber, phoneCode)
        when (val response = repo.addPax(addPaxReqBody)) {
            is NetworkResponse.Success -> onAddSuccess(response, addPaxReqBody, state)
            is NetworkResponse.ServerError -> {
                // For personal info, a server error still requests the passenger data again, with
                // the same arguments used after a successful save.
                if (state.isPersonalInfo) dispatch(
                    PaxInfoActions.GetPaxData(-1, null, null, false, true)
                )
                showError(
                    RContent(
                        RContentType.LOCAL_ID,
                        com.lorralin.feature.profile.R.drawable.ic_error_outline
                    ),
                    response.body?.error?.description.takeIf {
                        // An empty description becomes null, so for example a body with
                        // description "" falls back to the general failure string.
                        !it.isNullOrEmpty()
                    },
                    com.lorralin.core.resource.R.string.api_fail_general_error_txt
                )
            }

            is NetworkResponse.NetworkError -> {
                // Offline errors show the no-internet icon and string with no custom message.
                showError(
                    RContent(
                        RContentType.LOCAL_ID,
                        com.lorralin.feature.profile.R.drawable.ic_no_internet_connection
                    ), null, com.lorralin.core.resource.R.string.your_are_offline_check_your_internet_connection
                )
            }

            is NetworkResponse.InternalError -> showGeneralError()
        }
    }

    /**
     * Every failure path ends here, which turns the loading flag off before showing a destructive
     * snackbar for 2000 ms.
     */
    fun showError(
        content: RContent?,
        str: String?,
        @StringRes id: Int
    ) {
        dispatch(PaxInfoActions.ActionLoadingState(false))
        dispatch(
            PaxInfoActions.UpdateSnackBarText(
                id = id,
                customMsg = str,
                icon = content,
                ctaText = null,
                type = SnackBarType.DESTRUCTIVE,
                duration = 2000L
            )
        )
    }

    /**
     * Shows the generic failure snackbar with the error-outline icon.
     */
    fun showGeneralError() {
        showError(
            RContent(RContentType.LOCAL_ID, com.lorralin.feature.profile.R.drawable.ic_error_outline),
            null, com.lorralin.core.resource.R.string.api_fail_general_error_txt
        )
    }

    /**
     * Returns a map with the single key "data" holding one PaxData built from the state, using the
     * explicit mobile and phone values when they are given.
     */
    open fun getAddPaxReqBody(
        state: PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?
    ): HashMap<String, ArrayList<PaxData>> {
        // isMobileUpdate becomes true only for personal info with mobileVerified equal to 1 and an
        // email value that differs from initialEmail.
        var isMobileUpdate = false
        if (state.isPersonalInfo) {
            if (state.personalInfo.mobileVerified == 1) {
                if (state.personalInfo.email?.value != state.personalInfo.initialEmail?.value) {
                    isMobileUpdate=true
                }
            }
        }
        // Missing state values fall back to empty strings, which later go into the request as they
        // are.
        var mobileValue = state.personalInfo.mobileNumber?.value ?: ""
        var phoneValue = state.personalInfo.countryCode?.value ?: ""
        var isMobileChanged = isMobileUpdate
        // The DOB is run through DOBUtils first and then reformatted from SDF_DD_MM_YYYY_V2 to
        // SDF_YY_MM_DDV1.
        val strDOB =
            DateUtils.formatDate(
                DOBUtils.formatDate(state.personalInfo.dob?.value ?: ""),
                DateUtils.SDF_DD_MM_YYYY_V2,
                DateUtils.SDF_YY_MM_DDV1
            ).toString()
        if (mobileNumber != null) {
            mobileValue = mobileNumber
            // A given mobile number always marks the mobile as changed; for example "9876543210"
            // with a null phoneCode keeps the state's country code.
            phoneValue = if (phoneCode == null) {
                state.personalInfo.countryCode?.value ?: ""
            } else {
                phoneCode
            }
            isMobileChanged = true
        }
        val map = HashMap<String, ArrayList<PaxData>>()
        // If building PaxData throws, the error is shown and passed on, so nothing is sent.
        try {
            // Passenger entries omit the re-verification flag and special category; both are set
            // only in the personal-info branch below.
            val data = if (state.isPersonalInfo.not()) {
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = strDOB,
                    name = state.personalInfo.name?.value ?: "",
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = ContactDetails(
                        city = "",
                        countryCode = phoneValue,
                        mobileNumber = mobileValue,
                        state = state.personalInfo.stateGST?.value ?: "",
                        email = state.personalInfo.email?.value ?: ""
                    ),
                    trainPreferences = TrainPreferences(
                        berthPreference = state.railsInfo.selectedBerthPref?.id ?: "",
                        seatPreference = state.railsInfo.selectedSeatPref?.id ?: "",
                        mealPreference = state.railsInfo.selectedMealPref?.id ?: ""
                    )
                )
            } else {
                // Personal info sends isMobileReVerified and an empty, false SpecialCategory along
                // with the same fields.
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = strDOB,
                    name = state.personalInfo.name?.value ?: "",
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = ContactDetails(
                        city = "",
                        countryCode = phoneValue,
                        mobileNumber = mobileValue,
                        state = state.personalInfo.stateGST?.value ?: "",
                        email = state.personalInfo.email?.value ?: ""
                    ),
                    isMobileReVerified = isMobileChanged,
                    specialCategory = SpecialCategory("", "", false),
                    trainPreferences = TrainPreferences(
                        berthPreference = state.railsInfo.selectedBerthPref?.id ?: "",
                        seatPreference = state.railsInfo.selectedSeatPref?.id ?: "",
                        mealPreference = state.railsInfo.selectedMealPref?.id ?: ""
                    )
                )
            }
            // Wrapped in a one-element list under "data", which onAddSuccess relies on.
            map["data"] = ArrayList<PaxData>().apply {
                this.add(data)
            }
        } catch (e: Throwable) {
            e.localizedMessage.toString()
            // Turns off loading and shows the general error before rethrowing, so the caller's
            // exception handler sees the failure.
            showGeneralError()
            throw e
        }
        return map
    }

    /**
     * Returns true when any error is found; DOB and gender errors also dispatch field updates that
     * clear the value and mark it as an error.
     */
    open fun validateFields(state: PaxInfoScreenState): Boolean {
        var isError = false
        // For passengers the mobile error counts; the email error is checked only for personal
        // info.
        if (state.isPersonalInfo.not())
            if (state.personalInfo.mobileNumber?.isError == true)
                isError = true
        if (state.isPersonalInfo) {
            // The email error counts only when the first loaded passenger already had a non-empty
            // email.
            if (state.paxInfoResp?.data?.get(0)?.contactDetails?.email.isNullOrEmpty().not())
                if (state.personalInfo.email?.isError == true) isError = true
        }

        // An empty or flagged DOB, for example "", dispatches an empty error field and fails the
        // check.
        if (state.personalInfo.dob?.value.isNullOrEmpty() ||
            state.personalInfo.dob?.isError == true
        ) {
            dispatch(
                PaxInfoFieldsAction.UpdateDOB(
                    PaxInfoField(value = "", isError = true)
                )
            )
            isError = true
        }
        // Gender is checked the same way as the DOB, so both errors can be marked in a single
        // pass.
        if (state.personalInfo.gender?.value.isNullOrEmpty() ||
            state.personalInfo.gender?.isError == true
        ) {
            dispatch(
                PaxInfoFieldsAction.UpdateGender(
                    PaxInfoField(value = "", isError = true)
                )
            )
            isError = true
        }
        return isError
    }
}
