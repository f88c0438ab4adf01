/*
 * Gives typed access to the views of the activity_completed_journey layout. inflate builds the
 * tree and passes its root to bind. bind uses the root itself as container and looks up the pager
 * and tabs children by ID. It throws a NullPointerException naming whichever is found absent
 * first. The constructor only stores the four references, and getRoot returns the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class ActivityCompletedJourneyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  public ActivityCompletedJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ViewPager pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters for the root; addView attaches it when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_completed_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletedJourneyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException before pager or tabs is searched for.
      LinearLayout container = (LinearLayout) rootView;

      // id is set just before each lookup so a break leaves the failed ID in it. If pager is
      // absent, the tabs lookup never runs and the error names pager.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields point to
      // the same view.
      return new ActivityCompletedJourneyBinding((LinearLayout) rootView, container, pager, tabs);
    }
    // Turns the failed ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
