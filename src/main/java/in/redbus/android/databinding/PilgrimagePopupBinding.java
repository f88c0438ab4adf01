/*
 * Holds typed references to the views of the pilgrimage_popup layout: a ConstraintLayout root and
 * twelve named children, among them a RecyclerView and a Space. inflate builds the tree with
 * attachToRoot false, optionally adds it to the parent, and passes the root to bind. bind looks up
 * each child by id in constructor order and throws on the first absent one, so only a fully
 * populated binding is returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unused")
public final class PilgrimagePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView darshanIcon;

  @NonNull
  public final TextView darshanText;

  /**
   * Only found by id here; this class sets no adapter or layout manager on it, so the caller has
   * to supply them before it can show benefit items.
   */
  @NonNull
  public final RecyclerView packageBenefit;

  @NonNull
  public final TextView packageIncludes;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceTextLeft;

  @NonNull
  public final TextView priceTextRight;

  @NonNull
  public final TextView skipPackages;

  @NonNull
  public final LinearLayout topBanner;

  /**
   * Space draws nothing; it is bound like the other children, so a layout without top_space also
   * makes bind throw.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView viewPackages;

  /**
   * Assigns the given references as they are, with no lookups or checks; bind is the path that
   * guarantees each one is a non-null view under rootView.
   */
  public PilgrimagePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIcon,
      @NonNull ImageView darshanIcon, @NonNull TextView darshanText,
      @NonNull RecyclerView packageBenefit, @NonNull TextView packageIncludes,
      @NonNull TextView priceText, @NonNull TextView priceTextLeft, @NonNull TextView priceTextRight,
      @NonNull TextView skipPackages, @NonNull LinearLayout topBanner, @NonNull Space topSpace,
      @NonNull TextView viewPackages) {
    this.root = rootView;
    this.crossIcon = crossIcon;
    this.darshanIcon = darshanIcon;
    this.darshanText = darshanText;
    this.packageBenefit = packageBenefit;
    this.packageIncludes = packageIncludes;
    this.priceText = priceText;
    this.priceTextLeft = priceTextLeft;
    this.priceTextRight = priceTextRight;
    this.skipPackages = skipPackages;
    this.topBanner = topBanner;
    this.topSpace = topSpace;
    this.viewPackages = viewPackages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PilgrimagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the popup's root, not parent; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.pilgrimage_popup, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimagePopupBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // A failed lookup breaks out with id set to the view just tried; the block otherwise ends in
    // the return, so the throw runs only after a break.
    missingId: {
      id = R.id.cross_icon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.darshan_icon;
      ImageView darshanIcon = ViewBindings.findChildViewById(rootView, id);
      if (darshanIcon == null) {
        break missingId;
      }

      id = R.id.darshan_text;
      TextView darshanText = ViewBindings.findChildViewById(rootView, id);
      if (darshanText == null) {
        break missingId;
      }

      id = R.id.package_benefit;
      RecyclerView packageBenefit = ViewBindings.findChildViewById(rootView, id);
      if (packageBenefit == null) {
        break missingId;
      }

      id = R.id.package_includes;
      TextView packageIncludes = ViewBindings.findChildViewById(rootView, id);
      if (packageIncludes == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_text_left;
      TextView priceTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (priceTextLeft == null) {
        break missingId;
      }

      id = R.id.price_text_right;
      TextView priceTextRight = ViewBindings.findChildViewById(rootView, id);
      if (priceTextRight == null) {
        break missingId;
      }

      id = R.id.skip_packages;
      TextView skipPackages = ViewBindings.findChildViewById(rootView, id);
      if (skipPackages == null) {
        break missingId;
      }

      id = R.id.top_banner;
      LinearLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.view_packages;
      TextView viewPackages = ViewBindings.findChildViewById(rootView, id);
      if (viewPackages == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException instead of the missing-view message.
      return new PilgrimagePopupBinding((ConstraintLayout) rootView, crossIcon, darshanIcon,
          darshanText, packageBenefit, packageIncludes, priceText, priceTextLeft, priceTextRight,
          skipPackages, topBanner, topSpace, viewPackages);
    }
    // Converts the numeric id into its resource name, for example one ending in
    // ":id/view_packages" when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
