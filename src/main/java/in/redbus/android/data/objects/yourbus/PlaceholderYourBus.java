/*
 * Declares an empty class with no fields or methods.
 */
package in.redbus.android.data.objects.yourbus;

public class PlaceholderYourBus {
}
