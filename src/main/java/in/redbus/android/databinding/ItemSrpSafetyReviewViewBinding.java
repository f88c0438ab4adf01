/*
 * Binds the item_srp_safety_review_view layout: an image and a message text between top and bottom
 * separators under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind
 * resolves the four children by id and throws, naming the first one that is absent.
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

public final class ItemSrpSafetyReviewViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomViewSeparator;

  @NonNull
  public final ImageView imgSafety;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final View topViewSeparator;

  public ItemSrpSafetyReviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomViewSeparator, @NonNull ImageView imgSafety,
      @NonNull TextView textMessage, @NonNull View topViewSeparator) {
    this.rootView = rootView;
    this.bottomViewSeparator = bottomViewSeparator;
    this.imgSafety = imgSafety;
    this.textMessage = textMessage;
    this.topViewSeparator = topViewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpSafetyReviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpSafetyReviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching. The
    // explicit check below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_srp_safety_review_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpSafetyReviewViewBinding bind(@NonNull View rootView) {
    int id;
    // The separator and text ids match those of the nudge layout. Lookups search only within the
    // given root, so each binding gets its own layout's views.
    missingId: {
      id = R.id.bottom_view_separator;
      View bottomViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewSeparator == null) {
        break missingId;
      }

      // If bottom_view_separator was found but img_safety is not, id now holds img_safety and the
      // message names that resource.
      id = R.id.img_safety;
      ImageView imgSafety = ViewBindings.findChildViewById(rootView, id);
      if (imgSafety == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.top_view_separator;
      View topViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topViewSeparator == null) {
        break missingId;
      }

      // Runs only when all four lookups returned non-null. The cast also requires the root to be a
      // ConstraintLayout.
      return new ItemSrpSafetyReviewViewBinding((ConstraintLayout) rootView, bottomViewSeparator,
          imgSafety, textMessage, topViewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
