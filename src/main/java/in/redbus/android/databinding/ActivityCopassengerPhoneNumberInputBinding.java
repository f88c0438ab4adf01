/*
 * Holds typed references to the views of the co-passenger phone number input screen, so callers
 * avoid repeated lookups. A caller gets an instance from either inflate overload, which inflates
 * the layout and then calls bind, or calls bind directly on a root that was inflated elsewhere.
 * bind resolves each required child by id and either returns a binding with all eleven references
 * set or throws an exception naming the first id it could not find. The instance keeps no state
 * beyond these final references, which are fixed at construction.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import in.redbus.android.R;

public final class ActivityCopassengerPhoneNumberInputBinding implements ViewBinding {
  /**
   * This is the root of the layout: bind passes in the same view it was given, cast to
   * CoordinatorLayout, so getRoot returns the inflated view itself.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonSendTicketDetails;

  @NonNull
  public final AppCompatImageView ivWhatsAppIcon;

  @NonNull
  public final LinearLayout passengerPhoneNumberInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial toggleButtonWhatsAppOptin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDoubleCheckPhNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWhatsAppOptinMessage;

  /**
   * The constructor only stores references and does no lookup or validation, so the null checks in
   * bind are what keep every field non-null.
   */
  public ActivityCopassengerPhoneNumberInputBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonSendTicketDetails,
      @NonNull AppCompatImageView ivWhatsAppIcon, @NonNull LinearLayout passengerPhoneNumberInputLayout,
      @NonNull ProgressBar progressBar, @NonNull SwitchMaterial toggleButtonWhatsAppOptin,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDoubleCheckPhNumber,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWhatsAppOptinMessage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSendTicketDetails = buttonSendTicketDetails;
    this.ivWhatsAppIcon = ivWhatsAppIcon;
    this.passengerPhoneNumberInputLayout = passengerPhoneNumberInputLayout;
    this.progressBar = progressBar;
    this.toggleButtonWhatsAppOptin = toggleButtonWhatsAppOptin;
    this.toolbar = toolbar;
    this.tvDoubleCheckPhNumber = tvDoubleCheckPhNumber;
    this.tvTitle = tvTitle;
    this.tvWhatsAppOptinMessage = tvWhatsAppOptinMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopassengerPhoneNumberInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopassengerPhoneNumberInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches the view by hand afterwards; when
    // attachToParent is true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.activity_copassenger_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopassengerPhoneNumberInputBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so when the block is left early it names exactly the view
    // that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and control reaches the return inside
    // it only when all ten children are found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView, and the result is assigned to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // returning null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSendTicketDetails;
      AppCompatButton buttonSendTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendTicketDetails == null) {
        break missingId;
      }

      id = R.id.ivWhatsAppIcon;
      AppCompatImageView ivWhatsAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsAppIcon == null) {
        break missingId;
      }

      id = R.id.passengerPhoneNumberInputLayout;
      LinearLayout passengerPhoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerPhoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toggleButtonWhatsAppOptin;
      SwitchMaterial toggleButtonWhatsAppOptin = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonWhatsAppOptin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDoubleCheckPhNumber;
      AppCompatTextView tvDoubleCheckPhNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleCheckPhNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsAppOptinMessage;
      AppCompatTextView tvWhatsAppOptinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsAppOptinMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityCopassengerPhoneNumberInputBinding((CoordinatorLayout) rootView,
          appBarLayout, buttonSendTicketDetails, ivWhatsAppIcon, passengerPhoneNumberInputLayout,
          progressBar, toggleButtonWhatsAppOptin, toolbar, tvDoubleCheckPhNumber, tvTitle,
          tvWhatsAppOptinMessage);
    }
    // This line is reached only after a break; it turns the numeric id into its resource name, so
    // a missing toolbar, for example, is reported by the full resource name of R.id.toolbar rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
