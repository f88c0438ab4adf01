/*
 * Holds typed references to the views of the airport transfer search bottom sheet layout: two
 * cards, each with title and validity texts and a button, plus fare texts, a progress bar and an
 * image. Callers get an instance from inflate, which inflates
 * R.layout.airport_transfer_search_bottomsheet and hands its root to bind, or they call bind on a
 * view inflated elsewhere. bind resolves eighteen child ids one after another. It builds the
 * binding only when every one is found, and otherwise throws with the name of the first id that is
 * absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Every view field is public and final and is set once in the constructor; bind calls the
 * constructor only after all lookups succeed, so an instance returned by bind holds no null view.
 */
public final class AirportTransferSearchBottomsheetBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind gets it by casting the view it is given
   * rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView childFareTV;

  @NonNull
  public final TextView farePerAdultTV;

  @NonNull
  public final TextView infoRoundTrip;

  @NonNull
  public final Button oneWayButton;

  @NonNull
  public final CardView oneWayCard;

  @NonNull
  public final TextView oneWayTitleTV;

  @NonNull
  public final TextView oneWayValidityDateTV;

  @NonNull
  public final TextView oneWayValidityTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView roundFarePerAdultTV;

  @NonNull
  public final Button roundTripButton;

  @NonNull
  public final CardView roundTripCard;

  @NonNull
  public final TextView roundTripTitleTV;

  @NonNull
  public final TextView roundTripValidityDateTV;

  @NonNull
  public final TextView roundTripValidityTV;

  @NonNull
  public final ImageView saveMoreImgView;

  @NonNull
  public final TextView sdTV;

  @NonNull
  public final TextView strikeOutFareTV;

  /**
   * Only stores the references; it does no lookups or null checks of its own, since bind checks
   * every view before calling it.
   */
  public AirportTransferSearchBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childFareTV, @NonNull TextView farePerAdultTV,
      @NonNull TextView infoRoundTrip, @NonNull Button oneWayButton, @NonNull CardView oneWayCard,
      @NonNull TextView oneWayTitleTV, @NonNull TextView oneWayValidityDateTV,
      @NonNull TextView oneWayValidityTV, @NonNull ProgressBar progressBar,
      @NonNull TextView roundFarePerAdultTV, @NonNull Button roundTripButton,
      @NonNull CardView roundTripCard, @NonNull TextView roundTripTitleTV,
      @NonNull TextView roundTripValidityDateTV, @NonNull TextView roundTripValidityTV,
      @NonNull ImageView saveMoreImgView, @NonNull TextView sdTV, @NonNull TextView strikeOutFareTV) {
    this.rootView = rootView;
    this.childFareTV = childFareTV;
    this.farePerAdultTV = farePerAdultTV;
    this.infoRoundTrip = infoRoundTrip;
    this.oneWayButton = oneWayButton;
    this.oneWayCard = oneWayCard;
    this.oneWayTitleTV = oneWayTitleTV;
    this.oneWayValidityDateTV = oneWayValidityDateTV;
    this.oneWayValidityTV = oneWayValidityTV;
    this.progressBar = progressBar;
    this.roundFarePerAdultTV = roundFarePerAdultTV;
    this.roundTripButton = roundTripButton;
    this.roundTripCard = roundTripCard;
    this.roundTripTitleTV = roundTripTitleTV;
    this.roundTripValidityDateTV = roundTripValidityDateTV;
    this.roundTripValidityTV = roundTripValidityTV;
    this.saveMoreImgView = saveMoreImgView;
    this.sdTV = sdTV;
    this.strikeOutFareTV = strikeOutFareTV;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can use the root's layout
   * API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the layout's root
   * element have no parent to be generated for.
   */
  @NonNull
  public static AirportTransferSearchBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportTransferSearchBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false even when the caller asks to attach: with true, LayoutInflater
    // returns the parent instead of the layout's root, and bind needs the root; passing the parent
    // still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.airport_transfer_search_bottomsheet, parent, false);
    // Attaching is done here by hand; passing true with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning a partial binding, and ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static AirportTransferSearchBottomsheetBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return below and falling through to
    // the error path with id still holding the id that was not found.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, if childFareTV is found but farePerAdultTV is not, id equals
      // R.id.farePerAdultTV at the break and the message names that id.
      id = R.id.childFareTV;
      TextView childFareTV = ViewBindings.findChildViewById(rootView, id);
      if (childFareTV == null) {
        break missingId;
      }

      id = R.id.farePerAdultTV;
      TextView farePerAdultTV = ViewBindings.findChildViewById(rootView, id);
      if (farePerAdultTV == null) {
        break missingId;
      }

      id = R.id.infoRoundTrip;
      TextView infoRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (infoRoundTrip == null) {
        break missingId;
      }

      id = R.id.oneWayButton;
      Button oneWayButton = ViewBindings.findChildViewById(rootView, id);
      if (oneWayButton == null) {
        break missingId;
      }

      id = R.id.oneWayCard;
      CardView oneWayCard = ViewBindings.findChildViewById(rootView, id);
      if (oneWayCard == null) {
        break missingId;
      }

      id = R.id.oneWayTitleTV;
      TextView oneWayTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (oneWayTitleTV == null) {
        break missingId;
      }

      id = R.id.oneWayValidityDateTV;
      TextView oneWayValidityDateTV = ViewBindings.findChildViewById(rootView, id);
      if (oneWayValidityDateTV == null) {
        break missingId;
      }

      id = R.id.oneWayValidityTV;
      TextView oneWayValidityTV = ViewBindings.findChildViewById(rootView, id);
      if (oneWayValidityTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roundFarePerAdultTV;
      TextView roundFarePerAdultTV = ViewBindings.findChildViewById(rootView, id);
      if (roundFarePerAdultTV == null) {
        break missingId;
      }

      id = R.id.roundTripButton;
      Button roundTripButton = ViewBindings.findChildViewById(rootView, id);
      if (roundTripButton == null) {
        break missingId;
      }

      id = R.id.roundTripCard;
      CardView roundTripCard = ViewBindings.findChildViewById(rootView, id);
      if (roundTripCard == null) {
        break missingId;
      }

      id = R.id.roundTripTitleTV;
      TextView roundTripTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (roundTripTitleTV == null) {
        break missingId;
      }

      id = R.id.roundTripValidityDateTV;
      TextView roundTripValidityDateTV = ViewBindings.findChildViewById(rootView, id);
      if (roundTripValidityDateTV == null) {
        break missingId;
      }

      id = R.id.roundTripValidityTV;
      TextView roundTripValidityTV = ViewBindings.findChildViewById(rootView, id);
      if (roundTripValidityTV == null) {
        break missingId;
      }

      id = R.id.saveMoreImgView;
      ImageView saveMoreImgView = ViewBindings.findChildViewById(rootView, id);
      if (saveMoreImgView == null) {
        break missingId;
      }

      id = R.id.sdTV;
      TextView sdTV = ViewBindings.findChildViewById(rootView, id);
      if (sdTV == null) {
        break missingId;
      }

      id = R.id.strikeOutFareTV;
      TextView strikeOutFareTV = ViewBindings.findChildViewById(rootView, id);
      if (strikeOutFareTV == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new AirportTransferSearchBottomsheetBinding((ConstraintLayout) rootView, childFareTV,
          farePerAdultTV, infoRoundTrip, oneWayButton, oneWayCard, oneWayTitleTV,
          oneWayValidityDateTV, oneWayValidityTV, progressBar, roundFarePerAdultTV, roundTripButton,
          roundTripCard, roundTripTitleTV, roundTripValidityDateTV, roundTripValidityTV,
          saveMoreImgView, sdTV, strikeOutFareTV);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
