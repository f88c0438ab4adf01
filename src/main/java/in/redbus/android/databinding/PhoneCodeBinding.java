/*
 * Binds the phone_code layout to typed final fields: a RelativeLayout root holding a mobile-number
 * edit field, a label, a phone-code button and a progress bar. Callers get an instance from either
 * inflate overload, which inflates the layout and hands the root to bind, or they call bind
 * directly on a view that is already inflated. bind resolves the four child ids in a fixed order
 * and fails on the first one absent, so a finished instance never holds a null view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PhoneCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText mobileNumber;

  @NonNull
  public final TextView mobileNumberTv;

  @NonNull
  public final Button phoneCode;

  @NonNull
  public final ProgressBar progress;

  public PhoneCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText mobileNumber, @NonNull TextView mobileNumberTv,
      @NonNull Button phoneCode, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.mobileNumber = mobileNumber;
    this.mobileNumberTv = mobileNumberTv;
    this.phoneCode = phoneCode;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies the root's layout params; attaching
    // is done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mobileNumber;
      AppCompatEditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.mobile_number_tv;
      TextView mobileNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTv == null) {
        break missingId;
      }

      id = R.id.phone_code;
      Button phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after all four lookups succeed.
      return new PhoneCodeBinding((RelativeLayout) rootView, mobileNumber, mobileNumberTv,
          phoneCode, progress);
    }
    // id still holds the last id tried, so the message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
