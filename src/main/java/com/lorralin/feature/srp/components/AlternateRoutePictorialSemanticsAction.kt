/*
 * Provides a semantics block that sets a ConstraintLayout Measurer as designInfoProvider. The
 * suppressed visibility checks give access to members that would otherwise be hidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorralin.feature.srp.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class AlternateRoutePictorialSemanticsAction(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
