/*
 * Binds the views of the bus_item_normal_template layout, whose root is a CardView, to typed final
 * fields so callers reach each child without looking it up themselves. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind finds every required child by resource ID in a fixed order
 * and wraps the three included sub-layouts in their own binding classes. It throws on the first ID
 * it cannot find, so a binding it returns has every field set. The binding keeps no other state
 * beyond these references.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Normally built only by bind; the public constructor stores whatever references it is given
 * without checking them.
 */
public final class BusItemNormalTemplateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RelativeLayout busItemContainer;

  /**
   * Same CardView object as rootView: bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final CardView busList;

  @NonNull
  public final ImageView cabIcon;

  @NonNull
  public final TextView cancTimeTill;

  /**
   * Binding for an included sub-layout, made by passing the view found under
   * constraint_city_express_container to that layout's own bind.
   */
  @NonNull
  public final ViewCityExpressTupleBinding constraintCityExpressContainer;

  @NonNull
  public final LayoutSeaDepartureFilterBinding departureFilterContainer;

  @NonNull
  public final LinearLayout diffContainer;

  @NonNull
  public final TextView fare;

  @NonNull
  public final LinearLayout isCancellable;

  @NonNull
  public final ImageView livetrackTag;

  @NonNull
  public final ImageView mTicketIcon;

  @NonNull
  public final RelativeLayout mainBody;

  @NonNull
  public final TextView noOfReviews;

  @NonNull
  public final TextView noOfSeats;

  @NonNull
  public final TextView ontimeLabel;

  @NonNull
  public final IncludePerzTagsBinding persuasionTaglayout;

  @NonNull
  public final ImageView previouslyBookedIcon;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RelativeLayout ratingsLayout;

  @NonNull
  public final LinearLayout rbDealsWrapperLayout;

  @NonNull
  public final ImageView rbgIcon;

  @NonNull
  public final TextView redDealsTitle;

  @NonNull
  public final TextView reddealstag;

  @NonNull
  public final ImageView reschedulableIcon;

  @NonNull
  public final TextView reschedulableLabel;

  @NonNull
  public final LinearLayout rescheduleLayout;

  @NonNull
  public final TextView reststopsCount;

  @NonNull
  public final LinearLayout seatInfo;

  @NonNull
  public final TextView strikeThroughPrice;

  @NonNull
  public final TextView timeArv;

  @NonNull
  public final TextView timeDeparture;

  @NonNull
  public final TextView travelDur;

  @NonNull
  public final TextView travelTypeText;

  @NonNull
  public final TextView travels;

  @NonNull
  public final TextView viarouteCount;

  @NonNull
  public final LinearLayout zeroCancWrapperLayout;

  public BusItemNormalTemplateBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout busItemContainer, @NonNull CardView busList, @NonNull ImageView cabIcon,
      @NonNull TextView cancTimeTill, @NonNull ViewCityExpressTupleBinding constraintCityExpressContainer,
      @NonNull LayoutSeaDepartureFilterBinding departureFilterContainer,
      @NonNull LinearLayout diffContainer, @NonNull TextView fare, @NonNull LinearLayout isCancellable,
      @NonNull ImageView livetrackTag, @NonNull ImageView mTicketIcon,
      @NonNull RelativeLayout mainBody, @NonNull TextView noOfReviews, @NonNull TextView noOfSeats,
      @NonNull TextView ontimeLabel, @NonNull IncludePerzTagsBinding persuasionTaglayout,
      @NonNull ImageView previouslyBookedIcon, @NonNull TextView ratingText,
      @NonNull RelativeLayout ratingsLayout, @NonNull LinearLayout rbDealsWrapperLayout,
      @NonNull ImageView rbgIcon, @NonNull TextView redDealsTitle, @NonNull TextView reddealstag,
      @NonNull ImageView reschedulableIcon, @NonNull TextView reschedulableLabel,
      @NonNull LinearLayout rescheduleLayout, @NonNull TextView reststopsCount,
      @NonNull LinearLayout seatInfo, @NonNull TextView strikeThroughPrice, @NonNull TextView timeArv,
      @NonNull TextView timeDeparture, @NonNull TextView travelDur, @NonNull TextView travelTypeText,
      @NonNull TextView travels, @NonNull TextView viarouteCount,
      @NonNull LinearLayout zeroCancWrapperLayout) {
    this.rootView = rootView;
    this.busItemContainer = busItemContainer;
    this.busList = busList;
    this.cabIcon = cabIcon;
    this.cancTimeTill = cancTimeTill;
    this.constraintCityExpressContainer = constraintCityExpressContainer;
    this.departureFilterContainer = departureFilterContainer;
    this.diffContainer = diffContainer;
    this.fare = fare;
    this.isCancellable = isCancellable;
    this.livetrackTag = livetrackTag;
    this.mTicketIcon = mTicketIcon;
    this.mainBody = mainBody;
    this.noOfReviews = noOfReviews;
    this.noOfSeats = noOfSeats;
    this.ontimeLabel = ontimeLabel;
    this.persuasionTaglayout = persuasionTaglayout;
    this.previouslyBookedIcon = previouslyBookedIcon;
    this.ratingText = ratingText;
    this.ratingsLayout = ratingsLayout;
    this.rbDealsWrapperLayout = rbDealsWrapperLayout;
    this.rbgIcon = rbgIcon;
    this.redDealsTitle = redDealsTitle;
    this.reddealstag = reddealstag;
    this.reschedulableIcon = reschedulableIcon;
    this.reschedulableLabel = reschedulableLabel;
    this.rescheduleLayout = rescheduleLayout;
    this.reststopsCount = reststopsCount;
    this.seatInfo = seatInfo;
    this.strikeThroughPrice = strikeThroughPrice;
    this.timeArv = timeArv;
    this.timeDeparture = timeDeparture;
    this.travelDur = travelDur;
    this.travelTypeText = travelTypeText;
    this.travels = travels;
    this.viarouteCount = viarouteCount;
    this.zeroCancWrapperLayout = zeroCancWrapperLayout;
  }

  /**
   * Returns the CardView the layout was inflated into, which is the same object as busList.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached; the caller must add it to a view hierarchy.
   */
  @NonNull
  public static BusItemNormalTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemNormalTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent,
    // while the given parent still supplies matching layout params; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.bus_item_normal_template, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemNormalTemplateBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and the block is left, it still
    // holds the ID of the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and full success
    // returns from inside it. The order of lookups therefore decides which ID is reported when
    // several views are absent.
    missingId: {
      id = R.id.bus_item_container;
      RelativeLayout busItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (busItemContainer == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a CardView fails here with
      // ClassCastException, after the first lookup has already passed.
      CardView busList = (CardView) rootView;

      id = R.id.cabIcon;
      ImageView cabIcon = ViewBindings.findChildViewById(rootView, id);
      if (cabIcon == null) {
        break missingId;
      }

      id = R.id.canc_time_till;
      TextView cancTimeTill = ViewBindings.findChildViewById(rootView, id);
      if (cancTimeTill == null) {
        break missingId;
      }

      id = R.id.constraint_city_express_container;
      // Included layouts are fetched as plain Views and handed to their own bind, which can itself
      // throw for an ID missing inside the included layout.
      View constraintCityExpressContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintCityExpressContainer == null) {
        break missingId;
      }
      ViewCityExpressTupleBinding binding_constraintCityExpressContainer = ViewCityExpressTupleBinding.bind(constraintCityExpressContainer);

      id = R.id.departure_filter_container;
      View departureFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (departureFilterContainer == null) {
        break missingId;
      }
      LayoutSeaDepartureFilterBinding binding_departureFilterContainer = LayoutSeaDepartureFilterBinding.bind(departureFilterContainer);

      id = R.id.diff_container;
      LinearLayout diffContainer = ViewBindings.findChildViewById(rootView, id);
      if (diffContainer == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.isCancellable;
      LinearLayout isCancellable = ViewBindings.findChildViewById(rootView, id);
      if (isCancellable == null) {
        break missingId;
      }

      id = R.id.livetrackTag;
      ImageView livetrackTag = ViewBindings.findChildViewById(rootView, id);
      if (livetrackTag == null) {
        break missingId;
      }

      id = R.id.mTicketIcon;
      ImageView mTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (mTicketIcon == null) {
        break missingId;
      }

      id = R.id.main_body;
      RelativeLayout mainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainBody == null) {
        break missingId;
      }

      id = R.id.noOfReviews;
      TextView noOfReviews = ViewBindings.findChildViewById(rootView, id);
      if (noOfReviews == null) {
        break missingId;
      }

      id = R.id.noOfSeats;
      TextView noOfSeats = ViewBindings.findChildViewById(rootView, id);
      if (noOfSeats == null) {
        break missingId;
      }

      id = R.id.ontime_Label;
      TextView ontimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ontimeLabel == null) {
        break missingId;
      }

      id = R.id.persuasionTaglayout;
      View persuasionTaglayout = ViewBindings.findChildViewById(rootView, id);
      if (persuasionTaglayout == null) {
        break missingId;
      }
      IncludePerzTagsBinding binding_persuasionTaglayout = IncludePerzTagsBinding.bind(persuasionTaglayout);

      id = R.id.previouslyBookedIcon;
      ImageView previouslyBookedIcon = ViewBindings.findChildViewById(rootView, id);
      if (previouslyBookedIcon == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.ratingsLayout;
      RelativeLayout ratingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingsLayout == null) {
        break missingId;
      }

      id = R.id.rb_deals_wrapper_layout;
      LinearLayout rbDealsWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (rbDealsWrapperLayout == null) {
        break missingId;
      }

      id = R.id.rbg_icon;
      ImageView rbgIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbgIcon == null) {
        break missingId;
      }

      id = R.id.red_deals_title;
      TextView redDealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (redDealsTitle == null) {
        break missingId;
      }

      id = R.id.reddealstag;
      TextView reddealstag = ViewBindings.findChildViewById(rootView, id);
      if (reddealstag == null) {
        break missingId;
      }

      id = R.id.reschedulable_icon;
      ImageView reschedulableIcon = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableIcon == null) {
        break missingId;
      }

      id = R.id.reschedulable_label;
      TextView reschedulableLabel = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableLabel == null) {
        break missingId;
      }

      id = R.id.rescheduleLayout;
      LinearLayout rescheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleLayout == null) {
        break missingId;
      }

      id = R.id.reststops_count;
      TextView reststopsCount = ViewBindings.findChildViewById(rootView, id);
      if (reststopsCount == null) {
        break missingId;
      }

      id = R.id.seatInfo;
      LinearLayout seatInfo = ViewBindings.findChildViewById(rootView, id);
      if (seatInfo == null) {
        break missingId;
      }

      id = R.id.strike_through_price;
      TextView strikeThroughPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughPrice == null) {
        break missingId;
      }

      id = R.id.time_arv;
      TextView timeArv = ViewBindings.findChildViewById(rootView, id);
      if (timeArv == null) {
        break missingId;
      }

      id = R.id.time_departure;
      TextView timeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (timeDeparture == null) {
        break missingId;
      }

      id = R.id.travel_dur;
      TextView travelDur = ViewBindings.findChildViewById(rootView, id);
      if (travelDur == null) {
        break missingId;
      }

      id = R.id.travel_type_text;
      TextView travelTypeText = ViewBindings.findChildViewById(rootView, id);
      if (travelTypeText == null) {
        break missingId;
      }

      id = R.id.travels;
      TextView travels = ViewBindings.findChildViewById(rootView, id);
      if (travels == null) {
        break missingId;
      }

      id = R.id.viaroute_count;
      TextView viarouteCount = ViewBindings.findChildViewById(rootView, id);
      if (viarouteCount == null) {
        break missingId;
      }

      id = R.id.zero_canc_wrapper_layout;
      LinearLayout zeroCancWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (zeroCancWrapperLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; busList was taken from the same root, so
      // both fields point to one CardView.
      return new BusItemNormalTemplateBinding((CardView) rootView, busItemContainer, busList,
          cabIcon, cancTimeTill, binding_constraintCityExpressContainer,
          binding_departureFilterContainer, diffContainer, fare, isCancellable, livetrackTag,
          mTicketIcon, mainBody, noOfReviews, noOfSeats, ontimeLabel, binding_persuasionTaglayout,
          previouslyBookedIcon, ratingText, ratingsLayout, rbDealsWrapperLayout, rbgIcon,
          redDealsTitle, reddealstag, reschedulableIcon, reschedulableLabel, rescheduleLayout,
          reststopsCount, seatInfo, strikeThroughPrice, timeArv, timeDeparture, travelDur,
          travelTypeText, travels, viarouteCount, zeroCancWrapperLayout);
    }
    // Turns the failing numeric ID into its full resource name for the message. For example, if
    // travels is the first missing view, id still equals R.id.travels and the name ends in
    // id/travels.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
