/*
 * Binds the insurance layout, a RelativeLayout containing a WebView for the insurance conditions.
 * inflate creates the tree and bind finds the WebView by id, returning a holder with both root and
 * WebView, or throwing a NullPointerException naming the id when the WebView is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class InsuranceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView insuranceConditions;

  public InsuranceBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView insuranceConditions) {
    this.rootView = rootView;
    this.insuranceConditions = insuranceConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is returned unattached; with true, parent must be
    // non-null, since the inflater is told not to attach and addView does it instead.
    View root = inflater.inflate(R.layout.insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which ends up in the exception.
    int id;
    missingId: {
      id = R.id.insurance_conditions;
      WebView insuranceConditions = ViewBindings.findChildViewById(rootView, id);
      if (insuranceConditions == null) {
        break missingId;
      }

      return new InsuranceBinding((RelativeLayout) rootView, insuranceConditions);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view readably rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
