package in.redbus.android.root.BottomNavigationFragments;

/**
 * The bottom-navigation host (HomeScreen) as its tab fragments see it: a fragment asks it to switch
 * to the tab with the given menu item id (e.g. R.id.action_my_trips).
 */
public interface BottomNavigator {
    void navigateToScreen(int id);
}
