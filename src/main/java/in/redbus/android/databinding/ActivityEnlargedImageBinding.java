/*
 * Binds the enlarged image screen: a ViewPager for the images, a current-position text, a
 * total-count text and an indicator holder, all under a LinearLayout root. inflate builds the view
 * tree and passes it to bind, which requires all four children and throws an exception naming the
 * first one that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class ActivityEnlargedImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentPosition;

  /**
   * The holder is exposed exactly as the layout declares it; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout indicatorHolder;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView totalImages;

  public ActivityEnlargedImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPosition, @NonNull LinearLayout indicatorHolder,
      @NonNull ViewPager pager, @NonNull TextView totalImages) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.indicatorHolder = indicatorHolder;
    this.pager = pager;
    this.totalImages = totalImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlargedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlargedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_enlarged_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnlargedImageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order current_position, indicatorHolder, pager, total_images, so if two
    // are missing only the earlier one is reported.
    missingId: {
      id = R.id.current_position;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.indicatorHolder;
      LinearLayout indicatorHolder = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHolder == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.total_images;
      TextView totalImages = ViewBindings.findChildViewById(rootView, id);
      if (totalImages == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new ActivityEnlargedImageBinding((LinearLayout) rootView, currentPosition,
          indicatorHolder, pager, totalImages);
    }
    // Reached only after a break; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
