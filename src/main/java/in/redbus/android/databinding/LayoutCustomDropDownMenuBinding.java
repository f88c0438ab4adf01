/*
 * Gives typed, direct access to the views of the layout_custom_drop_down_menu layout so callers
 * avoid repeated ID lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds five required children by ID, one after another, and stores them with the root in a
 * new instance. A missing child ends bind with a NullPointerException that names its ID, and the
 * root must be a ConstraintLayout for the final cast to succeed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

/**
 * Every field is final and is filled by bind only after its lookup succeeded, so callers can use
 * the views without null checks.
 */
public final class LayoutCustomDropDownMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputEditText editTextIdType;

  @NonNull
  public final LinearLayout linearLayoutMetaPaxInfo;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayoutIdType;

  /**
   * The constructor checks nothing itself; bind is the path that confirms each view exists before
   * calling it.
   */
  public LayoutCustomDropDownMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputEditText editTextIdType, @NonNull LinearLayout linearLayoutMetaPaxInfo,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayoutIdType) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.editTextIdType = editTextIdType;
    this.linearLayoutMetaPaxInfo = linearLayoutMetaPaxInfo;
    this.textInputLayout = textInputLayout;
    this.textInputLayoutIdType = textInputLayoutIdType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_* attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false still lets the inflater create
    // parent-specific layout params, and adding the view separately below means bind receives the
    // inflated root in both cases.
    View root = inflater.inflate(R.layout.layout_custom_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDropDownMenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup jumps past the return to the error code below, and id still holds the ID that
    // failed. For example, if editTextIdType is absent, autoCompleteTextView is found first and
    // the message then names the editTextIdType resource.
    missingId: {
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.editTextIdType;
      TextInputEditText editTextIdType = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdType == null) {
        break missingId;
      }

      id = R.id.linearLayoutMetaPaxInfo;
      LinearLayout linearLayoutMetaPaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMetaPaxInfo == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayoutIdType;
      TextInputLayout textInputLayoutIdType = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutIdType == null) {
        break missingId;
      }

      return new LayoutCustomDropDownMenuBinding((ConstraintLayout) rootView, autoCompleteTextView,
          editTextIdType, linearLayoutMetaPaxInfo, textInputLayout, textInputLayoutIdType);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
