/*
 * Binds the item_velrenia_whatsapp_share layout, exposing a progress indicator, a FlowLayout, an
 * image and three text views under a ConstraintLayout root. inflate creates the root without
 * attaching it, attaches it only on request and hands it to bind. bind runs six lookups in a fixed
 * order and throws at the first that finds nothing. The root is cast only when the binding is
 * constructed, after every lookup has passed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

/**
 * Holds the views of item_velrenia_whatsapp_share. Every field is non-null once bind returns,
 * because bind throws rather than leave one unset.
 */
public final class ItemVelreniaWhatsappShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final FlowLayout flowLayoutCoPassengerNames;

  @NonNull
  public final AppCompatImageView imageWhatsApp;

  @NonNull
  public final AppCompatTextView textWhatsAppCTA;

  @NonNull
  public final AppCompatTextView textWhatsAppPhNumber;

  @NonNull
  public final AppCompatTextView textWhatsAppTitle;

  /**
   * Unlike bind, the constructor checks nothing, so a direct caller is responsible for passing the
   * right views in this order.
   */
  public ItemVelreniaWhatsappShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull FlowLayout flowLayoutCoPassengerNames, @NonNull AppCompatImageView imageWhatsApp,
      @NonNull AppCompatTextView textWhatsAppCTA, @NonNull AppCompatTextView textWhatsAppPhNumber,
      @NonNull AppCompatTextView textWhatsAppTitle) {
    this.rootView = rootView;
    this.circularProgressIndicator = circularProgressIndicator;
    this.flowLayoutCoPassengerNames = flowLayoutCoPassengerNames;
    this.imageWhatsApp = imageWhatsApp;
    this.textWhatsAppCTA = textWhatsAppCTA;
    this.textWhatsAppPhNumber = textWhatsAppPhNumber;
    this.textWhatsAppTitle = textWhatsAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreniaWhatsappShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so layout attributes on the root that need a parent are not
    // applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreniaWhatsappShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; calling with attachToParent true and a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_velrenia_whatsapp_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreniaWhatsappShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing child view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: the indicator is
      // checked first and the title last.
      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.flowLayoutCoPassengerNames;
      FlowLayout flowLayoutCoPassengerNames = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutCoPassengerNames == null) {
        break missingId;
      }

      id = R.id.imageWhatsApp;
      AppCompatImageView imageWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsApp == null) {
        break missingId;
      }

      id = R.id.textWhatsAppCTA;
      AppCompatTextView textWhatsAppCTA = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsAppCTA == null) {
        break missingId;
      }

      id = R.id.textWhatsAppPhNumber;
      AppCompatTextView textWhatsAppPhNumber = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsAppPhNumber == null) {
        break missingId;
      }

      id = R.id.textWhatsAppTitle;
      AppCompatTextView textWhatsAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsAppTitle == null) {
        break missingId;
      }

      // The cast is done last, so a root of the wrong type throws ClassCastException only after
      // all six children were found.
      return new ItemVelreniaWhatsappShareBinding((ConstraintLayout) rootView,
          circularProgressIndicator, flowLayoutCoPassengerNames, imageWhatsApp, textWhatsAppCTA,
          textWhatsAppPhNumber, textWhatsAppTitle);
    }
    // Example: if only textWhatsAppPhNumber is missing, the first four lookups pass, id is set to
    // that ID, the break lands here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
