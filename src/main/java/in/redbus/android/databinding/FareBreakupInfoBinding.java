/*
 * Exposes the amount text, type text and remove icon of the fare_breakup_info layout, whose root
 * is a ConstraintLayout. inflate builds the tree and delegates to bind. bind looks up fare_amount,
 * fare_type and remove_icon in that order and creates the binding only when all three exist, so
 * every field is non-null afterwards.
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

public final class FareBreakupInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fareAmount;

  @NonNull
  public final TextView fareType;

  @NonNull
  public final ImageView removeIcon;

  /**
   * The parameters take removeIcon before fareType, unlike the field order, so positional callers
   * such as bind must pass the ImageView third and the type TextView last.
   */
  public FareBreakupInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fareAmount,
      @NonNull ImageView removeIcon, @NonNull TextView fareType) {
    this.rootView = rootView;
    this.fareAmount = fareAmount;
    this.fareType = fareType;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the ConstraintLayout root that bind casts,
    // rather than parent.
    View root = inflater.inflate(R.layout.fare_breakup_info, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; the one-argument inflate never reaches this line
      // with true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakupInfoBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // The first missing child ends the block, so if both fare_type and remove_icon are absent only
    // fare_type is reported.
    missingId: {
      id = R.id.fare_amount;
      TextView fareAmount = ViewBindings.findChildViewById(rootView, id);
      if (fareAmount == null) {
        break missingId;
      }

      id = R.id.fare_type;
      TextView fareType = ViewBindings.findChildViewById(rootView, id);
      if (fareType == null) {
        break missingId;
      }

      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with removeIcon before fareType; swapping
      // them would not compile, since an ImageView is not a TextView.
      return new FareBreakupInfoBinding((ConstraintLayout) rootView, fareAmount, removeIcon,
          fareType);
    }
    // getResourceName maps the failed id to its full name, e.g. in.redbus.android:id/remove_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
