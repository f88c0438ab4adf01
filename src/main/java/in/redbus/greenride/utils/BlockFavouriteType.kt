package `in`.redbus.greenride.utils

/** Kind of a BlockFavUserData entry; GUESS: the code sent for a favourite is 1. */
enum class BlockFavouriteType(val order: Int) {
    FAVOURITE(1)
}
