package `in`.redbus.greenride.chat.model

import `in`.redbus.greenride.models.ChatUserData

/**
 * A row of the chat history: the chat's id, whether the user has not read its last message, whether
 * it is a group chat (it has a title), the last message with its time and sender, and the image and
 * name shown for it, with the chat's participants.
 */
data class ChatHistoryEntity(
    val id: String?,
    val isUnReadMessage: Boolean,
    val isGroupChat: Boolean,
    val message: String,
    val messageTime: Long,
    val sentBy: String,
    val displayImage: String,
    val displayName: String,
    val users: List<ChatUserData>
)
