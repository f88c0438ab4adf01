/*
 * Binds the personalized_bus_city_search_layout layout, whose root is a CardView, to typed
 * references for its swap image, two LinearLayouts and two TextViews. inflate builds the tree and
 * hands its root to bind. bind looks up each child id in order and calls the constructor only when
 * all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class PersonalizedBusCitySearchLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView btnSwap;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtSource;

  /**
   * Stores the views unchecked; bind calls it only after all five lookups returned non-null.
   */
  public PersonalizedBusCitySearchLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView btnSwap, @NonNull LinearLayout destinationLayout,
      @NonNull LinearLayout sourceLayout, @NonNull TextView txtDestination,
      @NonNull TextView txtSource) {
    this.rootView = rootView;
    this.btnSwap = btnSwap;
    this.destinationLayout = destinationLayout;
    this.sourceLayout = sourceLayout;
    this.txtDestination = txtDestination;
    this.txtSource = txtSource;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusCitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBusCitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the CardView itself rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.personalized_bus_city_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusCitySearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if btnSwap and txtSource are both missing, only btnSwap is
      // reported.
      id = R.id.btnSwap;
      ImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.destinationLayout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.sourceLayout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new PersonalizedBusCitySearchLayoutBinding((CardView) rootView, btnSwap,
          destinationLayout, sourceLayout, txtDestination, txtSource);
    }
    // Reached only after a failed lookup; id still holds the failing id, which becomes its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
