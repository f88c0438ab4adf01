/*
 * Keeps the payment feature's string constants in one object, grouped by blank lines. Because they
 * are const vals, each value is copied into its callers at compile time, so a changed value only
 * takes effect where callers are recompiled. Values must be matched exactly, including case,
 * spaces and underscores, since the groups mix styles.
 */
package com.lorralin.feature.payment.events

object PaymentEventHelper {

    const val VERIFY_AND_PAY = "verify and pay"
    const val PAYMENT_INSTRUMENT_LOAD = "payment instruments loaded"
    const val PAYMENT_INSTRUMENT_CONFIRMED = "payment instrument confirmed"
    const val REDBUS_WALLET_DISPLAYED = "Redbus wallet displayed"
    const val PAY_AT_BUS_LOADED = "Pay at Bus loaded"
    const val PAYMENT_LOADED = "Payment loaded"
    const val MOBILE_NUMBER_IS_NOT_EIGIBLE = "Mobile number is not eligible"
    const val TENTATIVE_ERROR = "Tentative Error"

    /**
     * These two values use snake_case and camelCase, unlike the spaced phrases in the group above.
     */
    const val SOURCE_DESTINATION = "source_destination"
    const val USERTYPE = "userType"

    const val PAYMENT_LOAD = "payment load"
    const val PREFERRED_INSTRUMENT_SHOWN = "preferred instrument shown"
    const val SAVED_CARDS_SHOWN = "saved cards shown"
    const val SESSION_TIME_OUT = "session time out"

    /**
     * The constant names here mix styles too, so Back_Button_CTA and Verify_OTP_Resend_OTP must be
     * referenced exactly as spelled.
     */
    const val Back_Button_CTA = "Back Button CTA"
    const val OFFER_APPLIED_SOURCE_USERTYPE_STATUS = "Offer Applied_Source_UserType_status"
    const val OFFER_SHOWN_SOURCE_USERTYPE = "Offer Shown_Source_UserType"
    const val OFFERS_COPIED_FROM_SRP = "Offer copied from SRP"
    const val SEE_FARE_BREAKUP = "see fare breakup"
    const val ADD_GST = "add_gst"

    const val PAYMENT = "Payment"
    const val PAYMENT_INSTRUMENT_SELECTED = "payment instrument selected"
    const val SEND_OTP = "Send OTP"
    const val OTP_POP_UP_GENERATION = "otp pop up generation"
    const val VIEW_EDIT_DETAILS = "View_Edit_details"
    const val OKAY_TOAST_BAR = "ok_toast_bar"
    const val EDIT_DETAILS = "Edit_details"
    const val INSURANCE_DESELECT = "Insurance deselected"

    const val LOGIN_SHOWN = "login shown"
    const val LOGIN_SUCCESSFUL = "Login Successful"

    const val VOUCHER_SCREEN_LOAD = "VoucherScreenLoad"
    const val VOUCHER_QR_SECTION_LOADED = "Voucher QR section loaded"
    const val VOUCHER_QR_LOADED = "Voucher QR loaded"
    const val VOUCHER_QR_HOW_TO_PAY = "Voucher QR how to pay"
    const val VOUCHER_QR_SHOW_MORE_BANKS = "Voucher QR show more banks"
    const val VOUCHER_MANUAL_SECTION_LOADED = "Voucher Manual section loaded"
    const val VOUCHER_MANUAL_HOW_TO_PAY = "Voucher Manual how to pay"
    /**
     * The name and value differ here: HAVE_COMPLETED_MY_PAYMENT yields "Offline payment
     * confirmation", and the next constant yields "Self help payment query".
     */
    const val HAVE_COMPLETED_MY_PAYMENT = "Offline payment confirmation"
    const val VOUCHER_SELF_HELP_CLICKED = "Self help payment query"
    const val VOUCHER_QR_DOWNLOADED = "Voucher QR downloaded"
    const val VOUCHER_ORDER_DETAILS_CLICKED = "VoucherOrderDetailsClicked"
    const val BACK_TO_SL = "Back to SL"
    /**
     * This value is one lowercase token with an underscore and no spaces, unlike its neighbours.
     */
    const val PAY_VIA_ALL_UPI_DISPLAYED = "payviaupi_displayed"
    const val REDBUS_WALLET_SELECTED = "redBus wallet selected"
    const val Verify_OTP_Resend_OTP = "Verify OTP / Resend OTP"
    const val EDIT_POPUP_YES = "edit_popup_yes"
    const val EDIT_POPUP_NO = "edit_popup_no"
}
