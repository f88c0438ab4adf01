/*
 * Callback from the calendar fragment reporting that its view has been inflated.
 */
package `in`.redbus.android.root.reschedule

interface RescheduleCalenderCallback  {
    fun onCalenderFragmentInflated()
}
