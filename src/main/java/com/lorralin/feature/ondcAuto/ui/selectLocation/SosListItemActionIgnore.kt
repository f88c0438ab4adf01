/*
 * Holds a list-item action handler that ignores every action it receives.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.belvalix.rubi.crystals.list.items.ListItemAction

private val sosListItemActionIgnore = { _: ListItemAction -> }
