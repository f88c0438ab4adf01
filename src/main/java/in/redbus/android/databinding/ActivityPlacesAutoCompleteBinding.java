/*
 * Binds the places autocomplete screen layout to typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up nine required child views by
 * id in a fixed order and returns a holder of final fields that also keeps the ConstraintLayout
 * root. Callers can either inflate a fresh tree or bind one that already exists. If any required
 * view is absent, bind throws instead of returning a partly filled holder.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityPlacesAutoCompleteBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, cast to ConstraintLayout, and the value
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autocomplete;

  @NonNull
  public final ImageButton backicon;

  @NonNull
  public final LinearLayout cardLinearLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton clearautocompletefield;

  @NonNull
  public final ImageView currentlocation;

  @NonNull
  public final Button done;

  @NonNull
  public final ImageView imgvwMapMarker;

  @NonNull
  public final FrameLayout mapwrapper;

  /**
   * Stores the views exactly as given, with no checks; only bind guarantees that each argument was
   * actually found.
   */
  public ActivityPlacesAutoCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autocomplete, @NonNull ImageButton backicon,
      @NonNull LinearLayout cardLinearLayout, @NonNull CardView cardView,
      @NonNull ImageButton clearautocompletefield, @NonNull ImageView currentlocation,
      @NonNull Button done, @NonNull ImageView imgvwMapMarker, @NonNull FrameLayout mapwrapper) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.backicon = backicon;
    this.cardLinearLayout = cardLinearLayout;
    this.cardView = cardView;
    this.clearautocompletefield = clearautocompletefield;
    this.currentlocation = currentlocation;
    this.done = done;
    this.imgvwMapMarker = imgvwMapMarker;
    this.mapwrapper = mapwrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and addView does the attaching; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_places_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacesAutoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before testing it, so a break out of this labeled block
    // leaves id naming the first missing view in this order.
    missingId: {
      id = R.id.autocomplete;
      AutoCompleteTextView autocomplete = ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.backicon;
      ImageButton backicon = ViewBindings.findChildViewById(rootView, id);
      if (backicon == null) {
        break missingId;
      }

      id = R.id.cardLinearLayout;
      LinearLayout cardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLinearLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clearautocompletefield;
      ImageButton clearautocompletefield = ViewBindings.findChildViewById(rootView, id);
      if (clearautocompletefield == null) {
        break missingId;
      }

      id = R.id.currentlocation;
      ImageView currentlocation = ViewBindings.findChildViewById(rootView, id);
      if (currentlocation == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.imgvw_map_marker;
      ImageView imgvwMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgvwMapMarker == null) {
        break missingId;
      }

      id = R.id.mapwrapper;
      FrameLayout mapwrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapwrapper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityPlacesAutoCompleteBinding((ConstraintLayout) rootView, autocomplete,
          backicon, cardLinearLayout, cardView, clearautocompletefield, currentlocation, done,
          imgvwMapMarker, mapwrapper);
    }
    // Example: if autocomplete and backicon are found but cardLinearLayout is not, id still holds
    // R.id.cardLinearLayout, and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
