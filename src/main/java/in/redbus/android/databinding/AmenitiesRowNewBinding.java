/*
 * Wraps the amenity row layout, whose root is a CardView with a single required TextView,
 * amenity_canc_name. inflate creates the card and passes it to bind, which looks that text view up
 * once and keeps both references in final fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AmenitiesRowNewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView amenityCancName;

  public AmenitiesRowNewBinding(@NonNull CardView rootView, @NonNull TextView amenityCancName) {
    this.rootView = rootView;
    this.amenityCancName = amenityCancName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenitiesRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmenitiesRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the card unattached, so bind receives the card itself rather than
    // the parent; when asked, it is added to parent afterwards.
    View root = inflater.inflate(R.layout.amenities_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenitiesRowNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amenity_canc_name;
      TextView amenityCancName = ViewBindings.findChildViewById(rootView, id);
      if (amenityCancName == null) {
        break missingId;
      }

      return new AmenitiesRowNewBinding((CardView) rootView, amenityCancName);
    }
    // Only reachable when the text view is absent; the numeric id is turned into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
