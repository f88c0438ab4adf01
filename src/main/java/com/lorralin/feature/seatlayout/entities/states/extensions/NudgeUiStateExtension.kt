/*
 * Resolves a nudge's display text: a formatted string resource when resourceId isn't -1, otherwise
 * the plain message or an empty string.
 */
package com.lorralin.feature.seatlayout.entities.states.extensions

import android.content.Context
import com.lorralin.core.uistate.NudgeUiState

fun NudgeUiState.getMessage(context: Context): String {
    return if (resourceId != -1) {
        context.getString(
            resourceId,
            *stringArgs.toTypedArray()
        )
    } else {
        message ?: ""
    }

}
