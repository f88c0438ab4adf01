/*
 * ButterKnife binding for ForgotPasswordFragment. The constructor finds the confirm button under
 * source and attaches a DebouncingOnClickListener that calls target.onViewClicked(); unbind
 * detaches that listener and drops both references. The button is kept in a field so that unbind
 * can remove the listener. Every entry point checks EvdezoCrashReporter.getPatch first and defers
 * to the patch when callSuper() is false.
 */
package in.redbus.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private View confirmButton;
    private ForgotPasswordFragment target;

    @UiThread
    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onViewClicked'");
        this.confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // getClass() here is the anonymous listener class, so the patch is looked up under
                // that class, and setTarget(this) passes the listener rather than the binding.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
                if (patch == null || patch.callSuper()) {
                    target.onViewClicked();
                } else {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(ForgotPasswordFragment_ViewBinding.class, "unbind", null);
        if (patch == null || patch.callSuper()) {
            ForgotPasswordFragment forgotPasswordFragment = this.target;
            if (forgotPasswordFragment != null) {
                this.target = null;
                // Removing the listener stops a later click from reaching the fragment through the
                // captured reference.
                this.confirmButton.setOnClickListener(null);
                this.confirmButton = null;
                return;
            }
            // Reached on a second unbind, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    }
}
