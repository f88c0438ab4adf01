/*
 * Holds direct references to the views of the personalized_bus_restore_session_layout resource, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. bind looks
 * up each required child by id inside the inflated root, binds the nested header through
 * PersonalizedHeaderLayoutBinding.bind, and passes every result to the constructor. bind only
 * returns a binding with all thirteen references present. If a required view is absent, it throws
 * instead of returning a partial object. The fields are final, so a binding reflects one inflated
 * tree for its whole life.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedBusRestoreSessionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardResumeBooking;

  /**
   * Nested binding for the included header, whose own views are reached through it, e.g.
   * headerRestoreSession.buttonSeeAll.
   */
  @NonNull
  public final PersonalizedHeaderLayoutBinding headerRestoreSession;

  @NonNull
  public final ImageView iconResumeBooking;

  /**
   * Same object as rootView, because bind fills it by casting the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final LinearLayout restoreSessionContainer;

  @NonNull
  public final TextView textBoardingPoint;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textOperatorName;

  @NonNull
  public final TextView textSeat;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotalPrice;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the given views as they are, with no checks, so only bind guarantees that every
   * argument was actually found.
   */
  public PersonalizedBusRestoreSessionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardResumeBooking, @NonNull PersonalizedHeaderLayoutBinding headerRestoreSession,
      @NonNull ImageView iconResumeBooking, @NonNull LinearLayout restoreSessionContainer,
      @NonNull TextView textBoardingPoint, @NonNull TextView textDateTime,
      @NonNull TextView textHeader, @NonNull TextView textOperatorName, @NonNull TextView textSeat,
      @NonNull TextView textTitle, @NonNull TextView textTotalPrice, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardResumeBooking = cardResumeBooking;
    this.headerRestoreSession = headerRestoreSession;
    this.iconResumeBooking = iconResumeBooking;
    this.restoreSessionContainer = restoreSessionContainer;
    this.textBoardingPoint = textBoardingPoint;
    this.textDateTime = textDateTime;
    this.textHeader = textHeader;
    this.textOperatorName = textOperatorName;
    this.textSeat = textSeat;
    this.textTitle = textTitle;
    this.textTotalPrice = textTotalPrice;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusRestoreSessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent to resolve against, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBusRestoreSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done separately below, so bind sees the same root either way. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.personalized_bus_restore_session_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusRestoreSessionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a check breaks out of this labeled
    // block, id holds the first missing view's id. Lookups run in this order, so if both text_seat
    // and text_title are absent, text_seat is reported.
    missingId: {
      id = R.id.card_resumeBooking;
      CardView cardResumeBooking = ViewBindings.findChildViewById(rootView, id);
      if (cardResumeBooking == null) {
        break missingId;
      }

      id = R.id.headerRestoreSession;
      View headerRestoreSession = ViewBindings.findChildViewById(rootView, id);
      if (headerRestoreSession == null) {
        break missingId;
      }
      // The header's own bind runs before the remaining lookups. A missing button or label inside
      // the header therefore throws from there with that inner id, even if views later in this
      // list are also missing.
      PersonalizedHeaderLayoutBinding binding_headerRestoreSession = PersonalizedHeaderLayoutBinding.bind(headerRestoreSession);

      id = R.id.icon_resume_booking;
      ImageView iconResumeBooking = ViewBindings.findChildViewById(rootView, id);
      if (iconResumeBooking == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root itself. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout restoreSessionContainer = (LinearLayout) rootView;

      id = R.id.text_boarding_point;
      TextView textBoardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (textBoardingPoint == null) {
        break missingId;
      }

      id = R.id.text_dateTime;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_operatorName;
      TextView textOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (textOperatorName == null) {
        break missingId;
      }

      id = R.id.text_seat;
      TextView textSeat = ViewBindings.findChildViewById(rootView, id);
      if (textSeat == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      // Lookups are confined to rootView's tree, so view_divider resolves to this layout's divider
      // even though PersonalizedRepeatBookingBinding uses the same id name.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PersonalizedBusRestoreSessionLayoutBinding((LinearLayout) rootView, cardResumeBooking,
          binding_headerRestoreSession, iconResumeBooking, restoreSessionContainer, textBoardingPoint,
          textDateTime, textHeader, textOperatorName, textSeat, textTitle, textTotalPrice, viewDivider);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message, and the NullPointerException propagates to the inflate caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
