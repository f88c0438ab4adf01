/*
 * User record with string fields that default to empty; only gender, an Int, must always be passed
 * in.
 */
package `in`.redbus.greenride.models

data class FBUserData(
    val userId: String = "",
    val name: String = "",
    val profilePicUrl: String = "",
    val userHash: String = "",
    val gender:Int
)
