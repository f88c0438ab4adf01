/*
 * String constants naming the today and tomorrow callback days.
 */
package `in`.redbus.busHire.srp.ui

interface CallbackDay {
    companion object{
        const val TOMORROW = "tomorrow"
        const val TODAY = "today"
    }

}
