/*
 * Binds the views of the WhatsApp notify layout in the same way. inflate produces a root
 * ConstraintLayout, and bind looks up each required child below it, failing with a
 * NullPointerException that names the first missing ID. The constructor then stores the found
 * views in final fields. The root itself doubles as oopsNotifyOnWhatsappContainer, so bind
 * searches only for the other views.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusOppsNotifyOnWhatsappBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnNotifyOnWhatsApp;

  @NonNull
  public final ImageView imgNotifyOpps;

  @NonNull
  public final ImageView imgWhatsappIcon;

  @NonNull
  public final TextView notifyBtnText;

  @NonNull
  public final TextView notifyOnWhatsappMsg;

  @NonNull
  public final TextView notifyOopsErrorSubtite;

  @NonNull
  public final TextView notifyOopsErrorTitle;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout oopsNotifyOnWhatsappContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the views without validation; bind is what ensures none of them is null.
   */
  public BusOppsNotifyOnWhatsappBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnNotifyOnWhatsApp, @NonNull ImageView imgNotifyOpps,
      @NonNull ImageView imgWhatsappIcon, @NonNull TextView notifyBtnText,
      @NonNull TextView notifyOnWhatsappMsg, @NonNull TextView notifyOopsErrorSubtite,
      @NonNull TextView notifyOopsErrorTitle,
      @NonNull ConstraintLayout oopsNotifyOnWhatsappContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnNotifyOnWhatsApp = btnNotifyOnWhatsApp;
    this.imgNotifyOpps = imgNotifyOpps;
    this.imgWhatsappIcon = imgWhatsappIcon;
    this.notifyBtnText = notifyBtnText;
    this.notifyOnWhatsappMsg = notifyOnWhatsappMsg;
    this.notifyOopsErrorSubtite = notifyOopsErrorSubtite;
    this.notifyOopsErrorTitle = notifyOopsErrorTitle;
    this.oopsNotifyOnWhatsappContainer = oopsNotifyOnWhatsappContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusOppsNotifyOnWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is created detached and without
    // LayoutParams from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusOppsNotifyOnWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned View is the layout root; passing true here would
    // make inflate return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.bus_opps_notify_on_whatsapp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusOppsNotifyOnWhatsappBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id tracks the lookup in progress, so the labelled break leaves it set to the ID that was not
    // found.
    missingId: {
      id = R.id.btn_notifyOnWhatsApp;
      RelativeLayout btnNotifyOnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyOnWhatsApp == null) {
        break missingId;
      }

      id = R.id.img_notify_opps;
      ImageView imgNotifyOpps = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifyOpps == null) {
        break missingId;
      }

      id = R.id.img_whatsappIcon;
      ImageView imgWhatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsappIcon == null) {
        break missingId;
      }

      id = R.id.notify_btn_text;
      TextView notifyBtnText = ViewBindings.findChildViewById(rootView, id);
      if (notifyBtnText == null) {
        break missingId;
      }

      id = R.id.notify_on_whatsapp_msg;
      TextView notifyOnWhatsappMsg = ViewBindings.findChildViewById(rootView, id);
      if (notifyOnWhatsappMsg == null) {
        break missingId;
      }

      id = R.id.notify_oops_error_subtite;
      TextView notifyOopsErrorSubtite = ViewBindings.findChildViewById(rootView, id);
      if (notifyOopsErrorSubtite == null) {
        break missingId;
      }

      id = R.id.notify_oops_error_title;
      TextView notifyOopsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyOopsErrorTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout oopsNotifyOnWhatsappContainer = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView argument, so it and
      // oopsNotifyOnWhatsappContainer end up as the same instance.
      return new BusOppsNotifyOnWhatsappBinding((ConstraintLayout) rootView, btnNotifyOnWhatsApp,
          imgNotifyOpps, imgWhatsappIcon, notifyBtnText, notifyOnWhatsappMsg, notifyOopsErrorSubtite,
          notifyOopsErrorTitle, oopsNotifyOnWhatsappContainer, progressBar);
    }
    // Converts the failed integer ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
