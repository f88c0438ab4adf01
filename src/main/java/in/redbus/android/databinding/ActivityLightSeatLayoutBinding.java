/*
 * Binds the activity_light_seat_layout layout to typed fields for its bottom bar, loader and seat
 * layout views, and exposes the root RelativeLayout both as rootView and as
 * activityLightSeatLayout. inflate inflates the layout, optionally adds it to a parent, and passes
 * the tree to bind. bind resolves the three child views in order and throws, naming the first one
 * it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.seatlayout.RBSeatLayout;
import in.redbus.android.view.RBQuoteLoader;

@SuppressWarnings("all")
public final class ActivityLightSeatLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLightSeatLayout;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RBQuoteLoader lightSeatLoader;

  @NonNull
  public final RBSeatLayout rbSeatLayout;

  public ActivityLightSeatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLightSeatLayout, @NonNull RelativeLayout bottomBar,
      @NonNull RBQuoteLoader lightSeatLoader, @NonNull RBSeatLayout rbSeatLayout) {
    this.rootView = rootView;
    this.activityLightSeatLayout = activityLightSeatLayout;
    this.bottomBar = bottomBar;
    this.lightSeatLoader = lightSeatLoader;
    this.rbSeatLayout = rbSeatLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_light_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSeatLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before the ID checks. The root gets no lookup because findChildViewById does not match the
    // view it starts from.
    RelativeLayout activityLightSeatLayout = (RelativeLayout) rootView;

    int id;
    // A failed lookup breaks out with id still holding that view's ID, which the code after the
    // block turns into a resource name for the error.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.light_seat_loader;
      RBQuoteLoader lightSeatLoader = ViewBindings.findChildViewById(rootView, id);
      if (lightSeatLoader == null) {
        break missingId;
      }

      id = R.id.rb_seat_layout;
      RBSeatLayout rbSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (rbSeatLayout == null) {
        break missingId;
      }

      // rootView and activityLightSeatLayout end up as the same object.
      return new ActivityLightSeatLayoutBinding((RelativeLayout) rootView,
          activityLightSeatLayout, bottomBar, lightSeatLoader, rbSeatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
