/*
 * Binds an autocomplete list item: a LinearLayout root holding an address line and a main text
 * line. inflate builds the item from auto_complete_list_item, and bind resolves both text views,
 * producing a binding only when each is found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AutoCompleteListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView autocompleteAddress;

  @NonNull
  public final TextView autocompleteText;

  public AutoCompleteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autocompleteAddress, @NonNull TextView autocompleteText) {
    this.rootView = rootView;
    this.autocompleteAddress = autocompleteAddress;
    this.autocompleteText = autocompleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so its own root reaches bind; callers that want it attached
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.auto_complete_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The address is searched before the text, so if both are absent the error names
      // autocompleteAddress.
      id = R.id.autocompleteAddress;
      TextView autocompleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteAddress == null) {
        break missingId;
      }

      id = R.id.autocompleteText;
      TextView autocompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteText == null) {
        break missingId;
      }

      return new AutoCompleteListItemBinding((LinearLayout) rootView, autocompleteAddress,
          autocompleteText);
    }
    // getResourceName gives the full resource name of the id left by the failed lookup, for
    // example the autocompleteText id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
