/*
 * Holds typed references to one inflated one_click_layout tree: a LinearLayout root, a TextView
 * and a CheckBox. Inflating with either overload leads to bind. bind resolves one_click_faq and
 * then use_one_click_checkbox, creating the instance only if both are present. A missing view is
 * reported by resource name in a NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OneClickLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned from getRoot.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView oneClickFaq;

  @NonNull
  public final CheckBox useOneClickCheckbox;

  public OneClickLayoutBinding(LinearLayout rootView, TextView oneClickFaq,
      CheckBox useOneClickCheckbox) {
    this.rootView = rootView;
    this.oneClickFaq = oneClickFaq;
    this.useOneClickCheckbox = useOneClickCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller must attach getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the boolean is applied by the addView call.
    View root = inflater.inflate(R.layout.one_click_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneClickLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for the two lookups, with id naming the one that returned null.
    missingId: {
      id = R.id.one_click_faq;
      TextView oneClickFaq = ViewBindings.findChildViewById(rootView, id);
      if (oneClickFaq == null) {
        break missingId;
      }

      id = R.id.use_one_click_checkbox;
      // A view with this id that is not a CheckBox fails here with ClassCastException.
      CheckBox useOneClickCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useOneClickCheckbox == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new OneClickLayoutBinding((LinearLayout) rootView, oneClickFaq, useOneClickCheckbox);
    }
    // If one_click_faq is found but use_one_click_checkbox is not, this reports
    // use_one_click_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
