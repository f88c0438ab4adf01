/*
 * Binds the frag_expanded_pano layout, a LinearLayout root with an address TextView and a WebView.
 * inflate hands the inflated tree to bind. bind resolves the address first and the WebView second,
 * stopping at the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragExpandedPanoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView panoBpAddress;

  @NonNull
  public final WebView panoView;

  public FragExpandedPanoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView panoBpAddress, @NonNull WebView panoView) {
    this.rootView = rootView;
    this.panoBpAddress = panoBpAddress;
    this.panoView = panoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragExpandedPanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragExpandedPanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_expanded_pano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragExpandedPanoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id still set
    // to the view just looked up; for example a missing pano_view reports that name, not
    // pano_bp_address.
    missingId: {
id = R.id.pano_bp_address;
      TextView panoBpAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panoBpAddress == null) {
        break missingId;
      }

id = R.id.pano_view;
      WebView panoView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (panoView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragExpandedPanoBinding((LinearLayout) rootView, panoBpAddress, panoView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
