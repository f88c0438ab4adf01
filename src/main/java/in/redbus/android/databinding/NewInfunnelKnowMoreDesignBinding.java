/*
 * Binds a know-more design layout: a ConstraintLayout root with a text view and a LinearLayout
 * container. The root also serves as the infoBottomSheet field. Inflate hands the root to bind,
 * which looks up the two children in order and throws on the first missing one, so a returned
 * binding has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NewInfunnelKnowMoreDesignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hideTxt;

  /**
   * Same instance as rootView, since bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout infoBottomSheet;

  @NonNull
  public final LinearLayout passInfunnelContainer;

  public NewInfunnelKnowMoreDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideTxt, @NonNull ConstraintLayout infoBottomSheet,
      @NonNull LinearLayout passInfunnelContainer) {
    this.rootView = rootView;
    this.hideTxt = hideTxt;
    this.infoBottomSheet = infoBottomSheet;
    this.passInfunnelContainer = passInfunnelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInfunnelKnowMoreDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInfunnelKnowMoreDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_infunnel_know_more_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInfunnelKnowMoreDesignBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.hide_txt;
      TextView hideTxt = ViewBindings.findChildViewById(rootView, id);
      if (hideTxt == null) {
        break missingId;
      }

      // Taken from the root by cast, so this step cannot break; a missing view can only be
      // hide_txt or pass_infunnel_container.
      ConstraintLayout infoBottomSheet = (ConstraintLayout) rootView;

      id = R.id.pass_infunnel_container;
      LinearLayout passInfunnelContainer = ViewBindings.findChildViewById(rootView, id);
      if (passInfunnelContainer == null) {
        break missingId;
      }

      return new NewInfunnelKnowMoreDesignBinding((ConstraintLayout) rootView, hideTxt,
          infoBottomSheet, passInfunnelContainer);
    }
    // Uses the id left by the failed lookup, so if hide_txt is missing, the container is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
