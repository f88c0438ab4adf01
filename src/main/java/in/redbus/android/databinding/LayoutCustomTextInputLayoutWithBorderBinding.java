/*
 * Binds the layout_custom_text_input_layout_with_border layout, whose root is a
 * NeftTextInputLayout that wraps one TextInputEditText. inflate creates the tree, attaches it only
 * on request, and passes the root to bind. bind requires the edit text by ID and reuses the root
 * as mpaxTextInputLayoutNeft.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.redbus.android.R;
import in.redbus.android.payment.refund.ui.template.NeftTextInputLayout;

public final class LayoutCustomTextInputLayoutWithBorderBinding implements ViewBinding {
  @NonNull
  public final NeftTextInputLayout rootView;

  @NonNull
  public final TextInputEditText mpaxInputEditText;

  /**
   * This is the same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final NeftTextInputLayout mpaxTextInputLayoutNeft;

  public LayoutCustomTextInputLayoutWithBorderBinding(@NonNull NeftTextInputLayout rootView,
      @NonNull TextInputEditText mpaxInputEditText,
      @NonNull NeftTextInputLayout mpaxTextInputLayoutNeft) {
    this.rootView = rootView;
    this.mpaxInputEditText = mpaxInputEditText;
    this.mpaxTextInputLayoutNeft = mpaxTextInputLayoutNeft;
  }

  @Override
  @NonNull
  public NeftTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTextInputLayoutWithBorderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTextInputLayoutWithBorderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the parent lets layout params come from the parent, and the
    // manual addView below keeps bind's input the same whether or not the view is attached.
    View root = inflater.inflate(R.layout.layout_custom_text_input_layout_with_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTextInputLayoutWithBorderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Only one lookup can fail here, so on a break id always holds mpax_input_edit_text.
    missingId: {
      id = R.id.mpax_input_edit_text;
      TextInputEditText mpaxInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mpaxInputEditText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot produce the missing-view
      // error, only a ClassCastException if the root type differs.
      NeftTextInputLayout mpaxTextInputLayoutNeft = (NeftTextInputLayout) rootView;

      return new LayoutCustomTextInputLayoutWithBorderBinding((NeftTextInputLayout) rootView,
          mpaxInputEditText, mpaxTextInputLayoutNeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
