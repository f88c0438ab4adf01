package in.redbus.android.root;

/**
 * Base of the classic screens that host fragments.
 */
public class RedbusFragmentActivity extends RedbusActionBarActivity {
}
