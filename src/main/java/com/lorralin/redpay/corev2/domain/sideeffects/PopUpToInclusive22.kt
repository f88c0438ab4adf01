/*
 * A popUpTo options function that also pops the target destination itself.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive22 : PopUpToSpec {

    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }

}
