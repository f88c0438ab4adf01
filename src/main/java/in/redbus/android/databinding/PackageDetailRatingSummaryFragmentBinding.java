/*
 * Binds the rating-summary card layout to an error label, a progress bar and an included
 * meta-header layout. inflate creates the CardView root and passes it to bind. bind finds the
 * views in order, wraps the header in its own binding, and throws naming the first ID that is not
 * found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class PackageDetailRatingSummaryFragmentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar itineraryProgress;

  /**
   * Nested binding for the included header. It is built in bind from the view under
   * R.id.meta_header.
   */
  @NonNull
  public final RatingReviewMetaHeaderBinding metaHeader;

  public PackageDetailRatingSummaryFragmentBinding(@NonNull CardView rootView,
      @NonNull TextView errorText, @NonNull ProgressBar itineraryProgress,
      @NonNull RatingReviewMetaHeaderBinding metaHeader) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.itineraryProgress = itineraryProgress;
    this.metaHeader = metaHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailRatingSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailRatingSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card root is what gets bound. The parent only provides
    // layout params here.
    View root = inflater.inflate(R.layout.package_detail_rating_summary_fragment, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailRatingSummaryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here and leaves id set to the missing ID for the message below.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.itinerary_progress;
      ProgressBar itineraryProgress = ViewBindings.findChildViewById(rootView, id);
      if (itineraryProgress == null) {
        break missingId;
      }

      id = R.id.meta_header;
      View metaHeader = ViewBindings.findChildViewById(rootView, id);
      if (metaHeader != null) {
        // The header's bind validates its own children and may throw with an ID from that layout
        // instead.
        RatingReviewMetaHeaderBinding binding_metaHeader = RatingReviewMetaHeaderBinding.bind(metaHeader);
        // The cast assumes the root is a CardView. Any other root type causes a
        // ClassCastException.
        return new PackageDetailRatingSummaryFragmentBinding((CardView) rootView, errorText,
            itineraryProgress, binding_metaHeader);
      }
    }
    // If meta_header is absent, the if above falls through to here with id equal to
    // R.id.meta_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
