/*
 * Binds the loyalty_program_dialog_view layout: a ConstraintLayout root with an SVGImageView
 * banner, a close ImageButton, a Button and a TextView. inflate builds the tree and passes the
 * root to bind. bind searches for each child by id, takes constraintRootLayout from the root
 * itself, and builds the binding only when all four lookups succeed. The banner type comes from
 * the AndroidSVG library, so that view must be an SVGImageView in the layout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class LoyaltyProgramDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGImageView bannerImage;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Same object as rootView; bind casts the root into it rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout constraintRootLayout;

  @NonNull
  public final Button redirectLink;

  @NonNull
  public final TextView tvLoyaltyProgram;

  public LoyaltyProgramDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageView bannerImage, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout constraintRootLayout, @NonNull Button redirectLink,
      @NonNull TextView tvLoyaltyProgram) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.closeButton = closeButton;
    this.constraintRootLayout = constraintRootLayout;
    this.redirectLink = redirectLink;
    this.tvLoyaltyProgram = tvLoyaltyProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyProgramDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyProgramDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned root is the inflated view; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_program_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyProgramDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is banner_image, close_button, redirectLink, tv_loyalty_program, and the first one
    // not found is the id reported.
    missingId: {
      id = R.id.banner_image;
      SVGImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from the root with no id lookup or null check. This cast sits between lookups, so a
      // root of the wrong type throws ClassCastException only after the banner and close button
      // are found.
      ConstraintLayout constraintRootLayout = (ConstraintLayout) rootView;

      id = R.id.redirectLink;
      Button redirectLink = ViewBindings.findChildViewById(rootView, id);
      if (redirectLink == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_program;
      TextView tvLoyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyProgram == null) {
        break missingId;
      }

      // rootView and constraintRootLayout are passed the same root object.
      return new LoyaltyProgramDialogViewBinding((ConstraintLayout) rootView, bannerImage,
          closeButton, constraintRootLayout, redirectLink, tvLoyaltyProgram);
    }
    // id holds the lookup that failed; constraintRootLayout never changes it, since it uses no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
