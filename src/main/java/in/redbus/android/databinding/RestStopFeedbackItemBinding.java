/*
 * Binds the rest_stop_feedback_item layout: a ConstraintLayout root with one ImageView and two
 * TextView children. bind resolves each child by id and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RestStopFeedbackItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icRsUser;

  @NonNull
  public final TextView tvRsFactor;

  @NonNull
  public final TextView tvUserPercentage;

  /**
   * The parameters list tvRsFactor before icRsUser, unlike the field order and the lookup order in
   * bind, so direct callers must pass those two in this order.
   */
  public RestStopFeedbackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRsFactor, @NonNull ImageView icRsUser,
      @NonNull TextView tvUserPercentage) {
    this.rootView = rootView;
    this.icRsUser = icRsUser;
    this.tvRsFactor = tvRsFactor;
    this.tvUserPercentage = tvUserPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching to parent, which
    // must then be non-null, is done afterwards by addView.
    View root = inflater.inflate(R.layout.rest_stop_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopFeedbackItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order is icRsUser, tvRsFactor, then tvUserPercentage. If both tv_rs_factor and
    // tv_user_percentage are absent, only tv_rs_factor is reported, because the block exits at the
    // first null.
    missingId: {
      id = R.id.ic_rs_user;
      ImageView icRsUser = ViewBindings.findChildViewById(rootView, id);
      if (icRsUser == null) {
        break missingId;
      }

      id = R.id.tv_rs_factor;
      TextView tvRsFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvRsFactor == null) {
        break missingId;
      }

      id = R.id.tv_user_percentage;
      TextView tvUserPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPercentage == null) {
        break missingId;
      }

      return new RestStopFeedbackItemBinding((ConstraintLayout) rootView, tvRsFactor, icRsUser,
          tvUserPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
