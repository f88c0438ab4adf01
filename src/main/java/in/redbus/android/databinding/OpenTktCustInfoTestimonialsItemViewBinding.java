/*
 * Binds the open_tkt_cust_info_testimonials_item_view layout: a user's picture, name and comment
 * text plus a quote-mark image. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up the four children in a fixed order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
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

public final class OpenTktCustInfoTestimonialsItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCommas;

  @NonNull
  public final TextView userComments;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  public OpenTktCustInfoTestimonialsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icCommas, @NonNull TextView userComments, @NonNull TextView userName,
      @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.icCommas = icCommas;
    this.userComments = userComments;
    this.userName = userName;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktCustInfoTestimonialsItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktCustInfoTestimonialsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.open_tkt_cust_info_testimonials_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktCustInfoTestimonialsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The lookups run in the order ic_commas, user_comments, user_name, user_profile. When several
    // views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.ic_commas;
      // findChildViewById returns null when no view under rootView has this id. The cast then
      // throws ClassCastException if a view exists with the id but is not an ImageView.
      ImageView icCommas = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCommas == null) {
        break missingId;
      }

      id = R.id.user_comments;
      TextView userComments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userComments == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile;
      ImageView userProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new OpenTktCustInfoTestimonialsItemViewBinding((ConstraintLayout) rootView, icCommas,
          userComments, userName, userProfile);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
