package `in`.redbus.greenride.utils

/** Answer of showPreferenceListDialog: the checked row. */
interface PreferenceListner {
    fun onSelected(position: Int)
}
