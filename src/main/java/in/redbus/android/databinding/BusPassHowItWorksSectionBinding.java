/*
 * Gives typed, non-null access to the views of the bus_pass_how_it_works_section layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the view tree and pass it to bind.
 * bind can also be called directly on a tree inflated elsewhere. It resolves thirteen child views
 * by id and then creates the binding with one constructor call. All fields are final and set once
 * in that constructor, so they never change after bind returns.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BusPassHowItWorksSectionBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; infoBottomSheet holds the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busPassInfoText;

  @NonNull
  public final View dividerWhyBpBottom;

  @NonNull
  public final ImageView imgBusPass;

  @NonNull
  public final ImageView imgBusPassIcon;

  @NonNull
  public final ImageView imgSelectSeat;

  /**
   * Not found by id: bind fills this from the root view itself, so it is the same ConstraintLayout
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout infoBottomSheet;

  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  @NonNull
  public final TextView textBpDesc1;

  @NonNull
  public final TextView textBusP;

  @NonNull
  public final TextView textBusPasst;

  @NonNull
  public final TextView textSelectSeat;

  @NonNull
  public final TextView textSelectSeatDesc;

  @NonNull
  public final TextView textbpDesc;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * actually found.
   */
  public BusPassHowItWorksSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPassInfoText, @NonNull View dividerWhyBpBottom,
      @NonNull ImageView imgBusPass, @NonNull ImageView imgBusPassIcon,
      @NonNull ImageView imgSelectSeat, @NonNull ConstraintLayout infoBottomSheet,
      @NonNull Guideline marginEndGuideline, @NonNull Guideline marginStartGuideline,
      @NonNull TextView textBpDesc1, @NonNull TextView textBusP, @NonNull TextView textBusPasst,
      @NonNull TextView textSelectSeat, @NonNull TextView textSelectSeatDesc,
      @NonNull TextView textbpDesc) {
    this.rootView = rootView;
    this.busPassInfoText = busPassInfoText;
    this.dividerWhyBpBottom = dividerWhyBpBottom;
    this.imgBusPass = imgBusPass;
    this.imgBusPassIcon = imgBusPassIcon;
    this.imgSelectSeat = imgSelectSeat;
    this.infoBottomSheet = infoBottomSheet;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.textBpDesc1 = textBpDesc1;
    this.textBusP = textBusP;
    this.textBusPasst = textBusPasst;
    this.textSelectSeat = textSelectSeat;
    this.textSelectSeatDesc = textSelectSeatDesc;
    this.textbpDesc = textbpDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPassHowItWorksSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPassHowItWorksSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to the parent without attaching the view. Attaching happens afterwards, only on
    // request. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.bus_pass_how_it_works_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static BusPassHowItWorksSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block gives every lookup one shared failure path. At the break, id still holds
    // the id of the lookup that just failed, which is the first missing child in the order checked
    // here.
    missingId: {
      id = R.id.bus_pass_info_text;
      // findChildViewById searches the root's children and their descendants. Its generic result
      // is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      TextView busPassInfoText = ViewBindings.findChildViewById(rootView, id);
      if (busPassInfoText == null) {
        break missingId;
      }

      id = R.id.dividerWhyBpBottom;
      View dividerWhyBpBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerWhyBpBottom == null) {
        break missingId;
      }

      id = R.id.imgBusPass;
      ImageView imgBusPass = ViewBindings.findChildViewById(rootView, id);
      if (imgBusPass == null) {
        break missingId;
      }

      id = R.id.imgBusPassIcon;
      ImageView imgBusPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBusPassIcon == null) {
        break missingId;
      }

      id = R.id.imgSelectSeat;
      ImageView imgSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectSeat == null) {
        break missingId;
      }

      // This cast makes bind throw ClassCastException when the root is not a ConstraintLayout,
      // before any of the remaining lookups run.
      ConstraintLayout infoBottomSheet = (ConstraintLayout) rootView;

      id = R.id.margin_end_guideline;
      Guideline marginEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginEndGuideline == null) {
        break missingId;
      }

      id = R.id.margin_start_guideline;
      Guideline marginStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginStartGuideline == null) {
        break missingId;
      }

      id = R.id.textBpDesc1;
      TextView textBpDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textBpDesc1 == null) {
        break missingId;
      }

      id = R.id.textBusP;
      TextView textBusP = ViewBindings.findChildViewById(rootView, id);
      if (textBusP == null) {
        break missingId;
      }

      id = R.id.textBusPasst;
      TextView textBusPasst = ViewBindings.findChildViewById(rootView, id);
      if (textBusPasst == null) {
        break missingId;
      }

      id = R.id.textSelectSeat;
      TextView textSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (textSelectSeat == null) {
        break missingId;
      }

      id = R.id.textSelectSeatDesc;
      TextView textSelectSeatDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSelectSeatDesc == null) {
        break missingId;
      }

      id = R.id.textbpDesc;
      TextView textbpDesc = ViewBindings.findChildViewById(rootView, id);
      if (textbpDesc == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again for the rootView
      // parameter, so both root fields hold one object.
      return new BusPassHowItWorksSectionBinding((ConstraintLayout) rootView, busPassInfoText,
          dividerWhyBpBottom, imgBusPass, imgBusPassIcon, imgSelectSeat, infoBottomSheet,
          marginEndGuideline, marginStartGuideline, textBpDesc1, textBusP, textBusPasst,
          textSelectSeat, textSelectSeatDesc, textbpDesc);
    }
    // Example: if imgBusPass is absent, id still equals R.id.imgBusPass at the break.
    // getResourceName turns it into a name of the form package:id/imgBusPass, and that name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
