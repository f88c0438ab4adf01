/*
 * Binds the personalized_repeat_booking resource: a LinearLayout root with a card, an included
 * header, three text views and a divider. Either inflate overload produces the root and hands it
 * to bind. bind looks up each child by id in a fixed order, wraps the header with
 * PersonalizedHeaderLayoutBinding.bind, and reuses the root as repeatBookingLayout. The result is
 * all-or-nothing: bind returns a complete binding or throws NullPointerException naming the first
 * missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedRepeatBookingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardViewRepeatBook;

  @NonNull
  public final PersonalizedHeaderLayoutBinding headerRepeatBooking;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout repeatBookingLayout;

  @NonNull
  public final TextView textRepeatBookNow;

  @NonNull
  public final TextView textRepeatBookingSubTitle;

  @NonNull
  public final TextView textRepeatBookingTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Stores references as given and checks none of them, so non-null fields rely on construction
   * going through bind.
   */
  public PersonalizedRepeatBookingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewRepeatBook,
      @NonNull PersonalizedHeaderLayoutBinding headerRepeatBooking,
      @NonNull LinearLayout repeatBookingLayout, @NonNull TextView textRepeatBookNow,
      @NonNull TextView textRepeatBookingSubTitle, @NonNull TextView textRepeatBookingTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardViewRepeatBook = cardViewRepeatBook;
    this.headerRepeatBooking = headerRepeatBooking;
    this.repeatBookingLayout = repeatBookingLayout;
    this.textRepeatBookNow = textRepeatBookNow;
    this.textRepeatBookingSubTitle = textRepeatBookingSubTitle;
    this.textRepeatBookingTitle = textRepeatBookingTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedRepeatBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedRepeatBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while keeping the attach step
    // separate. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.personalized_repeat_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedRepeatBookingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id set to the view that failed. For
    // example, if cardView_repeat_book is present but headerRepeatBooking is not, the message
    // names headerRepeatBooking.
    missingId: {
      id = R.id.cardView_repeat_book;
      CardView cardViewRepeatBook = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRepeatBook == null) {
        break missingId;
      }

      id = R.id.headerRepeatBooking;
      View headerRepeatBooking = ViewBindings.findChildViewById(rootView, id);
      if (headerRepeatBooking == null) {
        break missingId;
      }
      // Binding the header here means its inner views are validated before text_repeat_book_now
      // and the rest are searched.
      PersonalizedHeaderLayoutBinding binding_headerRepeatBooking = PersonalizedHeaderLayoutBinding.bind(headerRepeatBooking);

      // A cast, not a lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout repeatBookingLayout = (LinearLayout) rootView;

      id = R.id.text_repeat_book_now;
      TextView textRepeatBookNow = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatBookNow == null) {
        break missingId;
      }

      id = R.id.text_repeat_booking_subTitle;
      TextView textRepeatBookingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatBookingSubTitle == null) {
        break missingId;
      }

      id = R.id.text_repeat_booking_title;
      TextView textRepeatBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatBookingTitle == null) {
        break missingId;
      }

      // The search is limited to rootView's tree, so this finds the divider of this layout even
      // though the restore-session binding looks up the same id name.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PersonalizedRepeatBookingBinding((LinearLayout) rootView, cardViewRepeatBook,
          binding_headerRepeatBooking, repeatBookingLayout, textRepeatBookNow,
          textRepeatBookingSubTitle, textRepeatBookingTitle, viewDivider);
    }
    // getResourceName converts the failing int id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
