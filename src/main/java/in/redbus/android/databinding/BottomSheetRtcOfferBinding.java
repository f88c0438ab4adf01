/*
 * Wraps the bottom_sheet_rtc_offer layout in typed fields: a title container with a close button
 * and title text, a body container, a tab layout with a ViewPager2 pager, a frame container and a
 * plain view. Inflating always funnels into bind, which resolves the eight child ids one after
 * another. bind stops at the first id it cannot find and throws with that id's resource name. Only
 * a fully resolved set of views reaches the constructor, together with the root cast to
 * ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class BottomSheetRtcOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so the view under the dummy id is accepted whatever its class.
   */
  @NonNull
  public final View dummy;

  /**
   * This class sets no adapter on pager and does not connect it to tabLayout; it only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  public BottomSheetRtcOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyContainer, @NonNull AppCompatImageButton buttonClose,
      @NonNull FrameLayout container, @NonNull View dummy, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textTitle,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.buttonClose = buttonClose;
    this.container = container;
    this.dummy = dummy;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.textTitle = textTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRtcOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRtcOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root: a supplied parent only provides
    // layout params. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_rtc_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRtcOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and on the first null, break leaves this labeled block with id
    // naming that view; for example, a layout lacking both pager and tab_layout reports only
    // pager, because pager is checked first.
    missingId: {
      id = R.id.bodyContainer;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException instead
      // of the missing-view message.
      return new BottomSheetRtcOfferBinding((ConstraintLayout) rootView, bodyContainer, buttonClose,
          container, dummy, pager, tabLayout, textTitle, titleContainer);
    }
    // getResourceName converts the stored integer id into its package:type/entry name, so the
    // exception text identifies the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
