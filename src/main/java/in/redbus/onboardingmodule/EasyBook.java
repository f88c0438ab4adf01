/*
 * Builds an onboarding page with an image, an icon, a title and a description that fade in and out
 * together. onCreateView fills the four view fields and then hands the root to
 * initOnBoardFragment. animate reads the fields, so it returns early until that has happened.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class EasyBook extends TutorialFragment {

    public static EasyBook instance;
    public ImageView imageView, iconView;
    public TextView titleView, descriptionView;


    /**
     * Returns a new page on each call.
     */
    public static EasyBook newInstance() {
        return new EasyBook();
    }
    @Override
    public void animate(float ratio) {
        // The null check on imageView alone stands for all four fields, since onCreateView assigns
        // them together.
        if (this.imageView == null)return;
        super.animate(ratio);
        // One ratio sets every alpha, keeping the icon, the image and the text in step.
        this.iconView.setAlpha(ratio);
        this.imageView.setAlpha(ratio);
        this.titleView.setAlpha(ratio);
        this.descriptionView.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_easy_booking, container, false);
        this.imageView = (ImageView)view.findViewById(-2063466483);
        this.iconView = (ImageView)view.findViewById(-2063466478);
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
