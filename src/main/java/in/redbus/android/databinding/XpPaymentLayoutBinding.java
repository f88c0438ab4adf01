/*
 * Gives typed access to the views of the xp_payment_layout layout, whose root is a LinearLayout.
 * The inflate overloads build the layout and pass the root to bind. bind looks up each child view
 * by id in a fixed order and then calls the constructor. The first missing id ends the lookups
 * with a NullPointerException that names it. The root is cast only in the final return, so a root
 * of the wrong class fails only after every lookup has passed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class XpPaymentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout paymentContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public XpPaymentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout customAppBarLayout, @NonNull ImageView imgBack,
      @NonNull FrameLayout paymentContainer, @NonNull TextView timer, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customAppBarLayout = customAppBarLayout;
    this.imgBack = imgBack;
    this.paymentContainer = paymentContainer;
    this.timer = timer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned and bound. A parent, if
    // given, only supplies layout params until the optional addView call below.
    View root = inflater.inflate(R.layout.xp_payment_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As in the other bindings, id is set before each lookup so that a break leaves it naming
      // the missing view.
      id = R.id.customAppBarLayout;
      AppBarLayout customAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAppBarLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The resource is named payment_container while the field is paymentContainer. Searching the
      // code for one name will not find the other.
      id = R.id.payment_container;
      FrameLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast is the first place the root's class is checked. A root that is not a
      // LinearLayout throws a ClassCastException here, after all the id checks have succeeded.
      return new XpPaymentLayoutBinding((LinearLayout) rootView, customAppBarLayout, imgBack,
          paymentContainer, timer, title, toolbar);
    }
    // Reports the first missing id in lookup order by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
