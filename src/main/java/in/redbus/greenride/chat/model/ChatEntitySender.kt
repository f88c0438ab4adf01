/*
 * Chat message with the sender's name, image and gender, a group flag and a readBy list; it
 * forwards creationTime and key to ChatEntity.
 */
package `in`.redbus.greenride.chat.model

data class ChatEntitySender(
    override val creationTime: Long,
    override val key: String?,
    val message: String,
    val profileImage: String,
    val name: String,
    val gender: Int,
    val isGroupChat: Boolean,
    val readBy: List<String>
) : ChatEntity(
    creationTime = creationTime,
    key = key
)
