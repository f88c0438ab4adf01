/*
 * Binds the card layout item_personalized_bus_recommended to typed fields, with a CardView as its
 * root. inflate creates the tree and hands it to bind. bind casts the root, then looks up six
 * child views by ID in a fixed order. It throws a NullPointerException naming the first one that
 * is missing, so a returned binding never holds a null view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemPersonalizedBusRecommendedBinding implements ViewBinding {
  /**
   * rootView and cardRecommendedTrip hold the same CardView, since bind fills both from the root
   * passed in.
   */
  public final CardView rootView;
  
  @NonNull
  public final CardView cardRecommendedTrip;
  
  @NonNull
  public final TextView textBusType;
  
  @NonNull
  public final TextView textButtonToday;
  
  @NonNull
  public final TextView textButtonTomorrow;
  
  @NonNull
  public final TextView textSourceDestination;
  
  @NonNull
  public final TextView textTitle;
  
  @NonNull
  public final View viewDivider;
  
  public ItemPersonalizedBusRecommendedBinding(@NonNull CardView rootView,
      @NonNull CardView cardRecommendedTrip, @NonNull TextView textBusType,
      @NonNull TextView textButtonToday, @NonNull TextView textButtonTomorrow,
      @NonNull TextView textSourceDestination, @NonNull TextView textTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardRecommendedTrip = cardRecommendedTrip;
    this.textBusType = textBusType;
    this.textButtonToday = textButtonToday;
    this.textButtonTomorrow = textButtonTomorrow;
    this.textSourceDestination = textSourceDestination;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalizedBusRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card's root is created without parent layout params. The caller
    // sets them when adding the card somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalizedBusRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the card itself.
    // Attaching, if asked, follows as a separate addView call.
    View root = inflater.inflate(R.layout.item_personalized_bus_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalizedBusRecommendedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root, not a child. This cast runs before any lookup, so a root of another
      // class throws ClassCastException before any ID is checked.
      CardView cardRecommendedTrip = (CardView) rootView;

      id = R.id.text_busType;
      TextView textBusType = ViewBindings.findChildViewById(rootView, id);
      if (textBusType == null) {
        break missingId;
      }

      id = R.id.textButton_today;
      TextView textButtonToday = ViewBindings.findChildViewById(rootView, id);
      if (textButtonToday == null) {
        break missingId;
      }

      id = R.id.textButton_tomorrow;
      TextView textButtonTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (textButtonTomorrow == null) {
        break missingId;
      }

      id = R.id.text_source_destination;
      TextView textSourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDestination == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only if no lookup broke out of the block. The root is cast a second time for the
      // rootView parameter.
      return new ItemPersonalizedBusRecommendedBinding((CardView) rootView, cardRecommendedTrip,
          textBusType, textButtonToday, textButtonTomorrow, textSourceDestination, textTitle,
          viewDivider);
    }
    // id still holds the ID of the failed lookup, for example R.id.text_title when only the title
    // is missing. Its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
