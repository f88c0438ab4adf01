/*
 * Binds the item_inline_filter_action_card layout: a ConstraintLayout root containing an apply
 * text, a filter text, a HorizontalScrollView and two LinearLayout rows. Views come from the
 * inflate overloads, which do not attach during inflation and call bind at the end, or are
 * supplied directly to bind. bind finds each of the five children by id in a fixed order. It
 * either returns a fully populated binding or throws for the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemInlineFilterActionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView applyFilter;

  /**
   * The lookup result is cast to LinearLayout on assignment, so the view with this id must be a
   * LinearLayout or a subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomRowInlineFilters;

  @NonNull
  public final HorizontalScrollView filterTags;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final LinearLayout topRowInlineFilters;

  public ItemInlineFilterActionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyFilter, @NonNull LinearLayout bottomRowInlineFilters,
      @NonNull HorizontalScrollView filterTags, @NonNull TextView filterText,
      @NonNull LinearLayout topRowInlineFilters) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.bottomRowInlineFilters = bottomRowInlineFilters;
    this.filterTags = filterTags;
    this.filterText = filterText;
    this.topRowInlineFilters = topRowInlineFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineFilterActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineFilterActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.item_inline_filter_action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineFilterActionCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.apply_filter;
      TextView applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.bottom_row_inline_filters;
      LinearLayout bottomRowInlineFilters = ViewBindings.findChildViewById(rootView, id);
      if (bottomRowInlineFilters == null) {
        break missingId;
      }

      // Lookups run alphabetically by id. With both filter_tags and filter_text absent, the break
      // happens at filter_tags and only that id is reported.
      id = R.id.filter_tags;
      HorizontalScrollView filterTags = ViewBindings.findChildViewById(rootView, id);
      if (filterTags == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.top_row_inline_filters;
      LinearLayout topRowInlineFilters = ViewBindings.findChildViewById(rootView, id);
      if (topRowInlineFilters == null) {
        break missingId;
      }

      return new ItemInlineFilterActionCardBinding((ConstraintLayout) rootView, applyFilter,
          bottomRowInlineFilters, filterTags, filterText, topRowInlineFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
