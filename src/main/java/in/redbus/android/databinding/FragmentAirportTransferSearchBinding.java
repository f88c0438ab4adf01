/*
 * Binds each view of the fragment_airport_transfer_search layout to a typed final field, so
 * calling code can reach buttons, text views, images, cards, groups and the schedule list without
 * its own findViewById calls. Control starts at one of the inflate methods, which inflate the
 * layout and pass its root to bind; bind can also be called directly on a root that was already
 * inflated. bind looks up each id in turn, stops at the first one that is absent and throws with
 * that id's resource name. Otherwise it hands all views to the constructor in field order. The
 * resulting object only holds references, keeps no other state and needs no call order once built.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so
 * picking up a different view hierarchy means calling bind again and using the new object.
 */
public final class FragmentAirportTransferSearchBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails with ClassCastException rather than with the missing-view
   * error.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bookTicketsButton;

  @NonNull
  public final TextView bullet;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView bullet3;

  @NonNull
  public final ConstraintLayout cancellationPolicyLayout;

  @NonNull
  public final TextView childFareTV;

  @NonNull
  public final ImageView colorView1;

  @NonNull
  public final ImageView colorView2;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView detail1;

  @NonNull
  public final TextView detail2;

  @NonNull
  public final TextView detail3;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorMessageTV;

  @NonNull
  public final TextView farePerAdultTV;

  @NonNull
  public final ConstraintLayout frequencyLayout;

  @NonNull
  public final ConstraintLayout frequencysubLayout;

  @NonNull
  public final ConstraintLayout frequencysubLayout1;

  /**
   * A ConstraintLayout Group is a View subclass that applies visibility and elevation to the views
   * it references, so changing this one field affects several views at once. Which views it covers
   * is set in the layout, not here.
   */
  @NonNull
  public final Group group;

  /**
   * A second Group, bound and checked separately from group; changing one does not affect views
   * referenced only by the other.
   */
  @NonNull
  public final Group group2;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headerFreq;

  @NonNull
  public final TextView headerHowToUse;

  @NonNull
  public final TextView headerSchedule;

  @NonNull
  public final TextView headerWhyKlia;

  @NonNull
  public final ConstraintLayout howToUseLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView imgAirline;

  @NonNull
  public final ImageView imgOpenTkt;

  @NonNull
  public final ImageView imgPorter;

  @NonNull
  public final ImageView imgQuick;

  @NonNull
  public final ImageView imgTime1;

  @NonNull
  public final ImageView imgTime2;

  @NonNull
  public final TextView imgTitle1;

  @NonNull
  public final TextView imgTitle2;

  @NonNull
  public final TextView imgTitle3;

  @NonNull
  public final TextView imgTitle4;

  @NonNull
  public final TextView imgTitle5;

  @NonNull
  public final TextView imgTitle6;

  @NonNull
  public final TextView imgTitleTile2;

  @NonNull
  public final TextView imgTitleTime1;

  @NonNull
  public final ImageView imgTravel;

  @NonNull
  public final TextView infoRoundTrip;

  @NonNull
  public final ConstraintLayout introCard;

  @NonNull
  public final ImageView introductoryImgView;

  @NonNull
  public final ImageView kliaImgView;

  /**
   * Field names are the camel-case form of the layout ids. This one comes from klia_subtitle_tv,
   * as the lookup in bind shows, so searching the layout for the field name alone will not find
   * it.
   */
  @NonNull
  public final TextView kliaSubtitleTv;

  /**
   * Bound as plain View, the broadest type, so the layout may use any view class for this id
   * without a cast failure in bind; only View methods are available through it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View lineTime1;

  @NonNull
  public final ImageView noResultImgView;

  @NonNull
  public final Button oneWayButton;

  /**
   * CardView is a FrameLayout subclass, so this field can also be used as a ViewGroup for adding
   * or removing children at run time.
   */
  @NonNull
  public final CardView oneWayCard;

  @NonNull
  public final TextView oneWayTitleTV;

  @NonNull
  public final TextView oneWayValidityDateTV;

  @NonNull
  public final TextView oneWayValidityTV;

  @NonNull
  public final TextView oopsTV;

  /**
   * Bound as a NestedScrollView. Because bind finds it as a child, it sits below the
   * ConstraintLayout root rather than being the root itself.
   */
  @NonNull
  public final NestedScrollView parentScrollLayout;

  /**
   * Bound like the rest. Nothing here sets its visibility, so its initial state comes from the
   * layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView roundFarePerAdultTV;

  @NonNull
  public final Button roundTripButton;

  @NonNull
  public final CardView roundTripCard;

  @NonNull
  public final TextView roundTripTitleTV;

  @NonNull
  public final TextView roundTripValidityDateTV;

  @NonNull
  public final TextView roundTripValidityTV;

  @NonNull
  public final ConstraintLayout routeAndSchedule;

  @NonNull
  public final ImageView saveMoreImgView;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are supplied. This class
   * supplies neither, so that is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView scheduleRV;

  @NonNull
  public final TextView sdTV;

  @NonNull
  public final TextView strikeOutFareTV;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle4;

  @NonNull
  public final TextView subtitle5;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView trainFreq1;

  @NonNull
  public final TextView trainFreq2;

  @NonNull
  public final TextView trainTitleTv;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Typed as TextView, not Button, despite its name. Click handling must go through the View
   * methods that TextView inherits.
   */
  @NonNull
  public final TextView viewScheduleButton;

  @NonNull
  public final TextView weekdayTitle;

  @NonNull
  public final TextView weekdayTitle1;

  @NonNull
  public final ConstraintLayout whyKliaLayout;

  /**
   * Takes the root followed by every child view in exactly the order of the field declarations.
   * Many neighbouring parameters share a type, so a swapped argument would compile and silently
   * bind the wrong view.
   */
  public FragmentAirportTransferSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bookTicketsButton, @NonNull TextView bullet, @NonNull TextView bullet1,
      @NonNull TextView bullet2, @NonNull TextView bullet3,
      @NonNull ConstraintLayout cancellationPolicyLayout, @NonNull TextView childFareTV,
      @NonNull ImageView colorView1, @NonNull ImageView colorView2, @NonNull TextView detail,
      @NonNull TextView detail1, @NonNull TextView detail2, @NonNull TextView detail3,
      @NonNull ConstraintLayout errorLayout, @NonNull TextView errorMessageTV,
      @NonNull TextView farePerAdultTV, @NonNull ConstraintLayout frequencyLayout,
      @NonNull ConstraintLayout frequencysubLayout,
      @NonNull ConstraintLayout frequencysubLayout1, @NonNull Group group, @NonNull Group group2,
      @NonNull TextView header, @NonNull TextView headerFreq, @NonNull TextView headerHowToUse,
      @NonNull TextView headerSchedule, @NonNull TextView headerWhyKlia,
      @NonNull ConstraintLayout howToUseLayout, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView img6, @NonNull ImageView imgAirline, @NonNull ImageView imgOpenTkt,
      @NonNull ImageView imgPorter, @NonNull ImageView imgQuick, @NonNull ImageView imgTime1,
      @NonNull ImageView imgTime2, @NonNull TextView imgTitle1, @NonNull TextView imgTitle2,
      @NonNull TextView imgTitle3, @NonNull TextView imgTitle4, @NonNull TextView imgTitle5,
      @NonNull TextView imgTitle6, @NonNull TextView imgTitleTile2,
      @NonNull TextView imgTitleTime1, @NonNull ImageView imgTravel,
      @NonNull TextView infoRoundTrip, @NonNull ConstraintLayout introCard,
      @NonNull ImageView introductoryImgView, @NonNull ImageView kliaImgView,
      @NonNull TextView kliaSubtitleTv, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View lineTime1,
      @NonNull ImageView noResultImgView, @NonNull Button oneWayButton, @NonNull CardView oneWayCard,
      @NonNull TextView oneWayTitleTV, @NonNull TextView oneWayValidityDateTV,
      @NonNull TextView oneWayValidityTV, @NonNull TextView oopsTV,
      @NonNull NestedScrollView parentScrollLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView roundFarePerAdultTV, @NonNull Button roundTripButton,
      @NonNull CardView roundTripCard, @NonNull TextView roundTripTitleTV,
      @NonNull TextView roundTripValidityDateTV, @NonNull TextView roundTripValidityTV,
      @NonNull ConstraintLayout routeAndSchedule, @NonNull ImageView saveMoreImgView,
      @NonNull RecyclerView scheduleRV, @NonNull TextView sdTV,
      @NonNull TextView strikeOutFareTV, @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull TextView subtitle3, @NonNull TextView subtitle4, @NonNull TextView subtitle5,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView trainFreq1,
      @NonNull TextView trainFreq2, @NonNull TextView trainTitleTv, @NonNull Button tryAgainButton,
      @NonNull TextView viewScheduleButton, @NonNull TextView weekdayTitle,
      @NonNull TextView weekdayTitle1, @NonNull ConstraintLayout whyKliaLayout) {
    // Plain assignments with no null or type checks; the guarantees behind the @NonNull fields
    // come entirely from bind.
    this.rootView = rootView;
    this.bookTicketsButton = bookTicketsButton;
    this.bullet = bullet;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.cancellationPolicyLayout = cancellationPolicyLayout;
    this.childFareTV = childFareTV;
    this.colorView1 = colorView1;
    this.colorView2 = colorView2;
    this.detail = detail;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
    this.errorLayout = errorLayout;
    this.errorMessageTV = errorMessageTV;
    this.farePerAdultTV = farePerAdultTV;
    this.frequencyLayout = frequencyLayout;
    this.frequencysubLayout = frequencysubLayout;
    this.frequencysubLayout1 = frequencysubLayout1;
    this.group = group;
    this.group2 = group2;
    this.header = header;
    this.headerFreq = headerFreq;
    this.headerHowToUse = headerHowToUse;
    this.headerSchedule = headerSchedule;
    this.headerWhyKlia = headerWhyKlia;
    this.howToUseLayout = howToUseLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.imgAirline = imgAirline;
    this.imgOpenTkt = imgOpenTkt;
    this.imgPorter = imgPorter;
    this.imgQuick = imgQuick;
    this.imgTime1 = imgTime1;
    this.imgTime2 = imgTime2;
    this.imgTitle1 = imgTitle1;
    this.imgTitle2 = imgTitle2;
    this.imgTitle3 = imgTitle3;
    this.imgTitle4 = imgTitle4;
    this.imgTitle5 = imgTitle5;
    this.imgTitle6 = imgTitle6;
    this.imgTitleTile2 = imgTitleTile2;
    this.imgTitleTime1 = imgTitleTime1;
    this.imgTravel = imgTravel;
    this.infoRoundTrip = infoRoundTrip;
    this.introCard = introCard;
    this.introductoryImgView = introductoryImgView;
    this.kliaImgView = kliaImgView;
    this.kliaSubtitleTv = kliaSubtitleTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.lineTime1 = lineTime1;
    this.noResultImgView = noResultImgView;
    this.oneWayButton = oneWayButton;
    this.oneWayCard = oneWayCard;
    this.oneWayTitleTV = oneWayTitleTV;
    this.oneWayValidityDateTV = oneWayValidityDateTV;
    this.oneWayValidityTV = oneWayValidityTV;
    this.oopsTV = oopsTV;
    this.parentScrollLayout = parentScrollLayout;
    this.progressBar = progressBar;
    this.roundFarePerAdultTV = roundFarePerAdultTV;
    this.roundTripButton = roundTripButton;
    this.roundTripCard = roundTripCard;
    this.roundTripTitleTV = roundTripTitleTV;
    this.roundTripValidityDateTV = roundTripValidityDateTV;
    this.roundTripValidityTV = roundTripValidityTV;
    this.routeAndSchedule = routeAndSchedule;
    this.saveMoreImgView = saveMoreImgView;
    this.scheduleRV = scheduleRV;
    this.sdTV = sdTV;
    this.strikeOutFareTV = strikeOutFareTV;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.subtitle5 = subtitle5;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.trainFreq1 = trainFreq1;
    this.trainFreq2 = trainFreq2;
    this.trainTitleTv = trainTitleTv;
    this.tryAgainButton = tryAgainButton;
    this.viewScheduleButton = viewScheduleButton;
    this.weekdayTitle = weekdayTitle;
    this.weekdayTitle1 = weekdayTitle1;
    this.whyKliaLayout = whyKliaLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind. The inflate methods make that the inflated layout
    // root, never a parent it was attached to.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root. The root's own layout_
   * attributes are therefore not applied until the caller adds it to a container that supplies
   * params.
   */
  @NonNull
  public static FragmentAirportTransferSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination for which the three-argument
    // overload never touches parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly. With false, a null parent is accepted and behaves like the one-argument overload.
   */
  @NonNull
  public static FragmentAirportTransferSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but still passing the parent lets the inflater build
    // layout params from it and makes the call return the layout root itself. With true it would
    // return the parent, and bind would then start from the wrong view.
    View root = inflater.inflate(R.layout.fragment_airport_transfer_search, parent, false);
    if (attachToParent) {
      // Added by hand after inflation so that the root, not the parent, is what bind receives;
      // addView with one argument appends it as the parent's last child.
      parent.addView(root);
    }
    // bind receives only the layout root. When it is attached, the parent's other children are
    // outside the search and cannot satisfy a lookup.
    return bind(root);
  }

  /**
   * Works on any view hierarchy whose root is a ConstraintLayout and which contains all the ids
   * below, for example a view that a fragment inflated itself. Lookups run in a fixed sequence and
   * the first absent id ends the search: if both bullet and img3 were absent, only bullet would be
   * reported, because its lookup comes first.
   */
  @NonNull
  public static FragmentAirportTransferSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block is the only exit on failure: each break jumps past the return to the error
    // code after the block. The label and the String declared there share a name, which Java
    // allows because labels have their own namespace.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and returns null when the id is
      // absent. Its result is cast to the declared type, so a view that exists under this id but
      // has another class throws ClassCastException here instead of being reported as missing.
      id = R.id.bookTicketsButton;
      Button bookTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (bookTicketsButton == null) {
        break missingId;
      }

      id = R.id.bullet;
      TextView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.bullet1;
      TextView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      TextView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      TextView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyLayout;
      ConstraintLayout cancellationPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyLayout == null) {
        break missingId;
      }

      id = R.id.childFareTV;
      TextView childFareTV = ViewBindings.findChildViewById(rootView, id);
      if (childFareTV == null) {
        break missingId;
      }

      id = R.id.colorView1;
      ImageView colorView1 = ViewBindings.findChildViewById(rootView, id);
      if (colorView1 == null) {
        break missingId;
      }

      id = R.id.colorView2;
      ImageView colorView2 = ViewBindings.findChildViewById(rootView, id);
      if (colorView2 == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detail1;
      TextView detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.detail2;
      TextView detail2 = ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      id = R.id.detail3;
      TextView detail3 = ViewBindings.findChildViewById(rootView, id);
      if (detail3 == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorMessageTV;
      TextView errorMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTV == null) {
        break missingId;
      }

      id = R.id.farePerAdultTV;
      TextView farePerAdultTV = ViewBindings.findChildViewById(rootView, id);
      if (farePerAdultTV == null) {
        break missingId;
      }

      id = R.id.frequencyLayout;
      ConstraintLayout frequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }

      id = R.id.frequencysubLayout;
      ConstraintLayout frequencysubLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencysubLayout == null) {
        break missingId;
      }

      id = R.id.frequencysubLayout1;
      ConstraintLayout frequencysubLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frequencysubLayout1 == null) {
        break missingId;
      }

      // A Group is found like any other view, so a Group missing from the layout stops binding
      // just as a missing text view would.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerFreq;
      TextView headerFreq = ViewBindings.findChildViewById(rootView, id);
      if (headerFreq == null) {
        break missingId;
      }

      id = R.id.headerHowToUse;
      TextView headerHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (headerHowToUse == null) {
        break missingId;
      }

      id = R.id.headerSchedule;
      TextView headerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (headerSchedule == null) {
        break missingId;
      }

      id = R.id.headerWhyKlia;
      TextView headerWhyKlia = ViewBindings.findChildViewById(rootView, id);
      if (headerWhyKlia == null) {
        break missingId;
      }

      id = R.id.howToUseLayout;
      ConstraintLayout howToUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToUseLayout == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.imgAirline;
      ImageView imgAirline = ViewBindings.findChildViewById(rootView, id);
      if (imgAirline == null) {
        break missingId;
      }

      id = R.id.imgOpenTkt;
      ImageView imgOpenTkt = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenTkt == null) {
        break missingId;
      }

      id = R.id.imgPorter;
      ImageView imgPorter = ViewBindings.findChildViewById(rootView, id);
      if (imgPorter == null) {
        break missingId;
      }

      id = R.id.imgQuick;
      ImageView imgQuick = ViewBindings.findChildViewById(rootView, id);
      if (imgQuick == null) {
        break missingId;
      }

      id = R.id.imgTime1;
      ImageView imgTime1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTime1 == null) {
        break missingId;
      }

      id = R.id.imgTime2;
      ImageView imgTime2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTime2 == null) {
        break missingId;
      }

      id = R.id.imgTitle1;
      TextView imgTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle1 == null) {
        break missingId;
      }

      id = R.id.imgTitle2;
      TextView imgTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle2 == null) {
        break missingId;
      }

      id = R.id.imgTitle3;
      TextView imgTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle3 == null) {
        break missingId;
      }

      id = R.id.imgTitle4;
      TextView imgTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle4 == null) {
        break missingId;
      }

      id = R.id.imgTitle5;
      TextView imgTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle5 == null) {
        break missingId;
      }

      id = R.id.imgTitle6;
      TextView imgTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle6 == null) {
        break missingId;
      }

      id = R.id.imgTitleTile2;
      TextView imgTitleTile2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTile2 == null) {
        break missingId;
      }

      id = R.id.imgTitleTime1;
      TextView imgTitleTime1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTime1 == null) {
        break missingId;
      }

      id = R.id.imgTravel;
      ImageView imgTravel = ViewBindings.findChildViewById(rootView, id);
      if (imgTravel == null) {
        break missingId;
      }

      id = R.id.infoRoundTrip;
      TextView infoRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (infoRoundTrip == null) {
        break missingId;
      }

      id = R.id.introCard;
      ConstraintLayout introCard = ViewBindings.findChildViewById(rootView, id);
      if (introCard == null) {
        break missingId;
      }

      id = R.id.introductoryImgView;
      ImageView introductoryImgView = ViewBindings.findChildViewById(rootView, id);
      if (introductoryImgView == null) {
        break missingId;
      }

      id = R.id.kliaImgView;
      ImageView kliaImgView = ViewBindings.findChildViewById(rootView, id);
      if (kliaImgView == null) {
        break missingId;
      }

      // The id here is klia_subtitle_tv while the field is kliaSubtitleTv. The id must match the
      // layout exactly, and on failure the reported name uses this snake-case form.
      id = R.id.klia_subtitle_tv;
      TextView kliaSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (kliaSubtitleTv == null) {
        break missingId;
      }

      // As with every lookup, if the layout holds the same id more than once, the first match the
      // search reaches is bound and later duplicates are never bound.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.lineTime1;
      View lineTime1 = ViewBindings.findChildViewById(rootView, id);
      if (lineTime1 == null) {
        break missingId;
      }

      id = R.id.noResultImgView;
      ImageView noResultImgView = ViewBindings.findChildViewById(rootView, id);
      if (noResultImgView == null) {
        break missingId;
      }

      id = R.id.oneWayButton;
      Button oneWayButton = ViewBindings.findChildViewById(rootView, id);
      if (oneWayButton == null) {
        break missingId;
      }

      id = R.id.oneWayCard;
      CardView oneWayCard = ViewBindings.findChildViewById(rootView, id);
      if (oneWayCard == null) {
        break missingId;
      }

      id = R.id.oneWayTitleTV;
      TextView oneWayTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (oneWayTitleTV == null) {
        break missingId;
      }

      id = R.id.oneWayValidityDateTV;
      TextView oneWayValidityDateTV = ViewBindings.findChildViewById(rootView, id);
      if (oneWayValidityDateTV == null) {
        break missingId;
      }

      id = R.id.oneWayValidityTV;
      TextView oneWayValidityTV = ViewBindings.findChildViewById(rootView, id);
      if (oneWayValidityTV == null) {
        break missingId;
      }

      id = R.id.oopsTV;
      TextView oopsTV = ViewBindings.findChildViewById(rootView, id);
      if (oopsTV == null) {
        break missingId;
      }

      id = R.id.parentScrollLayout;
      NestedScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roundFarePerAdultTV;
      TextView roundFarePerAdultTV = ViewBindings.findChildViewById(rootView, id);
      if (roundFarePerAdultTV == null) {
        break missingId;
      }

      id = R.id.roundTripButton;
      Button roundTripButton = ViewBindings.findChildViewById(rootView, id);
      if (roundTripButton == null) {
        break missingId;
      }

      id = R.id.roundTripCard;
      CardView roundTripCard = ViewBindings.findChildViewById(rootView, id);
      if (roundTripCard == null) {
        break missingId;
      }

      id = R.id.roundTripTitleTV;
      TextView roundTripTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (roundTripTitleTV == null) {
        break missingId;
      }

      id = R.id.roundTripValidityDateTV;
      TextView roundTripValidityDateTV = ViewBindings.findChildViewById(rootView, id);
      if (roundTripValidityDateTV == null) {
        break missingId;
      }

      id = R.id.roundTripValidityTV;
      TextView roundTripValidityTV = ViewBindings.findChildViewById(rootView, id);
      if (roundTripValidityTV == null) {
        break missingId;
      }

      id = R.id.routeAndSchedule;
      ConstraintLayout routeAndSchedule = ViewBindings.findChildViewById(rootView, id);
      if (routeAndSchedule == null) {
        break missingId;
      }

      id = R.id.saveMoreImgView;
      ImageView saveMoreImgView = ViewBindings.findChildViewById(rootView, id);
      if (saveMoreImgView == null) {
        break missingId;
      }

      id = R.id.scheduleRV;
      RecyclerView scheduleRV = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRV == null) {
        break missingId;
      }

      id = R.id.sdTV;
      TextView sdTV = ViewBindings.findChildViewById(rootView, id);
      if (sdTV == null) {
        break missingId;
      }

      id = R.id.strikeOutFareTV;
      TextView strikeOutFareTV = ViewBindings.findChildViewById(rootView, id);
      if (strikeOutFareTV == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle4;
      TextView subtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.subtitle5;
      TextView subtitle5 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle5 == null) {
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

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      // Another snake-case id, train_freq1, feeds the field trainFreq1. The same holds for
      // train_freq2, train_title_tv, weekday_title and weekday_title1 below.
      id = R.id.train_freq1;
      TextView trainFreq1 = ViewBindings.findChildViewById(rootView, id);
      if (trainFreq1 == null) {
        break missingId;
      }

      id = R.id.train_freq2;
      TextView trainFreq2 = ViewBindings.findChildViewById(rootView, id);
      if (trainFreq2 == null) {
        break missingId;
      }

      id = R.id.train_title_tv;
      TextView trainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trainTitleTv == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The result goes into a TextView, so a Button or any other TextView subclass under this id
      // still binds, while a non-text view fails the cast.
      id = R.id.viewScheduleButton;
      TextView viewScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleButton == null) {
        break missingId;
      }

      id = R.id.weekday_title;
      TextView weekdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekdayTitle == null) {
        break missingId;
      }

      id = R.id.weekday_title1;
      TextView weekdayTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayTitle1 == null) {
        break missingId;
      }

      // Last lookup. Getting past its check means every id was found and none of the locals is
      // null.
      id = R.id.whyKliaLayout;
      ConstraintLayout whyKliaLayout = ViewBindings.findChildViewById(rootView, id);
      if (whyKliaLayout == null) {
        break missingId;
      }

      // Locals are passed in field order. The cast of rootView is the only type check on the root,
      // and it runs only after all children were found, so a missing child is reported even when
      // the root type is also wrong.
      return new FragmentAirportTransferSearchBinding((ConstraintLayout) rootView,
          bookTicketsButton, bullet, bullet1, bullet2, bullet3, cancellationPolicyLayout,
          childFareTV, colorView1, colorView2, detail, detail1, detail2, detail3, errorLayout,
          errorMessageTV, farePerAdultTV, frequencyLayout, frequencysubLayout, frequencysubLayout1,
          group, group2, header, headerFreq, headerHowToUse, headerSchedule, headerWhyKlia,
          howToUseLayout, img1, img2, img3, img4, img5, img6, imgAirline, imgOpenTkt, imgPorter,
          imgQuick, imgTime1, imgTime2, imgTitle1, imgTitle2, imgTitle3, imgTitle4, imgTitle5,
          imgTitle6, imgTitleTile2, imgTitleTime1, imgTravel, infoRoundTrip, introCard,
          introductoryImgView, kliaImgView, kliaSubtitleTv, line1, line2, line3, line4, line5,
          lineTime1, noResultImgView, oneWayButton, oneWayCard, oneWayTitleTV, oneWayValidityDateTV,
          oneWayValidityTV, oopsTV, parentScrollLayout, progressBar, roundFarePerAdultTV,
          roundTripButton, roundTripCard, roundTripTitleTV, roundTripValidityDateTV,
          roundTripValidityTV, routeAndSchedule, saveMoreImgView, scheduleRV, sdTV,
          strikeOutFareTV, subtitle1, subtitle2, subtitle3, subtitle4, subtitle5, title1, title2,
          title3, title4, title5, trainFreq1, trainFreq2, trainTitleTv, tryAgainButton,
          viewScheduleButton, weekdayTitle, weekdayTitle1, whyKliaLayout);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for the
    // message. getResourceName throws Resources.NotFoundException if these resources do not know
    // the id, and that exception would then reach the caller in place of this one.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers do not have to declare it. A caller that wants
    // to survive a mismatched layout must catch this type explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
