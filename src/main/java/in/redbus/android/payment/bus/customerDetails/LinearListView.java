/*
 * Lays out every item of a BaseAdapter as a child of a vertical LinearLayout and rebuilds all
 * children whenever the adapter reports a change or invalidation. setAdapter swaps adapters by
 * moving one shared DataSetObserver from the old adapter to the new one. The observerRegistered
 * flag records whether that observer is currently registered, so detaching unregisters it and a
 * later attach registers it again and reloads. Every method here except the constructors and
 * onAttachedToWindow first asks EvdezoCrashReporter for a patch and, when it gets one whose
 * callSuper is false, passes the call to patch.apply instead of running its own body.
 */
package in.redbus.android.payment.bus.customerDetails;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * a ListView alternative that binds data via a BaseAdapter, but loads all items and displays them immediately without any scrolling.
 * This makes it useable in a ScrollView or layouts like a CollapsingToolbarLayout.
 */
@EvdezoInclude
public class LinearListView extends LinearLayout {

    /**
     * Source of the rows; when it is null, a reload removes all children and adds none.
     */
    private BaseAdapter baseAdapter;

    /**
     * True only while dataSetObserver is registered with baseAdapter; setAdapter, attach and
     * detach all read it so the observer is never added twice or removed when it was never added.
     */
    private boolean observerRegistered;

    /**
     * One observer instance is kept for the life of the view so the same object can later be
     * unregistered from whichever adapter holds it.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // this.getClass() here is the anonymous observer class, so the patch is looked up
            // under that class rather than LinearListView.
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onChanged", null);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                } else {
                    super.onChanged();
                }
            } else {
                // With no patch, any data change in the adapter rebuilds every row.
                super.onChanged();
                reloadAllChildViews();
            }
        }

        @Override
        public void onInvalidated() {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onInvalidated", null);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                } else {
                    super.onInvalidated();
                }
            } else {
                // Invalidation is handled like a change: the rows are rebuilt from whatever the
                // adapter now reports.
                super.onInvalidated();
                reloadAllChildViews();
            }
        }
    };


    public LinearListView(Context context) {
        super(context);
        init();
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors; vertical orientation stacks the items top to bottom like a
     * list.
     */
    private void init() {
        Patch patch = EvdezoCrashReporter.getPatch(LinearListView.class, "init", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        Patch patch = EvdezoCrashReporter.getPatch(LinearListView.class, "setAdapter", BaseAdapter.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{baseAdapter}).toPatchJoinPoint());
        } else {
            // Setting the same adapter again does nothing, so there is no duplicate registration
            // and no needless reload.
            if (this.baseAdapter != baseAdapter) {
                // Dropping the old registration first means the previous adapter can no longer
                // trigger reloads of this view.
                if (this.baseAdapter != null && observerRegistered) this.baseAdapter.unregisterDataSetObserver(dataSetObserver);
                observerRegistered = false;
                this.baseAdapter = baseAdapter;
                // Passing null clears the adapter, and the reload below then leaves the layout
                // empty.
                if (this.baseAdapter != null) {
                    this.baseAdapter.registerDataSetObserver(dataSetObserver);
                    observerRegistered = true;
                }
                reloadAllChildViews();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach and reloads, because changes made while detached were not
        // observed. For example: adapter set, view detached (flag false), data changed, view
        // reattached, so the observer is added again and the rows are rebuilt.
        if (this.baseAdapter != null && !observerRegistered) {
            this.baseAdapter.registerDataSetObserver(dataSetObserver);
            observerRegistered = true;
            reloadAllChildViews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Patch patch = EvdezoCrashReporter.getPatch(LinearListView.class, "onDetachedFromWindow", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            super.onDetachedFromWindow();
            // Stops adapter callbacks from rebuilding this view while it is off the window;
            // onAttachedToWindow reverses this.
            if (this.baseAdapter != null && observerRegistered) {
                this.baseAdapter.unregisterDataSetObserver(dataSetObserver);
                observerRegistered = false;
            }
        }
    }


    private void reloadAllChildViews() {
        Patch patch = EvdezoCrashReporter.getPatch(LinearListView.class, "reloadAllChildViews", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Each reload throws away all existing children, and no views are recycled.
            removeAllViews();
            if (baseAdapter != null) {
                int count = baseAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    // convertView is always null, so the adapter builds a fresh view for each
                    // position; a count of 0 adds nothing.
                    View child = baseAdapter.getView(i, null, this);
                    // Null views are skipped, so a child's index can differ from its adapter
                    // position.
                    if (child != null) addView(child);
                }
                // Reached only when an adapter is set; with a null adapter, removeAllViews alone
                // changes the layout.
                requestLayout();
            }
        }
    }
}
