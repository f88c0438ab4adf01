/*
 * Binds a small sign-in layout with three children under a `LinearLayout` root. Besides standalone
 * use through `inflate`, `FragmentLoginBinding.bind` calls this class's `bind` on an included
 * view. A missing child here therefore propagates out of that outer `bind`.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSocialSignInUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFbLogin;

  @NonNull
  public final ImageButton btnGoogleSignIn;

  /**
   * Typed as plain `View`, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View vwTrueCallerSeperator;

  /**
   * Stores the references unchecked. `bind` is what ensures they come from one tree.
   */
  public IncludeSocialSignInUiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFbLogin, @NonNull ImageButton btnGoogleSignIn,
      @NonNull View vwTrueCallerSeperator) {
    this.rootView = rootView;
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.vwTrueCallerSeperator = vwTrueCallerSeperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSocialSignInUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSocialSignInUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to `parent` only on request. `parent` must then be non-null.
    View root = inflater.inflate(-2096889833, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSocialSignInUiBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it names the first missing child.
    int id;
    missingId: {
      id = -2096955377;
      ImageButton btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = -2096955376;
      ImageButton btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = -2096955164;
      View vwTrueCallerSeperator = ViewBindings.findChildViewById(rootView, id);
      if (vwTrueCallerSeperator == null) {
        break missingId;
      }

      // When bound from an include, the included view itself must be the `LinearLayout`, or this
      // cast throws `ClassCastException`.
      return new IncludeSocialSignInUiBinding((LinearLayout) rootView, btnFbLogin, btnGoogleSignIn,
          vwTrueCallerSeperator);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
