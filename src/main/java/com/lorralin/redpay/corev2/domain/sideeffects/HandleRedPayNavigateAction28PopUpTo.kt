/*
 * Pop-up rule that sets inclusive, so the popUpTo target itself is removed, not only the entries
 * above it.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.PopUpToBuilder

internal object HandleRedPayNavigateAction28PopUpTo : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
        return Unit
    }
}
