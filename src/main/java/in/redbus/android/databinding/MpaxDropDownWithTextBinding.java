/*
 * Binds mpax_drop_down_with_text, whose root is an MPaxDropDownWithTextInput containing a spinner,
 * an MpaxSingleLineTextInputLayout, a TextInputEditText and an included view bound as a nested
 * LayoutInvalidInsuranceIdBinding. bind resolves the included view first and wraps it with that
 * binding's own bind, then finds the remaining children. Any missing ID ends the lookup and is
 * reported by its resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MPaxDropDownWithTextInput;
import in.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout;

public final class MpaxDropDownWithTextBinding implements ViewBinding {
  @NonNull
  public final MPaxDropDownWithTextInput rootView;

  /**
   * Holds a nested binding rather than a View; the root of that binding is the view with ID
   * invalidIdSelectionView.
   */
  @NonNull
  public final LayoutInvalidInsuranceIdBinding invalidIdSelectionView;

  @NonNull
  public final TextInputEditText mpaxInputEditText;

  @NonNull
  public final AppCompatSpinner mpaxSpinner;

  @NonNull
  public final MpaxSingleLineTextInputLayout spinnerInput;

  public MpaxDropDownWithTextBinding(@NonNull MPaxDropDownWithTextInput rootView,
      @NonNull LayoutInvalidInsuranceIdBinding invalidIdSelectionView,
      @NonNull TextInputEditText mpaxInputEditText, @NonNull AppCompatSpinner mpaxSpinner,
      @NonNull MpaxSingleLineTextInputLayout spinnerInput) {
    this.rootView = rootView;
    this.invalidIdSelectionView = invalidIdSelectionView;
    this.mpaxInputEditText = mpaxInputEditText;
    this.mpaxSpinner = mpaxSpinner;
    this.spinnerInput = spinnerInput;
  }

  @Override
  @NonNull
  public MPaxDropDownWithTextInput getRoot() {
    return rootView;
  }

  @NonNull
  public static MpaxDropDownWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpaxDropDownWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind sees the layout root; addView then attaches it when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mpax_drop_down_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpaxDropDownWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invalidIdSelectionView;
      // Looked up as a plain View, because only the nested binding's bind works with its concrete
      // type.
      View invalidIdSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (invalidIdSelectionView == null) {
        break missingId;
      }
      // Runs as soon as the included view is found and before the other lookups, so the nested
      // bind executes even when a later required view turns out to be missing.
      LayoutInvalidInsuranceIdBinding binding_invalidIdSelectionView = LayoutInvalidInsuranceIdBinding.bind(invalidIdSelectionView);

      id = R.id.mpax_input_edit_text;
      TextInputEditText mpaxInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mpaxInputEditText == null) {
        break missingId;
      }

      id = R.id.mpax_spinner;
      AppCompatSpinner mpaxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mpaxSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_input;
      MpaxSingleLineTextInputLayout spinnerInput = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInput == null) {
        break missingId;
      }

      // Casting the root to MPaxDropDownWithTextInput throws ClassCastException for a root of any
      // other type.
      return new MpaxDropDownWithTextBinding((MPaxDropDownWithTextInput) rootView,
          binding_invalidIdSelectionView, mpaxInputEditText, mpaxSpinner, spinnerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
