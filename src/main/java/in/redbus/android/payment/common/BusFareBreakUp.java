/*
 * Declares an empty public class with no fields or methods.
 */
package in.redbus.android.payment.common;

public class BusFareBreakUp {

}
