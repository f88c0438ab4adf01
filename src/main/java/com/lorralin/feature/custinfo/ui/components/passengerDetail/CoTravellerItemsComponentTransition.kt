/*
 * Supplies the same transform for the co-traveller items component. Incoming content slides in
 * vertically together with outgoing content sliding out. The result does not depend on the Boolean
 * state or the scope.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal object CoTravellerItemsComponentTransition : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        (slideInVertically() togetherWith slideOutVertically())
}
