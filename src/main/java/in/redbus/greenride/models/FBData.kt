package `in`.redbus.greenride.models

import `in`.redbus.greenride.chat.model.UserDetails

/** The two chat participants (this user and the other) whose details a chat writes to the database. */
data class FBData(val myData: UserDetails, val userData: UserDetails)
