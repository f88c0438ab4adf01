/*
 * Lists five payment detail kinds, from reference number to account holder name.
 */
package `in`.redbus.android.payment.bus.dbt.ui

enum class DetailType {
    REFERENCE_NUMBER,
    AMOUNT_TO_TRANSFER,
    VIRTUAL_ACCOUNT_PAYMENT_CODE,
    ACCOUNT_NUMBER,
    ACCOUNT_HOLDER_NAME
}
