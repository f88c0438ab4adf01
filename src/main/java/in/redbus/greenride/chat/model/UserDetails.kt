package `in`.redbus.greenride.chat.model

/**
 * A chat participant as read from the chat's user nodes (gender, name, profilePicUrl, userId,
 * userHash).
 */
data class UserDetails(
    val gender: Int,
    val name: String,
    val profilePicUrl: String,
    val userId: String,
    val userHash: String
)
