/*
 * Listens for GetPaxData actions, fetches one traveller's record from the passenger-info
 * repository on the IO dispatcher, and turns it into a series of actions dispatched back into the
 * screen state. The first record in the response is normalized by the companion helpers: country
 * code, compact dates, ID type lookup and nationality preference. It then goes out as one
 * UpdateUserInfoDataFromAPI action, followed by field-validation, phone-code, country and loader
 * actions. When the action asks for it, a separate coroutine loads a state list, falling back to a
 * local list. Empty data, offline, server and mapping failures each dispatch their own snackbar,
 * error or loader actions.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.profile.ContactDetails
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.entities.profile.IDDetailsItem
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.profile.PaxMeta
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.handleApiResponse
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassportDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoReqRespUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Both the class and updateBtnStatus are open, so a subclass can replace how missing required
 * fields are reported.
 */
open class GetPaxSideEffect(
    private val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : SideEffect<PaxInfoScreenState>(state, dispatch) {

    init {
        // UNDISPATCHED runs this coroutine on the constructing thread up to its first suspension
        // point, so collection of actionStates has begun by the time init returns instead of
        // waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                // Only GetPaxData is handled and all other actions fall through. getCoPaxData only
                // launches a coroutine and returns, so the collector is not held up by the network
                // call.
                when (val action = it.action) {
                    is PaxInfoActions.GetPaxData -> {
                        getCoPaxData(
                            action.id,
                            action.category,
                            action.isDataUpdated,
                            action.getState
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getCoPaxData(
        travellerId: Int,
        category: String?,
        isDataUpdated: Boolean,
        getState: Boolean
    ) {
        // This try covers only building the handler and launching. Exceptions thrown inside the
        // launched coroutine go to the handler or the inner catch, not to this block.
        try {
            // The handler only prints throwables that escape the launched coroutine, such as a
            // failure inside getCoPaxList. No action is dispatched in that case.
            val handler = CoroutineExceptionHandler { context, throwable ->
                throwable.printStackTrace()
            }
            scope.launch(dispatchers.IO + handler) {
                // travellerId is always sent and category only when non-null. For example, id 42
                // with a null category sends just {travellerId=42}.
                val params = HashMap<String, Any>()
                params["travellerId"] = travellerId
                category?.let { params["category"] = it }

                when (val response = paxRepo.getCoPaxList(params)) {
                    is NetworkResponse.Success -> {
                        val data: CoPassengersListResp = response.body
                        // The raw response is stored and any earlier error cleared before the
                        // emptiness check, so an empty list still reaches the state through
                        // PaxInfoResponse.
                        dispatch(PaxInfoActions.PaxInfoResponse(data))
                        dispatch(PaxInfoActions.AddErrorStateToUi(null))

                        // A null or empty list shows a destructive snackbar for 2000 ms with
                        // shouldDismissActivity set. Nothing else is dispatched on this path.
                        if (data.data.isNullOrEmpty()) {
                            val content = RContent(
                                type = RContentType.LOCAL_ID,
                                source = com.lorralin.feature.profile.R.drawable.ic_error_outline
                            )
                            dispatch(
                                PaxInfoActions.UpdateSnackBarText(
                                    id = com.lorralin.core.resource.R.string.api_fail_general_error_txt,
                                    null,
                                    icon = content,
                                    type = SnackBarType.DESTRUCTIVE,
                                    duration = 2000,
                                    shouldDismissActivity = true
                                )
                            )
                        } else {
                            // Use the first item from the list
                            val paxInfo: PaxData = data.data!!.first()
                            // meta supplies both the ID-type lookup in getIdTypeInfo and the
                            // selectable ID list.
                            val meta = data.meta

                            // Any exception in this block skips every dispatch after the failing
                            // line; the catch below then reports a server error and hides the loader.
                            try {
                                // getStateForGst starts its own coroutine and returns at once, so
                                // its UpdateStateList may arrive before or after the actions
                                // dispatched below.
                                if (getState)
                                    getStateForGst(paxRepo, paxInfo.contactDetails.state ?: "")

                                // Process contact details
                                var tempCountryCode = paxInfo.contactDetails.countryCode
                                // An empty code becomes "+" followed by the login country code. It
                                // becomes just "+" when no communicator instance exists.
                                if (tempCountryCode.isEmpty())
                                    tempCountryCode =
                                        "+" + (AppCommunicatorHelper.coreCommunicatorInstance?.getRBLoginCountryCode() ?: "")

                                // Blank, "+" and "+0" all fall back to the app default. For
                                // example, an empty stored code with no communicator gives "+",
                                // which is replaced here.
                                if (tempCountryCode.trim().isEmpty() ||
                                    tempCountryCode.trim() == "+" ||
                                    tempCountryCode.trim() == "+0"
                                ) {
                                    tempCountryCode = AppUtils.defaultCountryPhoneCode.toString()
                                }

                                // Codes without a leading plus get one, so "91" becomes "+91".
                                // This also covers the default value's string form.
                                if (!tempCountryCode.startsWith("+"))
                                    tempCountryCode = "+" + tempCountryCode

                                // Age is computed from dob read as yyyy-MM-dd. showSpecialCategory
                                // is true only for ages 17 through 23 inclusive.
                                val age = DateUtils.getAge(
                                    paxInfo.dob,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                )

                                // travellerId!! throws when the id is null, which lands in the
                                // catch below as a server error. An empty name is rebuilt as
                                // "first last", so "Ana" with an empty last name gives "Ana ". A
                                // null rail preference reaches getRailsPrefItem as the string
                                // "null". Passport fields are built with false flags, and dates go
                                // through formatDobCompact.
                                dispatch(
                                    PaxInfoActions.UpdateUserInfoDataFromAPI(
                                        showSpecialCategory = age in 17..23,
                                        studentVerified = paxInfo.specialCategory?.isVerified == true,
                                        travellerID = paxInfo.travellerId!!,
                                        mobileVerified = paxInfo.contactDetails.isMobileVerified ?: 0,
                                        emailVerified = paxInfo.contactDetails.isEmailVerified ?: 0,
                                        name = paxInfo.name.ifEmpty { "${paxInfo.firstName} ${paxInfo.lastName}" },

                                        firstName = paxInfo.firstName.ifEmpty {
                                            // When firstName is empty, the first half of the pair
                                            // processName returns for the left-trimmed full name
                                            // is used. lastName below uses the second half the
                                            // same way.
                                            PassengerInfoHelper.processName(paxInfo.name.trimStart()).first
                                        },

                                        lastName = paxInfo.lastName.ifEmpty {
                                            PassengerInfoHelper.processName(paxInfo.name.trimStart()).second
                                        },

                                        gender = paxInfo.gender,
                                        mobile = paxInfo.contactDetails.mobileNumber ?: "",
                                        email = paxInfo.contactDetails.email ?: "",
                                        countryCode = tempCountryCode,
                                        dob = formatDobCompact(paxInfo.dob),
                                        state = paxInfo.contactDetails.state ?: "",
                                        studentMail = paxInfo.specialCategory?.email ?: "",
                                        seatPref = PassengerInfoReqRespUtils.getRailsPrefItem(
                                            paxInfo.trainPreferences?.seatPreference.toString(),
                                            PassengerInfoFields.SEAT
                                        ),
                                        berthPref = PassengerInfoReqRespUtils.getRailsPrefItem(
                                            paxInfo.trainPreferences?.berthPreference.toString(),
                                            PassengerInfoFields.BERTH
                                        ),
                                        mealPref = PassengerInfoReqRespUtils.getRailsPrefItem(
                                            paxInfo.trainPreferences?.mealPreference.toString(),
                                            PassengerInfoFields.MEAL
                                        ),
                                        isDataChanged = isDataUpdated,
                                        passportDetails = PassportDetails(
                                            passportNo = PaxInfoField(
                                                paxInfo.idDetails?.idValue ?: "",
                                                false
                                            ),
                                            issueDate = PaxInfoField(
                                                formatDobCompact(
                                                    paxInfo.idDetails
                                                        ?.dateOfIssue ?: ""
                                                ),
                                                false
                                            ),
                                            expiryDate = PaxInfoField(
                                                formatDobCompact(
                                                    paxInfo.idDetails?.dateOfExpiry
                                                        ?: ""
                                                ),
                                                false
                                            ),
                                            placeOfIssue = PaxInfoField(
                                                value = paxInfo.idDetails?.placeOfIssue
                                                    ?: ""
                                            ),
                                            nationality = paxInfo.idDetails?.nationality.let {
                                                // Both a null nationality and "Non Cambodia" leave
                                                // the passport nationality empty. Any other value is
                                                // kept as is.
                                                if (it == "Non Cambodia" || it == null) "" else it
                                            }
                                        ),
                                        idDetails = IDDetails(
                                            idType = paxInfo.idDetails?.idType,
                                            name = getIdTypeInfo(meta, paxInfo.idDetails).first,
                                            regex = getIdTypeInfo(meta, paxInfo.idDetails).second,
                                            idValue = getIdTypeInfo(meta, paxInfo.idDetails).third,
                                        ),
                                        idDetailsList = PassengerInfoHelper.getIDDetailsList(meta),
                                        khmSelectedCountry = nationalityPreference(paxInfo.idDetails?.nationality),
                                        khmCountryList = arrayListOf(
                                            PreferenceItem("Cambodian", "KHM"),
                                            PreferenceItem("Non Cambodian", "N-KHM")
                                        )
                                    )
                                )

                                // Name and gender are passed with empty-string fallbacks. Only the
                                // first missing field among name, gender and dob is reported.
                                updateBtnStatus(
                                    paxInfo.name ?: "",
                                    paxInfo.gender ?: "",
                                    paxInfo.contactDetails,
                                    paxInfo.dob,
                                    paxInfo.hasAccount,
                                    paxInfo.idDetails,
                                    paxInfo.lastName,
                                    paxInfo.firstName
                                )
                                // The phone-code picker receives the same normalized value that
                                // was put in countryCode above.
                                dispatch(PaxInfoActions.UpdateSelectedPhoneCode(tempCountryCode))
                                // A null, empty or "Non Cambodia" nationality clears the selected
                                // country. Any other value is passed through unchanged.
                                val selectedCountry = paxInfo.idDetails?.nationality.let {
                                    when {
                                        it.isNullOrEmpty() -> ""
                                        it == "Non Cambodia" -> ""
                                        else -> it
                                    }
                                }
                                dispatch(PaxInfoActions.UpdateSelectedCountry(selectedCountry))
                                // Both loaders are cleared only after every earlier dispatch in
                                // this block has succeeded.
                                dispatch(PaxInfoActions.HideLoader)
                                dispatch(PaxInfoActions.StudentVerifyLoader(false))
                                // The state list is reset to the traveller's saved state only when
                                // the action requested state loading.
                                if (getState)
                                    dispatch(PaxInfoActions.ResetStateList(paxInfo.contactDetails.state ?: ""))
                            } catch (e: Exception) {
                                // A mapping failure is reported to the UI as a server error.
                                e.message
                                dispatch(PaxInfoActions.ServerError(true))
                                dispatch(PaxInfoActions.HideLoader)
                            }
                        }
                    }

                    is NetworkResponse.NetworkError -> {
                        // Handle network error
                        dispatch(PaxInfoActions.ActionLoadingState(false))
                        // Offline handling stops the action loading state and shows the offline
                        // message instead of dispatching HideLoader.
                        dispatch(
                            PaxInfoActions.AddErrorStateToUi(
                                com.lorralin.feature.profile.R.string.your_are_offline_check_your_internet_connection
                            )
                        )
                    }

                    is NetworkResponse.ServerError, is NetworkResponse.InternalError -> {
                        // Handle server and internal errors
                        dispatch(PaxInfoActions.ServerError(true))
                        // Server and internal errors share one path: flag a server error, then
                        // hide the loader.
                        dispatch(PaxInfoActions.HideLoader)
                    }
                }
            }
        } catch (e: Throwable) {
            // The caught throwable's message is read but nothing is dispatched.
            e.localizedMessage
        }
    }

    // Fetches the GST state list; falls back to the local list when the call fails or returns nothing
    private fun getStateForGst(repo: PassengerInfoRepo, selectedState: String) {
        // This launch adds no dispatcher or exception handler, so it runs in the scope's own
        // context.
        scope.launch {
            val params = HashMap<String, String>()
            // The state list is requested for the app's country ISO code.
            params["cc"] = AppUtils.appCountryISO
            val response = repo.getStateForGst(params)
            // Three of the four callbacks reload the local list. Only the last one receives the
            // parsed location response.
            response.handleApiResponse(
                { loadFromLocal(selectedState) },
                { loadFromLocal(selectedState) },
                { loadFromLocal(selectedState) },
                { locationResponse: SolarGetLocationResponse ->
                    val results = locationResponse.response.results
                    // Null or empty results also fall back to the local list instead of
                    // dispatching an empty one.
                    if (!results.isNullOrEmpty()) {
                        dispatch(
                            PaxInfoActions.UpdateStateList(
                                PassengerInfoHelper.convertStateList(results, selectedState).toImmutableList()
                            )
                        )
                    } else {
                        loadFromLocal(selectedState)
                    }
                }
            )
        }
    }

    private fun loadFromLocal(selectedState: String) {
        // The helper receives selectedState just as convertStateList does, so both sources are
        // built with the traveller's saved state.
        val stateList = PassengerInfoHelper.getStateList(selectedState)
        dispatch(PaxInfoActions.UpdateStateList(stateList.toImmutableList()))
    }

    /**
     * The when stops at the first match, so the list holds at most one field key. For example, an
     * empty name and an empty gender give ["NAME"]. The list is dispatched even when empty, with
     * nothing missing.
     */
    open fun updateBtnStatus(
        name: String,
        gender: String,
        contactDetails: ContactDetails,
        dob: String,
        hasAccount: Boolean?,
        idDetails: IDDetailsItem?,
        lastName: String,
        firstName: String
    ) {
        val list = ArrayList<String>()
        when {
            name.isEmpty() -> list.add("NAME")
            gender.isEmpty() -> list.add("GENDER")
            dob.isEmpty() -> list.add("DOB")
        }
        dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(list))
    }

    private companion object {
        /**
         * An entry matches when its id's string form equals the stored idType, so id 3 matches
         * "3". A later match overwrites an earlier one. With no match, or with null meta or
         * idList, the result is two empty strings and a default PaxInfoField. A null name or regex
         * on a matched entry becomes the string "null".
         */
        fun getIdTypeInfo(meta: PaxMeta?, idDetails: IDDetailsItem?): Triple<String, String, PaxInfoField> {
            var retIdName = ""
            var retRegEx = ""
            var idValue = PaxInfoField()

            meta?.idList?.forEachIndexed { _, item ->
                val id = item?.id
                if (id.toString() == idDetails?.idType) {
                    retIdName = item?.name.toString()
                    retRegEx = item?.regex.toString()
                    idValue = PaxInfoField(idDetails?.idValue ?: "", false)
                }
            }
            return Triple(retIdName, retRegEx, idValue)
        }

        /**
         * "0001-01-01", null and empty all give an empty string. Otherwise yyyy-MM-dd is
         * reformatted to dd/MM/yyyy and the slashes are stripped, so "1990-05-21" becomes
         * "21051990".
         */
        fun formatDobCompact(dob: String?): String {
            return if (dob != "0001-01-01" && !dob.isNullOrEmpty()) {
                DateUtils.formatDate(
                    dob,
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH),
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                ).toString().replace("/", "")
            } else {
                ""
            }
        }

        /**
         * "Cambodia" maps to KHM and "Non Cambodia" to N-KHM. Null or empty yields an empty pair,
         * and any other value counts as N-KHM. Unlike the passport field, "Non Cambodia" is not
         * blanked here.
         */
        fun nationalityPreference(nationality: String?): PreferenceItem {
            val (label, value) = when {
                (nationality == "Cambodia") ->
                    "Cambodian" to "KHM"

                (nationality == "Non Cambodia") ->
                    "Non Cambodian" to "N-KHM"

                nationality.isNullOrEmpty() -> "" to ""

                else -> "Non Cambodian" to "N-KHM"
            }
            // The title and id pairs match the two entries offered in khmCountryList.
            return PreferenceItem(title = label, id = value)
        }
    }
}
