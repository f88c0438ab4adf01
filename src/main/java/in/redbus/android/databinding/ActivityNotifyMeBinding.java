/*
 * Binds the activity_notify_me layout, whose CoordinatorLayout root is exposed twice: as rootView
 * and as rootPayment. inflate produces the tree and bind fills the fields. bind looks up a
 * fragment container, a title text and a toolbar by id, and takes the root directly without a
 * lookup.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityNotifyMeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Always the same object as rootView, because bind assigns it from the root itself; it can
   * therefore never be the missing view that bind reports.
   */
  @NonNull
  public final CoordinatorLayout rootPayment;

  @NonNull
  public final TextView textTitle;

  /**
   * This is the androidx appcompat Toolbar, so the view under toolbar_notify_me must be that class
   * or a subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarNotifyMe;

  public ActivityNotifyMeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CoordinatorLayout rootPayment,
      @NonNull TextView textTitle, @NonNull Toolbar toolbarNotifyMe) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rootPayment = rootPayment;
    this.textTitle = textTitle;
    this.toolbarNotifyMe = toolbarNotifyMe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; it must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_notify_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing fragment_container is reported before it runs,
      // while a root that is not a CoordinatorLayout throws ClassCastException before text_title
      // is checked.
      CoordinatorLayout rootPayment = (CoordinatorLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_notify_me;
      Toolbar toolbarNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotifyMe == null) {
        break missingId;
      }

      // The root cast repeats the one above, so rootView and rootPayment end up referencing one
      // object.
      return new ActivityNotifyMeBinding((CoordinatorLayout) rootView, fragmentContainer,
          rootPayment, textTitle, toolbarNotifyMe);
    }
    // Names whichever of fragment_container, text_title or toolbar_notify_me was first found
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
