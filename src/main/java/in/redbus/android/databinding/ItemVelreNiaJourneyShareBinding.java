/*
 * Binds item_bus_buddy_journey_share, a CardView root with a share button, title and description
 * texts, and a divider. Views come either from inflate, which builds the tree from the layout and
 * passes it on, or from bind on an existing tree. bind looks up the four children by id and stops
 * at the first missing one. The resulting fields are final and non-null for the life of the
 * binding.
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

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

/**
 * ViewBinding for R.layout.item_bus_buddy_journey_share
 */
public final class ItemVelreNiaJourneyShareBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton buttonShareJourney;

  @NonNull
  public final TextView labelJourneyShareDesc;

  @NonNull
  public final TextView labelJourneyShareTitle;

  /**
   * Typed as plain View, so any widget carrying the view_divider id fits.
   */
  @NonNull
  public final View viewDivider;

  public ItemVelreNiaJourneyShareBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonShareJourney, @NonNull TextView labelJourneyShareDesc,
      @NonNull TextView labelJourneyShareTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonShareJourney = buttonShareJourney;
    this.labelJourneyShareDesc = labelJourneyShareDesc;
    this.labelJourneyShareTitle = labelJourneyShareTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaJourneyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaJourneyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; the root is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_journey_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaJourneyShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.button_share_journey;
      // Each null check breaks out with id still set, so a missing button is reported before the
      // two labels and the divider are checked.
      MaterialButton buttonShareJourney = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareJourney == null) {
        break missingId;
      }

      id = R.id.label_journey_share_desc;
      TextView labelJourneyShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelJourneyShareDesc == null) {
        break missingId;
      }

      id = R.id.label_journey_share_title;
      TextView labelJourneyShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelJourneyShareTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemVelreNiaJourneyShareBinding((CardView) rootView, buttonShareJourney,
          labelJourneyShareDesc, labelJourneyShareTitle, viewDivider);
    }
    // For example, with label_journey_share_title absent, the message ends in
    // id/label_journey_share_title and view_divider is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
