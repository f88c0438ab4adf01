/*
 * Binds the filter_search layout, a ConstraintLayout with an EditText, an ImageView and a
 * TextView. It works standalone through inflate and also as a nested binding:
 * FilterDataListBinding.bind passes it the root of an included copy of this layout. bind resolves
 * the three children and throws if any is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FilterSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView txtClear;

  public FilterSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView10, @NonNull TextView txtClear) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView10 = imageView10;
    this.txtClear = txtClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the root's layout params are built for that parent even though it is
    // not attached yet.
    View root = inflater.inflate(R.layout.filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSearchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order editText, imageView10, txtClear. The first null one ends the
    // block with id set to it, so each call reports at most one missing view.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.txtClear;
      TextView txtClear = ViewBindings.findChildViewById(rootView, id);
      if (txtClear == null) {
        break missingId;
      }

      // The cast means a root of any other type throws ClassCastException, including when this is
      // called on an included view.
      return new FilterSearchBinding((ConstraintLayout) rootView, editText, imageView10, txtClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
