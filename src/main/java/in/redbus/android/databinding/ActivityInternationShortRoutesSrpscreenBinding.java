/*
 * Connects the layout activity_internation_short_routes_srpscreen to typed, final view fields.
 * Both inflate overloads end in bind. bind resolves twenty-six required children by id in a fixed
 * order, casts the root to ConstraintLayout and passes everything to the constructor. A binding is
 * returned only when every child is found, and the first missing id aborts with a
 * NullPointerException naming it. The class holds no state beyond these references and sets no
 * listeners, adapters or text, leaving that to its callers.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityInternationShortRoutesSrpscreenBinding implements ViewBinding {
  /**
   * The root passed to bind after the ConstraintLayout cast; getRoot hands back this exact object.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDayNext;

  @NonNull
  public final ImageView imgDayPrev;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSlotArrowDown;

  @NonNull
  public final TextView labelErrorMsg;

  @NonNull
  public final TextView labelYourTimeSlot;

  @NonNull
  public final RelativeLayout layoutDatePreNext;

  @NonNull
  public final RelativeLayout layoutErrorMsg;

  @NonNull
  public final ConstraintLayout layoutLocationName;

  @NonNull
  public final ConstraintLayout layoutSkipSort;

  @NonNull
  public final ConstraintLayout layoutSorting;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout lrLayoutTimeSlot;

  /**
   * Only the RecyclerView itself is bound here; no layout manager or adapter is attached in this
   * class, so the caller must set them before items can appear.
   */
  @NonNull
  public final RecyclerView recyclerIntShortRouteSRP;

  @NonNull
  public final RecyclerView recyclerTimeSlots;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textSetBpOrDpLocation;

  @NonNull
  public final TextView textShowingBpOrDpPoints;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final TextView textSourceDestination;

  @NonNull
  public final TextView textTimeSlot;

  /**
   * Typed as the AppCompat Toolbar, so the view with this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView whiteCross;

  /**
   * Assigns the twenty-seven references without checks; only bind guarantees they are non-null and
   * of the declared types, so direct callers take on that duty.
   */
  public ActivityInternationShortRoutesSrpscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgDayNext, @NonNull ImageView imgDayPrev,
      @NonNull ImageView imgLocation, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSlotArrowDown, @NonNull TextView labelErrorMsg,
      @NonNull TextView labelYourTimeSlot, @NonNull RelativeLayout layoutDatePreNext,
      @NonNull RelativeLayout layoutErrorMsg, @NonNull ConstraintLayout layoutLocationName,
      @NonNull ConstraintLayout layoutSkipSort, @NonNull ConstraintLayout layoutSorting,
      @NonNull ConstraintLayout layoutToolbar, @NonNull ConstraintLayout lrLayoutTimeSlot,
      @NonNull RecyclerView recyclerIntShortRouteSRP, @NonNull RecyclerView recyclerTimeSlots,
      @NonNull TextView textDate, @NonNull TextView textSetBpOrDpLocation,
      @NonNull TextView textShowingBpOrDpPoints, @NonNull TextView textSkip,
      @NonNull TextView textSort, @NonNull TextView textSourceDestination,
      @NonNull TextView textTimeSlot, @NonNull Toolbar toolbar, @NonNull ImageView whiteCross) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgDayNext = imgDayNext;
    this.imgDayPrev = imgDayPrev;
    this.imgLocation = imgLocation;
    this.imgSearch = imgSearch;
    this.imgSlotArrowDown = imgSlotArrowDown;
    this.labelErrorMsg = labelErrorMsg;
    this.labelYourTimeSlot = labelYourTimeSlot;
    this.layoutDatePreNext = layoutDatePreNext;
    this.layoutErrorMsg = layoutErrorMsg;
    this.layoutLocationName = layoutLocationName;
    this.layoutSkipSort = layoutSkipSort;
    this.layoutSorting = layoutSorting;
    this.layoutToolbar = layoutToolbar;
    this.lrLayoutTimeSlot = lrLayoutTimeSlot;
    this.recyclerIntShortRouteSRP = recyclerIntShortRouteSRP;
    this.recyclerTimeSlots = recyclerTimeSlots;
    this.textDate = textDate;
    this.textSetBpOrDpLocation = textSetBpOrDpLocation;
    this.textShowingBpOrDpPoints = textShowingBpOrDpPoints;
    this.textSkip = textSkip;
    this.textSort = textSort;
    this.textSourceDestination = textSourceDestination;
    this.textTimeSlot = textTimeSlot;
    this.toolbar = toolbar;
    this.whiteCross = whiteCross;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than looking anything up, so repeated calls yield the same
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityInternationShortRoutesSrpscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationShortRoutesSrpscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind must
    // receive; a non-null parent is only used for layout params at this point.
    View root = inflater.inflate(R.layout.activity_internation_short_routes_srpscreen, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // child is looked up.
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityInternationShortRoutesSrpscreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, not the order in the layout;
      // that order decides which id is reported when several are absent.
      id = R.id.imgBack;
      // Each lookup infers its view type from the local it is assigned to, so an id that resolves
      // to a view of another class fails with ClassCastException at the assignment, not with the
      // missing-view message.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDayNext;
      ImageView imgDayNext = ViewBindings.findChildViewById(rootView, id);
      if (imgDayNext == null) {
        break missingId;
      }

      id = R.id.imgDayPrev;
      ImageView imgDayPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgDayPrev == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSlotArrowDown;
      ImageView imgSlotArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgSlotArrowDown == null) {
        break missingId;
      }

      id = R.id.labelErrorMsg;
      TextView labelErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorMsg == null) {
        break missingId;
      }

      id = R.id.labelYourTimeSlot;
      TextView labelYourTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (labelYourTimeSlot == null) {
        break missingId;
      }

      id = R.id.layoutDatePreNext;
      RelativeLayout layoutDatePreNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatePreNext == null) {
        break missingId;
      }

      id = R.id.layoutErrorMsg;
      RelativeLayout layoutErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorMsg == null) {
        break missingId;
      }

      id = R.id.layoutLocationName;
      ConstraintLayout layoutLocationName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationName == null) {
        break missingId;
      }

      id = R.id.layoutSkipSort;
      ConstraintLayout layoutSkipSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipSort == null) {
        break missingId;
      }

      id = R.id.layoutSorting;
      ConstraintLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.lrLayoutTimeSlot;
      ConstraintLayout lrLayoutTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (lrLayoutTimeSlot == null) {
        break missingId;
      }

      // Both RecyclerView lookups go through the same path; a missing recyclerIntShortRouteSRP is
      // reported before recyclerTimeSlots is even checked.
      id = R.id.recyclerIntShortRouteSRP;
      RecyclerView recyclerIntShortRouteSRP = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIntShortRouteSRP == null) {
        break missingId;
      }

      id = R.id.recyclerTimeSlots;
      RecyclerView recyclerTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTimeSlots == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textSetBpOrDpLocation;
      TextView textSetBpOrDpLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSetBpOrDpLocation == null) {
        break missingId;
      }

      id = R.id.textShowingBpOrDpPoints;
      TextView textShowingBpOrDpPoints = ViewBindings.findChildViewById(rootView, id);
      if (textShowingBpOrDpPoints == null) {
        break missingId;
      }

      id = R.id.textSkip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.textSort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.textSourceDestination;
      TextView textSourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDestination == null) {
        break missingId;
      }

      id = R.id.textTimeSlot;
      TextView textTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSlot == null) {
        break missingId;
      }

      // toolbar is resolved after textTimeSlot, so a missing textTimeSlot hides whether the
      // toolbar is present.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last of the twenty-six checks: a tree lacking only whiteCross performs twenty-five
      // successful lookups before reaching the throw.
      id = R.id.whiteCross;
      ImageView whiteCross = ViewBindings.findChildViewById(rootView, id);
      if (whiteCross == null) {
        break missingId;
      }

      // Every child was found; the root cast throws ClassCastException if the layout's root
      // element is not a ConstraintLayout.
      return new ActivityInternationShortRoutesSrpscreenBinding((ConstraintLayout) rootView,
          imgBack, imgDayNext, imgDayPrev, imgLocation, imgSearch, imgSlotArrowDown, labelErrorMsg,
          labelYourTimeSlot, layoutDatePreNext, layoutErrorMsg, layoutLocationName, layoutSkipSort,
          layoutSorting, layoutToolbar, lrLayoutTimeSlot, recyclerIntShortRouteSRP,
          recyclerTimeSlots, textDate, textSetBpOrDpLocation, textShowingBpOrDpPoints, textSkip,
          textSort, textSourceDestination, textTimeSlot, toolbar, whiteCross);
    }
    // id still holds the constant set just before the failed lookup, so the message names that
    // view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds the message; the NullPointerException reaches the caller of bind or
    // inflate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
