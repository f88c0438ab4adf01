/*
 * Binds a LoginFragment to views in its inflated layout and sends clicks from six views to the
 * fragment's single onViewClicked handler. The constructor finds each view, stores it in a
 * fragment field, and keeps every clickable view in a field of its own so unbind can later remove
 * its listener. On each click, the listener first asks EvdezoCrashReporter for a patch registered
 * against that listener's class. A patch that does not call super runs in place of onViewClicked.
 * unbind must run exactly once; afterwards the fragment's view fields are null.
 */
package in.redbus.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.view.GifMovieView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Lives between construction and unbind, and holds only the fragment and the clickable views whose
 * listeners it must later remove.
 */
@EvdezoInclude
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private LoginFragment target;

  /**
   * The six click-target fields hold the same View objects that received listeners, so unbind can
   * reach them. This includes the Facebook and Google buttons, for which the fragment has no
   * field.
   */
  private View trueCallerClickTarget;

  private View signUpClickTarget;

  private View signInClickTarget;

  private View termsClickTarget;

  private View fbLoginClickTarget;

  private View gPlusLoginClickTarget;

  /**
   * Each lookup goes through Utils.findRequiredView, which throws with the given description when
   * the id is missing from source. A layout that lacks any of these ids therefore fails here, not
   * on the first click.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.trueCallerSeperatorView = Utils.findRequiredView(source, R.id.vw_true_caller_seperator, "field 'trueCallerSeperatorView'");
    // The description names both the field and the method because this one view fills
    // btnTrueCaller and also receives the click handler.
    View trueCallerView = Utils.findRequiredView(source, R.id.btnTrueCaller, "field 'btnTrueCaller' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton; any other widget type under this id
    // makes the binding fail here.
    target.btnTrueCaller = Utils.castView(trueCallerView, R.id.btnTrueCaller, "field 'btnTrueCaller'", ImageButton.class);
    trueCallerClickTarget = trueCallerView;
    // DebouncingOnClickListener passes clicks to doClick and drops further clicks that arrive
    // before it re-arms on the main thread, so a quick double tap does not start two logins.
    trueCallerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // A patch registered for this listener replaces the default click handling
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        // getClass() here returns this anonymous listener's class, so patches are looked up per
        // listener, not once for the whole binding. A patch gets the listener as its target and
        // the clicked view as its only argument.
        if (patch != null && !patch.callSuper()) {
          Object[] objArr = new Object[1];
          objArr[0] = clicked;
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
        } else {
          // With no patch, or with one whose callSuper is true, the click falls through to the
          // fragment. All six listeners call the same onViewClicked, so the clicked view is the
          // only way that handler can tell them apart.
          target.onViewClicked(clicked);
        }
      }
    });
    // Sign-up, sign-in and terms follow the same steps as Truecaller: set the fragment field, keep
    // the click target, then attach a listener that either runs a patch or forwards to the
    // fragment.
    View signUpView = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(signUpView, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    signUpClickTarget = signUpView;
    signUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          Object[] objArr = new Object[1];
          objArr[0] = clicked;
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
        } else {
          target.onViewClicked(clicked);
        }
      }
    });
    View signInView = Utils.findRequiredView(source, R.id.btnSignIn, "field 'signIn' and method 'onViewClicked'");
    target.signIn = Utils.castView(signInView, R.id.btnSignIn, "field 'signIn'", Button.class);
    signInClickTarget = signInView;
    signInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          Object[] objArr = new Object[1];
          objArr[0] = clicked;
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
        } else {
          target.onViewClicked(clicked);
        }
      }
    });
    // These views are only stored on the fragment; they get no listener, so they need no
    // click-target field here.
    target.oldSchoolLoginContainer = Utils.findRequiredViewAsType(source, R.id.old_school_login_container, "field 'oldSchoolLoginContainer'", LinearLayout.class);
    target.refundPromoLineraLayout = Utils.findRequiredViewAsType(source, R.id.promo_subscription_view_base, "field 'refundPromoLineraLayout'", LinearLayout.class);
    View termsLinkView = Utils.findRequiredView(source, R.id.txtTerms, "field 'termsView' and method 'onViewClicked'");
    target.termsView = Utils.castView(termsLinkView, R.id.txtTerms, "field 'termsView'", TextView.class);
    termsClickTarget = termsLinkView;
    termsLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          Object[] objArr = new Object[1];
          objArr[0] = clicked;
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
        } else {
          target.onViewClicked(clicked);
        }
      }
    });
    target.join_others_text = Utils.findRequiredViewAsType(source, R.id.join_others_text, "field 'join_others_text'", TextView.class);
    target.redbusLoadingView = Utils.findRequiredViewAsType(source, R.id.red_gif, "field 'redbusLoadingView'", GifMovieView.class);
    target.relLoginContainer = Utils.findRequiredViewAsType(source, R.id.rel_login_container, "field 'relLoginContainer'", RelativeLayout.class);
    // The Facebook and Google buttons are bound for clicks only, so their views live just in this
    // binding's fields and the fragment holds no reference to them.
    fbLoginClickTarget = Utils.findRequiredView(source, R.id.btn_fb_login, "method 'onViewClicked'");
    fbLoginClickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          Object[] objArr = new Object[1];
          objArr[0] = clicked;
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
        } else {
          target.onViewClicked(clicked);
        }
      }
    });
    gPlusLoginClickTarget = Utils.findRequiredView(source, R.id.btn_gplus_sign_in, "method 'onViewClicked'");
    gPlusLoginClickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          Object[] objArr = new Object[1];
          objArr[0] = clicked;
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
        } else {
          target.onViewClicked(clicked);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The patch is looked up under this binding's class with no argument types. If a patch takes
    // over, none of the clearing below runs and the fragment keeps its view references.
    Patch patch = EvdezoCrashReporter.getPatch(LoginFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      Object[] objArr = new Object[0];
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objArr).toPatchJoinPoint());
    } else {
      LoginFragment target = this.target;
      // A second unbind finds target already null and throws, so each binding must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target before the other fields means that even if a later step throws, the
      // binding still counts as released and a retry throws too.
      this.target = null;

      // Nulling the fragment's view fields drops its references into the view hierarchy, while the
      // fragment object itself may live on.
      target.trueCallerSeperatorView = null;
      target.btnTrueCaller = null;
      target.btnSignUp = null;
      target.signIn = null;
      target.oldSchoolLoginContainer = null;
      target.refundPromoLineraLayout = null;
      target.termsView = null;
      target.join_others_text = null;
      target.redbusLoadingView = null;
      target.relLoginContainer = null;

      // Each listener refers to the fragment, so it is detached from its view before the
      // click-target field is cleared; otherwise the views would keep the fragment reachable.
      trueCallerClickTarget.setOnClickListener(null);
      trueCallerClickTarget = null;
      signUpClickTarget.setOnClickListener(null);
      signUpClickTarget = null;
      signInClickTarget.setOnClickListener(null);
      signInClickTarget = null;
      termsClickTarget.setOnClickListener(null);
      termsClickTarget = null;
      fbLoginClickTarget.setOnClickListener(null);
      fbLoginClickTarget = null;
      gPlusLoginClickTarget.setOnClickListener(null);
      gPlusLoginClickTarget = null;
    }
  }
}
