/*
 * Binds the journey or activity card layout, whose root is a CardView, to its title, action,
 * description and detail labels. It also binds a second description and detail pair named for
 * activity or food, plus an included type-and-rating sub-layout. inflate creates the views and
 * passes the root to bind. bind resolves each ID in order, delegates the included layout to
 * PackageDetailTypeAndRatingTuppleBinding.bind, and throws on the first missing ID. The itinerary
 * travel-row binding builds one of these from its journey_activity_tupple child.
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
import in.redbus.android.R;

public final class PackageDetailJourneyActivityTuppleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView actionText;

  /**
   * A nested binding built from the view under R.id.bus_type_rating. Its own fields are reached
   * through it.
   */
  @NonNull
  public final PackageDetailTypeAndRatingTuppleBinding busTypeRating;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionTextForActivityFood;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView detailTextForActivityFood;

  @NonNull
  public final TextView titleText;

  public PackageDetailJourneyActivityTuppleBinding(@NonNull CardView rootView,
      @NonNull TextView actionText, @NonNull PackageDetailTypeAndRatingTuppleBinding busTypeRating,
      @NonNull TextView descriptionText, @NonNull TextView descriptionTextForActivityFood,
      @NonNull TextView detailText, @NonNull TextView detailTextForActivityFood,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.busTypeRating = busTypeRating;
    this.descriptionText = descriptionText;
    this.descriptionTextForActivityFood = descriptionTextForActivityFood;
    this.detailText = detailText;
    this.detailTextForActivityFood = detailTextForActivityFood;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailJourneyActivityTuppleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the card gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailJourneyActivityTuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card root. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.package_detail_journey_activity_tupple, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailJourneyActivityTuppleBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips to the throw with id set to the ID just looked up.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bus_type_rating;
      View busTypeRating = ViewBindings.findChildViewById(rootView, id);
      // Lookups continue only inside this branch. A null view skips the remaining lookups and
      // reaches the throw with id still at bus_type_rating.
      if (busTypeRating != null) {
        // Wrapping happens before the remaining lookups. A failure inside the rating layout
        // therefore throws from the child bind before description_text is checked.
        PackageDetailTypeAndRatingTuppleBinding binding_busTypeRating = PackageDetailTypeAndRatingTuppleBinding.bind(busTypeRating);
        id = R.id.description_text;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
          break missingId;
        }

        id = R.id.description_text_for_activity_food;
        TextView descriptionTextForActivityFood = ViewBindings.findChildViewById(rootView, id);
        if (descriptionTextForActivityFood == null) {
          break missingId;
        }

        id = R.id.detail_text;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
          break missingId;
        }

        id = R.id.detail_text_for_activity_food;
        TextView detailTextForActivityFood = ViewBindings.findChildViewById(rootView, id);
        if (detailTextForActivityFood == null) {
          break missingId;
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // The cast requires the layout root to be a CardView. Any other root type fails with a
        // ClassCastException.
        return new PackageDetailJourneyActivityTuppleBinding((CardView) rootView, actionText,
            binding_busTypeRating, descriptionText, descriptionTextForActivityFood, detailText,
            detailTextForActivityFood, titleText);
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
