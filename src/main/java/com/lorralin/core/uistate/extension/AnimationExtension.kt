package com.lorralin.core.uistate.extension

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

// Square corners when the sheet is expanded, rounded top corners otherwise.
@Stable
fun getSheetShape(isBottomSheetExpanded: () -> Boolean): CornerBasedShape =
    if (isBottomSheetExpanded()) RoundedCornerShape(0.dp) else RoundedCornerShape(24f.dp, 24f.dp, 0.dp, 0.dp)

// The offset returned by initialOffsetY is negated, so a negative value starts below the final position.
@Stable
fun slideInVerticallyFromBottom(
    animationSpec: FiniteAnimationSpec<IntOffset> = spring(
        dampingRatio = Spring.DampingRatioNoBouncy,
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    ),
    initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 }
): EnterTransition = slideIn(animationSpec) { fullSize ->
    IntOffset(x = 0, y = -initialOffsetY(fullSize.height))
}

// The offset returned by targetOffsetY is negated, so a negative value ends below the start position.
@Stable
fun slideOutVerticallyFromBottom(
    animationSpec: FiniteAnimationSpec<IntOffset> = spring(
        dampingRatio = Spring.DampingRatioNoBouncy,
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    ),
    targetOffsetY: (fullHeight: Int) -> Int = { -it }
): ExitTransition = slideOut(animationSpec) { fullSize ->
    IntOffset(x = 0, y = -targetOffsetY(fullSize.height))
}
