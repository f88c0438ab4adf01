/*
 * Binds the include_evoucher layout, a LinearLayout root with one required TextView,
 * vouchernumber. inflate inflates the layout and calls bind, which returns a binding if that view
 * exists. If it does not, bind throws a NullPointerException carrying the view's resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeEvoucherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vouchernumber;

  public IncludeEvoucherBinding(@NonNull LinearLayout rootView, @NonNull TextView vouchernumber) {
    this.rootView = rootView;
    this.vouchernumber = vouchernumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_evoucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEvoucherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // With a single lookup, a failure can only report vouchernumber, yet the labelled-block
      // pattern is kept so the error path matches the other bindings.
      id = R.id.vouchernumber;
      TextView vouchernumber = ViewBindings.findChildViewById(rootView, id);
      if (vouchernumber == null) {
        break missingId;
      }

      // The root is cast after the lookup, so it must be a LinearLayout.
      return new IncludeEvoucherBinding((LinearLayout) rootView, vouchernumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
