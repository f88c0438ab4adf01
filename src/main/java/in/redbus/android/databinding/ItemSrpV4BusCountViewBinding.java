/*
 * Holds typed references to a bus-count item's collapsed and expanded sections and its four count
 * text views, found in bind from an inflated view. Two fields, root and rootView, end up pointing
 * at the same root ConstraintLayout, and getRoot returns root. The lookups run in a fixed order
 * and the first missing id stops the search and is named in a NullPointerException, so the order
 * decides which id gets reported.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemSrpV4BusCountViewBinding implements ViewBinding {
  /**
   * What getRoot returns; bind fills it with the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout collapsedView;

  @NonNull
  public final ConstraintLayout expandedView;

  /**
   * Not what getRoot returns, although bind passes the same root here as for root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textBusCount;

  @NonNull
  public final TextView textCollapsedBusCount;

  @NonNull
  public final TextView textCollapsedFilterCount;

  @NonNull
  public final TextView textFilterCount;

  public ItemSrpV4BusCountViewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout collapsedView, @NonNull ConstraintLayout expandedView,
      @NonNull ConstraintLayout rootView, @NonNull TextView textBusCount,
      @NonNull TextView textCollapsedBusCount, @NonNull TextView textCollapsedFilterCount,
      @NonNull TextView textFilterCount) {
    this.root = root;
    this.collapsedView = collapsedView;
    this.expandedView = expandedView;
    this.rootView = rootView;
    this.textBusCount = textBusCount;
    this.textCollapsedBusCount = textCollapsedBusCount;
    this.textCollapsedFilterCount = textCollapsedFilterCount;
    this.textFilterCount = textFilterCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSrpV4BusCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpV4BusCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root equal to the inflated
    // layout in both cases; parent, when given, supplies its layout params.
    View root = inflater.inflate(R.layout.item_srp_v4_bus_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpV4BusCountViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, if collapsed_view is found but
    // expanded_view is not, the block exits at the second check with id equal to
    // R.id.expanded_view, and none of the text views are searched.
    missingId: {
      id = R.id.collapsed_view;
      ConstraintLayout collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      ConstraintLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      // This cast comes after the two section lookups, so a root of another type that also lacks
      // collapsed_view reports that missing id instead of throwing ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_bus_count;
      TextView textBusCount = ViewBindings.findChildViewById(rootView, id);
      if (textBusCount == null) {
        break missingId;
      }

      id = R.id.text_collapsed_bus_count;
      TextView textCollapsedBusCount = ViewBindings.findChildViewById(rootView, id);
      if (textCollapsedBusCount == null) {
        break missingId;
      }

      id = R.id.text_collapsed_filter_count;
      TextView textCollapsedFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textCollapsedFilterCount == null) {
        break missingId;
      }

      id = R.id.text_filter_count;
      TextView textFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textFilterCount == null) {
        break missingId;
      }

      // The inline cast and rootView_ are the same root object, filling both the root and rootView
      // fields.
      return new ItemSrpV4BusCountViewBinding((ConstraintLayout) rootView, collapsedView,
          expandedView, rootView_, textBusCount, textCollapsedBusCount, textCollapsedFilterCount,
          textFilterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
