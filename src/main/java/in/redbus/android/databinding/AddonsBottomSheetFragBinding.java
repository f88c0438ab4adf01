/*
 * Binds the views of the addons_bottom_sheet_frag layout, rooted at a ConstraintLayout, to typed
 * final fields. Both inflate overloads hand the inflated root to bind. bind looks up nine
 * descendants by id in a fixed order and builds the binding only when all of them are present;
 * otherwise it throws a NullPointerException naming the first missing id. The view under
 * itemProceedButton is wrapped in an AddonsFareBreakUpBinding, so the views that binding requires
 * are checked during the same call.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class AddonsBottomSheetFragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final FrameLayout containerAddon;

  /**
   * Typed as plain View, so any view class under the dummy id is accepted.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final ImageView imgBackArrow;

  /**
   * Holds the binding of the view under itemProceedButton rather than the View itself; its views
   * are reached through that binding.
   */
  @NonNull
  public final AddonsFareBreakUpBinding itemProceedButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  public AddonsBottomSheetFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyContainer, @NonNull TextView buttonClose,
      @NonNull FrameLayout containerAddon, @NonNull View dummy, @NonNull ImageView imgBackArrow,
      @NonNull AddonsFareBreakUpBinding itemProceedButton, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textTitle, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.buttonClose = buttonClose;
    this.containerAddon = containerAddon;
    this.dummy = dummy;
    this.imgBackArrow = imgBackArrow;
    this.itemProceedButton = itemProceedButton;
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
  public static AddonsBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; if attachment is requested it happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.addons_bottom_sheet_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsBottomSheetFragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A null from any lookup skips the rest. The order below decides which id is reported when
    // several are missing: with button_close and tab_layout both absent, the message names
    // button_close.
    missingId: {
      id = R.id.bodyContainer;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.containerAddon;
      FrameLayout containerAddon = ViewBindings.findChildViewById(rootView, id);
      if (containerAddon == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.itemProceedButton;
      View itemProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (itemProceedButton == null) {
        break missingId;
      }
      // Binding here means a view missing inside the included layout throws from
      // AddonsFareBreakUpBinding.bind, before tab_layout and later ids are looked up.
      AddonsFareBreakUpBinding binding_itemProceedButton = AddonsFareBreakUpBinding.bind(itemProceedButton);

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

      // The root cast is unchecked and runs only after all lookups succeed, so a root that is not
      // a ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new AddonsBottomSheetFragBinding((ConstraintLayout) rootView, bodyContainer,
          buttonClose, containerAddon, dummy, imgBackArrow, binding_itemProceedButton, tabLayout,
          textTitle, titleContainer);
    }
    // id holds the failed lookup's id; getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
