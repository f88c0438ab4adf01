/*
 * Shows an onboarding page of image, title and description whose opacity follows the tutorial's
 * animation ratio. onCreateView inflates the layout, stores the three views, then passes the root
 * to initOnBoardFragment. animate applies the ratio to the stored views and skips all work,
 * including the superclass call, until they exist.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class CustomerSupport extends TutorialFragment {

    public static CustomerSupport instance;
    public ImageView imageView;
    public TextView titleView, descriptionView;

    /**
     * Returns a new page on each call.
     */
    public static CustomerSupport newInstance() {
        return new CustomerSupport();
    }

    @Override
    public void animate(float ratio) {
        // Before onCreateView runs, imageView is null and the call returns without reaching
        // super.animate.
        if (this.imageView == null)return;
        super.animate(ratio);
        // With a ratio of 0.25, the image, title and description are each drawn at a quarter of
        // full opacity.
        this.imageView.setAlpha(ratio);
        this.titleView.setAlpha(ratio);
        this.descriptionView.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_support, container, false);
        this.imageView = (ImageView)view.findViewById(-2063466493);
        this.titleView = (TextView)view.findViewById(R.id.tTileView);
        this.descriptionView = (TextView)view.findViewById(R.id.tDescription);
        super.initOnBoardFragment(view);
        return view;
    }
    @Override
    public void onResume(){
        super.onResume();
    }
}
