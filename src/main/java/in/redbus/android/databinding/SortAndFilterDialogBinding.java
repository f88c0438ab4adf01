/*
 * Gives typed access to the sort_and_filter_dialog layout: a ConstraintLayout root with a header
 * frame, a close image, a title, a divider and an included sort-and-filter section. Callers
 * inflate through either inflate overload, which both end in bind, or call bind on an existing
 * root. bind finds the direct children by id one after another. It wraps the included section in
 * its own SortAndFilterLayoutBinding, so this holder exposes that section's views through one
 * nested object. The first missing child stops the search and is named in the exception.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SortAndFilterDialogBinding implements ViewBinding {
  /**
   * rootView and bottomSheet hold the same object, because bind fills both from the one root view.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imgCloseDialog;

  /**
   * This field holds a binding, not a view. The included section's views are reached through it,
   * for example sortAndFilterLayout.applySortFilter.
   */
  @NonNull
  public final SortAndFilterLayoutBinding sortAndFilterLayout;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View viewDivider;

  public SortAndFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull FrameLayout header,
      @NonNull ImageView imgCloseDialog, @NonNull SortAndFilterLayoutBinding sortAndFilterLayout,
      @NonNull TextView tvDialogTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.header = header;
    this.imgCloseDialog = imgCloseDialog;
    this.sortAndFilterLayout = sortAndFilterLayout;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortAndFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortAndFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false and the root is added below instead. This keeps
    // parent-based layout params while the call returns the dialog root that bind needs.
    View root = inflater.inflate(R.layout.sort_and_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortAndFilterDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // The lookups run in a fixed order: header, close image, included section, title, divider.
      // With several views missing, the earliest in that order is the one reported.
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.sort_and_filter_layout;
      // The included section is first found as a plain View. Its presence is checked here before
      // it is bound on the next line.
      View sortAndFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterLayout == null) {
        break missingId;
      }
      // This nested bind either returns a full binding or throws its own NullPointerException for
      // a missing child of the included layout. That error comes from SortAndFilterLayoutBinding
      // and bypasses the break path here. The nested bind also casts the included view to
      // SortFilterViewContainer.
      SortAndFilterLayoutBinding binding_sortAndFilterLayout = SortAndFilterLayoutBinding.bind(sortAndFilterLayout);

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast a second time and passed as rootView, next to the earlier cast passed as
      // bottomSheet.
      return new SortAndFilterDialogBinding((ConstraintLayout) rootView, bottomSheet, header,
          imgCloseDialog, binding_sortAndFilterLayout, tvDialogTitle, viewDivider);
    }
    // Only breaks from this method's own lookups reach this line; failures inside the nested bind
    // have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
