/*
 * Shows one onboarding page with an image, a title and a message. The tutorial base class drives
 * animate with a ratio that is used as the alpha of all three views.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class PopularCoaches extends TutorialFragment {
    public ImageView popularCoach;
    public TextView msgTitle, msgOne;
    public static PopularCoaches instance;

    /**
     * Returns a new page on each call.
     */
    public static PopularCoaches newInstance() {
        return new PopularCoaches();
    }

    @Override
    public void animate(float ratio) {
        if (popularCoach == null) { // views are not inflated yet
            return;
        }
        // The ratio is applied directly as alpha, so 0 makes the views fully transparent and 1
        // fully opaque.
        super.animate(ratio);
        popularCoach.setAlpha(ratio);
        msgTitle.setAlpha(ratio);
        msgOne.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        View rootView =
                inflater.inflate(R.layout.page_popular_coaches, container, false);
        popularCoach = rootView.findViewById(R.id.popularCoachImage);
        msgTitle = rootView.findViewById(R.id.msgTitle);
        msgOne = rootView.findViewById(R.id.msgOne);
        // The root view goes to the base class only after the three fields are assigned, so
        // animate never finds them half set.
        super.initOnBoardFragment(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
