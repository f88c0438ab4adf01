/*
 * Binds a small row layout that shows a country ISO code next to a phone code. inflate loads the
 * layout and calls bind, which finds the two text views and exposes the root under both rootView
 * and root.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneCodeDropdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countryIsoTv;

  @NonNull
  public final TextView phnCodeTV;

  /**
   * This holds the same object as rootView, because bind casts the inflated root once for this
   * field and once for the constructor's first argument.
   */
  @NonNull
  public final LinearLayout root;

  public PhoneCodeDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView countryIsoTv,
      @NonNull TextView phnCodeTV, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.countryIsoTv = countryIsoTv;
    this.phnCodeTV = phnCodeTV;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(-2096889827, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the two text views are looked up, in a fixed order. If both are missing, the exception
   * names countryIsoTv, because its lookup breaks out first.
   */
  @NonNull
  public static PhoneCodeDropdownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = -2096955349;
      TextView countryIsoTv = ViewBindings.findChildViewById(rootView, id);
      if (countryIsoTv == null) {
        break missingId;
      }

      id = -2096955226;
      TextView phnCodeTV = ViewBindings.findChildViewById(rootView, id);
      if (phnCodeTV == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once both text views have been found.
      LinearLayout root = (LinearLayout) rootView;

      return new PhoneCodeDropdownBinding((LinearLayout) rootView, countryIsoTv, phnCodeTV, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
