/*
 * Builds one onboarding page with an image, a title and a description, and fades all three
 * together as the tutorial animation advances. onCreateView inflates the layout, keeps the three
 * views in fields and hands the root to initOnBoardFragment. animate then reads those fields, so
 * it does nothing until the view has been created.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

public class  BusPortalRedbus extends TutorialFragment {

    public static BusPortalRedbus instance;
    public ImageView imageView;
    public TextView titleView, descriptionView;

    /**
     * Returns a new page on each call.
     */
    public static BusPortalRedbus newInstance() {
        return new BusPortalRedbus();
    }

    @Override
    public void animate(float ratio) {
        // Returns early while onCreateView has not run yet. Only imageView is checked, so
        // titleView and descriptionView are taken to be set whenever it is.
        if (this.imageView == null)return;
        super.animate(ratio);
        // The same ratio drives each view's alpha, so a ratio of 0.5 gives all three views half
        // opacity.
        this.imageView.setAlpha(ratio );
        this.titleView.setAlpha(ratio);
        this.descriptionView.setAlpha(ratio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_portal, container, false);
        this.imageView = (ImageView)view.findViewById(-2063466480);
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
