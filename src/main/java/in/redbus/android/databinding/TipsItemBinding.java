/*
 * Binds the tips_item layout: a LinearLayout root with an advice text, a temperature text and a
 * tip icon. inflate builds the view tree and calls bind, which looks up the three children in the
 * order advice_text, temperature, tip_icon and throws on the first one it cannot find. The
 * constructor takes its arguments in a different order from the fields and from the lookups.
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
import in.redbus.android.R;

public final class TipsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView adviceText;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final ImageView tipIcon;

  /**
   * tipIcon comes first and rootView second, unlike in the field order, so a direct caller has to
   * match this order; swapping same-typed TextView arguments would compile but bind the wrong
   * views.
   */
  public TipsItemBinding(@NonNull ImageView tipIcon, @NonNull LinearLayout rootView,
      @NonNull TextView adviceText, @NonNull TextView temperature) {
    this.rootView = rootView;
    this.adviceText = adviceText;
    this.temperature = temperature;
    this.tipIcon = tipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, the root is added to parent below, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.advice_text;
      TextView adviceText = ViewBindings.findChildViewById(rootView, id);
      if (adviceText == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the icon before the root cast to
      // LinearLayout.
      return new TipsItemBinding(tipIcon, (LinearLayout) rootView, adviceText, temperature);
    }
    // Only a break reaches this point; getResourceName maps the failing id to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
