/*
 * Wraps the view_search_footer layout, which has no child views to look up, so the binding holds
 * only its LinearLayout root. inflate creates the view and passes it to bind, which checks for
 * null and casts.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ViewSearchFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ViewSearchFooterBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params for that parent.
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchFooterBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. With no ids to resolve, the missing-view message cannot
    // occur, and a root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSearchFooterBinding((LinearLayout) rootView);
  }
}
