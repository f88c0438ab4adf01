/*
 * Two stateless Action subclasses, sealed so a when over them can be exhaustive.
 */
package com.belvalix.rubi.crystals.list.items

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class ListItemAction : Action {
    class ItemClicked : ListItemAction()
    class actionClicked : ListItemAction()
}
