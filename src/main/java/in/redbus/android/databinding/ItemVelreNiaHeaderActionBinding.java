/*
 * Gives typed access to the views of item_bus_buddy_header_action: a ConstraintLayout root holding
 * cancel, reschedule and share buttons, a share progress indicator, two images, a title and three
 * dividers. inflate creates the view tree and delegates to bind. bind finds eleven children by id
 * in declaration order and reuses the root as constrainLayoutVelreNiaHead. Any absent child stops
 * the binding with an exception naming that id, so a returned binding always has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import in.redbus.android.R;

/**
 * ViewBinding for R.layout.item_bus_buddy_header_action
 */
public final class ItemVelreNiaHeaderActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * Typed as AppCompatButton, unlike the three MaterialButton fields; a view of another type under
   * button_reschedule makes bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final AppCompatButton buttonReschedule;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final MaterialButton buttonShareAlone;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicatorShare;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutVelreNiaHead;

  @NonNull
  public final ImageView imageFlexiInfo;

  @NonNull
  public final ImageView imageFlexiLogo;

  @NonNull
  public final TextView titleFlexi;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider0;

  @NonNull
  public final View viewDivider1;

  /**
   * All parameters are positional and several share a type (three MaterialButtons, three Views),
   * so swapping two of the same type still compiles but binds the wrong widgets.
   */
  public ItemVelreNiaHeaderActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull AppCompatButton buttonReschedule,
      @NonNull MaterialButton buttonShare, @NonNull MaterialButton buttonShareAlone,
      @NonNull CircularProgressIndicator circularProgressIndicatorShare,
      @NonNull ConstraintLayout constrainLayoutVelreNiaHead, @NonNull ImageView imageFlexiInfo,
      @NonNull ImageView imageFlexiLogo, @NonNull TextView titleFlexi, @NonNull View viewDivider,
      @NonNull View viewDivider0, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonReschedule = buttonReschedule;
    this.buttonShare = buttonShare;
    this.buttonShareAlone = buttonShareAlone;
    this.circularProgressIndicatorShare = circularProgressIndicatorShare;
    this.constrainLayoutVelreNiaHead = constrainLayoutVelreNiaHead;
    this.imageFlexiInfo = imageFlexiInfo;
    this.imageFlexiLogo = imageFlexiLogo;
    this.titleFlexi = titleFlexi;
    this.viewDivider = viewDivider;
    this.viewDivider0 = viewDivider0;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaHeaderActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaHeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bus_buddy_header_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaHeaderActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.button_cancel;
      // Each lookup returns null when the id is not found under rootView, and the break skips
      // every later lookup.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_reschedule;
      AppCompatButton buttonReschedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonReschedule == null) {
        break missingId;
      }

      id = R.id.button_share;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_share_alone;
      MaterialButton buttonShareAlone = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareAlone == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator_share;
      CircularProgressIndicator circularProgressIndicatorShare = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicatorShare == null) {
        break missingId;
      }

      // The head layout needs no lookup because it is the root; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the five button and indicator
      // lookups have passed.
      ConstraintLayout constrainLayoutVelreNiaHead = (ConstraintLayout) rootView;

      id = R.id.image_flexi_info;
      ImageView imageFlexiInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageFlexiInfo == null) {
        break missingId;
      }

      id = R.id.image_flexi_logo;
      ImageView imageFlexiLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageFlexiLogo == null) {
        break missingId;
      }

      id = R.id.title_flexi;
      TextView titleFlexi = ViewBindings.findChildViewById(rootView, id);
      if (titleFlexi == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // view_divider, view_divider_0 and view_divider_1 are separate ids, so each must exist on
      // its own.
      id = R.id.view_divider_0;
      View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider0 == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The same root object fills both rootView and constrainLayoutVelreNiaHead.
      return new ItemVelreNiaHeaderActionBinding(constrainLayoutVelreNiaHead, buttonCancel,
          buttonReschedule, buttonShare, buttonShareAlone, circularProgressIndicatorShare,
          constrainLayoutVelreNiaHead, imageFlexiInfo, imageFlexiLogo, titleFlexi, viewDivider,
          viewDivider0, viewDivider1);
    }
    // id holds the value of the lookup that failed; for example, if image_flexi_logo is absent,
    // the message ends with id/image_flexi_logo and title_flexi is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
