/*
 * Runs a notify-me registration flow in three screens: an input screen for email and phone number,
 * an optional OTP verification screen, and a thank-you screen. All screen data lives in one
 * NotifyMeScreenState held in a LiveData and is mostly replaced through data-class copies. The UI
 * and the view model's own steps send actions to processAction, which updates state, validates
 * input, calls NotifyMeApiService, or forwards navigation and event actions to single-delivery
 * LiveData. Route details arrive through an intent action and must be set before registration,
 * because the request body is built from them.
 */
package `in`.redbus.android.temporary.notifyme.ui.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.common.SingleLiveEvent
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.common.kotlinesque.ErrorReturnFunction
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import com.lorralin.core.utils.default_
import `in`.redbus.android.kotlinExtensionFunctions.isValidEmail
import `in`.redbus.android.kotlinExtensionFunctions.isValidMobilePhoneNumber
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.processor.TaggedCallbackConsumer
import `in`.redbus.android.payment.paymentv3.processor.googlepay.DispatchingMapper
import `in`.redbus.android.temporary.notifyme.data.NotifyMeApiService
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenState
import `in`.redbus.android.util.Utils
import io.reactivex.Scheduler
import retrofit2.Response
import java.util.Locale

/**
 * Contact details passed in as non-blank lock the matching field and are shown as existing values.
 * countryPhoneCode is sent with its plus sign removed, and network work subscribes on ioScheduler
 * and delivers on mainScheduler.
 */
