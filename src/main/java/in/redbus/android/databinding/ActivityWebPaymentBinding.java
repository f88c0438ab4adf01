/*
 * Binds the activity_web_payment layout: a CoordinatorLayout root holding a toolbar with a title,
 * a frame for web content, and a loading overlay made of a ConstraintLayout, a progress bar and a
 * message. inflate builds the tree detached, optionally attaches it, and calls bind, which finds
 * the children by id in a fixed order. rootPayment is not looked up. It is the root view itself,
 * so rootView and rootPayment always refer to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityWebPaymentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutWpProgress;

  @NonNull
  public final FrameLayout frameLayoutWeb;

  @NonNull
  public final ProgressBar progressBarWpPrimary;

  /**
   * Same instance as rootView, assigned in bind from the root rather than from a child search.
   */
  @NonNull
  public final CoordinatorLayout rootPayment;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWpLoadingMessage;

  @NonNull
  public final Toolbar toolbarWebPayment;

  public ActivityWebPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constrainLayoutWpProgress, @NonNull FrameLayout frameLayoutWeb,
      @NonNull ProgressBar progressBarWpPrimary, @NonNull CoordinatorLayout rootPayment,
      @NonNull TextView textTitle, @NonNull TextView textWpLoadingMessage,
      @NonNull Toolbar toolbarWebPayment) {
    this.rootView = rootView;
    this.constrainLayoutWpProgress = constrainLayoutWpProgress;
    this.frameLayoutWeb = frameLayoutWeb;
    this.progressBarWpPrimary = progressBarWpPrimary;
    this.rootPayment = rootPayment;
    this.textTitle = textTitle;
    this.textWpLoadingMessage = textWpLoadingMessage;
    this.toolbarWebPayment = toolbarWebPayment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater does not attach, so bind always receives the layout root and not the parent.
    // When attachToRoot is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_payment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When a lookup returns null, the break leaves id set to that lookup, so the thrown message
    // names the first missing view. If frameLayout_web is absent, for instance, the progress bar,
    // title, message and toolbar are never searched.
    missingId: {
      id = R.id.constrainLayout_wp_progress;
      ConstraintLayout constrainLayoutWpProgress = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutWpProgress == null) {
        break missingId;
      }

      id = R.id.frameLayout_web;
      FrameLayout frameLayoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWeb == null) {
        break missingId;
      }

      id = R.id.progress_bar_wp_primary;
      ProgressBar progressBarWpPrimary = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWpPrimary == null) {
        break missingId;
      }

      // The root is taken by casting rather than by a search, since findChildViewById looks only
      // below the root. No break can happen at this step, so id needs no update.
      CoordinatorLayout rootPayment = (CoordinatorLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_wp_loading_message;
      TextView textWpLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textWpLoadingMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_web_payment;
      Toolbar toolbarWebPayment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebPayment == null) {
        break missingId;
      }

      // The root is passed twice in effect, once as rootView and once as rootPayment. Both need a
      // CoordinatorLayout root, or the casts throw ClassCastException.
      return new ActivityWebPaymentBinding((CoordinatorLayout) rootView,
          constrainLayoutWpProgress, frameLayoutWeb, progressBarWpPrimary, rootPayment, textTitle,
          textWpLoadingMessage, toolbarWebPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
