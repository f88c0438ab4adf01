/*
 * Connects PasswordLoginFragment to its inflated layout. The constructor looks up the password
 * field, the login button and the forgot-password text in the source view and stores them on the
 * fragment. Clicks on both clickable views go to the same onPasseordLoginViewClicked handler. The
 * two clickable views are kept in fields so unbind can detach their listeners later. The
 * constructor must run before unbind, and unbind succeeds only once.
 */
package in.redbus.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
public class PasswordLoginFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind call is detected.
   */
  private PasswordLoginFragment target;

  /**
   * Kept only so unbind can remove its click listener; the fragment's own loginButton field is
   * cleared separately.
   */
  private View loginButtonView;

  private View forgotPasswordView;

  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.password is missing or is not an EditText, and the
    // quoted text names the field in that error.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onPasseordLoginViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

          // If getPatch returns a patch whose callSuper() is false, the patch runs with this
          // listener as target and the clicked view as argument, and the fragment handler is
          // skipped; otherwise the handler runs.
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
        target.onPasseordLoginViewClicked(p0);
      }
    }
    });
    // The forgot-password text shares the login button's handler, so onPasseordLoginViewClicked
    // receives whichever view was clicked.
    view = Utils.findRequiredView(source, R.id.forgotPasswordText, "field 'forgotPasswordText' and method 'onPasseordLoginViewClicked'");
    target.forgotPasswordText = Utils.castView(view, R.id.forgotPasswordText, "field 'forgotPasswordText'", TextView.class);
    forgotPasswordView = view;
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
        target.onPasseordLoginViewClicked(p0);
      }
    }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

      // The same patch check as the listeners; a replacing patch skips all the clearing below, so
      // target stays set.
      Patch patch = EvdezoCrashReporter.getPatch(PasswordLoginFragment_ViewBinding.class,"unbind",null);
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
    PasswordLoginFragment target = this.target;
    // A second call ends here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above already rejects any later call.
    this.target = null;

    target.password = null;
    target.loginButton = null;
    target.forgotPasswordText = null;

    // Removing the listeners drops the anonymous objects that hold the fragment through the final
    // target parameter, so the views no longer keep it reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
      }
  }
}
