/*
 * Binds the item_inline_filter_header layout, a ConstraintLayout root with a clear-filters text
 * and a header text. inflate produces the view tree and delegates to bind, which requires both
 * children and throws naming the first one it cannot find.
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

public final class ItemInlineFilterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clearInlineFilters;

  @NonNull
  public final TextView inlineFiltersText;

  public ItemInlineFilterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearInlineFilters, @NonNull TextView inlineFiltersText) {
    this.rootView = rootView;
    this.clearInlineFilters = clearInlineFilters;
    this.inlineFiltersText = inlineFiltersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inline_filter_header, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineFilterHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checked first, so if both text views are missing the exception names clear_inline_filters.
      id = R.id.clear_inline_filters;
      TextView clearInlineFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearInlineFilters == null) {
        break missingId;
      }

      id = R.id.inline_filters_text;
      TextView inlineFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (inlineFiltersText == null) {
        break missingId;
      }

      // Both children are non-null here; only the root cast can still fail, if rootView is not a
      // ConstraintLayout.
      return new ItemInlineFilterHeaderBinding((ConstraintLayout) rootView, clearInlineFilters,
          inlineFiltersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
