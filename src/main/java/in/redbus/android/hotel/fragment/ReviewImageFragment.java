/*
 * Shows one image, given by URL, in a fragment that uses the pager image layout. The static
 * factory a stores the URL in the arguments Bundle under "url". onCreateView inflates the layout
 * into rootView, and onActivityCreated, which the lifecycle runs after it, finds the image view in
 * rootView and has Picasso load the URL into it with rounded corners and a placeholder. Each
 * method first checks EvdezoCrashReporter for a patch that may run instead of its body.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.hotel.utils.RoundedCornersTransformation;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ReviewImageFragment extends Fragment {

    private View rootView;

    /**
     * The framework needs this empty public constructor to recreate the fragment, and the URL
     * survives recreation because it lives in the arguments rather than in a field.
     */
    public ReviewImageFragment() {}

    public static ReviewImageFragment a(String url) {
        Patch patch = EvdezoCrashReporter.getPatch(ReviewImageFragment.class, "a", new Class[]{String.class}); if(patch != null && !patch.callSuper()) {
            // The patch target is the class itself because this method is static and has no
            // instance.
            return (ReviewImageFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(ReviewImageFragment.class).setArguments(new Object[]{url}).toPatchJoinPoint());
        }

        ReviewImageFragment reviewImageFragment = new ReviewImageFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        reviewImageFragment.setArguments(bundle);
        return reviewImageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(ReviewImageFragment.class, "onCreateView", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}); if(patch != null) {
            return !patch.callSuper() ?
                    (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint()) :
                    super.onCreateView( inflater,  container,  savedInstanceState);
        }

        // rootView is kept in a field because onActivityCreated looks up the image view inside it.
        rootView = inflater.inflate(R.layout.pager_adapter_hotel_image, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(ReviewImageFragment.class, "onActivityCreated", new Class[]{Bundle.class}); if(patch != null) {
            if(!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
                return;
            } else {
                super.onActivityCreated( savedInstanceState);
                return;
            }
        }

        super.onActivityCreated(savedInstanceState);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image_background);
        // This assumes the fragment was created through a, so that the arguments Bundle exists and
        // holds the "url" key.
        String url = getArguments().getString("url");

        // Any exception thrown while building or starting the Picasso request is swallowed, which
        // leaves the image view as it was.
        try {
            // The same placeholder drawable is shown while the image loads and again if loading
            // fails.
            Picasso.with(getActivity())
                    .load(url)
                    .transform(new RoundedCornersTransformation(6, 2))
                    .fit() // R8 a(): GUESS fit, as in RedHotelReviewsAdapter
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(imageView);
        } catch (Exception e) { }
    }
}
