/*
 * Defines the string event names for BCP analytics. BCPGaEvents sends five of them, one per
 * method.
 */
package `in`.redbus.android.analytics.bus

class BCPEventConstants {

    companion object {
        const val BCP_RENDERED_ON_CUSTINFO : String = "BCPRenderedOnCustInfo"
        /**
         * The value reads "OptOut" and is sent by sendBCPOptInCustInfo.
         */
        const val BCP_OPT_ON_CUST_INO : String = "BCPOptOutOnCustInfo"
        const val BCP_TNC_VIEWED : String = "BCPTnCViewed"
        const val BCP_PAYMENT_PAGE : String = "BCPPaymentPage"
        const val BCP_UNCHECKED_PAYMENT_PAGE : String = "BCPUncheckedOnPaymentPage"
        const val BCP_INSURANCE_SELECTED : String = "BCPInsuranceSelected"
    }

}
