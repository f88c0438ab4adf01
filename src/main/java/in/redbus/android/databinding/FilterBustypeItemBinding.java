/*
 * Binds the filter_bustype_item layout, whose root is a CheckableLinearLayout with two CheckBox
 * children with ids image and text. bind checks both children and builds the binding. Each inflate
 * overload just inflates the layout and delegates to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.element.CheckableLinearLayout;

public final class FilterBustypeItemBinding implements ViewBinding {
  public final CheckableLinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final CheckableLinearLayout checkableLinearLayout;

  @NonNull
  public final CheckBox image;

  @NonNull
  public final CheckBox text;

  public FilterBustypeItemBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckableLinearLayout checkableLinearLayout, @NonNull CheckBox image,
      @NonNull CheckBox text) {
    this.rootView = rootView;
    this.checkableLinearLayout = checkableLinearLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBustypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBustypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_bustype_item, parent, false);
    // The view was inflated detached, so it is added here exactly once. This needs a non-null
    // parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBustypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a root of another type throws ClassCastException
      // rather than the missing-view exception. id is still unassigned here, which is fine because
      // no break occurs before it is set.
      CheckableLinearLayout checkableLinearLayout = (CheckableLinearLayout) rootView;
      id = R.id.image;
      CheckBox image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      CheckBox text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FilterBustypeItemBinding((CheckableLinearLayout) rootView, checkableLinearLayout,
          image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
