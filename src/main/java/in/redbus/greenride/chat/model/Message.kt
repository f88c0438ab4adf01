package `in`.redbus.greenride.chat.model

/** A chat message as written under a chat's messages node; the fields are the keys ChatPresenter reads back. */
data class Message(val msg: String, val timeStamp: Long, val sentBy: String, val readBy: List<String>)
