/*
 * Gives a Boolean-keyed AnimatedContent its transform. The new content always slides in vertically
 * while the old slides out, whatever the target value, and the scope argument is never read.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal object CoTravellerItemTransition : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        (slideInVertically() togetherWith slideOutVertically())
}
