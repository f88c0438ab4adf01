/*
 * Binds HotelRoomsInputFragment's views by looking up each required view in source and storing it
 * in the fragment's fields. It also attaches debounced click listeners that call the fragment's
 * addNewRoom and done. unbind undoes this by clearing the fields, the listeners and the held
 * views, and it may run only once per binding. The held target doubles as the bound flag, and the
 * two clickable views are kept solely so unbind can detach their listeners. Each listener and
 * unbind first consult EvdezoCrashReporter for a replacing patch.
 */
package in.redbus.android.hotel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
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
public class HotelRoomsInputFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private HotelRoomsInputFragment target;

  private View textAddRoomView;

  private View textDoneView;

  /**
   * Must run on the UI thread; each required lookup throws if its id is missing, and the quoted
   * description names the field or method in that error.
   */
  @UiThread
  public HotelRoomsInputFragment_ViewBinding(final HotelRoomsInputFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the textAddRoom field and the addNewRoom click target.
    view = Utils.findRequiredView(source, R.id.text_add_room, "field 'textAddRoom' and method 'addNewRoom'");
    target.textAddRoom = Utils.castView(view, R.id.text_add_room, "field 'textAddRoom'", TextView.class);
    textAddRoomView = view;
    // ButterKnife's debouncing listener drops a tap that comes right after an accepted one and
    // hands accepted taps to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each anonymous listener is its own class, so the two click handlers are looked up and
        // patched separately.
        Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "doClick", new Class[]{View.class});
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clicked}).toPatchJoinPoint());
        } else {
          // Calls through the captured constructor parameter, not the field that unbind clears.
          target.addNewRoom();
        }
      }
    });
    target.layoutRoomContainer = Utils.findRequiredViewAsType(source, R.id.layout_room_container, "field 'layoutRoomContainer'", LinearLayout.class);
    target.textRoomCount = Utils.findRequiredViewAsType(source, R.id.text_room_count, "field 'textRoomCount'", TextView.class);
    target.textRoomTitle = Utils.findRequiredViewAsType(source, R.id.text_room_title, "field 'textRoomTitle'", TextView.class);
    target.textAdultsCount = Utils.findRequiredViewAsType(source, R.id.text_adults_count, "field 'textAdultsCount'", TextView.class);
    target.textAdultsTitle = Utils.findRequiredViewAsType(source, R.id.text_adults_title, "field 'textAdultsTitle'", TextView.class);
    target.textChildrenCount = Utils.findRequiredViewAsType(source, R.id.text_children_count, "field 'textChildrenCount'", TextView.class);
    target.textChildrenTitle = Utils.findRequiredViewAsType(source, R.id.text_children_title, "field 'textChildrenTitle'", TextView.class);
    // text_done binds only a method, so no fragment field is set and only the View is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.text_done, "method 'done'");
    textDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "doClick", new Class[]{View.class});
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clicked}).toPatchJoinPoint());
        } else {
          target.done();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRoomsInputFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
      HotelRoomsInputFragment target = this.target;
      if (target == null) {
        // A second unbind fails here instead of clearing twice.
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target = null;

        target.textAddRoom = null;
        target.layoutRoomContainer = null;
        target.textRoomCount = null;
        target.textRoomTitle = null;
        target.textAdultsCount = null;
        target.textAdultsTitle = null;
        target.textChildrenCount = null;
        target.textChildrenTitle = null;

        // Removing the listeners drops the anonymous instances, which hold a reference to the
        // fragment.
        textAddRoomView.setOnClickListener(null);
        textAddRoomView = null;
        textDoneView.setOnClickListener(null);
        textDoneView = null;
      }
    }
  }
}
