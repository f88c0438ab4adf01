package `in`.redbus.greenride.chat.model

/**
 * An item of the chat list: a date label, the active users, or a message sent or received. Every
 * item has its time; a message also has its key under the chat's messages node ("" otherwise).
 */
abstract class ChatEntity(
    open val creationTime: Long,
    open val key: String?
)
