/*
 * Turns a primary-button click on an oops screen into a refresh of the search screen. Other oops
 * actions, or a null onAction, do nothing.
 */
package com.lorralin.feature.srp.country.common

import com.belvalix.rubi.common.gems.oops.OopsActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

internal class OopsRefreshHandler(
    private val onAction: ((SrpScreenAction) -> Unit)?
) : (OopsActions) -> Unit {
    override fun invoke(it: OopsActions) {
        when (it) {
            is OopsActions.PrimaryActionClicked -> onAction?.invoke(SrpScreenAction.RefreshSrpScreenAction)
            else -> {

            }
        }
    }
}
