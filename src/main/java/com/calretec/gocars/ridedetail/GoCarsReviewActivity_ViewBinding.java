/*
 * Binds GoCarsReviewActivity's passenger-detail and offer view fields to their views by resource
 * id, and unbind clears them again. The constructor must receive the root of the inflated layout
 * as source. unbind may run once; after that the stored target is null and a repeat call throws.
 * Before clearing anything, unbind lets a patch looked up through EvdezoCrashReporter take over
 * the whole method when the patch's callSuper() is false.
 */
package com.calretec.gocars.ridedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.view.CustomFloatingInputText;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class GoCarsReviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null marks an already-cleared binding.
   */
  private GoCarsReviewActivity target;

  /**
   * All seventeen lookups are required. The first id that is missing from source, or that has the
   * wrong view class, stops construction with the earlier fields already filled.
   */
  @UiThread
  public GoCarsReviewActivity_ViewBinding(GoCarsReviewActivity target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
    target.maleSelector = Utils.findRequiredViewAsType(source, R.id.male, "field 'maleSelector'", RadioButton.class);
    target.femaleSelector = Utils.findRequiredViewAsType(source, R.id.female, "field 'femaleSelector'", RadioButton.class);
    // emailAddress, phone, name, passengerAge and offerEdittext all bind as the app's
    // CustomFloatingInputText, so those layout entries must be that view class.
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", CustomFloatingInputText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", CustomFloatingInputText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomFloatingInputText.class);
    target.passengerAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'passengerAge'", CustomFloatingInputText.class);
    target.CoPassengersLayout = Utils.findRequiredViewAsType(source, R.id.co_passengers_layout, "field 'CoPassengersLayout'", LinearLayout.class);
    target.phoneCodeSpinner = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCodeSpinner'", AppCompatSpinner.class);
    target.primaryPassengerIndicator = Utils.findRequiredViewAsType(source, R.id.primary_passenger_indicator, "field 'primaryPassengerIndicator'", LinearLayout.class);
    target.seatNumber = Utils.findRequiredViewAsType(source, R.id.primary_seat_number, "field 'seatNumber'", TextView.class);
    target.offerWrapper = Utils.findRequiredViewAsType(source, R.id.offer_wrapper_layout, "field 'offerWrapper'", CardView.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offers_view, "field 'offerView'", LinearLayout.class);
    target.offerEdittext = Utils.findRequiredViewAsType(source, R.id.offers_text, "field 'offerEdittext'", CustomFloatingInputText.class);
    target.applyOffer = Utils.findRequiredViewAsType(source, R.id.apply_offer, "field 'applyOffer'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.appliedOfferCode = Utils.findRequiredViewAsType(source, R.id.offer_code, "field 'appliedOfferCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      // A found patch whose callSuper() is false runs in place of this body, with this binding as
      // target and no arguments. In that case target and the fields stay as they were.
      Patch patch = EvdezoCrashReporter.getPatch(GoCarsReviewActivity_ViewBinding.class, "unbind", null);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
          return;
      }
    GoCarsReviewActivity target = this.target;
    // Reached on a second unbind, since target is only nulled after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each bound field to null so the activity drops its view references once unbound.
    target.continueButton = null;
    target.maleSelector = null;
    target.femaleSelector = null;
    target.emailAddress = null;
    target.phone = null;
    target.name = null;
    target.passengerAge = null;
    target.CoPassengersLayout = null;
    target.phoneCodeSpinner = null;
    target.primaryPassengerIndicator = null;
    target.seatNumber = null;
    target.offerWrapper = null;
    target.offerView = null;
    target.offerEdittext = null;
    target.applyOffer = null;
    target.progressBar = null;
    target.appliedOfferCode = null;
  }
}
