package `in`.redbus.android.payment.gft.data.model

import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderDetailResult
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResult

/**
 * No field has a default, so each must be passed, even when null.
 */
internal data class GFTPaymentResult(
        val gftOrderDetailParser: GFTOrderDetailResult?,
        val rebookResponse: RebookResult?,
        val showProgress: ProgressBarState?,
        val gftIntentData: GFTIntentData?,
)
