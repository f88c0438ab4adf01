/*
 * Both nested contracts report the same two outcomes of one call: a failure with no data, or nine
 * credential strings in one fixed order.
 */
package `in`.redbus.android.payment.common

/**
 * Form post to the payment service (PaaS) that returns the UPI collect credentials of an order.
 */
interface PaasMVPInterface {

    interface View {
        fun onFormPostFailed()

        /**
         * Every argument is a String, so a caller that swaps two of them still compiles; the
         * arguments match only by position, with sUrl, fUrl and sdkUrl last.
         */
        fun onCredsRetrieved(
            mcc: String,
            payeeName: String,
            payeeVPA: String,
            referenceURL: String,
            transactionID: String,
            transactionReferenceId: String,
            sUrl: String,
            fUrl: String,
            sdkUrl: String
        )
    }

    interface Presenter {
        fun onPaasParamsFailed()

        fun onPaasParamsRetrieved(
            mcc: String,
            payeeName: String,
            payeeVPA: String,
            referenceURL: String,
            transactionID: String,
            transactionReferenceId: String,
            sUrl: String,
            fUrl: String,
            sdkUrl: String
        )
    }
}
