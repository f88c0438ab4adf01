package `in`.redbus.greenride.chat.model

/**
 * Status of a message the user sent: READ once every participant has read it, else DELIVERED.
 */
enum class MessageStatus {
    DELIVERED,
    READ
}
