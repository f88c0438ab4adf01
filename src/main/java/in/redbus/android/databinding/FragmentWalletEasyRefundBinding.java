/*
 * Binds the fragment_wallet_easy_refund layout, whose root RelativeLayout is exposed twice, as
 * rootView and as container, next to a title text and an image. bind needs just two id lookups,
 * msgTitle and oneElements. The container comes from casting the root itself, so it can never be
 * the view reported missing.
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

public final class FragmentWalletEasyRefundBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView whenever the binding comes from bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final ImageView oneElements;

  /**
   * The argument order differs from the field order, with oneElements first. rootView and
   * container share a type, so the compiler cannot catch the two being swapped.
   */
  public FragmentWalletEasyRefundBinding(@NonNull ImageView oneElements,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.container = container;
    this.msgTitle = msgTitle;
    this.oneElements = oneElements;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletEasyRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletEasyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet_easy_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletEasyRefundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // before the id search begins.
      RelativeLayout container = (RelativeLayout) rootView;

      // msgTitle is checked before oneElements. If both are absent, the exception names msgTitle.
      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.oneElements;
      ImageView oneElements = ViewBindings.findChildViewById(rootView, id);
      if (oneElements == null) {
        break missingId;
      }

      return new FragmentWalletEasyRefundBinding(oneElements, (RelativeLayout) rootView, container,
          msgTitle);
    }
    // Only reached by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
