/*
 * Binds the image slider layout, whose FrameLayout root holds a ViewPager2 for the pages and a
 * DotsIndicator view. inflate builds R.layout.addons_image_slider and passes its root to bind.
 * bind finds both children by id and builds the holder, and getRoot gives back the FrameLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import in.redbus.android.R;
import in.redbus.android.addonsVariantB.ui.pageindicator.DotsIndicator;

public final class AddonsImageSliderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 infoPagerView;

  public AddonsImageSliderBinding(@NonNull FrameLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 infoPagerView) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.infoPagerView = infoPagerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the slider's own FrameLayout, never
    // the parent.
    View root = inflater.inflate(R.layout.addons_image_slider, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsImageSliderBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so a failed lookup reports the missing view.
    int id;
    // The dots indicator is looked up first, then the pager. A null at either step breaks out with
    // id naming that view.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.info_pager_view;
      ViewPager2 infoPagerView = ViewBindings.findChildViewById(rootView, id);
      if (infoPagerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      return new AddonsImageSliderBinding((FrameLayout) rootView, dotsIndicator, infoPagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
