/*
 * Binds the login layout, whose root is a LoginCustomView, to four required child views held as
 * final fields. Both inflate overloads inflate the layout without attaching it, add the root to
 * the parent only if asked, and then pass the root to bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when every lookup succeeds. The first child that is
 * missing stops the lookups and raises a NullPointerException naming its ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A binding is only constructed after all four children have been found, so every field is
 * non-null for the life of the object. It holds no other state and does no work after
 * construction.
 */
public final class LayoutLoginViewBinding implements ViewBinding {
  @NonNull
  public final in.redbus.android.hotel.view.LoginCustomView rootView;

  @NonNull
  public final ImageView imageCrossLoginView;

  @NonNull
  public final ImageView imageProfilePic;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textLoginDiscover;

  public LayoutLoginViewBinding(@NonNull in.redbus.android.hotel.view.LoginCustomView rootView,
      @NonNull ImageView imageCrossLoginView, @NonNull ImageView imageProfilePic,
      @NonNull TextView textLogin, @NonNull TextView textLoginDiscover) {
    this.rootView = rootView;
    this.imageCrossLoginView = imageCrossLoginView;
    this.imageProfilePic = imageProfilePic;
    this.textLogin = textLogin;
    this.textLoginDiscover = textLoginDiscover;
  }

  @Override
  @NonNull
  public in.redbus.android.hotel.view.LoginCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller must add
    // getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of the parent,
    // and bind needs that root. A non-null parent is still used to create the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_login_view, parent, false);
    // The root is attached by hand after inflating. A true flag with a null parent throws a
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.image_cross_login_view;
      ImageView imageCrossLoginView = ViewBindings.findChildViewById(rootView, id);
      if (imageCrossLoginView == null) {
        break missingId;
      }

      id = R.id.image_profile_pic;
      ImageView imageProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageProfilePic == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_login_discover;
      TextView textLoginDiscover = ViewBindings.findChildViewById(rootView, id);
      if (textLoginDiscover == null) {
        break missingId;
      }

      // Even when all four children exist, the cast throws ClassCastException if the given view is
      // not a LoginCustomView.
      return new LayoutLoginViewBinding((in.redbus.android.hotel.view.LoginCustomView) rootView,
          imageCrossLoginView, imageProfilePic, textLogin, textLoginDiscover);
    }
    // Reached only through a break, with id still holding the ID that failed. For example, if
    // text_login is absent, both image lookups succeed and id stops at R.id.text_login. That ID's
    // resource name then becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
