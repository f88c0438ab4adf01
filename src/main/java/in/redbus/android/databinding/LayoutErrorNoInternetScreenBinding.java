/*
 * Binds the layout_error_no_internet_screen layout, a RelativeLayout that contains three TextViews
 * and a Button. inflate creates the tree, attaches it only on request, and passes the root to
 * bind. bind looks up the four children in turn and reuses the root as noInternetErrorLayout,
 * throwing a NullPointerException that names the first missing child.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutErrorNoInternetScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView goToSettingsText;

  /**
   * This refers to the same RelativeLayout as rootView, because bind fills both fields from the
   * root.
   */
  @NonNull
  public final RelativeLayout noInternetErrorLayout;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView orText;

  @NonNull
  public final Button pleaseTryAgainButton;

  public LayoutErrorNoInternetScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goToSettingsText, @NonNull RelativeLayout noInternetErrorLayout,
      @NonNull TextView noInternetText, @NonNull TextView orText,
      @NonNull Button pleaseTryAgainButton) {
    this.rootView = rootView;
    this.goToSettingsText = goToSettingsText;
    this.noInternetErrorLayout = noInternetErrorLayout;
    this.noInternetText = noInternetText;
    this.orText = orText;
    this.pleaseTryAgainButton = pleaseTryAgainButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorNoInternetScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the view detached, and its root layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorNoInternetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here, and the explicit addView below performs
    // any attachment.
    View root = inflater.inflate(R.layout.layout_error_no_internet_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorNoInternetScreenBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the error code below with id holding the failed ID, and only a full
    // run reaches the return.
    missingId: {
      id = R.id.go_to_settings_text;
      TextView goToSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsText == null) {
        break missingId;
      }

      // This step is a cast of the root rather than a lookup, so id is not updated and no null
      // check is needed. If the root is not a RelativeLayout, a ClassCastException is thrown
      // instead of the missing-view error.
      RelativeLayout noInternetErrorLayout = (RelativeLayout) rootView;

      id = R.id.no_internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      // The Button is looked up last, so its absence is reported only when the three TextViews
      // were all found.
      id = R.id.pleaseTryAgainButton;
      Button pleaseTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (pleaseTryAgainButton == null) {
        break missingId;
      }

      return new LayoutErrorNoInternetScreenBinding((RelativeLayout) rootView, goToSettingsText,
          noInternetErrorLayout, noInternetText, orText, pleaseTryAgainButton);
    }
    // getResourceName turns the failed numeric ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
