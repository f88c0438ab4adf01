/*
 * Holds whether the round option is selected.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.three

import androidx.compose.runtime.Immutable

@Immutable
public data class RSearchWidgetThreeContentProperties(public var isRoundSelected: Boolean)
