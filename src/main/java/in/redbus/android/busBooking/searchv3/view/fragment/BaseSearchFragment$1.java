/*
 * Layout manager for the search results that scrolls like a normal vertical LinearLayoutManager
 * but also reacts when the user pulls past the end of a fully loaded list while the fragment
 * tagged SrpGroupListFragment is visible. super.scrollVerticallyBy reports how far the list really
 * moved, and the part of the gesture it did not consume is the over-scroll. It reads hasLoadedAll
 * and flips isSrpError on the owning fragment, so that flag carries state from one scroll event to
 * the next.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class BaseSearchFragment$1 extends LinearLayoutManager {
    public final BaseSearchFragment searchFragment;

    public BaseSearchFragment$1(BaseSearchFragment searchFragment, FragmentActivity context, int orientation) {
        super(context, orientation, false);
        this.searchFragment = searchFragment;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolledDy = super.scrollVerticallyBy(dy, recycler, state);
        BaseSearchFragment fragment = this.searchFragment;
        // Looked up by tag on every scroll; if it is absent or hidden, the over-scroll is ignored.
        Fragment srpListFragment = fragment.getFragmentManager().findFragmentByTag("SrpGroupListFragment");
        // Example: dy = 150 with only 30 px left to scroll consumes 30 and leaves 120, which is
        // over 100 and counts; with 60 px left the remainder is 90 and nothing happens.
        if (dy - scrolledDy > 100 && fragment.hasLoadedAll && srpListFragment != null && srpListFragment.isVisible()) {
            // The first qualifying over-scroll only sets isSrpError. Once it is true, the next
            // one slides the view up 100 px over 200 ms, clears the flag and pops the back stack when done.
            if (fragment.isSrpError) {
                Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
                animation.setDuration(200);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // getFragmentManager returns null once the fragment is detached, which can
                        // happen during the 200 ms animation.
                        if (fragment.getFragmentManager() != null) {
                            fragment.getFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                fragment.getView().startAnimation(animation);
                fragment.isSrpError = false;
            } else {
                fragment.isSrpError = true;
            }
        }
        // Returns the consumed distance unchanged, so RecyclerView scrolls exactly as with the
        // base class.
        return scrolledDy;
    }
}
