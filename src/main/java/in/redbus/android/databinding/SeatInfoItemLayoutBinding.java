/*
 * Binds a small item layout with an icon and a text under a linear-layout root; inflate loads the
 * layout, and bind checks both children before building the instance.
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

public final class SeatInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoTxt;

  /**
   * The constructor takes the text before the icon, the reverse of the field order and of the
   * lookup order in bind, so callers must pass arguments in this parameter order.
   */
  public SeatInfoItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTxt,
      @NonNull ImageView infoIcon) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoTxt = infoTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is given. Attaching happens below only when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatInfoItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's text-then-icon order even though the icon was looked up
      // first.
      return new SeatInfoItemLayoutBinding((LinearLayout) rootView, infoTxt, infoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
