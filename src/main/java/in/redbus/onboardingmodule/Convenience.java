/*
 * Builds an onboarding page with an icon, an image, a title and a description, and fades all four
 * together as the tutorial animation advances. onCreateView stores the four views in fields before
 * calling initOnBoardFragment. animate relies on those fields and returns early until they are
 * set.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class Convenience extends TutorialFragment {

    public static Convenience instance;
    public ImageView imageView, iconView;
    public TextView titleView, descriptionView;

    /**
     * Returns a new page on each call.
     */
    public static Convenience newInstance() {
        return new Convenience();
    }

    @Override
    public void animate(float ratio) {
        // Only imageView is tested. iconView, titleView and descriptionView are set in the same
        // onCreateView pass, so they are taken as present whenever imageView is.
        if (this.imageView == null)return;
        super.animate(ratio);
        // Each of the four views gets the same alpha, so they appear and disappear in step.
        this.iconView.setAlpha(ratio);
        this.imageView.setAlpha(ratio);
        this.titleView.setAlpha(ratio);
        this.descriptionView.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convenience, container, false);

        this.iconView = (ImageView)view.findViewById(-2063466470);
        this.imageView = (ImageView)view.findViewById(-2063466477);
        this.titleView = (TextView)view.findViewById(-2063466475);
        this.descriptionView = (TextView)view.findViewById(-2063466476);
        super.initOnBoardFragment(view);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
