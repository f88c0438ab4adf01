/*
 * Binds the views of the bus_item_image_template layout to typed final fields so callers can reach
 * each child without repeated id lookups. Both inflate methods build the view tree from
 * R.layout.bus_item_image_template and pass its root to bind. bind finds every required child by
 * id, wraps two of them in their own binding classes and passes everything to the constructor. The
 * first child that cannot be found stops bind, which then throws a NullPointerException naming
 * that id. A built instance only holds references, never reassigns them, and adds nothing beyond
 * getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import in.redbus.android.R;

/**
 * Implements ViewBinding so that generic code can get the root view through getRoot. Every field
 * is public and final and is assigned once in the constructor.
 */
public final class BusItemImageTemplateBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind also passes this same CardView as busList, so rootView and
   * busList refer to one object.
   */
  @NonNull
  public final CardView rootView;

  /**
   * bind looks this child up first, so a layout lacking it fails before the root is ever cast to
   * CardView.
   */
  @NonNull
  public final RelativeLayout busItemContainer;

  /**
   * Not filled by a child lookup: bind casts the root view itself, so this is the same object as
   * rootView and as the result of getRoot.
   */
  @NonNull
  public final CardView busList;

  @NonNull
  public final ImageView cabIcon;

  @NonNull
  public final TextView cancTimeTill;

  /**
   * A nested binding rather than a plain view. bind finds the child with id
   * departure_filter_container and passes it to LayoutSeaDepartureFilterBinding.bind, so the views
   * inside it are reached through that object's own fields.
   */
  @NonNull
  public final LayoutSeaDepartureFilterBinding departureFilterContainer;

  @NonNull
  public final LinearLayout diffContainer;

  @NonNull
  public final TextView fare;

  @NonNull
  public final LinearLayout fareLayout;

  @NonNull
  public final FrameLayout frameLayoutSoldOut;

  @NonNull
  public final ImageView imageSoldOut;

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

  /**
   * Also a nested binding. It is built by IncludePerzTagsBinding.bind from the child with id
   * persuasionTaglayout, so its inner views are reached through it.
   */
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
  public final TextView sourceDestTxt;

  @NonNull
  public final TextView strikeThroughPrice;

  @NonNull
  public final TextView timeArv;

  @NonNull
  public final TextView timeDeparture;

  @NonNull
  public final RelativeLayout travelContainer;

  @NonNull
  public final TextView travelDur;

  @NonNull
  public final TextView travelTypeText;

  @NonNull
  public final TextView travels;

  @NonNull
  public final ImageView travelsImg;

  @NonNull
  public final TextView viarouteCount;

  @NonNull
  public final LinearLayout zeroCancWrapperLayout;

  public BusItemImageTemplateBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout busItemContainer, @NonNull CardView busList,
      @NonNull ImageView cabIcon, @NonNull TextView cancTimeTill,
      @NonNull LayoutSeaDepartureFilterBinding departureFilterContainer,
      @NonNull LinearLayout diffContainer, @NonNull TextView fare, @NonNull LinearLayout fareLayout,
      @NonNull FrameLayout frameLayoutSoldOut, @NonNull ImageView imageSoldOut,
      @NonNull LinearLayout isCancellable, @NonNull ImageView livetrackTag,
      @NonNull ImageView mTicketIcon, @NonNull RelativeLayout mainBody,
      @NonNull TextView noOfReviews, @NonNull TextView noOfSeats, @NonNull TextView ontimeLabel,
      @NonNull IncludePerzTagsBinding persuasionTaglayout,
      @NonNull ImageView previouslyBookedIcon, @NonNull TextView ratingText,
      @NonNull RelativeLayout ratingsLayout, @NonNull LinearLayout rbDealsWrapperLayout,
      @NonNull ImageView rbgIcon, @NonNull TextView redDealsTitle, @NonNull TextView reddealstag,
      @NonNull ImageView reschedulableIcon, @NonNull TextView reschedulableLabel,
      @NonNull LinearLayout rescheduleLayout, @NonNull TextView reststopsCount,
      @NonNull LinearLayout seatInfo, @NonNull TextView sourceDestTxt,
      @NonNull TextView strikeThroughPrice, @NonNull TextView timeArv,
      @NonNull TextView timeDeparture, @NonNull RelativeLayout travelContainer,
      @NonNull TextView travelDur, @NonNull TextView travelTypeText, @NonNull TextView travels,
      @NonNull ImageView travelsImg, @NonNull TextView viarouteCount,
      @NonNull LinearLayout zeroCancWrapperLayout) {
    // Each parameter is stored exactly as given. A caller that builds the binding directly instead
    // of through bind is responsible for passing non-null views.
    this.rootView = rootView;
    this.busItemContainer = busItemContainer;
    this.busList = busList;
    this.cabIcon = cabIcon;
    this.cancTimeTill = cancTimeTill;
    this.departureFilterContainer = departureFilterContainer;
    this.diffContainer = diffContainer;
    this.fare = fare;
    this.fareLayout = fareLayout;
    this.frameLayoutSoldOut = frameLayoutSoldOut;
    this.imageSoldOut = imageSoldOut;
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
    this.sourceDestTxt = sourceDestTxt;
    this.strikeThroughPrice = strikeThroughPrice;
    this.timeArv = timeArv;
    this.timeDeparture = timeDeparture;
    this.travelContainer = travelContainer;
    this.travelDur = travelDur;
    this.travelTypeText = travelTypeText;
    this.travels = travels;
    this.travelsImg = travelsImg;
    this.viarouteCount = viarouteCount;
    this.zeroCancWrapperLayout = zeroCancWrapperLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed as rootView, which is the same object held in busList.
    return rootView;
  }

  @NonNull
  public static BusItemImageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached. With a null parent, the root's
    // layout parameters from the XML are not resolved against any container, so the caller must
    // supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemImageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the root gets layout parameters that match it. Attaching is done by addView below,
    // so the returned root stays the inflated CardView rather than the parent that inflate would
    // return if it attached.
    View root = inflater.inflate(R.layout.bus_item_image_template, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this branch calls addView
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks the required children of rootView in a fixed order and builds the binding from them.
   * rootView must be the CardView root of this layout. If bus_item_container is found but the root
   * is not a CardView, the cast below throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BusItemImageTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: any break missingId jumps past the return to the throw at the end, with id
    // still holding the lookup that failed. Example: if cabIcon is absent, id stays R.id.cabIcon
    // and the exception message names that resource.
    missingId: {
      id = R.id.bus_item_container;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // A null result is the only thing that leaves the block early.
      RelativeLayout busItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (busItemContainer == null) {
        break missingId;
      }

      // busList needs no lookup because the root itself is reused. This cast is therefore the
      // first point at which a root that is not a CardView fails.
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

      id = R.id.departure_filter_container;
      View departureFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (departureFilterContainer == null) {
        break missingId;
      }
      // This nested bind checks the sub-layout's own required children. If one of them is missing,
      // that bind throws its own exception, and this method never reaches the throw at its end.
      LayoutSeaDepartureFilterBinding binddepartureFilterContainer = LayoutSeaDepartureFilterBinding.bind(departureFilterContainer);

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

      id = R.id.fareLayout;
      LinearLayout fareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout_sold_out;
      FrameLayout frameLayoutSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSoldOut == null) {
        break missingId;
      }

      id = R.id.image_sold_out;
      ImageView imageSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (imageSoldOut == null) {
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
      // As with the departure filter, a child missing inside this sub-layout is reported by
      // IncludePerzTagsBinding.bind, not by the message at the end of this method.
      IncludePerzTagsBinding bindpersuasionTaglayout = IncludePerzTagsBinding.bind(persuasionTaglayout);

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

      id = R.id.source_dest_txt;
      TextView sourceDestTxt = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestTxt == null) {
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

      id = R.id.travel_container;
      RelativeLayout travelContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelContainer == null) {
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

      id = R.id.travels_img;
      ImageView travelsImg = ViewBindings.findChildViewById(rootView, id);
      if (travelsImg == null) {
        break missingId;
      }

      id = R.id.viaroute_count;
      TextView viarouteCount = ViewBindings.findChildViewById(rootView, id);
      if (viarouteCount == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every lookup above found
      // its view.
      id = R.id.zero_canc_wrapper_layout;
      LinearLayout zeroCancWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (zeroCancWrapperLayout == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as busList, so both fields refer
      // to the same CardView.
      return new BusItemImageTemplateBinding((CardView) rootView, busItemContainer, busList,
          cabIcon, cancTimeTill, binddepartureFilterContainer, diffContainer, fare, fareLayout,
          frameLayoutSoldOut, imageSoldOut, isCancellable, livetrackTag, mTicketIcon, mainBody,
          noOfReviews, noOfSeats, ontimeLabel, bindpersuasionTaglayout, previouslyBookedIcon,
          ratingText, ratingsLayout, rbDealsWrapperLayout, rbgIcon, redDealsTitle, reddealstag,
          reschedulableIcon, reschedulableLabel, rescheduleLayout, reststopsCount, seatInfo,
          sourceDestTxt, strikeThroughPrice, timeArv, timeDeparture, travelContainer, travelDur,
          travelTypeText, travels, travelsImg, viarouteCount, zeroCancWrapperLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name, so the message says which view was missing, for example
    // the name of R.id.fare when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
