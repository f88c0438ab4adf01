/*
 * Renders the flexi-ticket card and checks a changed phone number before it is sent on. bind reads
 * the item state and uses rescWindow, then the resume flag, the feedback choice and the call
 * status, to show one set of sub-layouts, texts and icons while hiding the rest. Taps on the
 * buttons it wires reach onClick, which turns them into VelreNiaAction dispatches, and
 * validatePhoneNumber gates the change-number submission. Besides the bound views, the card holds
 * a shared bold span and the current phone-number watcher, which bind replaces on each call that
 * draws the entry form.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.Utils
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import java.util.Locale

// Checks the number's length against the phone code's limits, then optionally validates it locally
fun validatePhoneNumber(phoneNumber: String, phoneCode: String): Boolean {
    // Looks up the length limits for the given code in the cached phone-code map; the key is the
    // code string exactly as the country spinner shows it.
    val code = MemCache.getPhoneCodes()[phoneCode] as PhoneCode?
    if (code == null || phoneNumber.length < code.minLength || phoneNumber.length > code.maxLength) {
        return false
    }
    // The number is further checked against the code's rules only when the feature config turns on
    // local validation; otherwise passing the length check is enough.
    return if (MemCache.getFeatureConfig().isCustInfoPhnNoValidationLocally) {
        Utils.validatePhoneNumberBasedOnPhoneCode(phoneNumber, phoneCode)
    } else {
        true
    }
}

/**
 * Flexi-ticket card in the bus buddy list. bind picks one of several layouts from rescWindow and
 * the call and feedback fields of the state. onClick turns taps into VelreNiaAction dispatches.
 */
