/*
 * A no-argument callback that asks for the screen to close by sending a close action carrying the
 * stored context.
 */
package com.lorralin.feature.custinfo.country.common

import android.content.Context
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class CloseScreenAction(private val context: Context,
                                           private val onAction: (CustInfoAction) -> Unit):()->Unit {
    override fun invoke() {
        onAction(CustInfoAction.CloseCustInfoScreen(context = context))
    }

}
