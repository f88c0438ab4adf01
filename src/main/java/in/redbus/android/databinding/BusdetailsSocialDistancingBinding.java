/*
 * Gives typed access to the four required children of the busdetails_social_distancing layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate the layout, optionally attach
 * it, and hand the root to bind. bind checks each child in turn and throws a NullPointerException
 * naming the first id it cannot find. Only when all four are present does it build the immutable
 * binding.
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

public final class BusdetailsSocialDistancingBinding implements ViewBinding {
  /**
   * The layout root and the value of getRoot; bind supplies it by casting, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerSocialDist;

  @NonNull
  public final TextView socialDistanceDesc;

  @NonNull
  public final TextView socialDistanceHead;

  @NonNull
  public final ImageView socialDistanceImage;

  /**
   * The parameter order differs from the field order: the root comes last and the image comes
   * before the two TextViews. Arguments are matched by position, so swapping the two TextView
   * arguments would still compile and would wire the views the wrong way round.
   */
  public BusdetailsSocialDistancingBinding(@NonNull View dividerSocialDist,
      @NonNull ImageView socialDistanceImage, @NonNull TextView socialDistanceDesc,
      @NonNull TextView socialDistanceHead, @NonNull ConstraintLayout rootView) {
    this.root = rootView;
    this.dividerSocialDist = dividerSocialDist;
    this.socialDistanceDesc = socialDistanceDesc;
    this.socialDistanceHead = socialDistanceHead;
    this.socialDistanceImage = socialDistanceImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BusdetailsSocialDistancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusdetailsSocialDistancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches it by hand
    // when asked.
    View root = inflater.inflate(R.layout.busdetails_social_distancing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusdetailsSocialDistancingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, so the code after this block can report
    // exactly which view was absent.
    missingId: {
      id = R.id.divider_social_dist;
      View dividerSocialDist = ViewBindings.findChildViewById(rootView, id);
      if (dividerSocialDist == null) {
        break missingId;
      }

      id = R.id.social_distance_desc;
      TextView socialDistanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (socialDistanceDesc == null) {
        break missingId;
      }

      id = R.id.social_distance_head;
      TextView socialDistanceHead = ViewBindings.findChildViewById(rootView, id);
      if (socialDistanceHead == null) {
        break missingId;
      }

      id = R.id.social_distance_image;
      ImageView socialDistanceImage = ViewBindings.findChildViewById(rootView, id);
      if (socialDistanceImage == null) {
        break missingId;
      }

      // The arguments follow the constructor's own order, with the image second and the root last,
      // not the order of the lookups above.
      return new BusdetailsSocialDistancingBinding(dividerSocialDist, socialDistanceImage,
          socialDistanceDesc, socialDistanceHead, (ConstraintLayout) rootView);
    }
    // Reached only when a lookup breaks out; the id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
