package com.belvalix.rubi.common.gems.snackbars

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param snackBarContentType parameter can be set to SnackBarContentType.TWO_ROW to allow for more lines of text
 * @param snackBarType parameter doesn't just describe the type of snackbar to the user but also applies premade design options to cut down on boilerplate code.
 * @param design parameter can be set to apply action (right) button data
 * @param snackbarHostState parameter must be remembered at it's owner and not calculated on recomposition
 * @param data parameter must be remembered at it's owner and not calculated on recomposition
 * @param actions parameter can be used to apply various actions such as custom left buttons. Can be remembered in owner (Nullable)
 *
 * This component requires the coroutineScope to be remembered and calculated at a higher level owner scope in your composable.
 * for instance:
 * val coroutineScope = rememberCoroutineScope()
 *
 * ============================================================================================
 *
 * To display a Snackbar use this function at your owners onClick lambda. For instance:
 * onClick = { displaySnackBar(coroutineScope, snackbarHostState) }
 *
 * This enables the Snackbar and applies the rest of your desired properties.
 *
 * ============================================================================================
 *
 * To hide a Snackbar use this function at your owners onClick lambda.
 * For instance: onClick = { hideSnackBar(snackbarHostState) }
 * */
@Composable
fun RSnackBar(
    snackBarType: SnackBarType = SnackBarType.NEUTRAL,
    snackBarContentType: SnackBarContentType = SnackBarContentType.SINGLE_ROW,
    snackbarHostState: SnackbarHostState,
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties = SnackBarDesignProperties(),
    actions: ((SnackBarAction) -> Unit)? = null
) {
    // The content type picks the row layout; the type and dismiss presets are applied there, so
    // every call to RSnackBar gets them.
    snackBarContentType.getSnackBar(snackbarHostState, data, design, snackBarType, actions)
}

/**
 * Starts display with an Indefinite duration, so the snackbar stays until hideSnackBar or another
 * dismiss runs.
 */
fun displaySnackBar(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState
){
    // showSnackbar suspends until the snackbar is dismissed, so it must run in a launched
    // coroutine from a scope that outlives the click.
    coroutineScope.launch {
        snackbarHostState.showSnackbar(
            message = "",
            duration = SnackbarDuration.Indefinite
        )
    }
}

fun hideSnackBar(
    snackbarHostState: SnackbarHostState
){
    // Does nothing when no snackbar is showing; dismiss resumes the suspended showSnackbar call.
    snackbarHostState.currentSnackbarData?.dismiss()
}
