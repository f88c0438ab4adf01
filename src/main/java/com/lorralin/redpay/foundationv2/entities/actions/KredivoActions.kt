/*
 * Defines Kredivo actions carrying a loaded installment model or an activity result's plan id,
 * which may be null.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel

sealed interface KredivoActions : RedPayAction {
    data class FetchKredivoInstallmentResponse(val kredivoData : KredivoInstallmentModel) : KredivoActions
    data class ProcessKredivoActivityResultAction(val planId : String?) : KredivoActions
}
