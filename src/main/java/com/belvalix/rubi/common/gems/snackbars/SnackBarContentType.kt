/*
 * Picks the row layout that renders a snackbar, with SINGLE_ROW and TWO_ROW as the two choices.
 * RSnackBar calls getSnackBar on the caller's chosen content type. Each variant then passes the
 * host state through unchanged and runs the data through applyDismissProperty. It also layers the
 * snackbar type's preset colours over the caller's design and forwards the nullable action
 * callback to RSnackBarSingleRow or RSnackBarTwoRow.
 */
package com.belvalix.rubi.common.gems.snackbars

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.snackbar.RSnackBarSingleRow
import com.belvalix.rubi.crystals.snackbar.RSnackBarTwoRow
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties

/**
 * A new layout only needs a new object here, because RSnackBar reaches the layouts solely through
 * getSnackBar.
 */
sealed class SnackBarContentType{
    abstract @Composable fun getSnackBar(
        snackbarHostState: SnackbarHostState,
        data: SnackBarDataProperties,
        design: SnackBarDesignProperties,
        snackBarType: SnackBarType,
        actions: ((SnackBarAction) -> Unit)?
    )
    object SINGLE_ROW: SnackBarContentType(){
        @Composable override fun getSnackBar(
            snackbarHostState: SnackbarHostState,
            data: SnackBarDataProperties,
            design: SnackBarDesignProperties,
            snackBarType: SnackBarType,
            actions: ((SnackBarAction) -> Unit)?
        ) {
            // Every type preset overwrites bgColor and loaderColor, so any values the caller set
            // for those two fields are replaced, while the other design fields pass through.
            RSnackBarSingleRow(
                snackbarHostState = snackbarHostState,
                data = data.applyDismissProperty(),
                design = snackBarType.applyTypeProperties(
                        design = design
                ),
                onClick = actions
            )
        }
    }
    object TWO_ROW: SnackBarContentType(){
        @Composable override fun getSnackBar(
            snackbarHostState: SnackbarHostState,
            data: SnackBarDataProperties,
            design: SnackBarDesignProperties,
            snackBarType: SnackBarType,
            actions: ((SnackBarAction)->Unit)?
        ) {
            // The same nullable callback is passed here as onAction, where the single-row layout
            // names it onClick.
            RSnackBarTwoRow(
                snackbarHostState = snackbarHostState,
                data = data.applyDismissProperty(),
                design = snackBarType.applyTypeProperties(
                    design = design
                ),
                onAction = actions
            )
        }
    }
}
