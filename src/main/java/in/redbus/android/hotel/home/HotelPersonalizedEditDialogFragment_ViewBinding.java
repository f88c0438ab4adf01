/*
 * Binds the three input fields of a HotelPersonalizedEditDialogFragment and routes taps on the
 * search button to the fragment's onViewClicked. The constructor finds each view by id and keeps a
 * reference to the button so unbind can detach its listener. unbind, unless a patch replaces it,
 * nulls the target, the fields and the button reference, and fails if it is called a second time.
 */
package in.redbus.android.hotel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelPersonalizedEditDialogFragment_ViewBinding implements Unbinder {
  private HotelPersonalizedEditDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener it set and release the view.
   */
  private View searchButtonView;

  @UiThread
  public HotelPersonalizedEditDialogFragment_ViewBinding(final HotelPersonalizedEditDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.editInputDetail = Utils.findRequiredViewAsType(source, R.id.edit_input_detail, "field 'editInputDetail'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_Date, "field 'editDate'", EditText.class);
    target.editAdult = Utils.findRequiredViewAsType(source, R.id.edit_Adult, "field 'editAdult'", EditText.class);
    // The quoted text names the bound method in the error raised when the button id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.btn_hotel_search, "method 'onViewClicked'");
    searchButtonView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has finished,
    // so a double tap triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // getClass() resolves to the anonymous listener class, so the patch is keyed to the
        // listener and gets it as its target.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class );
        if (patch != null && !patch.callSuper()) {
          patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch() ).setMethod(patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ clickedView }) .toPatchJoinPoint());
          return;
        }
        // target is the final constructor parameter, not the field, so a tap still reaches the
        // fragment even after unbind nulls the field; clearing the listener in unbind is what
        // stops this.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedEditDialogFragment_ViewBinding.class, "unbind", null );
    if (patch != null && !patch.callSuper()) {
      patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch() ).setMethod(patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0]) .toPatchJoinPoint());
      return;
    }
    HotelPersonalizedEditDialogFragment target = this.target;
    // A repeated unbind throws here, because the next line nulls the field and searchButtonView is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputDetail = null;
    target.editDate = null;
    target.editAdult = null;

    // Removing the listener breaks its hold on the fragment, so the view no longer keeps the
    // fragment alive.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
