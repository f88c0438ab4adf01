/*
 * Binds the search_header_content layout, whose sections each get their own nested binding type,
 * except one plain LinearLayout. inflate puts the layout straight into the caller's parent and
 * then binds that parent, so the binding's root is the parent rather than a new view. bind looks
 * up each section by id in a fixed order and wraps it with the matching binding's own bind. At the
 * first id it cannot find, it throws a NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SearchHeaderContentBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, so getRoot
   * returns a view that this class did not create.
   */
  public final View rootView;

  @NonNull
  public final ItemBusCountBinding busCountLayout;

  @NonNull
  public final DealTitleContentBinding dealTitleLayout;

  @NonNull
  public final GftRebookBannerBinding gftRebookBanner;

  @NonNull
  public final LinearLayout headerMarginView;

  @NonNull
  public final LayoutClearFilterBinding layoutClearFilter;

  @NonNull
  public final NoticeNudgeBinding noticeNudge;

  @NonNull
  public final OperatorLoyaltyDealsBinding operatorDealsLayout;

  @NonNull
  public final OperatorFilterViewBinding operatorFilter;

  public SearchHeaderContentBinding(@NonNull View rootView, @NonNull ItemBusCountBinding busCountLayout,
      @NonNull DealTitleContentBinding dealTitleLayout,
      @NonNull GftRebookBannerBinding gftRebookBanner, @NonNull LinearLayout headerMarginView,
      @NonNull LayoutClearFilterBinding layoutClearFilter, @NonNull NoticeNudgeBinding noticeNudge,
      @NonNull OperatorLoyaltyDealsBinding operatorDealsLayout,
      @NonNull OperatorFilterViewBinding operatorFilter) {
    this.rootView = rootView;
    this.busCountLayout = busCountLayout;
    this.dealTitleLayout = dealTitleLayout;
    this.gftRebookBanner = gftRebookBanner;
    this.headerMarginView = headerMarginView;
    this.layoutClearFilter = layoutClearFilter;
    this.noticeNudge = noticeNudge;
    this.operatorDealsLayout = operatorDealsLayout;
    this.operatorFilter = operatorFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this guard fails fast with the message "parent"
    // instead of going on without a root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the content to parent; bind
    // then searches under parent, so every required id must end up beneath it.
    inflater.inflate(R.layout.search_header_content, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchHeaderContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bus_count_layout;
      View busCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (busCountLayout == null) {
        break missingId;
      }
      // Each section is wrapped by its own binding's bind, which runs its own child lookups and
      // can throw before this method reaches the later ids.
      ItemBusCountBinding binding_busCountLayout = ItemBusCountBinding.bind(busCountLayout);

      id = R.id.dealTitleLayout;
      View dealTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleLayout == null) {
        break missingId;
      }
      DealTitleContentBinding binding_dealTitleLayout = DealTitleContentBinding.bind(dealTitleLayout);

      id = R.id.gft_rebook_banner;
      View gftRebookBanner = ViewBindings.findChildViewById(rootView, id);
      if (gftRebookBanner == null) {
        break missingId;
      }
      GftRebookBannerBinding binding_gftRebookBanner = GftRebookBannerBinding.bind(gftRebookBanner);

      id = R.id.header_margin_view;
      // Unlike its siblings, header_margin_view gets no nested binding; the field holds the
      // LinearLayout itself.
      LinearLayout headerMarginView = ViewBindings.findChildViewById(rootView, id);
      if (headerMarginView == null) {
        break missingId;
      }

      id = R.id.layoutClearFilter;
      View layoutClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearFilter == null) {
        break missingId;
      }
      LayoutClearFilterBinding binding_layoutClearFilter = LayoutClearFilterBinding.bind(layoutClearFilter);

      id = R.id.notice_nudge;
      View noticeNudge = ViewBindings.findChildViewById(rootView, id);
      if (noticeNudge == null) {
        break missingId;
      }
      NoticeNudgeBinding binding_noticeNudge = NoticeNudgeBinding.bind(noticeNudge);

      id = R.id.operator_deals_layout;
      View operatorDealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorDealsLayout == null) {
        break missingId;
      }
      OperatorLoyaltyDealsBinding binding_operatorDealsLayout = OperatorLoyaltyDealsBinding.bind(operatorDealsLayout);

      id = R.id.operatorFilter;
      View operatorFilter = ViewBindings.findChildViewById(rootView, id);
      if (operatorFilter == null) {
        break missingId;
      }
      OperatorFilterViewBinding binding_operatorFilter = OperatorFilterViewBinding.bind(operatorFilter);

      // The root is stored as given, with no cast, so any View that contains these ids can be
      // bound.
      return new SearchHeaderContentBinding(rootView, binding_busCountLayout, binding_dealTitleLayout,
          binding_gftRebookBanner, headerMarginView, binding_layoutClearFilter, binding_noticeNudge,
          binding_operatorDealsLayout, binding_operatorFilter);
    }
    // For example, if notice_nudge is absent, id still holds R.id.notice_nudge, and the message
    // ends with in.redbus.android:id/notice_nudge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
