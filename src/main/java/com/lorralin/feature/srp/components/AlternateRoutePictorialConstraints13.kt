/*
 * Supplies a constraint block that centers an item horizontally over a text reference and keeps
 * its bottom 4dp above that reference's top.
 */
package com.lorralin.feature.srp.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlternateRoutePictorialConstraints13(
    private val textReference: ConstrainedLayoutReference
) :(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(textReference.start)
        scope.end.linkTo(textReference.end)
        scope.bottom.linkTo(textReference.top, 4.dp)
    }
}
