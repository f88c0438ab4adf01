/*
 * Binds the bus_search_oops_date_selector layout, whose root is a NestedScrollView, to typed
 * fields. Callers inflate it through either inflate overload or bind an existing root directly.
 * bind runs seven ID lookups in a fixed order and takes the root itself as
 * nestedScrollViewSearchOopsDateSelector. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID. The binding holds references only; filling the texts or the
 * suggested-dates list is left to its callers.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusSearchOopsDateSelectorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutSearchOopsDateSelector;

  @NonNull
  public final ImageView imageViewOops;

  @NonNull
  public final TextView labelTitle;

  /**
   * Same object as rootView, reached under the layout's ID name instead of by a search.
   */
  @NonNull
  public final NestedScrollView nestedScrollViewSearchOopsDateSelector;

  /**
   * Stored exactly as found; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewSuggestedDates;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textSecondSubTitle;

  @NonNull
  public final TextView textSecondTitle;

  public BusSearchOopsDateSelectorBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayoutSearchOopsDateSelector,
      @NonNull ImageView imageViewOops, @NonNull TextView labelTitle,
      @NonNull NestedScrollView nestedScrollViewSearchOopsDateSelector,
      @NonNull RecyclerView recyclerViewSuggestedDates, @NonNull TextView textMessage,
      @NonNull TextView textSecondSubTitle, @NonNull TextView textSecondTitle) {
    this.rootView = rootView;
    this.constraintLayoutSearchOopsDateSelector = constraintLayoutSearchOopsDateSelector;
    this.imageViewOops = imageViewOops;
    this.labelTitle = labelTitle;
    this.nestedScrollViewSearchOopsDateSelector = nestedScrollViewSearchOopsDateSelector;
    this.recyclerViewSuggestedDates = recyclerViewSuggestedDates;
    this.textMessage = textMessage;
    this.textSecondSubTitle = textSecondSubTitle;
    this.textSecondTitle = textSecondTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusSearchOopsDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusSearchOopsDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so root is the inflated view, not the parent. attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bus_search_oops_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusSearchOopsDateSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup a single exit. Because id is updated before each search,
    // it holds the ID that was not found when the block is left.
    missingId: {
      id = R.id.constraintLayout_search_oops_date_selector;
      ConstraintLayout constraintLayoutSearchOopsDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSearchOopsDateSelector == null) {
        break missingId;
      }

      id = R.id.imageView_oops;
      ImageView imageViewOops = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOops == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root is used here by cast, so this view is never reported missing. A root of another
      // type throws ClassCastException after the first three lookups.
      NestedScrollView nestedScrollViewSearchOopsDateSelector = (NestedScrollView) rootView;

      id = R.id.recyclerView_suggested_dates;
      RecyclerView recyclerViewSuggestedDates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestedDates == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_second_subTitle;
      TextView textSecondSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSecondSubTitle == null) {
        break missingId;
      }

      id = R.id.text_second_title;
      TextView textSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSecondTitle == null) {
        break missingId;
      }

      // Four arguments are TextViews and two are NestedScrollViews, so their order must follow the
      // constructor; a swap would compile without complaint.
      return new BusSearchOopsDateSelectorBinding((NestedScrollView) rootView,
          constraintLayoutSearchOopsDateSelector, imageViewOops, labelTitle,
          nestedScrollViewSearchOopsDateSelector, recyclerViewSuggestedDates, textMessage,
          textSecondSubTitle, textSecondTitle);
    }
    // Worked case: with text_message absent, the four lookups before it pass and id holds
    // R.id.text_message. The message then ends in a name of the form package:id/text_message. The
    // XML ID is reported, not the field name textMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
