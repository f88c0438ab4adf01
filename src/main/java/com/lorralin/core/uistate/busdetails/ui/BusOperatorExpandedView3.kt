/*
 * Renders the body of an AnimatedContent keyed on a nullable Boolean, choosing between the
 * fallback operator image and a row with the operator image and owner name. The image's load
 * result is written back into expandedState, so the image callback and the target state meet
 * through that shared MutableState. The animation scope argument is not read.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions

class BusOperatorExpandedView3(
    private val onAction: (SeatLayoutDetailsAnalyticsActions) -> Unit,
    private val imageResId: Int?,
    private val expandedState: MutableState<Boolean?>,
    private val ownerName: String?
) {
    @Composable
    operator fun invoke(
        transition: AnimatedContentScope,
        targetState: Boolean?
    ) {
        // Only an explicit false selects the fallback; both true and null render the image row, so
        // a null state still lets the image try to load.
        if (targetState == false) {
            busOperatorFallbackImage(
                onAction = onAction
            )
        } else {
            // Bottom alignment lines the owner name up with the image's lower edge, and the zero
            // bottom padding leaves vertical spacing below the row to the parent.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 0.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                BusOperatorImage(
                    imageResId = imageResId,
                    onImageAction = remember(expandedState) {
                        { success: Boolean ->
                            if (success != expandedState.value) {
                                expandedState.value = success
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.width(8.dp))

                ownerNameSection(
                    ownerName = ownerName
                )
            }
        }
    }
}
