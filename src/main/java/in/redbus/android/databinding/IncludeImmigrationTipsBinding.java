/*
 * Binds the include_immigration_tips layout, a CardView root with a tip TextView, an ImageView and
 * a separator view. inflate builds the tree and passes the root to bind. bind looks up the tip,
 * the image and the separator in that order, uses the root itself as immigrationtips, and throws a
 * NullPointerException with the first missing id's resource name. The fields are final.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeImmigrationTipsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView immigrationTip;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by finding a child.
   */
  @NonNull
  public final CardView immigrationtips;

  @NonNull
  public final ImageView trackerImg;

  @NonNull
  public final View trackerSeparator;

  public IncludeImmigrationTipsBinding(@NonNull CardView rootView,
      @NonNull TextView immigrationTip, @NonNull CardView immigrationtips,
      @NonNull ImageView trackerImg, @NonNull View trackerSeparator) {
    this.rootView = rootView;
    this.immigrationTip = immigrationTip;
    this.immigrationtips = immigrationtips;
    this.trackerImg = trackerImg;
    this.trackerSeparator = trackerSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImmigrationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImmigrationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_immigration_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImmigrationTipsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.immigration_tip;
      TextView immigrationTip = ViewBindings.findChildViewById(rootView, id);
      if (immigrationTip == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException here, after the tip lookup but
      // before tracker_img is checked.
      CardView immigrationtips = (CardView) rootView;

      id = R.id.tracker_img;
      ImageView trackerImg = ViewBindings.findChildViewById(rootView, id);
      if (trackerImg == null) {
        break missingId;
      }

      id = R.id.tracker_separator;
      // Typed as plain View, so any widget with this id satisfies the lookup and only its presence
      // is checked.
      View trackerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trackerSeparator == null) {
        break missingId;
      }

      return new IncludeImmigrationTipsBinding((CardView) rootView, immigrationTip, immigrationtips,
          trackerImg, trackerSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