class FlexiTicketCustomizedCardModel (
    view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaFlexiCardItemState>(view), View.OnClickListener {

    /**
     * Each view field holds what bind returns for its id and is read through value; the getters
     * further down expose several of them to the rest of the class.
     */
    private val countryCodeSpinner = bind<Spinner>(R.id.spinnerCountryCode)
    private val phoneNoEdit = bind<EditText>(R.id.editPhoneNo)
    private val titleText = bind<TextView>(R.id.textFlexiCardTitle)
    private val descText = bind<TextView>(R.id.textFlexiCardDesc)
    private val leftSideLayout = bind<RelativeLayout>(R.id.layoutLeftSide)
    private val openWindowDetailText = bind<TextView>(R.id.textOpenWindowDetail)
    private val rescheduleCallText = bind<TextView>(R.id.textRescheduleCall)
    private val changeNoText = bind<TextView>(R.id.textChangeNo)
    private val yesButton = bind<TextView>(R.id.textYesButton)
    private val noButton = bind<TextView>(R.id.textNoButton)
    private val noHelpfulText = bind<TextView>(R.id.textNoHelpful)
    private val yesHelpfulText = bind<TextView>(R.id.textYesHelpful)
    private val changeNoBottomText = bind<TextView>(R.id.textChangeNoBottom)
    private val phoneInvalidErrorText = bind<TextView>(R.id.textPhoneInvalidError)
    private val dividerView = bind<View>(R.id.divider)
    private val operatorDetailLayout = bind<LinearLayout>(R.id.layoutOperatorDetailActive)
    private val enterMobileNoLayout = bind<ConstraintLayout>(R.id.layoutEnterMobileNo)
    private val checkCallStatusLayout = bind<RelativeLayout>(R.id.layoutCheckCallStatus)
    private val helpfulLayout = bind<ConstraintLayout>(R.id.layoutHelpful)
    private val flexiIconImage = bind<ImageView>(R.id.imgFlexiIcon)
    private val thumbDownImage = bind<ImageView>(R.id.imgThumbDown)
    private val thumbUpImage = bind<ImageView>(R.id.imgThumbUp)
    /**
     * One bold span shared by every spannable text this card builds, both the operator timing and
     * the phone-number messages.
     */
    private val boldSpan = StyleSpan(Typeface.BOLD)
    /**
     * The watcher currently attached to phoneNoEdit, kept so the next bind can remove it before
     * adding a new one; without it each rebind would stack another watcher on the same field.
     */
    private var phoneNoWatcher: TextWatcher? = null

    /**
     * Redraws the card from state on each call. rescWindow -1 shows the closed state, 0 the open
     * reschedule window with the call button disabled, and 1 one of several call and feedback
     * stages; any other value changes no view. Each branch sets visibility explicitly for the
     * layouts it uses, because views keep whatever an earlier bind on the same card set. The
     * display event at the end is dispatched for every value.
     */
    override fun bind() {
        with(state) {
            when (rescWindow) {
                -1 -> {
                    getDividerView().gone()
                    getOperatorDetailLayout().gone()
                    getEnterMobileNoLayout().gone()
                    getCheckCallStatusLayout().gone()
                    getHelpfulLayout().gone()
                    getFlexiIconImage().setImageDrawable(ContextCompat.getDrawable(getRootViewGroup().context, R.drawable.ic_flexi_icon))
                    getTitleText().text = itemView.context.getString(R.string.reschedule_closed)
                    getDescText().text = itemView.context.getString(R.string.no_longer_reschedule)
                }

                // Window open: operator details and the reschedule call text are shown, but the
                // call text is dimmed to 0.6 alpha and disabled so it cannot be tapped yet;
                // change-number and phone entry are hidden.
                0 -> {
                    getOperatorDetailLayout().visible()
                    leftSideLayout.value.visible()
                    openWindowDetailText.value.visible()
                    getRescheduleCallText().visible()
                    getDividerView().visible()
                    changeNoText.value.gone()
                    getEnterMobileNoLayout().gone()
                    getCheckCallStatusLayout().gone()
                    getHelpfulLayout().gone()
                    getFlexiIconImage().setImageDrawable(ContextCompat.getDrawable(getRootViewGroup().context, R.drawable.ic_flexi_icon))
                    getTitleText().text = getRootViewGroup().context.getString(R.string.congrats_flexi_ticket).toString()
                    // Reads as the reschedule prompt, then rescToTime, the hours word, the on word
                    // and rescToDate, joined by single spaces.
                    getDescText().text =
                        getRootViewGroup().context.getString(R.string.should_you_wish_reschedule) + " " +
                                "${rescToTime} " + getRootViewGroup().context.getString(R.string.hours) + " " + itemView.context.getString(R.string.on) +
                                " " + "${rescToDate}"
                    getRescheduleCallText().alpha = 0.6F
                    getRescheduleCallText().isEnabled = false
                    // Bold the operator timing in the detail text
                    val operatorTiming = "${rescFromDate} - ${rescFromTime} " + itemView.context.getString(R.string.to)
                        .lowercase(Locale.getDefault()) + " ${rescToDate} - ${rescToTime}"
                    val operatorDetail = SpannableString(
                        itemView.context.getString(R.string.operator_detail_from) + " " + operatorTiming
                    )
                    // The bold starts at the first occurrence of operatorTiming in the full text
                    // and runs to the end; because operatorTiming is appended last, that covers
                    // the timing range unless the prefix string contains the same text.
                    operatorDetail.setSpan(
                        boldSpan,
                        operatorDetail.indexOf(operatorTiming),
                        operatorDetail.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    openWindowDetailText.value.text = operatorDetail

                    // Dispatched on every bind while rescWindow is 0, not only the first time the
                    // card appears.
                    dispatchAction(VelreNiaAction.FlexiCardViewAction)
                }

                // Sub-branches are checked in order and the first match wins: the resume flag
                // beats a feedback choice, which beats call status, and the final else is the
                // default entry form. For example, a state with shouldTryForResume true and
                // callStatus Completed still shows the waiting layout.
                1 -> {
                    // Waiting for the operator's callback: the call text is disabled, and the left
                    // side is made invisible rather than gone, so the row keeps its space. A
                    // status check is requested with the user-entered number when non-empty, else
                    // userPhoneNo, and is sent again on every rebind while the flag stays set.
                    if (shouldTryForResume) {
                        getRescheduleCallText().visible()
                        getOperatorDetailLayout().visible()
                        getOperatorDetailLayout().visible()
                        getCheckCallStatusLayout().gone()
                        getEnterMobileNoLayout().gone()
                        getHelpfulLayout().gone()
                        getFlexiIconImage().setImageDrawable(ContextCompat.getDrawable(getRootViewGroup().context, R.drawable.ic_flexi_timer))
                        getTitleText().text = getRootViewGroup().context.getString(R.string.req_call_back).toString()
                        getDescText().text =
                            getRootViewGroup().context.getString(R.string.please_operator_call_back).toString()
                        leftSideLayout.value.invisible()
                        operatorDetailLayout.value.visible()
                        getHelpfulLayout().gone()
                        getRescheduleCallText().isEnabled = false
                        getRescheduleCallText().alpha = 0.6F
                        dispatchAction(
                            VelreNiaAction.FlexiCardAction.CheckCallStatusAction(
                                if (userEnteredPhoneNo.isNotEmpty()) userEnteredPhoneNo else userPhoneNo
                            )
                        )
                    } else if (showFeedbackScreen?.type == "No") {
                        getDividerView().visible()
                        getHelpfulLayout().visible()
                        getCheckCallStatusLayout().gone()
                        getEnterMobileNoLayout().gone()
                        operatorDetailLayout.value.gone()
                        flexiIconImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_flexi_icon
                            )
                        )
                        thumbUpImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_thumb_up
                            )
                        )
                        thumbUpImage.value.setColorFilter(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.track_sub_text
                            )
                        )
                        thumbDownImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_thumb_down
                            )
                        )
                        thumbDownImage.value.setColorFilter(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.track_sub_text
                            )
                        )
                        thumbDownImage.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        thumbUpImage.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        yesHelpfulText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        noHelpfulText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        titleText.value.text =
                            getRootViewGroup().context.getString(R.string.ticket_remain_unchanged)
                                .toString()
                        descText.value.text =
                            getRootViewGroup().context.getString(R.string.indicated_request_failed)
                                .toString()
                    } else if (showFeedbackScreen?.type == "Yes") {
                        getDividerView().visible()
                        getHelpfulLayout().visible()
                        getCheckCallStatusLayout().gone()
                        getEnterMobileNoLayout().gone()
                        operatorDetailLayout.value.gone()
                        thumbDownImage.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        thumbUpImage.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        yesHelpfulText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        noHelpfulText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        thumbDownImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_thumb_down
                            )
                        )
                        thumbDownImage.value.setColorFilter(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.track_sub_text
                            )
                        )
                        thumbUpImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_thumb_up
                            )
                        )
                        thumbUpImage.value.setColorFilter(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.track_sub_text
                            )
                        )
                        flexiIconImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_flexi_right_tick
                            )
                        )
                        titleText.value.text =
                            getRootViewGroup().context.getString(R.string.successfully_reschedule)
                                .toString()
                        descText.value.text =
                            getRootViewGroup().context.getString(R.string.please_note_reflect)
                                .toString()
                        descText.value.setTextColor(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.orange_text
                            )
                        )
                    } else if (callInitiatedResponse?.callStatus == "Initiating") {
                        getHelpfulLayout().gone()
                        getCheckCallStatusLayout().gone()
                        getEnterMobileNoLayout().gone()
                        getFlexiIconImage().setImageDrawable(ContextCompat.getDrawable(getRootViewGroup().context, R.drawable.ic_flexi_timer))
                        getTitleText().text = getRootViewGroup().context.getString(R.string.req_call_back).toString()
                        getDescText().text =
                            getRootViewGroup().context.getString(R.string.please_operator_call_back).toString()
                        operatorDetailLayout.value.visible()
                        leftSideLayout.value.invisible()
                        getHelpfulLayout().gone()
                        getRescheduleCallText().isEnabled = false
                        getRescheduleCallText().alpha = 0.6F
                    } else if (callInitiatedResponse?.callStatus == "Connected") {
                        dispatchAction(VelreNiaAction.FlexiCardAction.StartCallPubSubAction)
                    } else if (callInitiatedResponse?.callStatus == "Completed") {
                        getCheckCallStatusLayout().visible()
                        getEnterMobileNoLayout().gone()
                        operatorDetailLayout.value.gone()
                        getHelpfulLayout().gone()
                        getDividerView().gone()
                        flexiIconImage.value.setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_flexi_right_tick
                            )
                        )
                        leftSideLayout.value.gone()
                        titleText.value.text =
                            getRootViewGroup().context.getString(R.string.call_successful).toString()
                        descText.value.text =
                            getRootViewGroup().context.getString(R.string.reschedule_ticket)
                                .toString()
                        noButton.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        yesButton.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                    } else if (callInitiatedResponse?.callStatus == "Failed") {
                        getEnterMobileNoLayout().visible()
                        countryCodeSpinner.value.gone()
                        phoneNoEdit.value.gone()
                        getCheckCallStatusLayout().gone()
                        operatorDetailLayout.value.gone()
                        changeNoBottomText.value.gone()

                        getFlexiIconImage().setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_flexi_icon
                            )
                        )
                        titleText.value.text =
                            getRootViewGroup().context.getString(R.string.congrats_flexi_ticket)
                                .toString()

                        // Bold the userPhoneNo in the description
                        val userPhoneNo =
                            if (userEnteredPhoneNo.isNotEmpty()) userEnteredPhoneNo else
                                userPhoneNo

                        // Formats the callback message with the chosen number as the resource's
                        // format argument.
                        val message = getRootViewGroup().context.getString(
                            R.string.should_you_request_call,
                            userPhoneNo
                        )

                        val spannableString = SpannableString(message)
                        // The bold runs from the number's first occurrence to the end of the
                        // message, so any template text after the number is bolded too; the number
                        // has to appear in the formatted message for this index to be valid.
                        val phoneNoStart = spannableString.indexOf(userPhoneNo)

                        spannableString.setSpan(
                            boldSpan,
                            phoneNoStart,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        descText.value.text = spannableString

                        phoneInvalidErrorText.value.visible()
                        // A non-empty error message from the call response is shown as is;
                        // otherwise a generic try-again-later string is used.
                        if (!callInitiatedResponse?.errorMessage.isNullOrEmpty()) {
                            (phoneInvalidErrorText.value as? TextView)?.text =
                                callInitiatedResponse?.errorMessage
                        } else {
                            (phoneInvalidErrorText.value as? TextView)?.text =
                                getRootViewGroup().context.getString(R.string.unable_again_later)
                        }

                    } else {
                        // Default entry: either the change-number form or the enabled reschedule
                        // call button, depending on showChangeNoLayout.
                        getDividerView().visible()
                        leftSideLayout.value.visible()
                        getCheckCallStatusLayout().gone()
                        getHelpfulLayout().gone()
                        getFlexiIconImage().setImageDrawable(
                            ContextCompat.getDrawable(
                                getRootViewGroup().context,
                                R.drawable.ic_flexi_icon
                            )
                        )

                        if (showChangeNoLayout) {
                            getEnterMobileNoLayout().visible()
                            // Preselects the default code by its index in the list, so a list of A
                            // and B with default B gives position 1; the adapter is rebuilt from
                            // phoneCountryCode on every bind.
                            val selectedCountryPosition =
                                phoneCountryCode.indexOf(defaultPhoneCode)
                            countryCodeSpinner.value.adapter =
                                ArrayAdapter(
                                    getRootViewGroup().context,
                                    android.R.layout.simple_spinner_item,
                                    phoneCountryCode
                                )
                            countryCodeSpinner.value.setSelection(selectedCountryPosition)
                            operatorDetailLayout.value.gone()
                            // Only the bottom submit text is wired here; its tap validates and
                            // sends the typed number.
                            changeNoBottomText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        } else {
                            // Number confirmed: the reschedule call text is re-enabled at full
                            // alpha, undoing the dimming from the window-open and waiting states,
                            // and both change-number and reschedule taps go to onClick.
                            operatorDetailLayout.value.visible()
                            rescheduleCallText.value.visible()
                            rescheduleCallText.value.isEnabled = true
                            rescheduleCallText.value.alpha = 1F
                            changeNoText.value.visible()
                            openWindowDetailText.value.gone()
                            getEnterMobileNoLayout().gone()
                            changeNoText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                            rescheduleCallText.value.setOnClickListener(this@FlexiTicketCustomizedCardModel)
                        }
                        titleText.value.text =
                            getRootViewGroup().context.getString(R.string.congrats_flexi_ticket)
                                .toString()

                        // Bold the userPhoneNo in the description
                        val userPhoneNo =
                            if (userEnteredPhoneNo.isNotEmpty()) userEnteredPhoneNo else
                                userPhoneNo

                        val message = getRootViewGroup().context.getString(
                            R.string.should_you_request_call,
                            userPhoneNo
                        )

                        val spannableString = SpannableString(message)
                        val phoneNoStart = spannableString.indexOf(userPhoneNo)

                        spannableString.setSpan(
                            boldSpan,
                            phoneNoStart,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        descText.value.text = spannableString

                        // Drops the previous watcher before adding the new one so one watcher
                        // stays attached across rebinds.
                        phoneNoWatcher?.let { phoneNoEdit.value.removeTextChangedListener(it) }
                        val watcher = object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                                // As soon as the user edits the number, a visible invalid-number
                                // error is hidden and the submit text comes back, undoing what a
                                // failed validation in onClick set.
                                if ((phoneInvalidErrorText.value as? TextView)?.visibility == TextView.VISIBLE) {
                                    phoneInvalidErrorText.value.gone()
                                }
                                if ((changeNoBottomText.value as? TextView)?.visibility == TextView.GONE) {
                                    changeNoBottomText.value.visible()
                                }
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                            }
                        }
                        phoneNoEdit.value.addTextChangedListener(watcher)
                        phoneNoWatcher = watcher
                    }
                }
            }
        }
        // Sent after every bind, whichever branch ran, with a null date or time passed as an empty
        // string.
        dispatchAction(
            VelreNiaAction.FlexiCardDisplayEvent(
                state.rescToDate ?: "",
                state.rescToTime ?: "",
                state.isFromMyTrips
            )
        )
    }

    /**
     * Accessors for bound views, used by bind and by the thumb handling in onClick.
     */
    fun getFlexiIconImage() = flexiIconImage.value
    fun getThumbDownImage() = thumbDownImage.value
    fun getThumbUpImage() = thumbUpImage.value
    fun getCheckCallStatusLayout() = checkCallStatusLayout.value
    fun getEnterMobileNoLayout() = enterMobileNoLayout.value
    fun getHelpfulLayout() = helpfulLayout.value
    fun getOperatorDetailLayout() = operatorDetailLayout.value
    fun getDescText() = descText.value
    fun getTitleText() = titleText.value
    fun getRescheduleCallText() = rescheduleCallText.value
    fun getDividerView() = dividerView.value

    /**
     * Nothing is released here; the phone watcher stays attached until the next bind replaces it.
     */
    override fun unbind() {
    }

    /**
     * Routes taps by view id; only views whose listener bind set to this card reach here, and an
     * unmatched or null view does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            // Asks for the change-number form; this card shows that form when a later bind sees
            // showChangeNoLayout set.
            R.id.textChangeNo -> {
                dispatchAction(VelreNiaAction.FlexiCardAction.ShowChangeNoLayoutAction)
            }

            R.id.textChangeNoBottom -> {

                // The spinner's selected item is cast to String, matching the string list its
                // adapter was built from in bind.
                if (validatePhoneNumber(
                        phoneNoEdit.value.text.toString(),
                        countryCodeSpinner.value.selectedItem as String
                    )
                ) {
                    val countryCode = countryCodeSpinner.value.selectedItem
                    val number = phoneNoEdit.value.text
                    // Joins code and number and strips one leading plus, so a code of +60 with
                    // 123456789 gives 60123456789.
                    val prefCountryCode = "$countryCode$number".removePrefix("+")

                    dispatchAction(
                        VelreNiaAction.FlexiCardAction.UpdateUserContactNumberAction(
                            prefCountryCode
                        )
                    )
                } else {
                    // Invalid number: the error shows and the submit text hides until the watcher
                    // sees the next edit.
                    phoneInvalidErrorText.value.visible()
                    changeNoBottomText.value.gone()
                }
            }

            R.id.textRescheduleCall -> {
                // Hides the keyboard first, then requests the call with the entered number when
                // non-empty, else userPhoneNo, plus the operator contact.
                Utils.hideInputKeyBoard(getRootViewGroup(), getRootViewGroup().context)
                dispatchAction(
                    VelreNiaAction.FlexiCardAction.RequestRescheduleCallAction(
                        if (state.userEnteredPhoneNo.isNotEmpty()) state.userEnteredPhoneNo else state.userPhoneNo,
                        state.opContact
                    )
                )
            }

            // Yes and No are passed as the same literal strings that the feedback branches in bind
            // compare showFeedbackScreen's type against.
            R.id.textYesButton -> {
                dispatchAction(VelreNiaAction.FlexiCardAction.ShowFeedbackInputScreenAction("Yes"))
            }

            R.id.textNoButton -> {
                dispatchAction(VelreNiaAction.FlexiCardAction.ShowFeedbackInputScreenAction("No"))
            }

            // Thumb up and its label act alike, and only while thumb up is not yet selected, so
            // repeat taps send one feedback. Thumb down goes back to its plain grey look, thumb up
            // gets the light blue drawable and is marked selected, and feedback is submitted with
            // 1.
            R.id.textYesHelpful, R.id.imgThumbUp -> {
                if (!getThumbUpImage().isSelected) {
                    getThumbDownImage().isSelected = false
                    getThumbDownImage().setImageDrawable(
                        ContextCompat.getDrawable(
                            getRootViewGroup().context,
                            R.drawable.ic_thumb_down
                        )
                    )
                    getThumbDownImage().setColorFilter(
                        ContextCompat.getColor(
                            getRootViewGroup().context,
                            R.color.track_sub_text
                        )
                    )
                    getThumbUpImage().isSelected = true
                    getThumbUpImage().setImageDrawable(
                        ContextCompat.getDrawable(
                            getRootViewGroup().context,
                            R.drawable.ic_thumb_up_light_blue
                        )
                    )
                    dispatchAction(
                        VelreNiaAction.FlexiCardAction.SubmitFeedbackAction(
                            if (state.userEnteredPhoneNo.isNotEmpty()) state.userEnteredPhoneNo else state.userPhoneNo,
                            1
                        )
                    )
                }

            }

            // Mirror of the thumb-up case: thumb down is selected, thumb up is reset, and feedback
            // is submitted with 0.
            R.id.textNoHelpful, R.id.imgThumbDown -> {
                if (!getThumbDownImage().isSelected) {
                    getThumbUpImage().isSelected = false
                    getThumbUpImage().setImageDrawable(
                        ContextCompat.getDrawable(
                            getRootViewGroup().context,
                            R.drawable.ic_thumb_up
                        )
                    )
                    getThumbUpImage().setColorFilter(
                        ContextCompat.getColor(
                            getRootViewGroup().context,
                            R.color.track_sub_text
                        )
                    )
                    getThumbDownImage().isSelected = true
                    getThumbDownImage().setImageDrawable(
                        ContextCompat.getDrawable(
                            getRootViewGroup().context,
                            R.drawable.ic_thumb_down_light_blue
                        )
                    )
                    dispatchAction(
                        VelreNiaAction.FlexiCardAction.SubmitFeedbackAction(
                            if (state.userEnteredPhoneNo.isNotEmpty()) state.userEnteredPhoneNo else state.userPhoneNo,
                            0
                        )
                    )
                }

            }
        }
    }

    companion object {
        /**
         * Inflates the card layout without attaching it, leaving the parent to add the view.
         */
        fun create(parent: ViewGroup): FlexiTicketCustomizedCardModel {
            return FlexiTicketCustomizedCardModel(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_flexi_card, parent, false)
            )
        }
    }

}
