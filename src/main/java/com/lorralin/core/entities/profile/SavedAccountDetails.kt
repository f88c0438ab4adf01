/*
 * Gson-mapped, mutable holder of text, tat and an AccountListItem list; every property defaults to
 * null.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SavedAccountDetails(
    @SerializedName("text") var text: String? = null,
    @SerializedName("accountList") var accountList: ArrayList<AccountListItem>? = null,
    @SerializedName("tat") var tat: String? = null
)
