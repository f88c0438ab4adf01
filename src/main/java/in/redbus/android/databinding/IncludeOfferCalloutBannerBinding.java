/*
 * Binds layout include_offer_callout_banner, a ConstraintLayout root holding an image and a title
 * text, to public final fields. The inflate overloads load the layout and hand its root to bind.
 * bind finds the two children by ID and builds the instance, or throws naming the first one
 * absent.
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

public final class IncludeOfferCalloutBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout offerCalloutBanner;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final TextView offerTitle;

  /**
   * Arguments run image, title, root, banner rather than in field order. bind passes the same root
   * object for both layout parameters.
   */
  public IncludeOfferCalloutBannerBinding(@NonNull ImageView offerImg,
      @NonNull TextView offerTitle, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout offerCalloutBanner) {
    this.rootView = rootView;
    this.offerCalloutBanner = offerCalloutBanner;
    this.offerImg = offerImg;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOfferCalloutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOfferCalloutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_offer_callout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOfferCalloutBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check. Being the root itself, this field can
      // never be missing.
      ConstraintLayout offerCalloutBanner = (ConstraintLayout) rootView;

      id = R.id.offerImg;
      ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      return new IncludeOfferCalloutBannerBinding(offerImg, offerTitle,
          (ConstraintLayout) rootView, offerCalloutBanner);
    }
    // Only offerImg or offerTitle can lead here, and id names the first of them that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
