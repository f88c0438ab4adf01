/*
 * Wraps the view tree inflated from R.layout.fragment_kredivo_registration in an object whose
 * final fields hold the input fields and their layouts, a label and the next button. Both inflate
 * methods build the tree and hand it to bind, which finds each required child in turn and throws
 * if one is absent before the constructor runs. bind can also be used on a tree inflated
 * elsewhere. The root is exposed twice, as rootView and as kredivoRegistration, and both fields
 * point to the same view object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

public final class FragmentKredivoRegistrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editFName;

  @NonNull
  public final TextInputEditText editLName;

  @NonNull
  public final TextInputEditText editMNo;

  @NonNull
  public final ConstraintLayout kredivoRegistration;

  @NonNull
  public final TextView labelEnterDetail;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFName;

  @NonNull
  public final TextInputLayout layoutLName;

  @NonNull
  public final TextInputLayout layoutMNo;

  public FragmentKredivoRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editFName, @NonNull TextInputEditText editLName,
      @NonNull TextInputEditText editMNo, @NonNull ConstraintLayout kredivoRegistration,
      @NonNull TextView labelEnterDetail, @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutFName, @NonNull TextInputLayout layoutLName,
      @NonNull TextInputLayout layoutMNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editEmail = editEmail;
    this.editFName = editFName;
    this.editLName = editLName;
    this.editMNo = editMNo;
    this.kredivoRegistration = kredivoRegistration;
    this.labelEnterDetail = labelEnterDetail;
    this.layoutEmail = layoutEmail;
    this.layoutFName = layoutFName;
    this.layoutLName = layoutLName;
    this.layoutMNo = layoutMNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKredivoRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKredivoRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens later through addView, so the
    // returned root is always the layout's own root. A null parent with attachToParent true fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_kredivo_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKredivoRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break, id names the first view that was not
    // found. For example, if btnNext and editEmail exist but editFName does not, the message names
    // editFName and the later lookups never run.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editEmail;
      // The generic result is cast to TextInputEditText, so a view with this id but another class
      // throws ClassCastException instead of producing the missing-view message.
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFName;
      TextInputEditText editFName = ViewBindings.findChildViewById(rootView, id);
      if (editFName == null) {
        break missingId;
      }

      id = R.id.editLName;
      TextInputEditText editLName = ViewBindings.findChildViewById(rootView, id);
      if (editLName == null) {
        break missingId;
      }

      id = R.id.editMNo;
      TextInputEditText editMNo = ViewBindings.findChildViewById(rootView, id);
      if (editMNo == null) {
        break missingId;
      }

      // Taken from rootView by cast and not by lookup, because findChildViewById searches only
      // below the root. It needs no null check and can never be reported missing. Because the cast
      // runs before the labelEnterDetail lookup, a root of the wrong class throws
      // ClassCastException before the remaining views are checked.
      ConstraintLayout kredivoRegistration = (ConstraintLayout) rootView;

      id = R.id.labelEnterDetail;
      TextView labelEnterDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterDetail == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutFName;
      TextInputLayout layoutFName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFName == null) {
        break missingId;
      }

      id = R.id.layoutLName;
      TextInputLayout layoutLName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLName == null) {
        break missingId;
      }

      id = R.id.layoutMNo;
      TextInputLayout layoutMNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMNo == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and kredivoRegistration fields refer
      // to the same object.
      return new FragmentKredivoRegistrationBinding((ConstraintLayout) rootView, btnNext,
          editEmail, editFName, editLName, editMNo, kredivoRegistration, labelEnterDetail,
          layoutEmail, layoutFName, layoutLName, layoutMNo);
    }
    // Converts the last id assigned into its full resource name so the exception message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
