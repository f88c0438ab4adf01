/*
 * Concrete binding for the bus pass abstract view layout, which declares no variables or
 * observables. The constructor maps the inflated views into an array by index, passes them to the
 * base fields, and tags the root. After that, the dirty-flag methods only track whether a rebind
 * is pending, and executeBindings clears that flag without touching any view.
 */
package in.redbus.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import in.redbus.android.R;
import in.redbus.android.buspass.views.BusPassCardView;

public class BusPassAbstractViewBindingImpl extends BusPassAbstractViewBinding  {

    /**
     * Maps each child view ID to its slot in the bindings array; slot 0 is left for the root view,
     * so the constructor allocates six slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_tv, 1);
        sViewsWithIds.put(R.id.view_all, 2);
        sViewsWithIds.put(R.id.loader_view, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.card_view, 5);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public BusPassAbstractViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BusPassAbstractViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices pick the views in the order the base constructor expects; for example, slot
        // 5 (card_view) is passed first, as cardView.
        super(bindingComponent, root, 0
            , (BusPassCardView) bindings[5]
            , (TextView) bindings[1]
            , (CardView) bindings[3]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
