/*
 * Binds the layout_custom_drop_down_menu_neft layout, whose root is a NeftDropDownMenu, and
 * exposes its single required child, an AutoCompleteTextView. inflate builds the tree, adds it to
 * the parent only on request, then calls bind. bind looks up the child, throws if it is absent,
 * and reuses the root for the textInputLayout field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.refund.ui.template.NeftDropDownMenu;

public final class LayoutCustomDropDownMenuNeftBinding implements ViewBinding {
  @NonNull
  public final NeftDropDownMenu rootView;

  @NonNull
  public final AutoCompleteTextView bankNameAutoCompleteTextView;

  /**
   * This holds the same object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final NeftDropDownMenu textInputLayout;

  public LayoutCustomDropDownMenuNeftBinding(@NonNull NeftDropDownMenu rootView,
      @NonNull AutoCompleteTextView bankNameAutoCompleteTextView,
      @NonNull NeftDropDownMenu textInputLayout) {
    this.rootView = rootView;
    this.bankNameAutoCompleteTextView = bankNameAutoCompleteTextView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public NeftDropDownMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDropDownMenuNeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDropDownMenuNeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be built, and attaching happens below so
    // that bind always gets the inflated root.
    View root = inflater.inflate(R.layout.layout_custom_drop_down_menu_neft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDropDownMenuNeftBinding bind(@NonNull View rootView) {
    // With only one child to find, there is no labelled block, and the error message is built
    // inline from the same ID.
    AutoCompleteTextView bankNameAutoCompleteTextView = ViewBindings.findChildViewById(rootView, R.id.bankName_autoCompleteTextView);
    if (bankNameAutoCompleteTextView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.bankName_autoCompleteTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup or null check is needed because this view is the root itself, though the cast
    // throws ClassCastException if the root is another type.
    NeftDropDownMenu textInputLayout = (NeftDropDownMenu) rootView;

    return new LayoutCustomDropDownMenuNeftBinding((NeftDropDownMenu) rootView,
        bankNameAutoCompleteTextView, textInputLayout);
  }
}
