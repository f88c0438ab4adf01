/*
 * Picasso load callback for the group header image: it shows the fragment's groupImage when
 * loading succeeds and removes it from the layout (GONE) when loading fails.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import android.view.View;

import com.squareup.picasso.Callback;

class SrpGroupListFragment$2 implements Callback {
    public final SrpGroupListFragment fragment;

    public SrpGroupListFragment$2(SrpGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.groupImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        fragment.groupImage.setVisibility(View.GONE);
    }
}
