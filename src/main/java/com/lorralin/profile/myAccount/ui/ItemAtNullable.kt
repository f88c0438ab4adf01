/*
 * Same index-to-item mapping as ItemAt, except that the function may return null.
 */
package com.lorralin.profile.myAccount.ui

import com.lorralin.profile.myAccount.entities.states.ProfileUiItems

internal class ItemAtNullable(
    private val function: (ProfileUiItems) -> Any?,
    private val list: List<ProfileUiItems>,
) : Function1<Int, Any?> {
    /**
     * An out-of-range index throws instead of giving null.
     */
    override fun invoke(index: Int): Any? = function(list[index])
}
