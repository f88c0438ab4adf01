/*
 * Holds typed references to the views of the paymentv3_activity layout, whose root is a
 * CoordinatorLayout, so callers reach each view without repeated ID lookups. An instance comes
 * from inflate, which inflates the layout and passes the resulting root view to bind, or from bind
 * called directly on an already inflated view. bind finds each required ID under the root in a
 * fixed sequence and hands all results to the constructor, which only stores them. At the first ID
 * that cannot be found, bind stops and throws a NullPointerException that names that ID's resource
 * entry. All fields are final, so the references never change once the binding exists.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot. Every view
 * reference is public and final, so callers read the fields directly rather than through getters.
 */
public final class Paymentv3ActivityBinding implements ViewBinding {
  /**
   * Top view of the layout; when built by bind, this is the same CoordinatorLayout object that
   * rootPayment holds.
   */
  public final CoordinatorLayout root;

  /**
   * For instances built by bind, this field and every annotated field after it hold a view that
   * passed a null check, so the NonNull annotations hold. No field is checked again after
   * construction.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutPaymentTrustMarkers;

  @NonNull
  public final ConstraintLayout constrainLayoutPsProgress;

  @NonNull
  public final ConstraintLayout constrainLayoutPsProgressPaymentProcessor;

  @NonNull
  public final ConstraintLayout constrainLayoutPsWarningMessage;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final FrameLayout frameAddons;

  @NonNull
  public final FrameLayout frameBottomSheetContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameLayoutPaymentProcessor;

  @NonNull
  public final FrameLayout frameOrderSummary;

  @NonNull
  public final FrameLayout frameTotalFare;

  @NonNull
  public final ImageView hotDealsExhaustedLogo;

  @NonNull
  public final TextView hotDealsExhaustedSubTitle;

  @NonNull
  public final TextView hotDealsExhaustedTitle;

  @NonNull
  public final ImageView hotDealsLogo;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imagePsWarning;

  @NonNull
  public final ImageView imageSafeSecure;

  @NonNull
  public final ImageView imgTrustMarkers;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final LinearLayout linearLayoutPayment;

  @NonNull
  public final LinearLayout linearLayoutPaymentInstrument;

  @NonNull
  public final NestedScrollView nestedScrollViewPaymentV3;

  @NonNull
  public final ProgressBar progressBarPs;

  @NonNull
  public final ProgressBar progressBarPsPaymentProcessor;

  @NonNull
  public final ProgressBar progressBarPsPrimary;

  /**
   * Not found by ID: bind casts rootView itself into this field, so it always refers to the same
   * object as root.
   */
  @NonNull
  public final CoordinatorLayout rootPayment;

  @NonNull
  public final TextView secondCount;

  @NonNull
  public final TextView text1Highlight;

  @NonNull
  public final TextView text2Highlight;

  @NonNull
  public final TextView textHighlightMessage;

  @NonNull
  public final TextView textPsLoadingMessage;

  @NonNull
  public final TextView textPsLoadingMessagePaymentProcessor;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarningMessage;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPgChargesText;

  /**
   * Typed as plain View, so a view of any class carrying this ID binds without a cast failure.
   */
  @NonNull
  public final View viewBottomSheetContainerShadow;

