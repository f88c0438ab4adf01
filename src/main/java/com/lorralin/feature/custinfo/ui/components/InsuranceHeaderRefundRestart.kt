/*
 * Holds the four arguments of InsuranceHeaderRefundComponent so it can be handed around as a
 * composable (Composer, Int) function; every invoke passes the same stored values, so new data
 * needs a new instance.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

class InsuranceHeaderRefundRestart(
    private val onAction: (Action) -> Unit,
    private val insuranceData: InsuranceDataPoko,
    private val title: String,
    private val itemState: CustInfoScreenState.InsuranceItemState
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        InsuranceHeaderRefundComponent(onAction, insuranceData, title, itemState)
    }
}
