/*
 * Exposes the views of the activity_new_cancellation_screen layout as final fields: a
 * RelativeLayout root and nineteen required children of several widget types. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and passes its root to
 * bind. bind looks up every child in a fixed order, stops at the first missing one and throws
 * naming its resource, and otherwise passes all of them to the constructor in that same order.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityNewCancellationScreenBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind fills it by casting the view it received, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookedAddonContainer;

  @NonNull
  public final CardView breakupView;

  @NonNull
  public final TextView busCancellationNote;

  /**
   * Each child field is non-null once bind returns, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final Button cancelTkt;

  @NonNull
  public final TableLayout cancellationBreakUpHolder;

  @NonNull
  public final TextView cancellationDepartureMessage;

  @NonNull
  public final RelativeLayout cancellationDetailsLayout;

  @NonNull
  public final TextView cancellationPolicyBoarding;

  @NonNull
  public final TextView cardRefund;

  @NonNull
  public final TextView extraMessage;

  @NonNull
  public final CardView overview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView refundableHeader;

  @NonNull
  public final TextView showCancellationPolicy;

  @NonNull
  public final TextView totalFare;

  @NonNull
  public final TextView totalRefundable;

  @NonNull
  public final TextView walletOfferNote;

  /**
   * Declared, and assigned in bind, as a TextView; the typed lookup makes a view of another class
   * under this id fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextView zcafeImage;

  @NonNull
  public final CardView zeroCancellationRootView;

  /**
   * Argument order must match the field list exactly; with ten TextView parameters, swapping two
   * compiles but wires the wrong views.
   */
  public ActivityNewCancellationScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookedAddonContainer, @NonNull CardView breakupView,
      @NonNull TextView busCancellationNote, @NonNull Button cancelTkt,
      @NonNull TableLayout cancellationBreakUpHolder,
      @NonNull TextView cancellationDepartureMessage,
      @NonNull RelativeLayout cancellationDetailsLayout,
      @NonNull TextView cancellationPolicyBoarding, @NonNull TextView cardRefund,
      @NonNull TextView extraMessage, @NonNull CardView overview, @NonNull ProgressBar progress,
      @NonNull TextView refundableHeader, @NonNull TextView showCancellationPolicy,
      @NonNull TextView totalFare, @NonNull TextView totalRefundable,
      @NonNull TextView walletOfferNote, @NonNull TextView zcafeImage,
      @NonNull CardView zeroCancellationRootView) {
    this.rootView = rootView;
    this.bookedAddonContainer = bookedAddonContainer;
    this.breakupView = breakupView;
    this.busCancellationNote = busCancellationNote;
    this.cancelTkt = cancelTkt;
    this.cancellationBreakUpHolder = cancellationBreakUpHolder;
    this.cancellationDepartureMessage = cancellationDepartureMessage;
    this.cancellationDetailsLayout = cancellationDetailsLayout;
    this.cancellationPolicyBoarding = cancellationPolicyBoarding;
    this.cardRefund = cardRefund;
    this.extraMessage = extraMessage;
    this.overview = overview;
    this.progress = progress;
    this.refundableHeader = refundableHeader;
    this.showCancellationPolicy = showCancellationPolicy;
    this.totalFare = totalFare;
    this.totalRefundable = totalRefundable;
    this.walletOfferNote = walletOfferNote;
    this.zcafeImage = zcafeImage;
    this.zeroCancellationRootView = zeroCancellationRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityNewCancellationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCancellationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back; the view is added
    // afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_new_cancellation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCancellationScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check order decides what is reported: if both cancel_tkt and total_fare are absent,
    // cancel_tkt is checked first and named, and total_fare's absence shows only once cancel_tkt
    // is restored.
    missingId: {
      id = R.id.booked_addon_container;
      LinearLayout bookedAddonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookedAddonContainer == null) {
        break missingId;
      }

      id = R.id.breakup_view;
      CardView breakupView = ViewBindings.findChildViewById(rootView, id);
      if (breakupView == null) {
        break missingId;
      }

      id = R.id.bus_cancellation_note;
      TextView busCancellationNote = ViewBindings.findChildViewById(rootView, id);
      if (busCancellationNote == null) {
        break missingId;
      }

      id = R.id.cancel_tkt;
      Button cancelTkt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTkt == null) {
        break missingId;
      }

      id = R.id.cancellation_break_up_holder;
      TableLayout cancellationBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (cancellationBreakUpHolder == null) {
        break missingId;
      }

      id = R.id.cancellation_departure_message;
      TextView cancellationDepartureMessage = ViewBindings.findChildViewById(rootView, id);
      if (cancellationDepartureMessage == null) {
        break missingId;
      }

      // The ids in this layout mix snake_case and camelCase spellings, so any rename in the layout
      // must keep these exact names or the build fails on the missing R.id constant.
      id = R.id.cancellationDetailsLayout;
      RelativeLayout cancellationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_boarding;
      TextView cancellationPolicyBoarding = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyBoarding == null) {
        break missingId;
      }

      id = R.id.card_refund;
      TextView cardRefund = ViewBindings.findChildViewById(rootView, id);
      if (cardRefund == null) {
        break missingId;
      }

      id = R.id.extra_message;
      TextView extraMessage = ViewBindings.findChildViewById(rootView, id);
      if (extraMessage == null) {
        break missingId;
      }

      id = R.id.overview;
      CardView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refundable_header;
      TextView refundableHeader = ViewBindings.findChildViewById(rootView, id);
      if (refundableHeader == null) {
        break missingId;
      }

      id = R.id.show_cancellation_policy;
      TextView showCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (showCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.total_fare;
      TextView totalFare = ViewBindings.findChildViewById(rootView, id);
      if (totalFare == null) {
        break missingId;
      }

      id = R.id.total_refundable;
      TextView totalRefundable = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundable == null) {
        break missingId;
      }

      id = R.id.wallet_offer_note;
      TextView walletOfferNote = ViewBindings.findChildViewById(rootView, id);
      if (walletOfferNote == null) {
        break missingId;
      }

      id = R.id.zcafeImage;
      TextView zcafeImage = ViewBindings.findChildViewById(rootView, id);
      if (zcafeImage == null) {
        break missingId;
      }

      // Last lookup; from here on, id is no longer needed for error reporting.
      id = R.id.zeroCancellation_root_view;
      CardView zeroCancellationRootView = ViewBindings.findChildViewById(rootView, id);
      if (zeroCancellationRootView == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityNewCancellationScreenBinding((RelativeLayout) rootView,
          bookedAddonContainer, breakupView, busCancellationNote, cancelTkt,
          cancellationBreakUpHolder, cancellationDepartureMessage, cancellationDetailsLayout,
          cancellationPolicyBoarding, cardRefund, extraMessage, overview, progress, refundableHeader,
          showCancellationPolicy, totalFare, totalRefundable, walletOfferNote, zcafeImage,
          zeroCancellationRootView);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
