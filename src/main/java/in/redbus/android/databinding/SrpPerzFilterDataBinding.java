/*
 * Wraps the srp_perz_filter_data layout: a ConstraintLayout root holding two ImageViews and a
 * TextView. inflate builds the tree and hands it to bind. bind looks up chipIcon, closeIcon and
 * filterText in that order, then either returns an instance holding all three or throws, naming
 * the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SrpPerzFilterDataBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView filterText;

  /**
   * The root is the last parameter here, so a direct call must pass the three children first and
   * the root after them.
   */
  public SrpPerzFilterDataBinding(@NonNull ImageView chipIcon, @NonNull ImageView closeIcon,
      @NonNull TextView filterText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.chipIcon = chipIcon;
    this.closeIcon = closeIcon;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpPerzFilterDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpPerzFilterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. parent only supplies layout params, and the addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_perz_filter_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpPerzFilterDataBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out, leaving id set to that view's id. Views after
    // it are not searched.
    missingId: {
      id = R.id.chipIcon;
      ImageView chipIcon = ViewBindings.findChildViewById(rootView, id);
      if (chipIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new SrpPerzFilterDataBinding(chipIcon, closeIcon, filterText,
          (ConstraintLayout) rootView);
    }
    // Example: if chipIcon is found but closeIcon is not, the block breaks with id equal to
    // R.id.closeIcon. getResourceName turns that id into the package:type/entry text in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
