/*
 * Binds the package_detail_itinerary_fragment layout, whose LinearLayout root also serves as the
 * itinerary container, together with an error text and a progress bar. bind looks up the two
 * children by id and then builds the binding, passing the root as both rootView and itineraryRoot,
 * so those two fields always refer to the same object. A missing child throws a
 * NullPointerException naming its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PackageDetailItineraryFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar itineraryProgress;

  @NonNull
  public final LinearLayout itineraryRoot;

  /**
   * The parameter order is root, itinerary root, progress bar, error text, which differs from the
   * field declaration order; bind passes the same view for the first two.
   */
  public PackageDetailItineraryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itineraryRoot, @NonNull ProgressBar itineraryProgress,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.itineraryProgress = itineraryProgress;
    this.itineraryRoot = itineraryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailItineraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailItineraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used for layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.package_detail_itinerary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailItineraryFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // error_text is checked before itinerary_progress, so it is the id reported when both are
    // missing; itineraryRoot needs no lookup and so can never cause this error.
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

      // The itinerary root is the layout's root view itself.
      LinearLayout itineraryRoot = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already failed the cast above with
      // ClassCastException before this call.
      return new PackageDetailItineraryFragmentBinding(itineraryRoot, itineraryRoot,
          itineraryProgress, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
