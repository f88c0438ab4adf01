/*
 * Wraps the seat_selection_info_tab layout, exposing its view pager, tab bar, close icon, Lottie
 * animation, more-about-bus row, text views and dividers. It also holds two nested bindings for
 * included nudge layouts. inflate always inflates unattached and delegates to bind, which checks
 * eleven ids in a fixed order and throws with the name of the first one absent. After each nudge
 * view is found, bind wraps it with that layout's own binding class, and the LinearLayout root is
 * stored twice, as rootView and as infoHolder.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class SeatSelectionInfoTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager busInfoPager;

  @NonNull
  public final View busdetailsBottomTabView;

  /**
   * Holds a binding object built from the view found under hot_deals_nudge_view, not the view
   * itself, so callers reach its children through that binding.
   */
  @NonNull
  public final HotDealsNudgeViewBinding hotDealsNudgeView;

  @NonNull
  public final ImageView imgCloseDialog;

  /**
   * Same LinearLayout as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final RelativeLayout layoutMoreAboutBus;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TabLayout newBusDetailsTab;

  @NonNull
  public final NudgeGenericViewBinding nudgeGenericView;

  @NonNull
  public final TextView textBusDetailsPhotos;

  @NonNull
  public final TextView tvMoreAboutBus;

  @NonNull
  public final View viewDivider;

  public SeatSelectionInfoTabBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager busInfoPager, @NonNull View busdetailsBottomTabView,
      @NonNull HotDealsNudgeViewBinding hotDealsNudgeView, @NonNull ImageView imgCloseDialog,
      @NonNull LinearLayout infoHolder, @NonNull RelativeLayout layoutMoreAboutBus,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TabLayout newBusDetailsTab,
      @NonNull NudgeGenericViewBinding nudgeGenericView, @NonNull TextView textBusDetailsPhotos,
      @NonNull TextView tvMoreAboutBus, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.busInfoPager = busInfoPager;
    this.busdetailsBottomTabView = busdetailsBottomTabView;
    this.hotDealsNudgeView = hotDealsNudgeView;
    this.imgCloseDialog = imgCloseDialog;
    this.infoHolder = infoHolder;
    this.layoutMoreAboutBus = layoutMoreAboutBus;
    this.lottieAnimationView = lottieAnimationView;
    this.newBusDetailsTab = newBusDetailsTab;
    this.nudgeGenericView = nudgeGenericView;
    this.textBusDetailsPhotos = textBusDetailsPhotos;
    this.tvMoreAboutBus = tvMoreAboutBus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. With true, LayoutInflater would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.seat_selection_info_tab, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionInfoTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bus_info_pager;
      ViewPager busInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (busInfoPager == null) {
        break missingId;
      }

      id = R.id.busdetails_bottom_tab_view;
      View busdetailsBottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (busdetailsBottomTabView == null) {
        break missingId;
      }

      id = R.id.hot_deals_nudge_view;
      // Looked up as a plain View and checked for null before it is wrapped, so a missing include
      // is reported by this method under its own id.
      View hotDealsNudgeView = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsNudgeView == null) {
        break missingId;
      }
      // Whatever HotDealsNudgeViewBinding.bind does with the included layout runs here, before the
      // remaining lookups below.
      HotDealsNudgeViewBinding binding_hotDealsNudgeView = HotDealsNudgeViewBinding.bind(hotDealsNudgeView);

      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      // A direct cast with no id involved: a root that is not a LinearLayout fails with
      // ClassCastException.
      LinearLayout infoHolder = (LinearLayout) rootView;

      id = R.id.layout_more_about_bus;
      RelativeLayout layoutMoreAboutBus = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreAboutBus == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.new_bus_details_tab;
      TabLayout newBusDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (newBusDetailsTab == null) {
        break missingId;
      }

      id = R.id.nudge_generic_view;
      // Same pattern as the hot-deals include: null check first, then NudgeGenericViewBinding.bind
      // on the found view.
      View nudgeGenericView = ViewBindings.findChildViewById(rootView, id);
      if (nudgeGenericView == null) {
        break missingId;
      }
      NudgeGenericViewBinding binding_nudgeGenericView = NudgeGenericViewBinding.bind(nudgeGenericView);

      id = R.id.textBusDetailsPhotos;
      TextView textBusDetailsPhotos = ViewBindings.findChildViewById(rootView, id);
      if (textBusDetailsPhotos == null) {
        break missingId;
      }

      id = R.id.tv_more_about_bus;
      TextView tvMoreAboutBus = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAboutBus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the two nudge fields receive the nested
      // bindings, and infoHolder is the root itself.
      return new SeatSelectionInfoTabBinding((LinearLayout) rootView, busInfoPager,
          busdetailsBottomTabView, binding_hotDealsNudgeView, imgCloseDialog, infoHolder,
          layoutMoreAboutBus, lottieAnimationView, newBusDetailsTab, binding_nudgeGenericView,
          textBusDetailsPhotos, tvMoreAboutBus, viewDivider);
    }
    // For example, if only tv_more_about_bus is missing, the first nine lookups and both nested
    // binds have already run. id then holds R.id.tv_more_about_bus, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
