/*
 * Holds direct references to every view of the airport transfer customer-info layout, including
 * two nested holders for included passenger layouts, so callers avoid repeated lookups. Both
 * inflate methods end in bind, which can also be given a root inflated elsewhere. bind finds each
 * required child by id in a fixed order, wraps the two included layouts in their own binding
 * types, and passes everything to the constructor. If any lookup fails it throws an exception
 * naming the first missing id; otherwise every field is set to a found view or nested binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityAirportTransferCustInfoBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout detailsCard;

  @NonNull
  public final TextView fareDescriptionTV;

  @NonNull
  public final ConstraintLayout fareLayout;

  @NonNull
  public final TextView fareTV;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView journeyTitleTV;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView pageSubTitleTV;

  @NonNull
  public final TextView pageTitleTV;

  /**
   * Holds a nested binding, not a view: bind finds the included layout's top view by id and hands
   * it to that type's bind, which binds the included layout's own children.
   */
  @NonNull
  public final AirportTransferPassengerCountViewBinding passengerCountView;

  @NonNull
  public final AirportTransferPassengerDetailsViewBinding passengerDetailView;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Child ConstraintLayout whose id is root; a different view from rootView, the RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView roundTripInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchConsent;

  @NonNull
  public final TextView taxesTV;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView travellerCountTV;

  @NonNull
  public final TextView tripDOJTV;

  @NonNull
  public final TextView tripTypeTV;

  @NonNull
  public final RelativeLayout whatsappLayout;

  @NonNull
  public final ImageView whatsppicon;

  public final RelativeLayout rootView;

  /**
   * Stores each argument as given, with no lookups or checks; bind is the path that makes sure
   * every argument was actually found.
   */
  public ActivityAirportTransferCustInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout detailsCard,
      @NonNull TextView fareDescriptionTV, @NonNull ConstraintLayout fareLayout,
      @NonNull TextView fareTV, @NonNull ImageView imgView, @NonNull TextView journeyTitleTV,
      @NonNull TextView message, @NonNull TextView pageSubTitleTV, @NonNull TextView pageTitleTV,
      @NonNull AirportTransferPassengerCountViewBinding passengerCountView,
      @NonNull AirportTransferPassengerDetailsViewBinding passengerDetailView,
      @NonNull Button proceedButton, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root,
      @NonNull TextView roundTripInfo, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat switchConsent, @NonNull TextView taxesTV, @NonNull Toolbar toolBar,
      @NonNull TextView travellerCountTV, @NonNull TextView tripDOJTV, @NonNull TextView tripTypeTV,
      @NonNull RelativeLayout whatsappLayout, @NonNull ImageView whatsppicon) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailsCard = detailsCard;
    this.fareDescriptionTV = fareDescriptionTV;
    this.fareLayout = fareLayout;
    this.fareTV = fareTV;
    this.imgView = imgView;
    this.journeyTitleTV = journeyTitleTV;
    this.message = message;
    this.pageSubTitleTV = pageSubTitleTV;
    this.pageTitleTV = pageTitleTV;
    this.passengerCountView = passengerCountView;
    this.passengerDetailView = passengerDetailView;
    this.proceedButton = proceedButton;
    this.progressBar = progressBar;
    this.root = root;
    this.roundTripInfo = roundTripInfo;
    this.scrollView = scrollView;
    this.switchConsent = switchConsent;
    this.taxesTV = taxesTV;
    this.toolBar = toolBar;
    this.travellerCountTV = travellerCountTV;
    this.tripDOJTV = tripDOJTV;
    this.tripTypeTV = tripTypeTV;
    this.whatsappLayout = whatsappLayout;
    this.whatsppicon = whatsppicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportTransferCustInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportTransferCustInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated layout, not the root field. attachToRoot is false so
    // the parent only supplies layout parameters, and the addView below does the attaching; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_airport_transfer_cust_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportTransferCustInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in the order below, and the first null breaks out of this block with id still
    // holding that lookup's id; for example, if everything up to message is found but
    // pageSubTitleTV is not, the exception names pageSubTitleTV and no later id is checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.details_card;
      ConstraintLayout detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.fareDescriptionTV;
      TextView fareDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (fareDescriptionTV == null) {
        break missingId;
      }

      id = R.id.fareLayout;
      ConstraintLayout fareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.fareTV;
      TextView fareTV = ViewBindings.findChildViewById(rootView, id);
      if (fareTV == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.journeyTitleTV;
      TextView journeyTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (journeyTitleTV == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pageSubTitleTV;
      TextView pageSubTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageSubTitleTV == null) {
        break missingId;
      }

      id = R.id.pageTitleTV;
      TextView pageTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTV == null) {
        break missingId;
      }

      id = R.id.passenger_count_view;
      // Typed as a plain View because it is the top of an included layout, which is wrapped in its
      // own binding type below rather than stored directly.
      View passengerCountView = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountView == null) {
        break missingId;
      }
      // The nested binding is made before the remaining ids are checked; if a later id is absent,
      // it is discarded with the other locals when the exception is thrown.
      AirportTransferPassengerCountViewBinding binding_passengerCountView = AirportTransferPassengerCountViewBinding.bind(passengerCountView);

      id = R.id.passenger_detail_view;
      View passengerDetailView = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetailView == null) {
        break missingId;
      }
      AirportTransferPassengerDetailsViewBinding binding_passengerDetailView = AirportTransferPassengerDetailsViewBinding.bind(passengerDetailView);

      id = R.id.proceedButton;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Looks up the child with id root under rootView; the parameter itself is never returned by
      // this lookup, so both views reach the holder separately.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.roundTripInfo;
      TextView roundTripInfo = ViewBindings.findChildViewById(rootView, id);
      if (roundTripInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_consent;
      SwitchCompat switchConsent = ViewBindings.findChildViewById(rootView, id);
      if (switchConsent == null) {
        break missingId;
      }

      id = R.id.taxesTV;
      TextView taxesTV = ViewBindings.findChildViewById(rootView, id);
      if (taxesTV == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.travellerCountTV;
      TextView travellerCountTV = ViewBindings.findChildViewById(rootView, id);
      if (travellerCountTV == null) {
        break missingId;
      }

      id = R.id.tripDOJTV;
      TextView tripDOJTV = ViewBindings.findChildViewById(rootView, id);
      if (tripDOJTV == null) {
        break missingId;
      }

      id = R.id.tripTypeTV;
      TextView tripTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeTV == null) {
        break missingId;
      }

      id = R.id.whatsappLayout;
      RelativeLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsppicon;
      ImageView whatsppicon = ViewBindings.findChildViewById(rootView, id);
      if (whatsppicon == null) {
        break missingId;
      }

      // Many parameters share the TextView type, so this argument order must match the
      // constructor's parameter order exactly; a swap would still compile and put the wrong views
      // in fields. The cast requires the bound view to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ActivityAirportTransferCustInfoBinding((RelativeLayout) rootView, appBarLayout,
          detailsCard, fareDescriptionTV, fareLayout, fareTV, imgView, journeyTitleTV, message,
          pageSubTitleTV, pageTitleTV, binding_passengerCountView,
          binding_passengerDetailView, proceedButton, progressBar, root, roundTripInfo, scrollView,
          switchConsent, taxesTV, toolBar, travellerCountTV, tripDOJTV, tripTypeTV, whatsappLayout,
          whatsppicon);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
