/*
 * Binds the fragment_wallet_easy_reward layout, exposing its root RelativeLayout as both rootView
 * and container, plus an image and a title text. Both inflate overloads pass the inflated root to
 * bind. bind casts the root, then finds thirdElements and thirdMsgTitle in that order. A missing
 * one ends in a NullPointerException naming its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentWalletEasyRewardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same object as rootView when built by bind, because bind takes it from the cast root
   * rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView thirdElements;

  @NonNull
  public final TextView thirdMsgTitle;

  /**
   * The image comes first, ahead of the two RelativeLayout arguments, which share a type and so
   * must be passed in exactly this order.
   */
  public FragmentWalletEasyRewardBinding(@NonNull ImageView thirdElements,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView thirdMsgTitle) {
    this.rootView = rootView;
    this.container = container;
    this.thirdElements = thirdElements;
    this.thirdMsgTitle = thirdMsgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletEasyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletEasyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done separately below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_wallet_easy_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletEasyRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast comes first. A non-RelativeLayout root fails with ClassCastException before
      // either id is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      // thirdElements is looked up first, so it is the one reported when both ids are missing.
      id = R.id.thirdElements;
      ImageView thirdElements = ViewBindings.findChildViewById(rootView, id);
      if (thirdElements == null) {
        break missingId;
      }

      id = R.id.thirdMsgTitle;
      TextView thirdMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdMsgTitle == null) {
        break missingId;
      }

      return new FragmentWalletEasyRewardBinding(thirdElements, (RelativeLayout) rootView, container,
          thirdMsgTitle);
    }
    // Maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
