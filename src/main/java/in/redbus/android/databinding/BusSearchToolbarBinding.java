/*
 * Wraps the views of the bus_search_toolbar layout, with its ConstraintLayout root, in one object
 * of typed fields. Both inflate overloads inflate the layout and pass the root to bind, which can
 * also be called on a root inflated elsewhere. bind searches for thirteen child IDs in a fixed
 * order. Every field except rootView comes from one of those lookups, so every one of the thirteen
 * views must be present. The first null result ends binding with a NullPointerException naming
 * that ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusSearchToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busCount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dstName;

  /**
   * Guidelines are views in the tree, so they are looked up and required like any other child. A
   * layout without this one fails to bind.
   */
  @NonNull
  public final Guideline endOfParentGuideline;

  /**
   * The field name drops the underscore of its XML ID, imageButton_filter, which is the name an
   * error message would show.
   */
  @NonNull
  public final AppCompatImageButton imageButtonFilter;

  @NonNull
  public final ImageView imgSlotArrowDown;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final ImageView prevDay;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView srcName;

  @NonNull
  public final TextView textTimeSlot;

  @NonNull
  public final TextView tripState;

  public BusSearchToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView busCount,
      @NonNull TextView date, @NonNull TextView day, @NonNull TextView dstName,
      @NonNull Guideline endOfParentGuideline, @NonNull AppCompatImageButton imageButtonFilter,
      @NonNull ImageView imgSlotArrowDown, @NonNull ImageView nextDay, @NonNull ImageView prevDay,
      @NonNull Guideline rightGuideline, @NonNull TextView srcName, @NonNull TextView textTimeSlot,
      @NonNull TextView tripState) {
    this.rootView = rootView;
    this.busCount = busCount;
    this.date = date;
    this.day = day;
    this.dstName = dstName;
    this.endOfParentGuideline = endOfParentGuideline;
    this.imageButtonFilter = imageButtonFilter;
    this.imgSlotArrowDown = imgSlotArrowDown;
    this.nextDay = nextDay;
    this.prevDay = prevDay;
    this.rightGuideline = rightGuideline;
    this.srcName = srcName;
    this.textTimeSlot = textTimeSlot;
    this.tripState = tripState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView so root remains the
    // inflated view. Passing true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bus_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break out of this block leaves it naming the absent
    // view. The lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.busCount;
      TextView busCount = ViewBindings.findChildViewById(rootView, id);
      if (busCount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dstName;
      TextView dstName = ViewBindings.findChildViewById(rootView, id);
      if (dstName == null) {
        break missingId;
      }

      id = R.id.endOfParentGuideline;
      Guideline endOfParentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endOfParentGuideline == null) {
        break missingId;
      }

      id = R.id.imageButton_filter;
      AppCompatImageButton imageButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFilter == null) {
        break missingId;
      }

      id = R.id.imgSlotArrowDown;
      ImageView imgSlotArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgSlotArrowDown == null) {
        break missingId;
      }

      id = R.id.nextDay;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.prevDay;
      ImageView prevDay = ViewBindings.findChildViewById(rootView, id);
      if (prevDay == null) {
        break missingId;
      }

      // The XML ID right_guideline differs from the field name rightGuideline; errors report the
      // XML form.
      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.srcName;
      TextView srcName = ViewBindings.findChildViewById(rootView, id);
      if (srcName == null) {
        break missingId;
      }

      id = R.id.textTimeSlot;
      TextView textTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSlot == null) {
        break missingId;
      }

      id = R.id.trip_state;
      TextView tripState = ViewBindings.findChildViewById(rootView, id);
      if (tripState == null) {
        break missingId;
      }

      // Seven arguments are TextViews, three are ImageViews and two are Guidelines, so the
      // argument order must match the constructor; a swap among them would still compile.
      return new BusSearchToolbarBinding((ConstraintLayout) rootView, busCount, date, day, dstName,
          endOfParentGuideline, imageButtonFilter, imgSlotArrowDown, nextDay, prevDay, rightGuideline,
          srcName, textTimeSlot, tripState);
    }
    // Worked case: if right_guideline is absent, the nine lookups before it succeed, id holds
    // R.id.right_guideline, and the message ends in a name of the form package:id/right_guideline.
    // The ID is looked up again only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
