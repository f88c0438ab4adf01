/*
 * Holds user profile fields; only createdDate is required, the rest default to null.
 */
package com.lorralin.profile.myAccount.entities.states

data class UserInfoData(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val createdDate: String,
    val bannerUrl: String? = null
)
