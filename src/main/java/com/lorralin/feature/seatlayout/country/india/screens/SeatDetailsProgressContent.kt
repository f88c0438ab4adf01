/*
 * Renders a small streak progress indicator for one streak item, inset 16dp on each side, with its
 * counts and op id collection taken straight from the item's state.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.StreakComponentVariant
import com.lorralin.streaks.ui.components.common.StreaksProgressComponent
import com.lorralin.streaks.utils.Constants

@Composable
fun SeatDetailsProgressContent(streakItem: StreakItemState) {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Current count becomes the active count and maximum count the total, so currentCount 3
        // with maximumCount 5 is passed as 3 active of 5; size is fixed at S and the tint is left
        // unspecified.
        StreaksProgressComponent(
            activeCount = streakItem.currentCount,
            totalCount = streakItem.maximumCount,
            sizeCategory = StreakComponentVariant.SizeCategory.S,
            tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
            streakOpIdCollection = streakItem.getStreakOpId(Constants.StreakOpIdCollection)
        )
    }
}