  /**
   * Stores each argument unchecked. Many neighbouring parameters share a type, several TextViews
   * in a row for example, so the argument order in bind's constructor call must match this list
   * exactly; a swap would still compile but would wire fields to the wrong views.
   */
  public Paymentv3ActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constrainLayoutPaymentTrustMarkers,
      @NonNull ConstraintLayout constrainLayoutPsProgress,
      @NonNull ConstraintLayout constrainLayoutPsProgressPaymentProcessor,
      @NonNull ConstraintLayout constrainLayoutPsWarningMessage, @NonNull TextView firstCount,
      @NonNull FrameLayout frameAddons, @NonNull FrameLayout frameBottomSheetContainer,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout frameLayoutPaymentProcessor,
      @NonNull FrameLayout frameOrderSummary, @NonNull FrameLayout frameTotalFare,
      @NonNull ImageView hotDealsExhaustedLogo, @NonNull TextView hotDealsExhaustedSubTitle,
      @NonNull TextView hotDealsExhaustedTitle, @NonNull ImageView hotDealsLogo,
      @NonNull ImageButton imageButtonBack, @NonNull ImageView imagePsWarning,
      @NonNull ImageView imageSafeSecure, @NonNull ImageView imgTrustMarkers,
      @NonNull ImageView ivTimer, @NonNull LinearLayout linearLayoutPayment,
      @NonNull LinearLayout linearLayoutPaymentInstrument,
      @NonNull NestedScrollView nestedScrollViewPaymentV3, @NonNull ProgressBar progressBarPs,
      @NonNull ProgressBar progressBarPsPaymentProcessor,
      @NonNull ProgressBar progressBarPsPrimary, @NonNull CoordinatorLayout rootPayment,
      @NonNull TextView secondCount, @NonNull TextView text1Highlight,
      @NonNull TextView text2Highlight, @NonNull TextView textHighlightMessage,
      @NonNull TextView textPsLoadingMessage, @NonNull TextView textPsLoadingMessagePaymentProcessor,
      @NonNull TextView textTitle, @NonNull TextView textWarningMessage, @NonNull TextView timer,
      @NonNull Toolbar toolbar, @NonNull TextView tvPgChargesText,
      @NonNull View viewBottomSheetContainerShadow) {
    // The parameter is named rootView but the field is root; getRoot returns this value.
    this.root = rootView;
    this.constrainLayoutPaymentTrustMarkers = constrainLayoutPaymentTrustMarkers;
    this.constrainLayoutPsProgress = constrainLayoutPsProgress;
    this.constrainLayoutPsProgressPaymentProcessor = constrainLayoutPsProgressPaymentProcessor;
    this.constrainLayoutPsWarningMessage = constrainLayoutPsWarningMessage;
    this.firstCount = firstCount;
    this.frameAddons = frameAddons;
    this.frameBottomSheetContainer = frameBottomSheetContainer;
    this.frameContainer = frameContainer;
    this.frameLayoutPaymentProcessor = frameLayoutPaymentProcessor;
    this.frameOrderSummary = frameOrderSummary;
    this.frameTotalFare = frameTotalFare;
    this.hotDealsExhaustedLogo = hotDealsExhaustedLogo;
    this.hotDealsExhaustedSubTitle = hotDealsExhaustedSubTitle;
    this.hotDealsExhaustedTitle = hotDealsExhaustedTitle;
    this.hotDealsLogo = hotDealsLogo;
    this.imageButtonBack = imageButtonBack;
    this.imagePsWarning = imagePsWarning;
    this.imageSafeSecure = imageSafeSecure;
    this.imgTrustMarkers = imgTrustMarkers;
    this.ivTimer = ivTimer;
    this.linearLayoutPayment = linearLayoutPayment;
    this.linearLayoutPaymentInstrument = linearLayoutPaymentInstrument;
    this.nestedScrollViewPaymentV3 = nestedScrollViewPaymentV3;
    this.progressBarPs = progressBarPs;
    this.progressBarPsPaymentProcessor = progressBarPsPaymentProcessor;
    this.progressBarPsPrimary = progressBarPsPrimary;
    // When called from bind, this receives the same cast rootView that was passed as the first
    // argument.
    this.rootPayment = rootPayment;
    this.secondCount = secondCount;
    this.text1Highlight = text1Highlight;
    this.text2Highlight = text2Highlight;
    this.textHighlightMessage = textHighlightMessage;
    this.textPsLoadingMessage = textPsLoadingMessage;
    this.textPsLoadingMessagePaymentProcessor = textPsLoadingMessagePaymentProcessor;
    this.textTitle = textTitle;
    this.textWarningMessage = textWarningMessage;
    this.timer = timer;
    this.toolbar = toolbar;
    this.tvPgChargesText = tvPgChargesText;
    this.viewBottomSheetContainerShadow = viewBottomSheetContainerShadow;
  }

  /**
   * Overrides the View return type of ViewBinding with CoordinatorLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static Paymentv3ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request. Because the inflater gets no parent, the layout_
    // attributes on the layout's root tag cannot produce layout params, and the returned view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The inflater
    // then returns the layout's own root rather than the parent, and that root is what bind needs.
    // The parent is still passed so that layout params are generated for it.
    View root = inflater.inflate(R.layout.paymentv3_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the inflated view has already been added to the parent when attachToParent
    // was true.
    return bind(root);
  }

  @NonNull
  public static Paymentv3ActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which one failed.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw at the end; only the path
    // on which every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.constrainLayoutPaymentTrustMarkers;
      // findChildViewById searches under rootView and returns null when the ID is absent. Its
      // generic result is cast to the local's type on assignment, so a view of another class under
      // this ID fails with ClassCastException here, not with the missing-ID exception.
      ConstraintLayout constrainLayoutPaymentTrustMarkers = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPaymentTrustMarkers == null) {
        break missingId;
      }

      // Lookups run strictly in sequence, so only the first absent ID is reported. Example: if
      // both frame_addons and timer were missing, the message would name frame_addons and the
      // check for timer would never run.
      id = R.id.constrainLayout_ps_progress;
      ConstraintLayout constrainLayoutPsProgress = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPsProgress == null) {
        break missingId;
      }

      id = R.id.constrainLayout_ps_progress_payment_processor;
      ConstraintLayout constrainLayoutPsProgressPaymentProcessor = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPsProgressPaymentProcessor == null) {
        break missingId;
      }

      id = R.id.constrainLayout_ps_warning_message;
      ConstraintLayout constrainLayoutPsWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPsWarningMessage == null) {
        break missingId;
      }

      id = R.id.firstCount;
      TextView firstCount = ViewBindings.findChildViewById(rootView, id);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.frame_addons;
      FrameLayout frameAddons = ViewBindings.findChildViewById(rootView, id);
      if (frameAddons == null) {
        break missingId;
      }

      id = R.id.frame_bottom_sheet_container;
      FrameLayout frameBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout_payment_processor;
      FrameLayout frameLayoutPaymentProcessor = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPaymentProcessor == null) {
        break missingId;
      }

      id = R.id.frame_order_summary;
      FrameLayout frameOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (frameOrderSummary == null) {
        break missingId;
      }

      id = R.id.frame_total_fare;
      FrameLayout frameTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (frameTotalFare == null) {
        break missingId;
      }

      id = R.id.hotDealsExhaustedLogo;
      ImageView hotDealsExhaustedLogo = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsExhaustedLogo == null) {
        break missingId;
      }

      id = R.id.hotDealsExhaustedSubTitle;
      TextView hotDealsExhaustedSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsExhaustedSubTitle == null) {
        break missingId;
      }

      id = R.id.hotDealsExhaustedTitle;
      TextView hotDealsExhaustedTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsExhaustedTitle == null) {
        break missingId;
      }

      id = R.id.hotDealsLogo;
      ImageView hotDealsLogo = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsLogo == null) {
        break missingId;
      }

      id = R.id.imageButton_back;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.image_ps_warning;
      ImageView imagePsWarning = ViewBindings.findChildViewById(rootView, id);
      if (imagePsWarning == null) {
        break missingId;
      }

      id = R.id.image_safe_secure;
      ImageView imageSafeSecure = ViewBindings.findChildViewById(rootView, id);
      if (imageSafeSecure == null) {
        break missingId;
      }

      id = R.id.img_trust_markers;
      ImageView imgTrustMarkers = ViewBindings.findChildViewById(rootView, id);
      if (imgTrustMarkers == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.linearLayout_payment;
      LinearLayout linearLayoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPayment == null) {
        break missingId;
      }

      id = R.id.linearLayout_payment_instrument;
      LinearLayout linearLayoutPaymentInstrument = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPaymentInstrument == null) {
        break missingId;
      }

      id = R.id.nestedScrollView_payment_v3;
      NestedScrollView nestedScrollViewPaymentV3 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewPaymentV3 == null) {
        break missingId;
      }

      id = R.id.progressBar_ps;
      ProgressBar progressBarPs = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPs == null) {
        break missingId;
      }

      id = R.id.progress_bar_ps_payment_processor;
      ProgressBar progressBarPsPaymentProcessor = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPsPaymentProcessor == null) {
        break missingId;
      }

      id = R.id.progress_bar_ps_primary;
      ProgressBar progressBarPsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPsPrimary == null) {
        break missingId;
      }

      // rootPayment is not looked up. The cast happens only after every earlier lookup has
      // succeeded, so a root that is not a CoordinatorLayout throws ClassCastException at this
      // point, while a missing earlier ID would have been reported first.
      CoordinatorLayout rootPayment = (CoordinatorLayout) rootView;

      id = R.id.secondCount;
      TextView secondCount = ViewBindings.findChildViewById(rootView, id);
      if (secondCount == null) {
        break missingId;
      }

      id = R.id.text1_highlight;
      TextView text1Highlight = ViewBindings.findChildViewById(rootView, id);
      if (text1Highlight == null) {
        break missingId;
      }

      id = R.id.text2_highlight;
      TextView text2Highlight = ViewBindings.findChildViewById(rootView, id);
      if (text2Highlight == null) {
        break missingId;
      }

      id = R.id.text_highlight_message;
      TextView textHighlightMessage = ViewBindings.findChildViewById(rootView, id);
      if (textHighlightMessage == null) {
        break missingId;
      }

      id = R.id.text_ps_loading_message;
      TextView textPsLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPsLoadingMessage == null) {
        break missingId;
      }

      id = R.id.text_ps_loading_message_payment_processor;
      TextView textPsLoadingMessagePaymentProcessor = ViewBindings.findChildViewById(rootView, id);
      if (textPsLoadingMessagePaymentProcessor == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_warning_message;
      TextView textWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (textWarningMessage == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The local is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
      // this ID would fail the cast rather than bind.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pg_charges_text;
      TextView tvPgChargesText = ViewBindings.findChildViewById(rootView, id);
      if (tvPgChargesText == null) {
        break missingId;
      }

      id = R.id.view_bottom_sheet_container_shadow;
      // Last required lookup. Reaching the statement after this check means every required ID was
      // found under rootView.
      View viewBottomSheetContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSheetContainerShadow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. rootView is cast again
      // here for the root field, which ends up holding the same object as rootPayment.
      return new Paymentv3ActivityBinding((CoordinatorLayout) rootView,
          constrainLayoutPaymentTrustMarkers, constrainLayoutPsProgress,
          constrainLayoutPsProgressPaymentProcessor, constrainLayoutPsWarningMessage, firstCount,
          frameAddons, frameBottomSheetContainer, frameContainer, frameLayoutPaymentProcessor,
          frameOrderSummary, frameTotalFare, hotDealsExhaustedLogo, hotDealsExhaustedSubTitle,
          hotDealsExhaustedTitle, hotDealsLogo, imageButtonBack, imagePsWarning, imageSafeSecure,
          imgTrustMarkers, ivTimer, linearLayoutPayment, linearLayoutPaymentInstrument,
          nestedScrollViewPaymentV3, progressBarPs, progressBarPsPaymentProcessor,
          progressBarPsPrimary, rootPayment, secondCount, text1Highlight, text2Highlight,
          textHighlightMessage, textPsLoadingMessage, textPsLoadingMessagePaymentProcessor,
          textTitle, textWarningMessage, timer, toolbar, tvPgChargesText,
          viewBottomSheetContainerShadow);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/timer rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers of inflate or bind that
    // want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
