/*
 * Gives typed access to the views of the search_round_trip_view layout, so callers use fields
 * instead of repeated view lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its top view to bind. bind finds each required child under that root in a fixed
 * order and stops at the first one that is absent. Otherwise it hands all of them, plus the root
 * cast to ConstraintLayout, to the constructor. A binding holds only final references and keeps no
 * other state; callers either inflate new views or bind a tree they already have.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Through bind, an instance is created only after every lookup has succeeded. Each field is then a
 * non-null view taken from the same tree as rootView, for as long as the binding lives.
 */
public final class SearchRoundTripViewBinding implements ViewBinding {
  /**
   * The layout's top view: getRoot returns it, and bind searches under it for every other field.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final Button adultMinusButton;

  @NonNull
  public final Button adultPlusButton;

  @NonNull
  public final TextView adultSeatCount;

  /**
   * Typed as plain View, so callers get only View methods here; the layout's view with ID
   * bottom_space may be any View subclass.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * The field name follows the resource ID R.id.childMinusButon that bind looks up; renaming one
   * without the other breaks the link between field and layout.
   */
  @NonNull
  public final Button childMinusButon;

  @NonNull
  public final Button childPlusButton;

  @NonNull
  public final TextView childSeatCount;

  /**
   * Typed as AppCompatImageView rather than the plain ImageView used by the other image fields, so
   * the layout's view with ID close_icon must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final ConstraintLayout destinationContainer;

  @NonNull
  public final View destinationDivider;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView imgView1;

  @NonNull
  public final ImageView interchangeIcon;

  @NonNull
  public final ConstraintLayout interchangeIconContainer;

  @NonNull
  public final TextView noteForRoundTrip;

  @NonNull
  public final TextView paxCountTV;

  @NonNull
  public final View paxDivider;

  @NonNull
  public final ConstraintLayout returnDateContainer;

  @NonNull
  public final View returnDateDivider;

  @NonNull
  public final TextView returnSearchDateHintText;

  @NonNull
  public final ImageView returnSearchDateImage;

  @NonNull
  public final TextView returnSearchDateText;

  /**
   * Typed as TextView, not Button; the view with ID search_button must be a TextView or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView searchButton;

  /**
   * A CardView, so card-specific methods are available on it without a cast.
   */
  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView searchDateHintText;

  @NonNull
  public final ImageView searchDateImage;

  @NonNull
  public final TextView searchDateText;

  @NonNull
  public final TextView searchDestinationHintText;

  @NonNull
  public final ImageView searchDestinationImage;

  @NonNull
  public final TextView searchDestinationText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchSourceHintText;

  @NonNull
  public final ImageView searchSourceImage;

  /**
   * A FrameLayout; bind requires the view with ID search_source_image_container to be a
   * FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout searchSourceImageContainer;

  @NonNull
  public final ImageView searchSourceImageGroup;

  @NonNull
  public final TextView searchSourceText;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final ConstraintLayout sourceContainer;

  @NonNull
  public final View sourceDivider;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Plain View like bottomSpace; only View methods are available on it.
   */
  @NonNull
  public final View topSpace;

