/*
 * Binds the dp_details_velrenia layout, a RelativeLayout root holding a TextView, a LinearLayout
 * contact container and an inner RelativeLayout. inflate builds the views and passes the root to
 * bind, which finds three children by id and reuses the root as the fourth reference. The binding
 * exists only if all three lookups succeed; otherwise bind throws with the missing id's resource
 * name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Binding for dp_details_velrenia. dpDetailView is not looked up; it is the root itself.
 */
public final class DpDetailsVelreniaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dpDetail;

  @NonNull
  public final LinearLayout dpDetailContactContainer;

  /**
   * Refers to the same object as rootView, so changes through either field affect the one root
   * layout.
   */
  @NonNull
  public final RelativeLayout dpDetailView;

  @NonNull
  public final RelativeLayout dpLayout;

  public DpDetailsVelreniaBinding(@NonNull RelativeLayout rootView, @NonNull TextView dpDetail,
      @NonNull LinearLayout dpDetailContactContainer, @NonNull RelativeLayout dpDetailView,
      @NonNull RelativeLayout dpLayout) {
    this.rootView = rootView;
    this.dpDetail = dpDetail;
    this.dpDetailContactContainer = dpDetailContactContainer;
    this.dpDetailView = dpDetailView;
    this.dpLayout = dpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DpDetailsVelreniaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DpDetailsVelreniaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dp_details_velrenia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DpDetailsVelreniaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dp_detail;
      TextView dpDetail = ViewBindings.findChildViewById(rootView, id);
      if (dpDetail == null) {
        break missingId;
      }

      id = R.id.dp_detail_contact_container;
      LinearLayout dpDetailContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (dpDetailContactContainer == null) {
        break missingId;
      }

      // The root view itself is the detail view.
      RelativeLayout dpDetailView = (RelativeLayout) rootView;

      // No id is assigned for dpDetailView, so if dp_layout is missing the message names
      // dp_layout, never the root.
      id = R.id.dp_layout;
      RelativeLayout dpLayout = ViewBindings.findChildViewById(rootView, id);
      if (dpLayout == null) {
        break missingId;
      }

      // The earlier cast already required a RelativeLayout root, so this second cast of the same
      // object cannot fail.
      return new DpDetailsVelreniaBinding((RelativeLayout) rootView, dpDetail,
          dpDetailContactContainer, dpDetailView, dpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
