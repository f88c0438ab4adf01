/*
 * Shows the onboarding page for referral rewards: an image, a title and a message that fade in
 * together as the base class passes a ratio to animate.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class ReferAndEarn extends TutorialFragment {
    public ImageView referAndEarn;
    public TextView msgTitle, msgOne;
    public static ReferAndEarn instance;

    /**
     * Returns a new page on each call.
     */
    public static ReferAndEarn newInstance() {
        return new ReferAndEarn();
    }

    @Override
    public void animate(float ratio) {
        if (referAndEarn == null) { // views are not inflated yet
            return;
        }
        // The same ratio sets the alpha of all three views, from 0 for fully transparent to 1 for
        // fully opaque.
        super.animate(ratio);
        referAndEarn.setAlpha(ratio);
        msgTitle.setAlpha(ratio);
        msgOne.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        View rootView =
                inflater.inflate(R.layout.page_refer, container, false);
        referAndEarn = rootView.findViewById(R.id.referAndEarnImage);
        msgTitle = rootView.findViewById(R.id.msgTitle);
        msgOne = rootView.findViewById(R.id.msgOne);
        // The base class receives the root only after the views are looked up, which lets animate
        // use them from then on.
        super.initOnBoardFragment(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
