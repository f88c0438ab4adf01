/*
 * Concrete binding for the bus pass card layout; it fills the six child view fields and the root
 * ConstraintLayout and declares no variables or expressions. The id table places the children in
 * slots 1 to 6 of a seven-slot array, and the private constructor casts them into the superclass
 * fields. invalidateAll then schedules one pass, whose executeBindings only clears dirtyFlags.
 */
package in.redbus.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.redbus.android.R;

public class BusPassCardViewBindingImpl extends BusPassCardViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here are the array indexes read in the constructor below; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operator_name, 1);
        sViewsWithIds.put(R.id.spdp_text, 2);
        sViewsWithIds.put(R.id.ride_left, 3);
        sViewsWithIds.put(R.id.validity, 4);
        sViewsWithIds.put(R.id.purchase_again_view, 5);
        sViewsWithIds.put(R.id.purchase_again_tv, 6);
    }

    public BusPassCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BusPassCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in superclass parameter order: for example, passContainer comes from slot
        // 0, purchaseAgainTv from slot 6 and purchaseAgainView from slot 5.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.passContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the local field count is 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // Non-zero while a rebind is pending; all bits set until the first binding pass
    public long dirtyFlags = 0xffffffffffffffffL;
}
