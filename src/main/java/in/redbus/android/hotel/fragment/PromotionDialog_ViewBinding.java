/*
 * Connects PromotionDialog's five view fields after ButterKnife's generated pattern. The
 * constructor looks up each required view in the inflated source, casts it to ImageView or
 * TextView, and adds debounced click listeners: the close image calls dismissDialog and the terms
 * link calls onViewClicked. unbind clears every field and both listeners and can succeed only once
 * per binding. The click handlers and unbind each check the crash reporter first for a patch that
 * replaces their body.
 */
package in.redbus.android.hotel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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
public class PromotionDialog_ViewBinding implements Unbinder {
    private PromotionDialog target;

    /**
     * These two views are kept so unbind can detach their listeners without going through the
     * fragment's fields.
     */
    private View imageCloseView;
    private View tvTAndCView;

    @UiThread
    public PromotionDialog_ViewBinding(final PromotionDialog target, View source) {
        this.target = target;

        target.imagePromotion = Utils.findRequiredViewAsType(source, R.id.img_promotion, "field 'imagePromotion'", ImageView.class);
        // One lookup serves both the field and the listener. castView checks the type separately,
        // and the message names both uses so an error points at either one.
        View view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'dismissDialog'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        imageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // getClass() is this anonymous listener class, and the two listeners are distinct
                // anonymous classes, so each click needs its own patch registration.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{p0}).toPatchJoinPoint());
                } else {
                    target.dismissDialog();
                }
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        // The same local is reused for the second clickable view, after imageCloseView has already
        // stored the first.
        view = Utils.findRequiredView(source, R.id.tv_t_and_c, "field 'tv_t_and_c' and method 'onViewClicked'");
        target.tv_t_and_c = Utils.castView(view, R.id.tv_t_and_c, "field 'tv_t_and_c'", TextView.class);
        tvTAndCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{p0}).toPatchJoinPoint());
                } else {
                    target.onViewClicked();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            PromotionDialog target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // target is nulled before the fields are cleared, so any later unbind call throws at
            // the check above.
            this.target = null;

            target.imagePromotion = null;
            target.imageClose = null;
            target.textTitle = null;
            target.textContent = null;
            target.tv_t_and_c = null;

            // Detaching the listeners drops the anonymous classes, which hold the captured final
            // target, so the views no longer keep the dialog reachable.
            imageCloseView.setOnClickListener(null);
            imageCloseView = null;
            tvTAndCView.setOnClickListener(null);
            tvTAndCView = null;
        }
    }
}
