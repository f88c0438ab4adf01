package com.lorralin.streaks.ui.components.custinfo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.ModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetValue
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.ui.components.common.StreaksUnlockContainer
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection

/**
 * A Composable that displays the Streaks CustInfo Payments Bottom Sheet by fetching the relevant items from the Streaks Vault based on the provided operator ID (opId).
 *
 * @param opId The operator ID used to filter the data based on Specific Streaks Data (useCase).
 * @param vault The vault instance used for data retrieval and interaction with the Streaks library.
 * @param onUnlockClick Optional callback for unlock button click; invoke to handle unlock button action.
 * @param onDismiss Optional callback to be called when the sheet is dismissed.
 * @param onHistoryClick Optional callback for history click; invoke to handle history click action.
 * @param streakOpIdCollection The [StreakOpIdCollection] for which the Bottom Sheet is to be shown.
 */
@Composable
fun StreakCustInfoPaymentBottomSheet(
    opId: Long,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
    onUnlockClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onHistoryClick: (() -> Unit)? = null,
    streakOpIdCollection: StreakOpIdCollection
) {
    // Seeding with vault.state() gives the first frame the current state instead of waiting for an
    // emission; collection pauses while the lifecycle is below STARTED.
    val streaksState by vault.states.collectAsStateWithLifecycle(vault.state())

    LaunchedEffect(Unit) {
        vault.getNavigateActions().collect {
        }
    }

    // Falls back to the PRIMO item when no item exists for the given opId
    val item =
        streaksState.itemStates[opId] ?: if (streakOpIdCollection == StreakOpIdCollection.PRIMO) {
            // A PRIMO collection with a null opId gets no fallback, so nothing is shown.
            streakOpIdCollection.opId?.let { streaksState.itemStates[it] }
        } else null

    // With no item found, nothing is composed and no sheet appears.
    item?.let {
        // Every change to Hidden is refused, so swipes and the sheet's own hide animation cannot
        // close it; it only goes away when this composable stops rendering it.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden }
        )

        ModalBottomSheet(
            onDismissRequest = { onDismiss?.invoke() },
            sheetState = sheetState,
            shape = BottomSheetDefaults.ExpandedShape,
            dragHandle = null
        ) {
            // The gradient is picked from the item's own id, so after the PRIMO fallback it
            // follows PRIMO, not opId. The bottom 16dp padding sits outside the gradient; the
            // later padding sits inside it.
            StreaksUnlockContainer(
                vault::dispatch,
                it,
                streaksState,
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .background(
                        brush = StreaksBrush.defaultGradient(
                            StreakOpIdCollection.fromOpId(it.id)
                        )
                    )
                    .padding(16.dp, 16.dp, 16.dp, 24.dp)
                    .animateContentSize(),
                false,
                { onUnlockClick?.invoke() },
                { onHistoryClick?.invoke() },
                false,
                true,
                true,
            )
        }
    }
}
