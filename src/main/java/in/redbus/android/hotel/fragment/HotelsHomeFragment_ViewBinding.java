/*
 * Binds the hotel search home screen's views onto a HotelsHomeFragment and wires one click
 * handler, then undoes both in unbind(). The constructor looks up card_six_am first, casts it into
 * mCardSixAm, keeps it in cardSixAmView and attaches a debouncing listener that forwards clicks to
 * onSixAmCardClicked(). The remaining views are then written into target fields: hotel name,
 * check-in and check-out date parts, search button, banner, room, adult and children counts, and
 * recent searches. unbind() nulls every bound field and removes the listener from the stored view.
 * Both unbind() and the click path first check a runtime patch hook that can replace their bodies.
 */
package in.redbus.android.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.view.MorphView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelsHomeFragment_ViewBinding implements Unbinder {
  private HotelsHomeFragment target;

  /**
   * Kept apart from the target's field so that unbind() can still remove the click listener after
   * mCardSixAm has been nulled.
   */
  private View cardSixAmView;

  @UiThread
  public HotelsHomeFragment_ViewBinding(final HotelsHomeFragment target, View source) {
    this.target = target;

    // Holder for a view that needs both a field assignment and a listener.
    View view;
    // findRequiredView throws if the ID is missing, and castView then throws if the view is not a
    // CardView; doing the lookup and the cast as separate steps lets the same View object also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.card_six_am, "field 'mCardSixAm' and method 'onSixAmCardClicked'");
    target.mCardSixAm = Utils.castView(view, R.id.card_six_am, "field 'mCardSixAm'", CardView.class);
    cardSixAmView = view;
    // DebouncingOnClickListener filters quick repeat clicks before it calls doClick, so a burst of
    // taps reaches onSixAmCardClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The patch is looked up by the anonymous listener's own class; when it applies, it
        // receives the clicked view and onSixAmCardClicked() is not called.
        Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{p0}).toPatchJoinPoint());
          return ;
        }
        // This uses the captured final constructor parameter, not this.target, so it does not
        // depend on the field that unbind() clears; unbind() removes the listener instead.
        target.onSixAmCardClicked();
      }
    });
    target.hotelNameLayout = Utils.findRequiredViewAsType(source, R.id.hotel_name_layout, "field 'hotelNameLayout'", LinearLayout.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.checkInDate = Utils.findRequiredViewAsType(source, R.id.check_in_date, "field 'checkInDate'", TextView.class);
    target.checkInDay = Utils.findRequiredViewAsType(source, R.id.check_in_day, "field 'checkInDay'", TextView.class);
    target.checkInMonth = Utils.findRequiredViewAsType(source, R.id.check_in_month, "field 'checkInMonth'", TextView.class);
    target.checkInLayout = Utils.findRequiredViewAsType(source, R.id.check_in_layout, "field 'checkInLayout'", LinearLayout.class);
    target.checkInDayMonthLayout = Utils.findRequiredViewAsType(source, R.id.check_in_day_month_layout, "field 'checkInDayMonthLayout'", LinearLayout.class);
    target.checkOutDate = Utils.findRequiredViewAsType(source, R.id.check_out_date, "field 'checkOutDate'", TextView.class);
    target.checkOutDay = Utils.findRequiredViewAsType(source, R.id.check_out_day, "field 'checkOutDay'", TextView.class);
    target.checkOutMonth = Utils.findRequiredViewAsType(source, R.id.check_out_month, "field 'checkOutMonth'", TextView.class);
    target.checkOutLayout = Utils.findRequiredViewAsType(source, R.id.check_out_layout, "field 'checkOutLayout'", LinearLayout.class);
    target.btnHotelSearch = Utils.findRequiredViewAsType(source, R.id.btn_hotel_search, "field 'btnHotelSearch'", MorphView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", ImageView.class);
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'bannerText'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", LinearLayout.class);
    // contentLayout is bound as a plain View with no cast, so any view type with this ID is
    // accepted.
    target.contentLayout = Utils.findRequiredView(source, R.id.hotel_home_search_view, "field 'contentLayout'");
    target.textRoomCount = Utils.findRequiredViewAsType(source, R.id.text_room_count, "field 'textRoomCount'", TextView.class);
    target.textRoomTitle = Utils.findRequiredViewAsType(source, R.id.text_room_title, "field 'textRoomTitle'", TextView.class);
    target.textAdultCount = Utils.findRequiredViewAsType(source, R.id.text_adults_count, "field 'textAdultCount'", TextView.class);
    target.textAdultTitle = Utils.findRequiredViewAsType(source, R.id.text_adults_title, "field 'textAdultTitle'", TextView.class);
    target.textChildrenCount = Utils.findRequiredViewAsType(source, R.id.text_children_count, "field 'textChildrenCount'", TextView.class);
    target.textChildrenTitle = Utils.findRequiredViewAsType(source, R.id.text_children_title, "field 'textChildrenTitle'", TextView.class);
    target.layoutRoomDetail = Utils.findRequiredViewAsType(source, R.id.layout_room_detail, "field 'layoutRoomDetail'", RelativeLayout.class);
    target.recentSearchLabel = Utils.findRequiredViewAsType(source, R.id.recent_search_label, "field 'recentSearchLabel'", TextView.class);
    target.recentSearch = Utils.findRequiredViewAsType(source, R.id.recent_search, "field 'recentSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A patch that does not call super replaces the whole clearing step, including the listener
    // removal at the end.
    Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return ;
    }
    HotelsHomeFragment target = this.target;
    // Throws on a second unbind() because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardSixAm = null;
    target.hotelNameLayout = null;
    target.hotelName = null;
    target.checkInDate = null;
    target.checkInDay = null;
    target.checkInMonth = null;
    target.checkInLayout = null;
    target.checkInDayMonthLayout = null;
    target.checkOutDate = null;
    target.checkOutDay = null;
    target.checkOutMonth = null;
    target.checkOutLayout = null;
    target.btnHotelSearch = null;
    target.bannerImage = null;
    target.bannerText = null;
    target.bannerLayout = null;
    target.contentLayout = null;
    target.textRoomCount = null;
    target.textRoomTitle = null;
    target.textAdultCount = null;
    target.textAdultTitle = null;
    target.textChildrenCount = null;
    target.textChildrenTitle = null;
    target.layoutRoomDetail = null;
    target.recentSearchLabel = null;
    target.recentSearch = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the captured fragment; the stored view is then cleared as well.
    cardSixAmView.setOnClickListener(null);
    cardSixAmView = null;
  }
}
