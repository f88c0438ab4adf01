/*
 * Error display data: a nullable title, an optional icon Int, a background colour that defaults to
 * RColor.ALERT, and a refresh button that is off by default.
 */
package com.lorralin.feature.custinfo.entities.states

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class CustInfoErrorDataModel(
    val title: String?,
    val icon: Int? = null,
    val backgroundColor: RColor = RColor.ALERT,
    val showRefreshButton: Boolean = false
)
