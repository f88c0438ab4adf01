/*
 * Binds the two views of the savedcard_child layout, an EditText and a TextView under a
 * LinearLayout root, to final fields. The inflate overloads inflate that layout and pass its root
 * to bind. bind looks up cvv_entry, then cvv_submit, and builds the binding only when both are
 * found; otherwise it throws a NullPointerException naming the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SavedcardChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText cvvEntry;

  /**
   * Declared as a TextView, so only TextView methods are reachable through it even if the layout
   * uses a subclass.
   */
  @NonNull
  public final TextView cvvSubmit;

  public SavedcardChildBinding(@NonNull LinearLayout rootView, @NonNull EditText cvvEntry,
      @NonNull TextView cvvSubmit) {
    this.rootView = rootView;
    this.cvvEntry = cvvEntry;
    this.cvvSubmit = cvvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedcardChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedcardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the LinearLayout root; with attachToParent true,
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.savedcard_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedcardChildBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.cvv_entry;
      EditText cvvEntry = ViewBindings.findChildViewById(rootView, id);
      if (cvvEntry == null) {
        break missingId;
      }

      id = R.id.cvv_submit;
      TextView cvvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cvvSubmit == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed to bind is not a LinearLayout.
      return new SavedcardChildBinding((LinearLayout) rootView, cvvEntry, cvvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
