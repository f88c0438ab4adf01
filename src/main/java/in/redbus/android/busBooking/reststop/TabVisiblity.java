/*
 * Contract for switching a tab's visibility on or off.
 */
package in.redbus.android.busBooking.reststop;

public interface TabVisiblity {
    void setTabVisiblity(boolean visible);
}
