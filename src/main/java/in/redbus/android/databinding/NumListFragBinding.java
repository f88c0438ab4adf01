/*
 * Binds num_list_frag, a LinearLayout root holding a contact name text view and a ListView. bind
 * finds both children by ID and throws with the resource name of the first one missing. The
 * inflate overloads create the tree and delegate to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NumListFragBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  /**
   * The ListView is stored as found; this binding sets no adapter or items on it.
   */
  @NonNull
  public final ListView numberList;

  public NumListFragBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName,
      @NonNull ListView numberList) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.numberList = numberList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is a separate step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.num_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumListFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the error path can report which view was absent.
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.number_list;
      ListView numberList = ViewBindings.findChildViewById(rootView, id);
      if (numberList == null) {
        break missingId;
      }

      return new NumListFragBinding((LinearLayout) rootView, contactName, numberList);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the ID's full resource name, e.g. one ending in
    // id/number_list when only the list is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
