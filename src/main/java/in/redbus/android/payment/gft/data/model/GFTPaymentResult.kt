/*
 * Bundles order detail, rebook result, progress-bar state and intent data; each field is nullable,
 * so readers must handle any being absent.
 */
package `in`.redbus.android.payment.gft.data.model

import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderDetailResult
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResult

data class GFTPaymentResult(
        val orderDetailResult: GFTOrderDetailResult?,
        val rebookResult: RebookResult?,
        val progressBarState: ProgressBarState?,
        val gftIntentData: GFTIntentData?,
)
