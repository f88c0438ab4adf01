/*
 * Binds mpax_dob_input_layout, whose root is an MPaxDOBInputText holding a TextInputLayout and an
 * AppCompatEditText. The root appears in two fields, rootView and layoutMpaxDobInput, which both
 * hold the same object. inflate delegates to bind, which casts the root and then checks both
 * children by ID, throwing for the first one that is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MPaxDOBInputText;

public final class MpaxDobInputLayoutBinding implements ViewBinding {
  @NonNull
  public final MPaxDOBInputText rootView;

  @NonNull
  public final MPaxDOBInputText layoutMpaxDobInput;

  @NonNull
  public final AppCompatEditText mPaxDOBEditText;

  @NonNull
  public final TextInputLayout mPaxDOBTextInputLayout;

  public MpaxDobInputLayoutBinding(@NonNull MPaxDOBInputText rootView,
      @NonNull MPaxDOBInputText layoutMpaxDobInput,
      @NonNull AppCompatEditText mPaxDOBEditText,
      @NonNull TextInputLayout mPaxDOBTextInputLayout) {
    this.rootView = rootView;
    this.layoutMpaxDobInput = layoutMpaxDobInput;
    this.mPaxDOBEditText = mPaxDOBEditText;
    this.mPaxDOBTextInputLayout = mPaxDOBTextInputLayout;
  }

  @Override
  @NonNull
  public MPaxDOBInputText getRoot() {
    return rootView;
  }

  @NonNull
  public static MpaxDobInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpaxDobInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is done separately so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.mpax_dob_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpaxDobInputLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
    // before any child is searched.
    MPaxDOBInputText layoutMpaxDobInput = (MPaxDOBInputText) rootView;

    int id;
    // mPaxDOBEditText is checked before mPaxDOBTextInputLayout, so if both are missing the error
    // names the edit text.
    missingId: {
      id = R.id.mPaxDOBEditText;
      AppCompatEditText mPaxDOBEditText = ViewBindings.findChildViewById(rootView, id);
      if (mPaxDOBEditText == null) {
        break missingId;
      }

      id = R.id.mPaxDOBTextInputLayout;
      TextInputLayout mPaxDOBTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPaxDOBTextInputLayout == null) {
        break missingId;
      }

      // The root is passed twice, once for each field, so getRoot() and layoutMpaxDobInput return
      // the same instance.
      return new MpaxDobInputLayoutBinding((MPaxDOBInputText) rootView, layoutMpaxDobInput,
          mPaxDOBEditText, mPaxDOBTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
