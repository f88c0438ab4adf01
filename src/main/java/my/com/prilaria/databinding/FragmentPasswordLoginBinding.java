/*
 * Binds the password login layout to typed fields. `inflate` builds the tree under a `ScrollView`
 * root, `bind` looks up eight required children by id in a fixed order, and the constructor keeps
 * the references. `bind` reports the first absent view by resource name and throws rather than
 * building a partial binding.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView emailMobile;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginUsingMobileOrEmailText;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button phoneCode;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView tcTextview;

  /**
   * Keeps each reference exactly as passed, with no validation of its own.
   */
  public FragmentPasswordLoginBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView emailMobile, @NonNull TextView forgotPasswordText,
      @NonNull Button loginButton, @NonNull TextView loginUsingMobileOrEmailText,
      @NonNull EditText password, @NonNull Button phoneCode, @NonNull LinearLayout phoneLayout,
      @NonNull TextView tcTextview) {
    this.rootView = rootView;
    this.emailMobile = emailMobile;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.loginUsingMobileOrEmailText = loginUsingMobileOrEmailText;
    this.password = password;
    this.phoneCode = phoneCode;
    this.phoneLayout = phoneLayout;
    this.tcTextview = tcTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies the parent's layout params without adding the view. A
    // true `attachToParent` with a null parent fails at `addView`.
    View root = inflater.inflate(-2096889839, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so its value after a break identifies the missing view.
    int id;
    missingId: {
      id = -2096955332;
      // The generic lookup casts to the inferred `AutoCompleteTextView`, so a different view class
      // under this id throws `ClassCastException` at this assignment instead of taking the
      // missing-view path.
      AutoCompleteTextView emailMobile = ViewBindings.findChildViewById(rootView, id);
      if (emailMobile == null) {
        break missingId;
      }

      id = -2096955331;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = -2096955251;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = -2096955245;
      TextView loginUsingMobileOrEmailText = ViewBindings.findChildViewById(rootView, id);
      if (loginUsingMobileOrEmailText == null) {
        break missingId;
      }

      id = -2096955227;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = -2096955223;
      Button phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = -2096955221;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = -2096955185;
      TextView tcTextview = ViewBindings.findChildViewById(rootView, id);
      if (tcTextview == null) {
        break missingId;
      }

      // Requires the root to be a `ScrollView`. Any other root type throws `ClassCastException` at
      // this cast.
      return new FragmentPasswordLoginBinding((ScrollView) rootView, emailMobile, forgotPasswordText,
          loginButton, loginUsingMobileOrEmailText, password, phoneCode, phoneLayout, tcTextview);
    }
    // Translates the id into its resource name for the `NullPointerException` message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
