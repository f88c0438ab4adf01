package com.lorralin.redpay.foundationv2.entities.data

/**
 * The cause of a failed payment collection, as the failure analytics tell them apart: SDK call
 * failures and timeouts, submit errors and collect failures.
 */
sealed class PaymentFailureModel {
    object PaymentSDKCallFailedCustomRagaGetAction : PaymentFailureModel()
    object PaymentSDKCallFailedCustomRagaUpdateAction : PaymentFailureModel()
    object PaymentSDKCallTimeOutAction : PaymentFailureModel()
    object PaymentSubmitErrorAction : PaymentFailureModel()
    object PaymentCollectFailedAction : PaymentFailureModel()
}
