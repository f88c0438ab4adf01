/*
 * Lists the top bar modes: tabs, a toolbar, or no bar at all.
 */
package `in`.redbus.android.homeV2

enum class TopBar {
    TABS, TOOLBAR, NONE
}
