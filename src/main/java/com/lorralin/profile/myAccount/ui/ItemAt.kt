/*
 * Applies the given function to the list item at a requested index.
 */
package com.lorralin.profile.myAccount.ui

import com.lorralin.profile.myAccount.entities.states.ProfileUiItems

internal class ItemAt(
    private val function: (ProfileUiItems) -> Any,
    private val list: List<ProfileUiItems>,
) : Function1<Int, Any> {
    /**
     * An index outside the list's range throws.
     */
    override fun invoke(index: Int): Any = function(list[index])
}
