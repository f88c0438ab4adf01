package in.redbus.android.root;

/**
 * Base of the home screens of a vertical.
 */
public class NavigationDrawrActivity extends RedbusActionBarActivity {
}
