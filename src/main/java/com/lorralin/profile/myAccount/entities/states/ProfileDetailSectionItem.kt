/*
 * Describes one profile detail entry, where only name, id and iconUrl must be passed and the other
 * fields default to null or false.
 */
package com.lorralin.profile.myAccount.entities.states

data class ProfileDetailSectionItem(
    val name: String,
    val action: String? = null,
    val id: Int,
    val meta: String? = null,
    val disableAction: Boolean = false,
    val iconUrl: String,
    val isLoginRequired: Boolean = false
)
