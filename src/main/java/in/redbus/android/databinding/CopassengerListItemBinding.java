/*
 * Binds the copassenger_list_item layout, a LinearLayout root holding two included sub-layouts,
 * one for showing a co-passenger and one for editing. bind finds each included root by id and
 * hands it to that sub-layout's own binding class. Callers then reach the inner views through
 * displayCoPassenger and editCoPassenger.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CopassengerListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the view found under R.id.display_co_passenger, not the whole item.
   */
  @NonNull
  public final NonEditCoPassengerBinding displayCoPassenger;

  @NonNull
  public final EditCoPassengerBinding editCoPassenger;

  public CopassengerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NonEditCoPassengerBinding displayCoPassenger,
      @NonNull EditCoPassengerBinding editCoPassenger) {
    this.rootView = rootView;
    this.displayCoPassenger = displayCoPassenger;
    this.editCoPassenger = editCoPassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopassengerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopassengerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copassenger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopassengerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.display_co_passenger;
      // Fetched as a plain View because it is only passed on to the nested binding, which takes a
      // View.
      View displayCoPassenger = ViewBindings.findChildViewById(rootView, id);
      if (displayCoPassenger == null) {
        break missingId;
      }
      // The nested bind runs before the edit view is searched, so anything it throws surfaces
      // before the second lookup.
      NonEditCoPassengerBinding binding_displayCoPassenger = NonEditCoPassengerBinding.bind(displayCoPassenger);

      id = R.id.edit_co_passenger;
      View editCoPassenger = ViewBindings.findChildViewById(rootView, id);
      if (editCoPassenger == null) {
        break missingId;
      }
      EditCoPassengerBinding binding_editCoPassenger = EditCoPassengerBinding.bind(editCoPassenger);

      return new CopassengerListItemBinding((LinearLayout) rootView, binding_displayCoPassenger,
          binding_editCoPassenger);
    }
    // id here can only be one of the two include ids set above, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
