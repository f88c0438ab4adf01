/*
 * Binds the fragment_bus_buddy_bp_image_viewer layout: a back button, a RecyclerView of boarding
 * point image previews, a boarding point name label and a ViewPager for the images. inflate builds
 * the views and passes the root to bind. bind needs all four children and a ConstraintLayout root
 * before it returns, and throws otherwise.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

/**
 * ViewBinding for layout {@link R.layout#fragment_bus_buddy_bp_image_viewer}.
 */
public final class FragmentVelreNiaBpImageViewerBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a ConstraintLayout for the cast in bind.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonBackIcon;

  @NonNull
  public final RecyclerView recyclerViewBoardingPointImagesPreview;

  /**
   * Shows bp name
   */
  @NonNull
  public final TextView textBoardingPointName;

  @NonNull
  public final ViewPager viewPagerImageViewer;

  /**
   * Stores the references without any lookup or validation.
   */
  public FragmentVelreNiaBpImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonBackIcon,
      @NonNull RecyclerView recyclerViewBoardingPointImagesPreview,
      @NonNull TextView textBoardingPointName, @NonNull ViewPager viewPagerImageViewer) {
    this.rootView = rootView;
    this.imageButtonBackIcon = imageButtonBackIcon;
    this.recyclerViewBoardingPointImagesPreview = recyclerViewBoardingPointImagesPreview;
    this.textBoardingPointName = textBoardingPointName;
    this.viewPagerImageViewer = viewPagerImageViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelreNiaBpImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelreNiaBpImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout's root and still builds
    // its layout params from the parent; addView below then attaches it when asked, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bus_buddy_bp_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelreNiaBpImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id naming that view, for example
    // a missing ViewPager leaves R.id.viewPager_image_viewer in id.
    missingId: {
      id = R.id.imageButton_backIcon;
      ImageButton imageButtonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBackIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView_boarding_point_images_preview;
      RecyclerView recyclerViewBoardingPointImagesPreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBoardingPointImagesPreview == null) {
        break missingId;
      }

      id = R.id.text_boarding_point_name;
      TextView textBoardingPointName = ViewBindings.findChildViewById(rootView, id);
      if (textBoardingPointName == null) {
        break missingId;
      }

      id = R.id.viewPager_image_viewer;
      ViewPager viewPagerImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImageViewer == null) {
        break missingId;
      }

      // All four children were found, so the binding is complete.
      return new FragmentVelreNiaBpImageViewerBinding((ConstraintLayout) rootView,
          imageButtonBackIcon, recyclerViewBoardingPointImagesPreview, textBoardingPointName,
          viewPagerImageViewer);
    }
    // The message uses the resource name of the failed ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
