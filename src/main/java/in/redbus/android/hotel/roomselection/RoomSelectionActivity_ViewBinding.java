/*
 * Wires the room-selection screen's views and click handlers into a RoomSelectionActivity and
 * later detaches them. The constructor looks up each view by id in the source view, assigns it to
 * a field of the activity, and attaches listeners for the book-room and offer-info buttons. The
 * two button views are also kept in this object so unbind() can clear their listeners. unbind()
 * may run only once per binding, and each body first checks EvdezoCrashReporter for a patch that
 * can replace it.
 */
package in.redbus.android.hotel.roomselection;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RoomSelectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private RoomSelectionActivity target;

  /**
   * Kept only so unbind() can remove the book-room listener; textAction refers to the same view.
   */
  private View viewBookRoom;

  private View viewOfferInfo;

  /**
   * The lookups are required, so Butterknife throws if an id is missing from source, and binding
   * stops at that view.
   */
  @UiThread
  public RoomSelectionActivity_ViewBinding(final RoomSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerRoomCategory = Utils.findRequiredViewAsType(source, R.id.recycler_room_category, "field 'recyclerRoomCategory'", RecyclerView.class);
    target.textOfferPrice = Utils.findRequiredViewAsType(source, R.id.text_total_rm_rate_price, "field 'textOfferPrice'", TextView.class);
    target.textRoomPrice = Utils.findRequiredViewAsType(source, R.id.text_total_rm_price, "field 'textRoomPrice'", TextView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    target.layoutPriceDetailParent = Utils.findRequiredViewAsType(source, R.id.layout_price_detail_parent, "field 'layoutPriceDetailParent'", ConstraintLayout.class);
    // Looked up as a plain View first so the same reference can take both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.button_book_room, "field 'textAction' and method 'onBookRoomClicked'");
    target.textAction = Utils.castView(view, R.id.button_book_room, "field 'textAction'", AppCompatButton.class);
    viewBookRoom = view;
    // DebouncingOnClickListener drops taps that come right after an accepted one, so a double tap
    // should not call onBookRoomClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          // patches are registered against this anonymous listener class
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
          // A patch whose callSuper() is false replaces the click, and the activity method is not
          // called; otherwise the normal handler runs.
          if (patch != null && !patch.callSuper()) {
              patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
          } else target.onBookRoomClicked();
      }
    });
    target.toolbarRoomSelection = Utils.findRequiredViewAsType(source, R.id.toolbar_hotel_room_selection, "field 'toolbarRoomSelection'", Toolbar.class);
    // This button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.button_offers_info, "method 'onOfferInfoClicked'");
    viewOfferInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          // patches are registered against this anonymous listener class
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
          if (patch != null && !patch.callSuper()) {
              patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
          } else target.onOfferInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
      // With no patch, or a patch whose callSuper() is true, the normal cleanup in the else branch
      // runs.
      Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionActivity_ViewBinding.class, "unbind", null);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      } else {
          RoomSelectionActivity target = this.target;
          // A second unbind() throws here, because the first call set target to null.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;
          target.recyclerRoomCategory = null;
          target.textOfferPrice = null;
          target.textRoomPrice = null;
          target.layoutParent = null;
          target.layoutPriceDetailParent = null;
          target.textAction = null;
          target.toolbarRoomSelection = null;
          // Listeners are removed before the references are dropped, so the buttons keep no
          // reference to this binding or to the activity.
          viewBookRoom.setOnClickListener(null);
          viewBookRoom = null;
          viewOfferInfo.setOnClickListener(null);
          viewOfferInfo = null;
      }
  }
}
