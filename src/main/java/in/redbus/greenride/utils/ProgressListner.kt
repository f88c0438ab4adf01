package `in`.redbus.greenride.utils

/** Answer of showProgressAlertDialog: the chosen seek bar value, or cancel. */
interface ProgressListner {
    fun onSave(progress: Int)
    fun onDismiss()
}
