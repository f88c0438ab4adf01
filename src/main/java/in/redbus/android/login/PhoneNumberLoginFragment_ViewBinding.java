/*
 * Connects PhoneNumberLoginFragment to its inflated layout. The constructor finds the progress bar
 * and the snackbar CoordinatorLayout as plain fields. It finds the password-login text and the
 * login button as clickable views whose clicks both go to onViewClicked. unbind clears all four
 * fragment fields and removes both listeners, and it may run only once.
 */
package in.redbus.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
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
public class PhoneNumberLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings as already cleared.
   */
  private PhoneNumberLoginFragment target;

  /**
   * Held only so unbind can remove the listener; not read anywhere else.
   */
  private View loginUsingPasswordView;

  private View loginButtonView;

  @UiThread
  public PhoneNumberLoginFragment_ViewBinding(final PhoneNumberLoginFragment target,
      View source) {
    this.target = target;

    // Throws if R.id.progress is missing or is not a ProgressBar; the quoted text names the field
    // in the error message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginUsingPassword, "field 'loginUsingPassword' and method 'onViewClicked'");
    target.loginUsingPassword = Utils.castView(view, R.id.loginUsingPassword, "field 'loginUsingPassword'", TextView.class);
    loginUsingPasswordView = view;
    // Both clickable views use the same onViewClicked handler and pass the clicked view p0, so the
    // handler gets the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

          // When getPatch returns a patch whose callSuper() is false, the patch runs with this
          // listener and the view instead of onViewClicked.
          Patch patch = EvdezoCrashReporter.getPatch(getClass(),"doClick",View.class);
          //Begin Evdezo
          if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{p0})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        target.onViewClicked(p0);
      }
    }
    });
    // Bound with no listener, so unbind only nulls the fragment field for it.
    target.snackbarPosition = Utils.findRequiredViewAsType(source, R.id.snackbarPosition, "field 'snackbarPosition'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

          Patch patch = EvdezoCrashReporter.getPatch(getClass(),"doClick",View.class);
          //Begin Evdezo
          if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{p0})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        target.onViewClicked(p0);
      }
    }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

      // A replacing patch skips the whole clearing block, so target and both listeners stay
      // attached.
      Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment_ViewBinding.class,"unbind",null);
      //Begin Evdezo
      if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
    PhoneNumberLoginFragment target = this.target;
    // Repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.loginUsingPassword = null;
    target.snackbarPosition = null;
    target.loginButton = null;

    // Removing the listeners drops the references from the views to the listeners, which capture
    // the fragment as target.
    loginUsingPasswordView.setOnClickListener(null);
    loginUsingPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
      }
  }
}
