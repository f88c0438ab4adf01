/*
 * Binds the filter_data_bottomsheet layout, a FrameLayout root whose descendants include a title,
 * an instruction text, a close image, a clear text, a tag area with a divider and a LinearTagView,
 * and a ListView of filter options. inflate creates the view tree, and bind resolves all ten
 * children by id in the order of the constructor's parameters after the root. Callers get either a
 * fully populated object or an exception, with no partly bound state, since every field is final
 * and set only in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.LinearTagView;

public final class FilterDataBottomsheetBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomSheetFilterData;

  @NonNull
  public final AppCompatTextView btnClear;

  /**
   * Declared as a plain View, so any view class carrying id dividerTags satisfies the lookup and
   * no cast to a narrower type takes place.
   */
  @NonNull
  public final View dividerTags;

  @NonNull
  public final ListView filterOptionList;

  /**
   * The lookup result is cast to LinearTagView when bind assigns it, so a different view class
   * under id filterTagView fails with a ClassCastException there.
   */
  @NonNull
  public final LinearTagView filterTagView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * layoutTop and parentTagView are both ConstraintLayouts found by id beneath the root, separate
   * from the FrameLayout root itself.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout parentTagView;

  @NonNull
  public final AppCompatTextView textInstruction;

  @NonNull
  public final AppCompatTextView textTitle;

  public FilterDataBottomsheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat bottomSheetFilterData, @NonNull AppCompatTextView btnClear,
      @NonNull View dividerTags, @NonNull ListView filterOptionList,
      @NonNull LinearTagView filterTagView, @NonNull AppCompatImageView imgClose,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout parentTagView,
      @NonNull AppCompatTextView textInstruction, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.bottomSheetFilterData = bottomSheetFilterData;
    this.btnClear = btnClear;
    this.dividerTags = dividerTags;
    this.filterOptionList = filterOptionList;
    this.filterTagView = filterTagView;
    this.imgClose = imgClose;
    this.layoutTop = layoutTop;
    this.parentTagView = parentTagView;
    this.textInstruction = textInstruction;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDataBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDataBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent. bind needs that, because it casts this view to FrameLayout. The attach, if
    // requested, happens right after.
    View root = inflater.inflate(R.layout.filter_data_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDataBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order, and the first null result breaks out with id still holding its
    // resource id. For example, if imgClose is missing, the first five views resolve, id is
    // R.id.imgClose at the break, and the message names that resource.
    missingId: {
      id = R.id.bottomSheetFilterData;
      LinearLayoutCompat bottomSheetFilterData = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterData == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.dividerTags;
      View dividerTags = ViewBindings.findChildViewById(rootView, id);
      if (dividerTags == null) {
        break missingId;
      }

      id = R.id.filterOptionList;
      ListView filterOptionList = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionList == null) {
        break missingId;
      }

      id = R.id.filterTagView;
      LinearTagView filterTagView = ViewBindings.findChildViewById(rootView, id);
      if (filterTagView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.parentTagView;
      ConstraintLayout parentTagView = ViewBindings.findChildViewById(rootView, id);
      if (parentTagView == null) {
        break missingId;
      }

      id = R.id.textInstruction;
      AppCompatTextView textInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FilterDataBottomsheetBinding((FrameLayout) rootView, bottomSheetFilterData,
          btnClear, dividerTags, filterOptionList, filterTagView, imgClose, layoutTop,
          parentTagView, textInstruction, textTitle);
    }
    // Reached only through a break, so id always holds the id of a view that was searched for and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
