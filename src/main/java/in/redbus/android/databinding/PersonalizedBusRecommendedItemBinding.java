/*
 * Binds personalized_bus_recommended_item, a LinearLayout root, into fields for six text views, a
 * button, a plain separator view, a nested ConstraintLayout and its layout helpers (three
 * Guidelines and a Barrier). The inflate overloads inflate without attaching, add the root to the
 * parent on request and call bind. bind looks up thirteen child ids in a fixed order and reuses
 * the root for recommendCardView. It throws naming the first id it cannot find, so a returned
 * binding never lacks a view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedBusRecommendedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView boardingTitle;

  @NonNull
  public final TextView bpName;

  /**
   * The Barrier and the Guideline fields are ConstraintLayout helpers that position other children
   * and draw nothing. They are still bound as required views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier bpbarrier;

  @NonNull
  public final TextView busType;

  @NonNull
  public final Guideline centerguideline;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final TextView dpName;

  @NonNull
  public final TextView dropingTitle;

  @NonNull
  public final Button fbQuickBook;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fbSeparator;

  @NonNull
  public final TextView fbSourceDestTxt;

  @NonNull
  public final Guideline leftmarginguideline;

  /**
   * Same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout recommendCardView;

  @NonNull
  public final Guideline rightmarginguideline;

  public PersonalizedBusRecommendedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boardingTitle, @NonNull TextView bpName, @NonNull Barrier bpbarrier,
      @NonNull TextView busType, @NonNull Guideline centerguideline,
      @NonNull ConstraintLayout constrainLayout, @NonNull TextView dpName,
      @NonNull TextView dropingTitle, @NonNull Button fbQuickBook, @NonNull View fbSeparator,
      @NonNull TextView fbSourceDestTxt, @NonNull Guideline leftmarginguideline,
      @NonNull LinearLayout recommendCardView, @NonNull Guideline rightmarginguideline) {
    this.rootView = rootView;
    this.boardingTitle = boardingTitle;
    this.bpName = bpName;
    this.bpbarrier = bpbarrier;
    this.busType = busType;
    this.centerguideline = centerguideline;
    this.constrainLayout = constrainLayout;
    this.dpName = dpName;
    this.dropingTitle = dropingTitle;
    this.fbQuickBook = fbQuickBook;
    this.fbSeparator = fbSeparator;
    this.fbSourceDestTxt = fbSourceDestTxt;
    this.leftmarginguideline = leftmarginguideline;
    this.recommendCardView = recommendCardView;
    this.rightmarginguideline = rightmarginguideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusRecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBusRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(in.redbus.android.R.layout.personalized_bus_recommended_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusRecommendedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, so when several views are missing the message names
    // whichever comes first. For example, a layout lacking both bpName and dpName reports bpName.
    missingId: {
      id = R.id.boardingTitle;
      TextView boardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingTitle == null) {
        break missingId;
      }

      id = R.id.bpName;
      TextView bpName = ViewBindings.findChildViewById(rootView, id);
      if (bpName == null) {
        break missingId;
      }

      id = R.id.bpbarrier;
      Barrier bpbarrier = ViewBindings.findChildViewById(rootView, id);
      if (bpbarrier == null) {
        break missingId;
      }

      id = R.id.busType;
      TextView busType = ViewBindings.findChildViewById(rootView, id);
      if (busType == null) {
        break missingId;
      }

      id = R.id.centerguideline;
      Guideline centerguideline = ViewBindings.findChildViewById(rootView, id);
      if (centerguideline == null) {
        break missingId;
      }

      id = R.id.constrainLayout;
      ConstraintLayout constrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayout == null) {
        break missingId;
      }

      id = R.id.dpName;
      TextView dpName = ViewBindings.findChildViewById(rootView, id);
      if (dpName == null) {
        break missingId;
      }

      id = R.id.dropingTitle;
      TextView dropingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropingTitle == null) {
        break missingId;
      }

      id = R.id.fb_quick_book;
      Button fbQuickBook = ViewBindings.findChildViewById(rootView, id);
      if (fbQuickBook == null) {
        break missingId;
      }

      id = R.id.fb_separator;
      View fbSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fbSeparator == null) {
        break missingId;
      }

      id = R.id.fb_source_dest_txt;
      TextView fbSourceDestTxt = ViewBindings.findChildViewById(rootView, id);
      if (fbSourceDestTxt == null) {
        break missingId;
      }

      id = R.id.leftmarginguideline;
      Guideline leftmarginguideline = ViewBindings.findChildViewById(rootView, id);
      if (leftmarginguideline == null) {
        break missingId;
      }

      // The root fills this field directly, so it cannot fail a lookup. A root that is not a
      // LinearLayout throws ClassCastException here, before rightmarginguideline is checked.
      LinearLayout recommendCardView = (LinearLayout) rootView;

      id = R.id.rightmarginguideline;
      Guideline rightmarginguideline = ViewBindings.findChildViewById(rootView, id);
      if (rightmarginguideline == null) {
        break missingId;
      }

      // Fifteen arguments in constructor order. Several share a type (six TextViews, three
      // Guidelines), so swapping two of them still compiles; the order has to be checked by name.
      return new PersonalizedBusRecommendedItemBinding((LinearLayout) rootView, boardingTitle,
          bpName, bpbarrier, busType, centerguideline, constrainLayout, dpName, dropingTitle,
          fbQuickBook, fbSeparator, fbSourceDestTxt, leftmarginguideline, recommendCardView,
          rightmarginguideline);
    }
    // Only reached through a break, with id holding the lookup that returned null. getResourceName
    // turns it into a name such as "<package>:id/fb_quick_book" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
