/*
 * Chat item that carries a user list alongside its creation time.
 */
package `in`.redbus.greenride.chat.model

data class ChatEntityActiveUsers(
    override val creationTime: Long,
    val users: List<UserDetails>
) : ChatEntity(
    creationTime = creationTime,
    "")
