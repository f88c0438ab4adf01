/*
 * Binds the seat-select footer layout to typed fields. Either inflate overload builds the view
 * tree from R.layout.include_seat_select_footer and hands it to bind, or a caller passes an
 * already inflated tree straight to bind. bind looks up thirteen child views by id and wraps the
 * included nitro-deal subtree in its own IncludeSeatSelectFooterNitroDealBinding before it calls
 * the constructor, so a finished instance holds a reference to every required view. The fields are
 * final and set once, and the class keeps no other state.
 */
package com.lorralin.seatselect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorralin.seatselect.R;

public final class IncludeSeatSelectFooterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCompleteSelection;

  @NonNull
  public final AppCompatImageButton buttonExpandCollapseSeatSelect;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectFooterBottom;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectFooterTop;

  @NonNull
  public final MaterialDivider divider0;

  /**
   * Held as a binding rather than a View, so callers reach the included layout's children through
   * its fields; its root is the view found under the include id.
   */
  @NonNull
  public final IncludeSeatSelectFooterNitroDealBinding includeSeatSelectFooterNitroDeal;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicatorSeatSelect;

  @NonNull
  public final RecyclerView recyclerViewSeatSelected;

  @NonNull
  public final Space spaceSeatSelect;

  @NonNull
  public final TextView textSeatSelectCount;

  @NonNull
  public final TextView textSeatSelectSeatIds;

  @NonNull
  public final TextView textSeatSelectTotalFinalAmount;

  @NonNull
  public final TextView textSeatSelectTotalOriginalAmount;

  public IncludeSeatSelectFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCompleteSelection,
      @NonNull AppCompatImageButton buttonExpandCollapseSeatSelect,
      @NonNull ConstraintLayout constrainLayoutSeatSelectFooterBottom,
      @NonNull ConstraintLayout constrainLayoutSeatSelectFooterTop,
      @NonNull MaterialDivider divider0,
      @NonNull IncludeSeatSelectFooterNitroDealBinding includeSeatSelectFooterNitroDeal,
      @NonNull LinearProgressIndicator linearProgressIndicatorSeatSelect,
      @NonNull RecyclerView recyclerViewSeatSelected, @NonNull Space spaceSeatSelect,
      @NonNull TextView textSeatSelectCount, @NonNull TextView textSeatSelectSeatIds,
      @NonNull TextView textSeatSelectTotalFinalAmount,
      @NonNull TextView textSeatSelectTotalOriginalAmount) {
    this.rootView = rootView;
    this.buttonCompleteSelection = buttonCompleteSelection;
    this.buttonExpandCollapseSeatSelect = buttonExpandCollapseSeatSelect;
    this.constrainLayoutSeatSelectFooterBottom = constrainLayoutSeatSelectFooterBottom;
    this.constrainLayoutSeatSelectFooterTop = constrainLayoutSeatSelectFooterTop;
    this.divider0 = divider0;
    this.includeSeatSelectFooterNitroDeal = includeSeatSelectFooterNitroDeal;
    this.linearProgressIndicatorSeatSelect = linearProgressIndicatorSeatSelect;
    this.recyclerViewSeatSelected = recyclerViewSeatSelected;
    this.spaceSeatSelect = spaceSeatSelect;
    this.textSeatSelectCount = textSeatSelectCount;
    this.textSeatSelectSeatIds = textSeatSelectSeatIds;
    this.textSeatSelectTotalFinalAmount = textSeatSelectTotalFinalAmount;
    this.textSeatSelectTotalOriginalAmount = textSeatSelectTotalOriginalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means LayoutInflater builds no layout params for the root, so the root's
   * layout_ attributes from the XML are dropped and the view comes back unattached.
   */
  @NonNull
  public static IncludeSeatSelectFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSeatSelectFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs; a given parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.include_seat_select_footer, parent, false);
    // Attaching by hand keeps the returned view the layout root; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first missing view ends the search, so the exception
   * names only that id even when later views are also absent.
   */
  @NonNull
  public static IncludeSeatSelectFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block lets the single throw path after it serve every lookup, instead of one throw
    // per view.
    missingId: {
      id = -1895563261;
      MaterialButton buttonCompleteSelection = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompleteSelection == null) {
        break missingId;
      }

      id = -1895563260;
      AppCompatImageButton buttonExpandCollapseSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandCollapseSeatSelect == null) {
        break missingId;
      }

      id = -1895563251;
      ConstraintLayout constrainLayoutSeatSelectFooterBottom = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSeatSelectFooterBottom == null) {
        break missingId;
      }

      id = -1895563249;
      ConstraintLayout constrainLayoutSeatSelectFooterTop = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSeatSelectFooterTop == null) {
        break missingId;
      }

      id = -1895563238;
      MaterialDivider divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = -1895563223;
      View includeSeatSelectFooterNitroDeal = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatSelectFooterNitroDeal == null) {
        break missingId;
      }
      // The nested bind runs at once, so a missing child inside the included layout throws from
      // there with that child's id, and the lookups below are never reached.
      IncludeSeatSelectFooterNitroDealBinding binding_includeSeatSelectFooterNitroDeal = IncludeSeatSelectFooterNitroDealBinding.bind(includeSeatSelectFooterNitroDeal);

      id = -1895563219;
      LinearProgressIndicator linearProgressIndicatorSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicatorSeatSelect == null) {
        break missingId;
      }

      id = -1895563209;
      RecyclerView recyclerViewSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeatSelected == null) {
        break missingId;
      }

      id = -1895563205;
      Space spaceSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeatSelect == null) {
        break missingId;
      }

      id = -1895563190;
      TextView textSeatSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textSeatSelectCount == null) {
        break missingId;
      }

      id = -1895563189;
      TextView textSeatSelectSeatIds = ViewBindings.findChildViewById(rootView, id);
      if (textSeatSelectSeatIds == null) {
        break missingId;
      }

      id = -1895563187;
      TextView textSeatSelectTotalFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textSeatSelectTotalFinalAmount == null) {
        break missingId;
      }

      id = -1895563186;
      TextView textSeatSelectTotalOriginalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textSeatSelectTotalOriginalAmount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast comes after them, so a root that
      // is not a ConstraintLayout fails with ClassCastException only once every child has been
      // found.
      return new IncludeSeatSelectFooterBinding((ConstraintLayout) rootView,
          buttonCompleteSelection, buttonExpandCollapseSeatSelect,
          constrainLayoutSeatSelectFooterBottom, constrainLayoutSeatSelectFooterTop, divider0,
          binding_includeSeatSelectFooterNitroDeal, linearProgressIndicatorSeatSelect,
          recyclerViewSeatSelected, spaceSeatSelect, textSeatSelectCount, textSeatSelectSeatIds,
          textSeatSelectTotalFinalAmount, textSeatSelectTotalOriginalAmount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException instead of yielding null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
