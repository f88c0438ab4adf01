package in.redbus.android.root;

import androidx.fragment.app.Fragment;

/**
 * Base of the classic fragments.
 */
public class RedbusFragment extends Fragment {
}
