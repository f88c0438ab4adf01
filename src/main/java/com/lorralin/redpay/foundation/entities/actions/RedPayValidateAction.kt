/*
 * Defines input-validation requests, each pairing the input with a CompletableDeferred<Boolean>
 * that receives the result.
 */
package com.lorralin.redpay.foundation.entities.actions

import kotlinx.coroutines.CompletableDeferred

internal sealed interface RedPayValidateAction : RedPayAction {
    /**
     * The nested types implement RedPayInputRequiredAction<Boolean>, not RedPayValidateAction.
     * Each instance gets its own deferred by default, and the timeout defaults to 3000.
     */
    data class ValidateDNI(
        val text: String,
        val regex: String,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000,
    ) : RedPayInputRequiredAction<Boolean>

    data class ValidatePhoneNumberAction(
        val phoneNumber: String,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000,
    ) : RedPayInputRequiredAction<Boolean>
}
