/*
 * Renders an app-install promo entry in the results list and handles its tap. invoke casts the
 * held state to AppInstallItemState and hands it, with vertical padding, to
 * AppInstallTupleComponent. The click lambda copies the offer code to the clipboard, then sends a
 * nudge action and an analytics action through the same optional callback, in that order.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.alrovex.flywheel.Action
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.indonesia.components.AppInstallTupleComponent
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * App-install promo item; tapping it copies the offer code and shows a nudge.
 */
internal class AppInstallTupleItem
    ( private val state: SearchUiItemState,
      private val context: Context,
      val onNudge: ((Action) -> Unit)?) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val modifier =
            Modifier
                .padding(
                    top = 8.dp,
                    bottom = 18.dp
                )

        AppInstallTupleComponent(
            modifier, (state as SearchUiItemState.AppInstallItemState)
        ) {
            val offerCode =
                (state as SearchUiItemState.AppInstallItemState).appInstallData.offerCode
            AppUtils.copyToClipboard(
                context,
                offerCode,
                false
            )
            // Both actions go through onNudge. When it is null, the clipboard copy still happens,
            // but no nudge text or analytics event is sent.
            onNudge
                ?.invoke(
                    SrpScreenAction.DisplayNudgeAction(
                        context.getString(
                            R.string.code_copied_text
                        )
                    )
                )
            onNudge?.invoke(SrpAnalyticsAction.CopyCodeClicked)
        }
    }
}
