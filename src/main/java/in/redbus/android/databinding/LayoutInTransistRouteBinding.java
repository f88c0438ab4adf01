/*
 * Binds the in-transit route layout to typed fields: a ConstraintLayout root with a circle image
 * and two text views. Either inflate overload ends in bind, which requires all three children and
 * a ConstraintLayout root. The root is kept twice, as rootView and as constraintLayoutIntransist.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutInTransistRouteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into it instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutIntransist;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatTextView tvDepartFromSource;

  @NonNull
  public final AppCompatTextView tvIntransit;

  /**
   * The ivCircle parameter comes before constraintLayoutIntransist, unlike the field order above,
   * so positional calls must follow this parameter list, as bind does.
   */
  public LayoutInTransistRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCircle,
      @NonNull ConstraintLayout constraintLayoutIntransist,
      @NonNull AppCompatTextView tvDepartFromSource, @NonNull AppCompatTextView tvIntransit) {
    this.rootView = rootView;
    this.constraintLayoutIntransist = constraintLayoutIntransist;
    this.ivCircle = ivCircle;
    this.tvDepartFromSource = tvDepartFromSource;
    this.tvIntransit = tvIntransit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInTransistRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInTransistRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout parameters; attaching is done
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_in_transist_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInTransistRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException first.
      ConstraintLayout constraintLayoutIntransist = (ConstraintLayout) rootView;

      // Lookup order decides which ID is reported: with both ivCircle and tvIntransit absent, the
      // exception names ivCircle because it breaks out first.
      id = R.id.ivCircle;
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvDepartFromSource;
      AppCompatTextView tvDepartFromSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartFromSource == null) {
        break missingId;
      }

      id = R.id.tvIntransit;
      AppCompatTextView tvIntransit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntransit == null) {
        break missingId;
      }

      return new LayoutInTransistRouteBinding((ConstraintLayout) rootView,
          ivCircle, constraintLayoutIntransist, tvDepartFromSource, tvIntransit);
    }
    // Reached only through break; id still holds the failed lookup, which getResourceName turns
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
