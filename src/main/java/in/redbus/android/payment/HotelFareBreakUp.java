/*
 * Declares an empty class in the payment package with no members.
 */
package in.redbus.android.payment;

public class HotelFareBreakUp {

}
