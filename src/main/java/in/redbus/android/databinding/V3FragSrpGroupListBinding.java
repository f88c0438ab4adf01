/*
 * Gives typed references to the views of the v3_frag_srp_group_list layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and hands it to bind, which looks up three required
 * children by ID in order and throws a NullPointerException naming the first one it cannot find.
 * The root is stored both as rootView and as topContainer.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class V3FragSrpGroupListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomFilterSRP;

  @NonNull
  public final FrameLayout frameRtcContent;

  @NonNull
  public final TextView titleRecommendedFilter;

  /**
   * Same object as rootView; bind fills it by casting the root, not by ID lookup.
   */
  @NonNull
  public final CoordinatorLayout topContainer;

  public V3FragSrpGroupListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomFilterSRP, @NonNull FrameLayout frameRtcContent,
      @NonNull TextView titleRecommendedFilter, @NonNull CoordinatorLayout topContainer) {
    this.rootView = rootView;
    this.bottomFilterSRP = bottomFilterSRP;
    this.frameRtcContent = frameRtcContent;
    this.titleRecommendedFilter = titleRecommendedFilter;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3FragSrpGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3FragSrpGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only shapes layout
    // params, and attaching happens below when asked for, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.v3_frag_srp_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3FragSrpGroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomFilterSRP;
      RelativeLayout bottomFilterSRP = ViewBindings.findChildViewById(rootView, id);
      if (bottomFilterSRP == null) {
        break missingId;
      }

      id = R.id.frameRtcContent;
      FrameLayout frameRtcContent = ViewBindings.findChildViewById(rootView, id);
      if (frameRtcContent == null) {
        break missingId;
      }

      id = R.id.title_recommended_filter;
      TextView titleRecommendedFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleRecommendedFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, after the three ID
      // checks have passed.
      CoordinatorLayout topContainer = (CoordinatorLayout) rootView;

      return new V3FragSrpGroupListBinding((CoordinatorLayout) rootView, bottomFilterSRP,
          frameRtcContent, titleRecommendedFilter, topContainer);
    }
    // id still holds the lookup that failed, for example R.id.title_recommended_filter when only
    // that view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
