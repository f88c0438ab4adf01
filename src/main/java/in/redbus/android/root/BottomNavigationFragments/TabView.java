package in.redbus.android.root.BottomNavigationFragments;

/**
 * A bottom-navigation tab that holds pages of its own; HomeScreen keeps the selected page across
 * tab switches.
 */
public interface TabView {
    int getSelectedTab();
}
