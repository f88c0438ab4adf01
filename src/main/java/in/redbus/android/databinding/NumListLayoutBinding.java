/*
 * Binds num_list_layout, a LinearLayout root with two text views for a number and its type. The
 * inflate overloads build the tree and call bind. bind finds both views by ID, in that order, and
 * throws a NullPointerException naming the first that is absent.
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

public final class NumListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView numType;

  @NonNull
  public final TextView number;

  public NumListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView numType,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.numType = numType;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no container layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off during inflation, so parent only shapes layout params. The manual addView
    // runs when requested and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.num_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If num_type is missing, number is never looked up and the error reports num_type.
      id = R.id.num_type;
      TextView numType = ViewBindings.findChildViewById(rootView, id);
      if (numType == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new NumListLayoutBinding((LinearLayout) rootView, numType, number);
    }
    // id holds whichever lookup failed, so the resource name matches the absent view.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
