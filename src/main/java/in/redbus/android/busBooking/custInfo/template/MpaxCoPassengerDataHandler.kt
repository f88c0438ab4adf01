/*
 * Extends MpaxHandler with setters for the allowLadyNextToMale and isDoubleBirth flags.
 */
package `in`.redbus.android.busBooking.custInfo.template

interface MpaxCoPassengerDataHandler : MpaxHandler {
    fun setAllowLadyNextToMale(allowLadyNextToMale: Boolean)
    fun setDoubleBirth(isDoubleBirth: Boolean)
}
