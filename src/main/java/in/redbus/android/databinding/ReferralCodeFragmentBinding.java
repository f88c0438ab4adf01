/*
 * Binds the referral code screen layout: inflate builds the view tree from its layout resource and
 * hands it to bind, which finds each required child by id and stores it in a final typed field.
 * The root must be a CoordinatorLayout, and it is stored both as rootView and as snackbarLayout,
 * so those two fields hold the same object. If a required child is absent, bind throws instead of
 * returning a partial binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ReferralCodeFragmentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar avValidateLoader;

  @NonNull
  public final EditText referralCode;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView skipRefer;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final Button validate;

  public ReferralCodeFragmentBinding(CoordinatorLayout rootView,
      ProgressBar avValidateLoader, EditText referralCode,
      TextView retryText, TextView skipRefer,
      CoordinatorLayout snackbarLayout, Button validate) {
    this.rootView = rootView;
    this.avValidateLoader = avValidateLoader;
    this.referralCode = referralCode;
    this.retryText = retryText;
    this.skipRefer = skipRefer;
    this.snackbarLayout = snackbarLayout;
    this.validate = validate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, because the inflater would
    // otherwise return the parent; addView attaches it instead, so bind always gets the layout's
    // own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCodeFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.av_validate_loader;
      ProgressBar avValidateLoader = ViewBindings.findChildViewById(rootView, id);
      if (avValidateLoader == null) {
        break missingId;
      }

      id = R.id.referral_code;
      EditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.skip_refer;
      TextView skipRefer = ViewBindings.findChildViewById(rootView, id);
      if (skipRefer == null) {
        break missingId;
      }

      // The root is reused and cast rather than searched for, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout snackbarLayout = (CoordinatorLayout) rootView;

      id = R.id.validate;
      Button validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      return new ReferralCodeFragmentBinding((CoordinatorLayout) rootView, avValidateLoader,
          referralCode, retryText, skipRefer, snackbarLayout, validate);
    }
    // Example: if the loader and referral_code are found but retry_text is not, id still equals
    // R.id.retry_text, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