  /**
   * Stores the given views as they are, without checking them; the guarantee that none is null and
   * all come from one tree comes from bind. Many parameters share a type, such as TextView or
   * ImageView. Swapping two of them in the call from bind would still compile but wire the wrong
   * view to a field, so parameter order and that call must change together.
   */
  public SearchRoundTripViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adultMinusButton, @NonNull Button adultPlusButton,
      @NonNull TextView adultSeatCount, @NonNull View bottomSpace,
      @NonNull Button childMinusButon, @NonNull Button childPlusButton,
      @NonNull TextView childSeatCount, @NonNull AppCompatImageView closeIcon,
      @NonNull ConstraintLayout dateContainer, @NonNull View dateDivider,
      @NonNull ConstraintLayout destinationContainer, @NonNull View destinationDivider,
      @NonNull ImageView imgView, @NonNull ImageView imgView1, @NonNull ImageView interchangeIcon,
      @NonNull ConstraintLayout interchangeIconContainer, @NonNull TextView noteForRoundTrip,
      @NonNull TextView paxCountTV, @NonNull View paxDivider,
      @NonNull ConstraintLayout returnDateContainer, @NonNull View returnDateDivider,
      @NonNull TextView returnSearchDateHintText, @NonNull ImageView returnSearchDateImage,
      @NonNull TextView returnSearchDateText, @NonNull TextView searchButton,
      @NonNull CardView searchCard, @NonNull TextView searchDateHintText,
      @NonNull ImageView searchDateImage, @NonNull TextView searchDateText,
      @NonNull TextView searchDestinationHintText, @NonNull ImageView searchDestinationImage,
      @NonNull TextView searchDestinationText, @NonNull ImageView searchIcon,
      @NonNull TextView searchSourceHintText, @NonNull ImageView searchSourceImage,
      @NonNull FrameLayout searchSourceImageContainer, @NonNull ImageView searchSourceImageGroup,
      @NonNull TextView searchSourceText, @NonNull ConstraintLayout searchView,
      @NonNull ConstraintLayout sourceContainer, @NonNull View sourceDivider,
      @NonNull TextView subTitle1, @NonNull TextView subTitle2, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull View topSpace) {
    this.rootView = rootView;
    this.adultMinusButton = adultMinusButton;
    this.adultPlusButton = adultPlusButton;
    this.adultSeatCount = adultSeatCount;
    this.bottomSpace = bottomSpace;
    this.childMinusButon = childMinusButon;
    this.childPlusButton = childPlusButton;
    this.childSeatCount = childSeatCount;
    this.closeIcon = closeIcon;
    this.dateContainer = dateContainer;
    this.dateDivider = dateDivider;
    this.destinationContainer = destinationContainer;
    this.destinationDivider = destinationDivider;
    this.imgView = imgView;
    this.imgView1 = imgView1;
    this.interchangeIcon = interchangeIcon;
    this.interchangeIconContainer = interchangeIconContainer;
    this.noteForRoundTrip = noteForRoundTrip;
    this.paxCountTV = paxCountTV;
    this.paxDivider = paxDivider;
    this.returnDateContainer = returnDateContainer;
    this.returnDateDivider = returnDateDivider;
    this.returnSearchDateHintText = returnSearchDateHintText;
    this.returnSearchDateImage = returnSearchDateImage;
    this.returnSearchDateText = returnSearchDateText;
    this.searchButton = searchButton;
    this.searchCard = searchCard;
    this.searchDateHintText = searchDateHintText;
    this.searchDateImage = searchDateImage;
    this.searchDateText = searchDateText;
    this.searchDestinationHintText = searchDestinationHintText;
    this.searchDestinationImage = searchDestinationImage;
    this.searchDestinationText = searchDestinationText;
    this.searchIcon = searchIcon;
    this.searchSourceHintText = searchSourceHintText;
    this.searchSourceImage = searchSourceImage;
    this.searchSourceImageContainer = searchSourceImageContainer;
    this.searchSourceImageGroup = searchSourceImageGroup;
    this.searchSourceText = searchSourceText;
    this.searchView = searchView;
    this.sourceContainer = sourceContainer;
    this.sourceDivider = sourceDivider;
    this.subTitle1 = subTitle1;
    this.subTitle2 = subTitle2;
    this.title1 = title1;
    this.title2 = title2;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRoundTripViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view is left detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params for the root; it is attached only when
   * attachToParent is true, and then parent must be non-null for addView.
   */
  @NonNull
  public static SearchRoundTripViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate would return the parent
    // instead of the layout's own top view, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.search_round_trip_view, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required child is missing, the view is already
      // in parent when bind throws.
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate unchanged, as NullPointerException for a
    // missing child or ClassCastException for a wrong type.
    return bind(root);
  }

  /**
   * Returns a binding only when all lookups succeed, and throws otherwise. The cast of rootView to
   * ConstraintLayout happens in the final return, so a root of another type fails with
   * ClassCastException only after every child was found. Example: if the layout lacks top_space,
   * the last lookup sets id to R.id.top_space, finds null and breaks, and the error names that ID.
   */
  @NonNull
  public static SearchRoundTripViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labeled block: each break skips the return at its end and falls to the error path below,
    // with id still holding the ID of the lookup that failed.
    missingId: {
      id = R.id.adultMinusButton;
      // findChildViewById searches the views under rootView by ID, and the result is cast to the
      // declared local type at this assignment; a view of an unrelated class throws
      // ClassCastException here instead of a null break.
      Button adultMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultMinusButton == null) {
        break missingId;
      }

      id = R.id.adultPlusButton;
      Button adultPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultPlusButton == null) {
        break missingId;
      }

      id = R.id.adultSeatCount;
      TextView adultSeatCount = ViewBindings.findChildViewById(rootView, id);
      if (adultSeatCount == null) {
        break missingId;
      }

      // The resource ID uses underscores (bottom_space) while the local and field use camel case;
      // the field name is derived from this ID.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.childMinusButon;
      Button childMinusButon = ViewBindings.findChildViewById(rootView, id);
      if (childMinusButon == null) {
        break missingId;
      }

      id = R.id.childPlusButton;
      Button childPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (childPlusButton == null) {
        break missingId;
      }

      id = R.id.childSeatCount;
      TextView childSeatCount = ViewBindings.findChildViewById(rootView, id);
      if (childSeatCount == null) {
        break missingId;
      }

      // The lookup result is assigned to AppCompatImageView, so a plain ImageView under this ID
      // fails the cast even though it has the ID.
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.date_container;
      ConstraintLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_divider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.destination_container;
      ConstraintLayout destinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationContainer == null) {
        break missingId;
      }

      id = R.id.destination_divider;
      View destinationDivider = ViewBindings.findChildViewById(rootView, id);
      if (destinationDivider == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgView1;
      ImageView imgView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      id = R.id.interchange_icon;
      ImageView interchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (interchangeIcon == null) {
        break missingId;
      }

      id = R.id.interchange_icon_container;
      ConstraintLayout interchangeIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (interchangeIconContainer == null) {
        break missingId;
      }

      id = R.id.note_for_round_trip;
      TextView noteForRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (noteForRoundTrip == null) {
        break missingId;
      }

      id = R.id.paxCountTV;
      TextView paxCountTV = ViewBindings.findChildViewById(rootView, id);
      if (paxCountTV == null) {
        break missingId;
      }

      id = R.id.pax_divider;
      View paxDivider = ViewBindings.findChildViewById(rootView, id);
      if (paxDivider == null) {
        break missingId;
      }

      id = R.id.return_date_container;
      ConstraintLayout returnDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnDateContainer == null) {
        break missingId;
      }

      id = R.id.return_date_divider;
      View returnDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (returnDateDivider == null) {
        break missingId;
      }

      id = R.id.return_search_date_hint_text;
      TextView returnSearchDateHintText = ViewBindings.findChildViewById(rootView, id);
      if (returnSearchDateHintText == null) {
        break missingId;
      }

      id = R.id.return_search_date_image;
      ImageView returnSearchDateImage = ViewBindings.findChildViewById(rootView, id);
      if (returnSearchDateImage == null) {
        break missingId;
      }

      id = R.id.return_search_date_text;
      TextView returnSearchDateText = ViewBindings.findChildViewById(rootView, id);
      if (returnSearchDateText == null) {
        break missingId;
      }

      // Assigned to TextView, which matches the field type even though the name suggests a button.
      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_date_hint_text;
      TextView searchDateHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchDateHintText == null) {
        break missingId;
      }

      id = R.id.search_date_image;
      ImageView searchDateImage = ViewBindings.findChildViewById(rootView, id);
      if (searchDateImage == null) {
        break missingId;
      }

      id = R.id.search_date_text;
      TextView searchDateText = ViewBindings.findChildViewById(rootView, id);
      if (searchDateText == null) {
        break missingId;
      }

      id = R.id.search_destination_hint_text;
      TextView searchDestinationHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchDestinationHintText == null) {
        break missingId;
      }

      id = R.id.search_destination_image;
      ImageView searchDestinationImage = ViewBindings.findChildViewById(rootView, id);
      if (searchDestinationImage == null) {
        break missingId;
      }

      id = R.id.search_destination_text;
      TextView searchDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (searchDestinationText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_source_hint_text;
      TextView searchSourceHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceHintText == null) {
        break missingId;
      }

      id = R.id.search_source_image;
      ImageView searchSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceImage == null) {
        break missingId;
      }

      id = R.id.search_source_image_container;
      FrameLayout searchSourceImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceImageContainer == null) {
        break missingId;
      }

      id = R.id.search_source_image_group;
      ImageView searchSourceImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceImageGroup == null) {
        break missingId;
      }

      id = R.id.search_source_text;
      TextView searchSourceText = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceText == null) {
        break missingId;
      }

      // Named searchView but typed ConstraintLayout; it is unrelated to the androidx SearchView
      // used as the root in the search_view layout.
      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.source_container;
      ConstraintLayout sourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.source_divider;
      View sourceDivider = ViewBindings.findChildViewById(rootView, id);
      if (sourceDivider == null) {
        break missingId;
      }

      id = R.id.sub_title1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.sub_title2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The last lookup in the order; the order only decides which absent view is reported when
      // several are missing.
      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every child argument is non-null; rootView is
      // cast here and must be a ConstraintLayout.
      return new SearchRoundTripViewBinding((ConstraintLayout) rootView, adultMinusButton,
          adultPlusButton, adultSeatCount, bottomSpace, childMinusButon, childPlusButton,
          childSeatCount, closeIcon, dateContainer, dateDivider, destinationContainer,
          destinationDivider, imgView, imgView1, interchangeIcon, interchangeIconContainer,
          noteForRoundTrip, paxCountTV, paxDivider, returnDateContainer, returnDateDivider,
          returnSearchDateHintText, returnSearchDateImage, returnSearchDateText, searchButton,
          searchCard, searchDateHintText, searchDateImage, searchDateText, searchDestinationHintText,
          searchDestinationImage, searchDestinationText, searchIcon, searchSourceHintText,
          searchSourceImage, searchSourceImageContainer, searchSourceImageGroup, searchSourceText,
          searchView, sourceContainer, sourceDivider, subTitle1, subTitle2, title1, title2, topSpace);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message says which view the layout lacks. It throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null or a partial binding, means callers never see a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
