package `in`.redbus.greenride.models

/** One user marked favourite (or unmarked) or blocked, sent in a batch; Gson keys = field names (GUESS). */
data class BlockFavUserData(val userKey: String, val markFavourite: Boolean, val type: Int)
