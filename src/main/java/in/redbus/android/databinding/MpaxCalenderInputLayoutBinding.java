/*
 * Binds mpax_calender_input_layout, whose root is an MpaxCalenderInputText containing a
 * TextInputEditText. inflate builds the tree and passes its root to bind. bind finds the edit text
 * by ID and, if it is absent, throws with the ID's resource name.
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
import in.redbus.android.busBooking.custInfo.template.MpaxCalenderInputText;

public final class MpaxCalenderInputLayoutBinding implements ViewBinding {
  @NonNull
  public final MpaxCalenderInputText rootView;

  @NonNull
  public final TextInputEditText mpaxCalenderInputText;

  /**
   * Skips the ID check that bind performs; the caller supplies both views.
   */
  public MpaxCalenderInputLayoutBinding(@NonNull MpaxCalenderInputText rootView,
      @NonNull TextInputEditText mpaxCalenderInputText) {
    this.rootView = rootView;
    this.mpaxCalenderInputText = mpaxCalenderInputText;
  }

  @Override
  @NonNull
  public MpaxCalenderInputText getRoot() {
    return rootView;
  }

  @NonNull
  public static MpaxCalenderInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpaxCalenderInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated MpaxCalenderInputText rather than
    // the parent; a requested attachment uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.mpax_calender_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpaxCalenderInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mpax_calender_input_text;
      TextInputEditText mpaxCalenderInputText = ViewBindings.findChildViewById(rootView, id);
      if (mpaxCalenderInputText == null) {
        break missingId;
      }

      // The root must be an MpaxCalenderInputText, or the cast throws ClassCastException.
      return new MpaxCalenderInputLayoutBinding((MpaxCalenderInputText) rootView,
          mpaxCalenderInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
