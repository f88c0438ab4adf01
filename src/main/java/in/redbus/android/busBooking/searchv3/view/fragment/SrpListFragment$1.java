/*
 * AppBarLayout drag callback whose canDrag always returns true, so the app bar accepts touch drags
 * in every state.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

class SrpListFragment$1 extends AppBarLayout.Behavior.DragCallback {
    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return true;
    }
}
