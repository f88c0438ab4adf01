/*
 * Wraps the sub_rating_progress layout: a ConstraintLayout root holding two TextViews and a
 * ProgressBar. inflate builds the tree and passes the root to bind. bind looks up percent_star,
 * progress_star and text_star in order, then either returns a binding with all three or throws
 * NullPointerException naming the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SubRatingProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView percentStar;

  /**
   * Must be a ProgressBar, or a subclass, in the layout. Any other class with this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar progressStar;

  @NonNull
  public final TextView textStar;

  public SubRatingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView percentStar, @NonNull ProgressBar progressStar,
      @NonNull TextView textStar) {
    this.rootView = rootView;
    this.percentStar = percentStar;
    this.progressStar = progressStar;
    this.textStar = textStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubRatingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubRatingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root itself. Attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_rating_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubRatingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camel case. Renaming an id in the
      // layout means changing the matching R.id reference here.
      id = R.id.percent_star;
      TextView percentStar = ViewBindings.findChildViewById(rootView, id);
      if (percentStar == null) {
        break missingId;
      }

      id = R.id.progress_star;
      ProgressBar progressStar = ViewBindings.findChildViewById(rootView, id);
      if (progressStar == null) {
        break missingId;
      }

      id = R.id.text_star;
      TextView textStar = ViewBindings.findChildViewById(rootView, id);
      if (textStar == null) {
        break missingId;
      }

      return new SubRatingProgressBinding((ConstraintLayout) rootView, percentStar, progressStar,
          textStar);
    }
    // Example: if percent_star is found but progress_star is not, id still holds
    // R.id.progress_star, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
