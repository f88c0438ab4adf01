/*
 * Declares validation actions that each carry a fresh CompletableDeferred<Boolean> for the result
 * and a timeout defaulting to 3000.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayValidateAction : RedPayAction {

    data class ValidatePhoneNumberAction(
        val phoneNumber: String,
        override val completableDeferred : CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000L
    ) : RedPayInputRequiredAction<Boolean>

    /**
     * Unlike the phone action, carries the pattern to check in regex alongside the text.
     */
    data class ValidateDNI(
        val text: String,
        val regex: String,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000L
    ) : RedPayInputRequiredAction<Boolean>
}
