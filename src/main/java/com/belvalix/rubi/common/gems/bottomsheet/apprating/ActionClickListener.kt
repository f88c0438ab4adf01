package com.belvalix.rubi.common.gems.bottomsheet.apprating

import android.os.Parcel

object ActionClickListener {
    /** Same as the top-level [readList]: fills [list] from the parcel and returns a new empty list. */
    @JvmStatic
    fun <T> readList(type: Class<*>, parcel: Parcel, list: MutableList<*>): ArrayList<T> =
        com.belvalix.rubi.common.gems.bottomsheet.apprating.readList(type, parcel, list)
}
