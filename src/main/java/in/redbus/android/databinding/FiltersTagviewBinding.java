/*
 * Binds the filters_tagview layout: a LinearLayout root containing a close ImageView and a name
 * TextView. inflate creates the tree and passes it to bind. bind looks up both children in order
 * and throws with the resource name of the first one missing. The root is exposed twice, as
 * rootView and as linearTag, so both fields point at the same LinearLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FiltersTagviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView filterTagClose;

  @NonNull
  public final LinearLayout linearTag;

  @NonNull
  public final TextView filterTagName;

  /**
   * Parameter order differs from field order: the close icon comes first, then root, linear tag
   * and name, and callers must pass the views in this order.
   */
  public FiltersTagviewBinding(@NonNull ImageView filterTagClose,
      @NonNull LinearLayout rootView, @NonNull LinearLayout linearTag,
      @NonNull TextView filterTagName) {
    this.rootView = rootView;
    this.filterTagClose = filterTagClose;
    this.linearTag = linearTag;
    this.filterTagName = filterTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersTagviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersTagviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_tagview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersTagviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id holding the one that
    // failed, for the message below.
    missingId: {
id = R.id.filterTagClose;
      ImageView filterTagClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterTagClose == null) {
        break missingId;
      }

id = R.id.filterTagName;
      TextView filterTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTagName == null) {
        break missingId;
      }

      // The root layout doubles as the linearTag view
      LinearLayout linearTag = (LinearLayout) rootView;

      return new FiltersTagviewBinding(filterTagClose, linearTag, linearTag,
          filterTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
