/*
 * Chat item that pairs a creation time with a message text.
 */
package `in`.redbus.greenride.chat.model

data class ChatEntityDate(
    override val creationTime: Long,
    val message:String
) : ChatEntity(
    creationTime = creationTime,
    ""
)
