/*
 * Inflates or wraps a layout whose root is a LinearLayout, looks up twelve child views by ID and
 * keeps them in final fields for typed access. The one-argument inflate delegates to the
 * three-argument inflate. That method builds the view tree and passes its root to bind, which
 * finds each child and then calls the constructor. The lookups run in a fixed order and stop at
 * the first ID not found. No field is set until every child has been found.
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

public final class PersonalizedBookReturnPurchaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one root view for both arguments.
   */
  @NonNull
  public final LinearLayout bookReturnLayout;

  @NonNull
  public final CardView cardOfferCode;

  @NonNull
  public final CardView cardViewOfferReturn;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final ImageView imgTapToCopy;

  @NonNull
  public final TextView labelUseToAvail;

  @NonNull
  public final TextView offerCode;

  @NonNull
  public final TextView textBook;

  @NonNull
  public final TextView textOfferEndTime;

  @NonNull
  public final TextView textOfferEnds;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Only stores the references it is given and checks nothing; bind is the path that guarantees
   * every view exists.
   */
  public PersonalizedBookReturnPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookReturnLayout, @NonNull CardView cardOfferCode,
      @NonNull CardView cardViewOfferReturn, @NonNull View divider, @NonNull ImageView imgCoupon,
      @NonNull ImageView imgTapToCopy, @NonNull TextView labelUseToAvail,
      @NonNull TextView offerCode, @NonNull TextView textBook, @NonNull TextView textOfferEndTime,
      @NonNull TextView textOfferEnds, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bookReturnLayout = bookReturnLayout;
    this.cardOfferCode = cardOfferCode;
    this.cardViewOfferReturn = cardViewOfferReturn;
    this.divider = divider;
    this.imgCoupon = imgCoupon;
    this.imgTapToCopy = imgTapToCopy;
    this.labelUseToAvail = labelUseToAvail;
    this.offerCode = offerCode;
    this.textBook = textBook;
    this.textOfferEndTime = textOfferEndTime;
    this.textOfferEnds = textOfferEnds;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBookReturnPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBookReturnPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters; attaching is done separately just below.
    View root = inflater.inflate(R.layout.personalized_book_return_purchase, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBookReturnPurchaseBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so that the error after the block can name the
    // view that was not found.
    int id;
    // The labeled block acts as a single exit for failures: any break skips the return and falls
    // through to the throw below.
    missingId: {
      // The root itself is this field, so it needs no lookup; the cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout bookReturnLayout = (LinearLayout) rootView;

      id = R.id.cardOfferCode;
      // The cast assumes the layout declares this ID on a CardView; a view of another type with
      // the same ID throws a ClassCastException rather than reaching the error below.
      CardView cardOfferCode = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOfferCode == null) {
        break missingId;
      }

      id = R.id.cardView_offer_return;
      CardView cardViewOfferReturn = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewOfferReturn == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so any view type with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      ImageView imgCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.imgTapToCopy;
      ImageView imgTapToCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTapToCopy == null) {
        break missingId;
      }

      id = R.id.labelUseToAvail;
      TextView labelUseToAvail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUseToAvail == null) {
        break missingId;
      }

      id = R.id.offerCode;
      TextView offerCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerCode == null) {
        break missingId;
      }

      id = R.id.textBook;
      TextView textBook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBook == null) {
        break missingId;
      }

      id = R.id.textOfferEndTime;
      TextView textOfferEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOfferEndTime == null) {
        break missingId;
      }

      id = R.id.textOfferEnds;
      TextView textOfferEnds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOfferEnds == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new PersonalizedBookReturnPurchaseBinding((LinearLayout) rootView, bookReturnLayout,
          cardOfferCode, cardViewOfferReturn, divider, imgCoupon, imgTapToCopy, labelUseToAvail,
          offerCode, textBook, textOfferEndTime, textOfferEnds, textSubTitle, textTitle);
    }
    // Converts the failing numeric ID into its resource name, so the message shows the name of the
    // missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
