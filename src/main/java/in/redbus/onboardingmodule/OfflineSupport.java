/*
 * Presents an onboarding page with an image, a title and a description, fading them with the
 * tutorial's animation ratio. The view fields set in onCreateView are what animate works on.
 * initOnBoardFragment receives the inflated root after those fields are assigned.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class OfflineSupport extends TutorialFragment {

    public static OfflineSupport instance;
    public ImageView imageView;
    public TextView titleView, descriptionView;

    /**
     * Returns a new page on each call.
     */
    public static OfflineSupport newInstance() {
        return new OfflineSupport();
    }

    @Override
    public void animate(float ratio) {
        // A null imageView means the view has not been created yet, so nothing runs, not even
        // super.animate.
        if (this.imageView == null)return;
        super.animate(ratio);
        // All three views share the ratio as their alpha; for example, a ratio of 1 makes them
        // fully opaque.
        this.imageView.setAlpha(ratio);
        this.titleView.setAlpha(ratio);
        this.descriptionView.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_support, container, false);
        this.imageView = (ImageView)view.findViewById(-2063466486);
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
