/*
 * Holds typed references to the views of the layout_flexi_card layout so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind, and a caller that already has an inflated view can call bind directly. bind finds each
 * required child by id, then builds the instance through the constructor. Every field is final and
 * set once, and getRoot returns the LinearLayout that was inflated or bound. If any required child
 * is missing, bind throws a NullPointerException naming that id instead of returning a partial
 * binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutFlexiCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the outermost view of the layout, not one
   * of the looked-up children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editPhoneNo;

  @NonNull
  public final ImageView imgFlexiIcon;

  @NonNull
  public final ImageView imgThumbDown;

  @NonNull
  public final ImageView imgThumbUp;

  @NonNull
  public final RelativeLayout layoutCheckCallStatus;

  @NonNull
  public final ConstraintLayout layoutEnterMobileNo;

  @NonNull
  public final ConstraintLayout layoutHelpful;

  @NonNull
  public final RelativeLayout layoutLeftSide;

  @NonNull
  public final LinearLayout layoutOperatorDetailActive;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final TextView textChangeNo;

  @NonNull
  public final TextView textChangeNoBottom;

  @NonNull
  public final TextView textFlexiCardDesc;

  @NonNull
  public final TextView textFlexiCardTitle;

  @NonNull
  public final TextView textHelpful;

  @NonNull
  public final TextView textNoButton;

  @NonNull
  public final TextView textNoHelpful;

  @NonNull
  public final TextView textOpenWindowDetail;

  @NonNull
  public final TextView textPhoneInvalidError;

  @NonNull
  public final TextView textRescheduleCall;

  @NonNull
  public final TextView textYesButton;

  @NonNull
  public final TextView textYesHelpful;

  public LayoutFlexiCardBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull EditText editPhoneNo, @NonNull ImageView imgFlexiIcon,
      @NonNull ImageView imgThumbDown, @NonNull ImageView imgThumbUp,
      @NonNull RelativeLayout layoutCheckCallStatus,
      @NonNull ConstraintLayout layoutEnterMobileNo, @NonNull ConstraintLayout layoutHelpful,
      @NonNull RelativeLayout layoutLeftSide, @NonNull LinearLayout layoutOperatorDetailActive,
      @NonNull Spinner spinnerCountryCode, @NonNull TextView textChangeNo,
      @NonNull TextView textChangeNoBottom, @NonNull TextView textFlexiCardDesc,
      @NonNull TextView textFlexiCardTitle, @NonNull TextView textHelpful,
      @NonNull TextView textNoButton, @NonNull TextView textNoHelpful,
      @NonNull TextView textOpenWindowDetail, @NonNull TextView textPhoneInvalidError,
      @NonNull TextView textRescheduleCall, @NonNull TextView textYesButton,
      @NonNull TextView textYesHelpful) {
    this.rootView = rootView;
    this.divider = divider;
    this.editPhoneNo = editPhoneNo;
    this.imgFlexiIcon = imgFlexiIcon;
    this.imgThumbDown = imgThumbDown;
    this.imgThumbUp = imgThumbUp;
    this.layoutCheckCallStatus = layoutCheckCallStatus;
    this.layoutEnterMobileNo = layoutEnterMobileNo;
    this.layoutHelpful = layoutHelpful;
    this.layoutLeftSide = layoutLeftSide;
    this.layoutOperatorDetailActive = layoutOperatorDetailActive;
    this.spinnerCountryCode = spinnerCountryCode;
    this.textChangeNo = textChangeNo;
    this.textChangeNoBottom = textChangeNoBottom;
    this.textFlexiCardDesc = textFlexiCardDesc;
    this.textFlexiCardTitle = textFlexiCardTitle;
    this.textHelpful = textHelpful;
    this.textNoButton = textNoButton;
    this.textNoHelpful = textNoHelpful;
    this.textOpenWindowDetail = textOpenWindowDetail;
    this.textPhoneInvalidError = textPhoneInvalidError;
    this.textRescheduleCall = textRescheduleCall;
    this.textYesButton = textYesButton;
    this.textYesHelpful = textYesHelpful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object is returned on every call, so callers can attach it to a parent or show it
    // as a screen's content.
    return rootView;
  }

  @NonNull
  public static LayoutFlexiCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlexiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root. Attaching is always false here and done separately below, because with attachToRoot
    // true the inflater would return the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.layout_flexi_card, parent, false);
    // A true flag with a null parent ends in a NullPointerException here, so attaching needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexiCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and any failure breaks out of this labeled
    // block with that id still set; only a full set of found views reaches the return inside the
    // block.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches beneath the root's children and yields null when nothing in
      // that tree has the id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editPhoneNo;
      EditText editPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNo == null) {
        break missingId;
      }

      id = R.id.imgFlexiIcon;
      ImageView imgFlexiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFlexiIcon == null) {
        break missingId;
      }

      id = R.id.imgThumbDown;
      ImageView imgThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbDown == null) {
        break missingId;
      }

      id = R.id.imgThumbUp;
      ImageView imgThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbUp == null) {
        break missingId;
      }

      id = R.id.layoutCheckCallStatus;
      RelativeLayout layoutCheckCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckCallStatus == null) {
        break missingId;
      }

      id = R.id.layoutEnterMobileNo;
      ConstraintLayout layoutEnterMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterMobileNo == null) {
        break missingId;
      }

      id = R.id.layoutHelpful;
      ConstraintLayout layoutHelpful = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpful == null) {
        break missingId;
      }

      id = R.id.layoutLeftSide;
      RelativeLayout layoutLeftSide = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftSide == null) {
        break missingId;
      }

      id = R.id.layoutOperatorDetailActive;
      LinearLayout layoutOperatorDetailActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperatorDetailActive == null) {
        break missingId;
      }

      id = R.id.spinnerCountryCode;
      Spinner spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.textChangeNo;
      TextView textChangeNo = ViewBindings.findChildViewById(rootView, id);
      if (textChangeNo == null) {
        break missingId;
      }

      id = R.id.textChangeNoBottom;
      TextView textChangeNoBottom = ViewBindings.findChildViewById(rootView, id);
      if (textChangeNoBottom == null) {
        break missingId;
      }

      id = R.id.textFlexiCardDesc;
      TextView textFlexiCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFlexiCardDesc == null) {
        break missingId;
      }

      id = R.id.textFlexiCardTitle;
      TextView textFlexiCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFlexiCardTitle == null) {
        break missingId;
      }

      id = R.id.textHelpful;
      TextView textHelpful = ViewBindings.findChildViewById(rootView, id);
      if (textHelpful == null) {
        break missingId;
      }

      id = R.id.textNoButton;
      TextView textNoButton = ViewBindings.findChildViewById(rootView, id);
      if (textNoButton == null) {
        break missingId;
      }

      id = R.id.textNoHelpful;
      TextView textNoHelpful = ViewBindings.findChildViewById(rootView, id);
      if (textNoHelpful == null) {
        break missingId;
      }

      id = R.id.textOpenWindowDetail;
      TextView textOpenWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (textOpenWindowDetail == null) {
        break missingId;
      }

      id = R.id.textPhoneInvalidError;
      TextView textPhoneInvalidError = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneInvalidError == null) {
        break missingId;
      }

      id = R.id.textRescheduleCall;
      TextView textRescheduleCall = ViewBindings.findChildViewById(rootView, id);
      if (textRescheduleCall == null) {
        break missingId;
      }

      id = R.id.textYesButton;
      TextView textYesButton = ViewBindings.findChildViewById(rootView, id);
      if (textYesButton == null) {
        break missingId;
      }

      // This is the last check. Lookups follow the field order, so when several views are missing,
      // this order decides which one gets reported.
      id = R.id.textYesHelpful;
      TextView textYesHelpful = ViewBindings.findChildViewById(rootView, id);
      if (textYesHelpful == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; binding a view of any other type throws
      // ClassCastException once all children have been found.
      return new LayoutFlexiCardBinding((LinearLayout) rootView, divider, editPhoneNo, imgFlexiIcon,
          imgThumbDown, imgThumbUp, layoutCheckCallStatus, layoutEnterMobileNo, layoutHelpful,
          layoutLeftSide, layoutOperatorDetailActive, spinnerCountryCode, textChangeNo,
          textChangeNoBottom, textFlexiCardDesc, textFlexiCardTitle, textHelpful, textNoButton,
          textNoHelpful, textOpenWindowDetail, textPhoneInvalidError, textRescheduleCall,
          textYesButton, textYesHelpful);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, if the layout lacks editPhoneNo, the divider check passes, id becomes
    // R.id.editPhoneNo, and the message carries that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
