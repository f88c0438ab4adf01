/*
 * Three choices for the selected booking profile: women, general, or none.
 */
package `in`.redbus.android.homeV2

enum class BookingProfileSelectedItem {
    WOMEN_SELECTED,
    GENERAL_SELECTED,
    NONE
}
