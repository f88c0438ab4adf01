/*
 * Chat message with its key, the list of readers and a MessageStatus; creationTime and key are
 * forwarded to ChatEntity.
 */
package `in`.redbus.greenride.chat.model

data class ChatEntityReceiver(
    override val creationTime: Long,
    override val key: String?,
    val message: String,
    val readBy: List<String>,
    val status: MessageStatus

) : ChatEntity(
    creationTime = creationTime,
    key = key
)