class NotifyMeViewModel(
    isSignedInUser: Boolean,
    existingUserEmail: String?,
    existingUserPhoneNumber: String?,
    preRegistrationFormUrl: String?,
    private val isOtpVerificationRequired: Boolean,
    private val countryPhoneCode: String,
    internal val resourceRepository: ResourceRepository,
    private val notifyMeApiService: NotifyMeApiService,
    private val phoneCode: PhoneCode?,
    private val gson: Gson,
    private val ioScheduler: Scheduler,
    computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
): BaseViewModelK() {

    /**
     * Starts from a default NotifyMeScreenState, so the nested screen states can be copied in
     * init. Most changes assign a new copy, which notifies observers. Typed email, phone and OTP
     * text is instead written into nested value holders in place, and that does not emit a new
     * stateData value.
     */
    internal val stateData: MutableLiveData<NotifyMeScreenState> =
        MutableLiveData<NotifyMeScreenState>().default_(NotifyMeScreenState())

    /**
     * SingleLiveEvent hands each navigation action to an observer once, so it is not replayed
     * after a configuration change.
     */
    private val navigateEvents = SingleLiveEvent<NavigateAction>()
    private val events = SingleLiveEvent<Action>()


    /**
     * The dispatcher lambda is created on first use and routes every action back into
     * processAction. Steps the view model triggers itself, such as loading flags and toasts,
     * therefore take the same path as UI actions.
     */
    private val dispatchActionLazy: Lazy<(Action) -> Unit> = lazyAndroid {
        {
            processAction(it)
        }
    }

    /**
     * Every internal dispatch goes through this accessor, so all of it ends in processAction.
     */
    private fun getnDispatcher(): (Action) -> Unit {
        return dispatchActionLazy.value
    }

    val state: LiveData<NotifyMeScreenState>
        get() = stateData

    fun getEventLiveData(): SingleLiveEvent<Action> {
        return events
    }

    fun getNavigateLiveData() = navigateEvents

    init {
        val isEditingEmailAllowed = existingUserEmail.isNullOrBlank() || existingUserEmail.isNullOrEmpty()
        val isEditingPhoneAllowed = existingUserPhoneNumber.isNullOrBlank() || existingUserPhoneNumber.isNullOrEmpty()
        val caption = when {
            isEditingEmailAllowed && isEditingPhoneAllowed -> resourceRepository.getString(R.string.msg_provide_your_details)
            isEditingEmailAllowed -> resourceRepository.getString(R.string.msg_provide_your_email)
            isEditingPhoneAllowed -> resourceRepository.getString(R.string.msg_provide_ph_number)
            else -> resourceRepository.getString(R.string.msg_your_contact_details)
        }
        val buttonText = if (isEditingEmailAllowed && isEditingPhoneAllowed && isOtpVerificationRequired) {
            resourceRepository.getString(R.string.generate_otp)
        } else if (isEditingPhoneAllowed && isOtpVerificationRequired) {
            resourceRepository.getString(R.string.generate_otp)
        } else resourceRepository.getString(R.string.register)

        val action = if (isEditingEmailAllowed && isEditingPhoneAllowed && isOtpVerificationRequired) {
            NotifyMeScreenAction.GenerateOtpAction
        } else {
            NotifyMeScreenAction.RegisterAction
        }

        // Pre-fills the text holders with the known values, so validation and registration see
        // them even for locked fields the user never types into.
        stateData.value?.inputScreenState?.email?.value = existingUserEmail
        stateData.value?.inputScreenState?.phoneNumber?.value = existingUserPhoneNumber

        // Existing values are kept only for locked fields and are null otherwise. The
        // already-registered thank-you path needs both of them non-null.
        val inputScreenState = stateData.value?.inputScreenState?.copy(
            caption = caption,
            existingUserEmail = if (isEditingEmailAllowed.not()) existingUserEmail else null,
            existingUserPhoneNumber = if (isEditingPhoneAllowed.not()) existingUserPhoneNumber else null,
            countryPhoneCode = countryPhoneCode,
            allowEditingEmail = isEditingEmailAllowed,
            allowEditingPhoneNumber = isEditingPhoneAllowed,
            buttonText = buttonText,
            buttonAction = action
        )
        val verifyOtpScreenState = stateData.value?.verifyOtpScreenState?.copy(
            countryPhoneCode = countryPhoneCode
        )
        val thankYouScreenState = stateData.value?.thankYouScreenState?.copy(
            preRegistrationFormUrl = preRegistrationFormUrl,
            title = resourceRepository.getString(R.string.notify_thank_you)
        )
        stateData.value = stateData.value?.copy(
            inputScreenState = inputScreenState,
            verifyOtpScreenState = verifyOtpScreenState,
            thankYouScreenState = thankYouScreenState,
            isSignedInUser = isSignedInUser,
            title = resourceRepository.getString(R.string.enter_details)
        )
    }

    internal fun buildUpdateMessage(
        phoneNumber: String,
        email: String,
        sourceName: String,
        destinationName: String
    ): SpannableStringBuilder {
        val busRoute = "$sourceName - $destinationName"
        val userContact = "$phoneNumber and $email"
        val updateMessage =
            resourceRepository.getString(R.string.receive_update, userContact, busRoute)
        val spannableStringBuilder = SpannableStringBuilder(updateMessage)
        // The bold Montserrat typeface must resolve; a null result throws here.
        val font = resourceRepository.getTypeface(R.font.montserrat_bold)!!
        spannableStringBuilder.setSpan(
            CustomTypefaceSpan("", font),
            updateMessage.indexOf(phoneNumber),
            updateMessage.indexOf(phoneNumber) + phoneNumber.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            CustomTypefaceSpan("", font),
            updateMessage.indexOf(email),
            updateMessage.indexOf(email) + email.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            CustomTypefaceSpan("", font),
            updateMessage.indexOf(busRoute),
            updateMessage.indexOf(busRoute) + busRoute.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Sends the registration with one journey taken from screenInput. If screenInput is null,
     * nothing is sent and nothing below changes. otp is null on the direct-register path and holds
     * the typed code after verification. Example: countryPhoneCode "+91" is sent as phoneCode
     * "91".
     */
    private fun registerForNotifyMe(email: String, phoneNumber: String, otp: String?) {
        stateData.value?.screenInput?.let {
            val body = NotifyMeRegisterRequestBody(
                listOf(
                    NotifyMeRegisterRequestBody.JourneyDetail(
                        dateOfJourney = it.dateOfJourney,
                        destinationId = it.destinationId,
                        destinationName = it.destinationName,
                        sourceId = it.sourceId,
                        sourceName = it.sourceName
                    )
                ),
                otp = otp,
                passengerInfo = NotifyMeRegisterRequestBody.PassengerInfo(
                    emailId = email,
                    mobileNo = phoneNumber,
                    phoneCode = countryPhoneCode.replace("+", "")
                )
            )

            // Both the input and the OTP screen show loading, because this call can come from
            // either screen.
            getnDispatcher().invoke(NotifyMeScreenAction.UpdateInputScreenLoadingState(true))
            getnDispatcher().invoke(NotifyMeScreenAction.UpdateVerifyOtpScreenLoadingState(true))
            // The subscription is handed to addDisposable, which ties it to this view model. The
            // mapped result and any stream error are passed to the helper objects built with this
            // view model.
            this.addDisposable(
                notifyMeApiService.registerForNotifyMe(body)
                    .subscribeOn(ioScheduler)
                    // Turns the response into a result with the body and the auth token header
                    .map(DispatchingMapper(mapResponse@{ response: Response<NotifyMeRegisterResponseBody> ->
                        val body = response.body()
                        // The server message is lowercased with the default locale, so "Success"
                        // and "SUCCESS" both match the check below.
                        val responseMessage = body?.message?.lowercase(Locale.getDefault())
                        val errorBody = response.errorBody()
                        // Success needs an HTTP success code, a non-null body and the message
                        // "success". A successful code with any other body becomes the generic
                        // something_wrong failure.
                        if (response.isSuccessful) {
                            if (body != null && responseMessage == "success") {
                                // Pairs the body with the AuthToken response header, which is null
                                // when the header is absent.
                                Result.success(Pair(body, response.headers().get("AuthToken")))
                            } else Result.failure(Exception(resourceRepository.getString(R.string.something_wrong)))
                        } else {
                            // A failed response without an error body falls back to the generic
                            // something_wrong message.
                            errorBody ?: return@mapResponse Result.failure<Pair<NotifyMeRegisterResponseBody, String?>>(
                                Exception(
                                    resourceRepository.getString(
                                        R.string.something_wrong
                                    )
                                )
                            )
                            // For a failed response, the error body is parsed as ErrorResponse
                            // JSON with Gson, and its detailedMessage becomes the failure message.
                            Result.failure(
                                Exception(
                                    gson.fromJson(
                                        errorBody.charStream(),
                                        ErrorResponse::class.java
                                    ).detailedMessage
                                )
                            )
                        }
                    } as (Any) -> Any, 5))
                    .onErrorReturn(ErrorReturnFunction(this, 2))
                    .observeOn(mainScheduler)
                    .subscribe(TaggedCallbackConsumer(this, 16))
            )
        }
        // This runs only when screenInput is set and a request was sent. The title changes
        // before any response arrives.
        if (stateData.value?.screenInput != null) {
            // Switches the screen title to thank_you and sets both loading flags again, just after
            // the request is queued.
            stateData.value = stateData.value?.copy(
                title = resourceRepository.getString(R.string.thank_you)
            )
            getnDispatcher().invoke(NotifyMeScreenAction.UpdateInputScreenLoadingState(true))
            getnDispatcher().invoke(NotifyMeScreenAction.UpdateVerifyOtpScreenLoadingState(true))
        }
    }

    /**
     * Asks the service to send an OTP to the number, with the country code passed without its plus
     * sign. The response is handled by VerifyOtpSentAction on the main scheduler.
     */
    private fun requestOtp(phoneNumber: String) {
        val phoneCode = countryPhoneCode.replace("+", "")
        addDisposable(
            notifyMeApiService.sendOtp(phoneCode, phoneNumber, false)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(VerifyOtpSentAction(this))
        )
    }

    /**
     * Validates the current email and phone text, then starts either OTP verification or direct
     * registration. Phone rules depend on the data present. With a PhoneCode and local validation
     * switched on in the feature config, Utils checks the number against that code. With a
     * PhoneCode but without local validation, the extension check takes the PhoneCode. Without a
     * PhoneCode, the extension check with no argument is used. A null number counts as invalid on
     * the extension paths.
     */
    private fun validateAndSubmit() {
        val email = stateData.value?.inputScreenState?.email?.value
        val phoneNumber = stateData.value?.inputScreenState?.phoneNumber?.value

        val isEmailValid = email?.isValidEmail() == true
        val isPhoneNumberValid = phoneCode?.let {
            if (MemCache.getFeatureConfig().isCustInfoPhnNoValidationLocally()) {
                Utils.validatePhoneNumberBasedOnPhoneCode(phoneNumber, it.phoneCode)
            } else {
                phoneNumber?.isValidMobilePhoneNumber(it) ?: false
            }
        } ?: phoneNumber?.isValidMobilePhoneNumber() ?: false

        // The OTP path is taken only when the phone field is editable and OTP is required.
        // Example: a user whose phone number was passed in, with OTP required, has a locked phone
        // field and registers at once with a null otp.
        if (isEmailValid && isPhoneNumberValid) {
            val allowEditingPhoneNumber = stateData.value?.inputScreenState?.allowEditingPhoneNumber == true
            if (allowEditingPhoneNumber && phoneNumber != null && isOtpVerificationRequired)  {
                // The OTP request is sent before the screen changes, and the phone number is
                // copied into the verify screen state so that screen can show it.
                requestOtp(phoneNumber)
                stateData.value = stateData.value?.copy(
                    title = resourceRepository.getString(R.string.verification),
                    verifyOtpScreenState = stateData.value?.verifyOtpScreenState?.copy(phoneNumber = phoneNumber)
                )
                getnDispatcher().invoke(NotifyMeScreenAction.OpenOtpVerificationScreen)
            } else if (email != null && phoneNumber != null) {
                registerForNotifyMe(email, phoneNumber, null)
            }
        } else if (!isEmailValid) {
            getnDispatcher().invoke(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.enter_valid_email)))
        } else if (!isPhoneNumberValid) {
            getnDispatcher().invoke(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.enter_valid_phone_no)))
        } else {
            getnDispatcher().invoke(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.enter_valid_email_and_phone)))
        }
    }

    /**
     * Central handler for every action. Navigation and event actions go to their single-delivery
     * LiveData, while screen actions change stateData or start validation and network calls.
     * Action types not listed are ignored.
     */
    fun processAction(action: Action) {
        when(action) {
            is NavigateAction -> {
                navigateEvents.value = action
            }
            is EventAction -> {
                events.value = action
            }
            is NotifyMeScreenAction.UpdateScreenTitleAction -> {
                stateData.value = stateData.value?.copy(title = action.title)
            }
            is NotifyMeScreenAction.UpdateEmailTextAction -> {
                // A null text is ignored, so these actions only ever write a value and never clear
                // the holder to null.
                action.email?.let { stateData.value?.inputScreenState?.email?.value = it.toString() }
            }
            is NotifyMeScreenAction.UpdatePhoneNumberTextAction -> {
                action.phoneNumber?.let { stateData.value?.inputScreenState?.phoneNumber?.value = it.toString() }
            }
            is NotifyMeScreenAction.UpdateOtpTextAction -> {
                action.otp?.let { stateData.value?.verifyOtpScreenState?.otp?.value = it.toString() }
            }
            is NotifyMeScreenAction.RegisterAction -> {
                validateAndSubmit()
            }
            is NotifyMeScreenAction.GenerateOtpAction -> {
                validateAndSubmit()
            }
            is NotifyMeScreenAction.ReSendOtpAction -> {
                // Resends the code to the number currently in the input screen, which is the one
                // validated before the verify screen opened.
                stateData.value?.inputScreenState?.phoneNumber?.value
                    ?.let { numberWithoutCode -> requestOtp(numberWithoutCode) }
            }
            is NotifyMeScreenAction.VerifyOtpAction -> {
                val email = stateData.value?.inputScreenState?.email?.value
                val phoneNumber = stateData.value?.inputScreenState?.phoneNumber?.value
                // A missing OTP becomes "", which fails the check below. The code must not be
                // blank and must be at least 6 characters long. Example: "123456" passes, "12345"
                // shows the enter_a_valid_otp_message toast, and no upper length or digit check is
                // applied.
                val otp = stateData.value?.verifyOtpScreenState?.otp?.value ?: ""
                if (otp.isNotBlank() && otp.length >= 6) {
                    if (email != null && phoneNumber != null) {
                        registerForNotifyMe(email, phoneNumber, otp)
                    }
                } else {
                    getnDispatcher().invoke(
                        VelreNiaAction.ShowToastAction(
                            resourceRepository.getString(R.string.enter_a_valid_otp_message))
                    )
                }
            }
            is IntentAction.SetIntentAction -> {
                // The five route extras are all required. Missing any of them shows the
                // invalid_inputs toast and leaves screenInput unset, so later registration sends
                // nothing.
                val sourceName = action.intent.getStringExtra("sourceName")
                val destinationName = action.intent.getStringExtra("destinationName")
                val sourceId = action.intent.getStringExtra("sourceId")
                val destinationId = action.intent.getStringExtra("destinationId")
                val dateOfJourney = action.intent.getStringExtra("dateOfJourney")
                val openThankYouScreen = action.intent.getBooleanExtra("openThankYou", false)

                if (sourceName != null && destinationName != null && sourceId != null && destinationId != null && dateOfJourney != null) {
                    // sourceId and destinationId must be decimal integer strings, because toInt
                    // throws for anything else.
                    val screenInput = NotifyMeScreenState.ScreenInput(
                        sourceName = sourceName,
                        destinationName = destinationName,
                        sourceId = sourceId.toInt(),
                        destinationId = destinationId.toInt(),
                        dateOfJourney = dateOfJourney
                    )
                    stateData.value = stateData.value?.copy(screenInput = screenInput)
                    // The already-registered path opens the thank-you screen only when both
                    // existing contact details and both names are present. If either detail is
                    // null, no screen is opened and the state keeps only the changed title.
                    if (openThankYouScreen) {
                        stateData.value = stateData.value?.copy(
                            thankYouScreenState = stateData.value?.thankYouScreenState?.copy(
                                title = resourceRepository.getString(R.string.notify_me_you_have_already_registered)
                            )
                        )
                        val existingEmail = stateData.value?.inputScreenState?.existingUserEmail
                        val existingPhone = stateData.value?.inputScreenState?.existingUserPhoneNumber
                        val source = stateData.value?.screenInput?.sourceName
                        val destination = stateData.value?.screenInput?.destinationName
                        if (existingEmail != null && existingPhone != null && source != null && destination != null) {
                            val formattedMessage = buildUpdateMessage(
                                existingPhone,
                                existingEmail,
                                source,
                                destination
                            )
                            stateData.value = stateData.value?.copy(
                                thankYouScreenState = stateData.value?.thankYouScreenState?.copy(
                                    loading = false,
                                    text = formattedMessage
                                )
                            )
                            getnDispatcher().invoke(NotifyMeScreenAction.OpenThankYouScreen)
                        }
                    }
                } else {
                    getnDispatcher().invoke(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.invalid_inputs)))
                }
            }
            is NotifyMeScreenAction.UpdateInputScreenLoadingState -> {
                // Replaces the input screen state with a copy carrying the new loading flag, which
                // notifies observers.
                stateData.value = stateData.value?.copy(
                    inputScreenState = stateData.value?.inputScreenState?.copy(loading = action.loading)
                )
            }
            is NotifyMeScreenAction.UpdateVerifyOtpScreenLoadingState -> {
                // Same as above, for the OTP verification screen.
                stateData.value = stateData.value?.copy(
                    verifyOtpScreenState = stateData.value?.verifyOtpScreenState?.copy(loading = action.loading)
                )
            }
            is NotifyMeScreenAction.ShareWithOthersAction -> {
                // Sharing is offered only when a pre-registration form URL was supplied. The URL
                // is appended after the register_to_receive_updates text, with a space between
                // them.
                stateData.value?.thankYouScreenState?.preRegistrationFormUrl?.let { url ->
                    getnDispatcher().invoke(
                        NotifyMeScreenAction.ShareUrlAction(
                            title = resourceRepository.getString(R.string.share_with_your_friends),
                            content = "${resourceRepository.getString(R.string.register_to_receive_updates)} $url"
                        )
                    )
                }
            }
            else -> {}
        }
    }

}
