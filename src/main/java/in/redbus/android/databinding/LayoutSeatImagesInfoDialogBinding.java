/*
 * Holds typed references to the views of the layout_seat_images_info_dialog layout, so callers do
 * not need their own findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up eight required child views by ID and constructs the binding only
 * when every one is found. If a child is missing, it throws a NullPointerException naming that ID,
 * so any binding that exists has all fields set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

public final class LayoutSeatImagesInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dotIndicatorTab;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView pricePloyRecyclerView;

  @NonNull
  public final AppCompatTextView seatDescriptionText;

  @NonNull
  public final FrameLayout seatImagesFrameLayout;

  @NonNull
  public final ViewPager seatImagesViewPager;

  @NonNull
  public final FlowLayout seatTagsFlowLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LayoutSeatImagesInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dotIndicatorTab, @NonNull AppCompatImageView imgClose,
      @NonNull RecyclerView pricePloyRecyclerView, @NonNull AppCompatTextView seatDescriptionText,
      @NonNull FrameLayout seatImagesFrameLayout, @NonNull ViewPager seatImagesViewPager,
      @NonNull FlowLayout seatTagsFlowLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dotIndicatorTab = dotIndicatorTab;
    this.imgClose = imgClose;
    this.pricePloyRecyclerView = pricePloyRecyclerView;
    this.seatDescriptionText = seatDescriptionText;
    this.seatImagesFrameLayout = seatImagesFrameLayout;
    this.seatImagesViewPager = seatImagesViewPager;
    this.seatTagsFlowLayout = seatTagsFlowLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatImagesInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and stays detached; the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatImagesInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent only supplies the root's LayoutParams, and
    // attaching is done below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_seat_images_info_dialog, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatImagesInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    // Lookups run in declaration order, so the error names the first absent child;
    // findChildViewById searches the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.dotIndicatorTab;
      // The result is assigned through a generic type, so a view with this ID but another class
      // fails with ClassCastException instead of yielding null.
      TabLayout dotIndicatorTab = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorTab == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pricePloyRecyclerView;
      RecyclerView pricePloyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pricePloyRecyclerView == null) {
        break missingId;
      }

      id = R.id.seatDescriptionText;
      AppCompatTextView seatDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (seatDescriptionText == null) {
        break missingId;
      }

      id = R.id.seatImagesFrameLayout;
      FrameLayout seatImagesFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatImagesFrameLayout == null) {
        break missingId;
      }

      id = R.id.seatImagesViewPager;
      ViewPager seatImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seatImagesViewPager == null) {
        break missingId;
      }

      id = R.id.seatTagsFlowLayout;
      FlowLayout seatTagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatTagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSeatImagesInfoDialogBinding((ConstraintLayout) rootView, dotIndicatorTab,
          imgClose, pricePloyRecyclerView, seatDescriptionText, seatImagesFrameLayout,
          seatImagesViewPager, seatTagsFlowLayout, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the child instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
