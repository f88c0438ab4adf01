/*
 * Binds the layout_cod_tracking layout to typed, non-null references to its twenty-four required
 * child views, with a NestedScrollView as the root. Callers either use one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * resolves every child by ID before it builds the object, so an instance exists only when all of
 * them were found; otherwise it throws NullPointerException naming the first missing ID. All
 * fields are final and set once in the constructor, so a binding keeps pointing at the same view
 * tree for its whole life.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

/**
 * Instances come from bind, directly or through inflate, which guarantees that every field holds a
 * view that was actually found.
 */
public final class LayoutCodTrackingBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; every other field is a view found beneath
   * it rather than the root itself.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView agentArrivedSubtitleText;

  @NonNull
  public final TextView agentArrivedTitleText;

  @NonNull
  public final TextView agentAssignedSubtitleText;

  @NonNull
  public final TextView agentAssignedTitleText;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * bookingRecievedAssigned and view.
   */
  @NonNull
  public final View assignedArrived;

  @NonNull
  public final View bookingRecievedAssigned;

  @NonNull
  public final TextView bookingRecievedSubtitleText;

  @NonNull
  public final TextView bookingRecievedTitleText;

  @NonNull
  public final Button callAgentButton;

  @NonNull
  public final Button callSupportButton;

  @NonNull
  public final TextView codHelpText;

  /**
   * Uses the app's own RBQuoteLoader class, so the layout must declare this ID with that class or
   * the lookup in bind fails on the cast.
   */
  @NonNull
  public final RBQuoteLoader codQuotesLoader;

  @NonNull
  public final TextView etaText;

  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing, but bind still
   * requires it like any visible child; the same applies to the other two guidelines.
   */
  @NonNull
  public final Guideline guidelineMarginEnd;

  @NonNull
  public final Guideline guidelineMarginStart;

  @NonNull
  public final Guideline guidelineTrack;

  @NonNull
  public final ImageView progressAgentArrived;

  @NonNull
  public final ImageView progressAgentAssigned;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ImageView progressBookingRecieved;

  @NonNull
  public final TextView txtDummyViewForBias;

  @NonNull
  public final LinearLayout userAddressLayout;

  @NonNull
  public final TextView userAddressText;

  @NonNull
  public final View view;

  /**
   * Stores each argument as-is with no null or type checks, so the non-null contract depends on
   * the caller; bind meets it by calling this only after every lookup has succeeded.
   */
  public LayoutCodTrackingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView agentArrivedSubtitleText, @NonNull TextView agentArrivedTitleText,
      @NonNull TextView agentAssignedSubtitleText, @NonNull TextView agentAssignedTitleText,
      @NonNull View assignedArrived, @NonNull View bookingRecievedAssigned,
      @NonNull TextView bookingRecievedSubtitleText, @NonNull TextView bookingRecievedTitleText,
      @NonNull Button callAgentButton, @NonNull Button callSupportButton,
      @NonNull TextView codHelpText, @NonNull RBQuoteLoader codQuotesLoader,
      @NonNull TextView etaText, @NonNull Guideline guidelineMarginEnd,
      @NonNull Guideline guidelineMarginStart, @NonNull Guideline guidelineTrack,
      @NonNull ImageView progressAgentArrived, @NonNull ImageView progressAgentAssigned,
      @NonNull ProgressBar progressBar2, @NonNull ImageView progressBookingRecieved,
      @NonNull TextView txtDummyViewForBias, @NonNull LinearLayout userAddressLayout,
      @NonNull TextView userAddressText, @NonNull View view) {
    this.rootView = rootView;
    this.agentArrivedSubtitleText = agentArrivedSubtitleText;
    this.agentArrivedTitleText = agentArrivedTitleText;
    this.agentAssignedSubtitleText = agentAssignedSubtitleText;
    this.agentAssignedTitleText = agentAssignedTitleText;
    this.assignedArrived = assignedArrived;
    this.bookingRecievedAssigned = bookingRecievedAssigned;
    this.bookingRecievedSubtitleText = bookingRecievedSubtitleText;
    this.bookingRecievedTitleText = bookingRecievedTitleText;
    this.callAgentButton = callAgentButton;
    this.callSupportButton = callSupportButton;
    this.codHelpText = codHelpText;
    this.codQuotesLoader = codQuotesLoader;
    this.etaText = etaText;
    this.guidelineMarginEnd = guidelineMarginEnd;
    this.guidelineMarginStart = guidelineMarginStart;
    this.guidelineTrack = guidelineTrack;
    this.progressAgentArrived = progressAgentArrived;
    this.progressAgentAssigned = progressAgentAssigned;
    this.progressBar2 = progressBar2;
    this.progressBookingRecieved = progressBookingRecieved;
    this.txtDummyViewForBias = txtDummyViewForBias;
    this.userAddressLayout = userAddressLayout;
    this.userAddressText = userAddressText;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll view
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutCodTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
    // container and the view is left detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false but still passes parent, so the inflater can build
    // LayoutParams that match that parent type; attaching by hand below keeps the returned root as
    // the layout's own view rather than parent.
    View root = inflater.inflate(R.layout.layout_cod_tracking, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing child throws while the layout is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCodTrackingBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw below with id still holding the ID that was not found.
    missingId: {
      // The lookups run in a fixed order, so when several views are missing only the earliest one
      // in this sequence is reported.
      id = R.id.agent_arrived_subtitle_text;
      TextView agentArrivedSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (agentArrivedSubtitleText == null) {
        break missingId;
      }

      id = R.id.agent_arrived_title_text;
      TextView agentArrivedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (agentArrivedTitleText == null) {
        break missingId;
      }

      id = R.id.agent_assigned_subtitle_text;
      TextView agentAssignedSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (agentAssignedSubtitleText == null) {
        break missingId;
      }

      id = R.id.agent_assigned_title_text;
      TextView agentAssignedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (agentAssignedTitleText == null) {
        break missingId;
      }

      id = R.id.assigned_arrived;
      View assignedArrived = ViewBindings.findChildViewById(rootView, id);
      if (assignedArrived == null) {
        break missingId;
      }

      id = R.id.booking_recieved_assigned;
      View bookingRecievedAssigned = ViewBindings.findChildViewById(rootView, id);
      if (bookingRecievedAssigned == null) {
        break missingId;
      }

      id = R.id.booking_recieved_subtitle_text;
      TextView bookingRecievedSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookingRecievedSubtitleText == null) {
        break missingId;
      }

      id = R.id.booking_recieved_title_text;
      TextView bookingRecievedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookingRecievedTitleText == null) {
        break missingId;
      }

      id = R.id.call_agent_button;
      Button callAgentButton = ViewBindings.findChildViewById(rootView, id);
      if (callAgentButton == null) {
        break missingId;
      }

      id = R.id.call_support_button;
      Button callSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (callSupportButton == null) {
        break missingId;
      }

      id = R.id.cod_help_text;
      TextView codHelpText = ViewBindings.findChildViewById(rootView, id);
      if (codHelpText == null) {
        break missingId;
      }

      id = R.id.cod_quotes_loader;
      // findChildViewById is generic and the result is cast on assignment, so a view with this ID
      // but of another class raises ClassCastException instead of the missing-view error.
      RBQuoteLoader codQuotesLoader = ViewBindings.findChildViewById(rootView, id);
      if (codQuotesLoader == null) {
        break missingId;
      }

      // Example: if etaText is absent, the twelve lookups before it succeed, id is left as
      // R.id.etaText, and the thrown message ends with the resource name for id/etaText.
      id = R.id.etaText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.guideline_margin_end;
      Guideline guidelineMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginEnd == null) {
        break missingId;
      }

      id = R.id.guideline_margin_start;
      Guideline guidelineMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginStart == null) {
        break missingId;
      }

      id = R.id.guideline_track;
      Guideline guidelineTrack = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTrack == null) {
        break missingId;
      }

      id = R.id.progress_agent_arrived;
      ImageView progressAgentArrived = ViewBindings.findChildViewById(rootView, id);
      if (progressAgentArrived == null) {
        break missingId;
      }

      id = R.id.progress_agent_assigned;
      ImageView progressAgentAssigned = ViewBindings.findChildViewById(rootView, id);
      if (progressAgentAssigned == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_booking_recieved;
      ImageView progressBookingRecieved = ViewBindings.findChildViewById(rootView, id);
      if (progressBookingRecieved == null) {
        break missingId;
      }

      id = R.id.txt_dummy_view_for_bias;
      TextView txtDummyViewForBias = ViewBindings.findChildViewById(rootView, id);
      if (txtDummyViewForBias == null) {
        break missingId;
      }

      id = R.id.user_address_layout;
      LinearLayout userAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAddressLayout == null) {
        break missingId;
      }

      id = R.id.user_address_text;
      TextView userAddressText = ViewBindings.findChildViewById(rootView, id);
      if (userAddressText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is never looked up, only cast, so a root of another type passes every child
      // lookup and then fails here with ClassCastException.
      return new LayoutCodTrackingBinding((NestedScrollView) rootView, agentArrivedSubtitleText,
          agentArrivedTitleText, agentAssignedSubtitleText, agentAssignedTitleText, assignedArrived,
          bookingRecievedAssigned, bookingRecievedSubtitleText, bookingRecievedTitleText,
          callAgentButton, callSupportButton, codHelpText, codQuotesLoader, etaText,
          guidelineMarginEnd, guidelineMarginStart, guidelineTrack, progressAgentArrived,
          progressAgentAssigned, progressBar2, progressBookingRecieved, txtDummyViewForBias,
          userAddressLayout, userAddressText, view);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message names the
    // view as it is written in the resource files.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
