/*
 * Marks a popUpTo as inclusive, so its target destination is popped too.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.PopUpToBuilder

internal object RedPayNavigatePopUp2 : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
