/*
 * Binds the bus pass banner layout to four child views and its root ConstraintLayout, with no
 * binding variables or expressions. The static id table tells mapBindings which slot each child
 * goes into. The private constructor casts those slots into the superclass fields, and
 * invalidateAll then schedules a pass. Because executeBindings only clears dirtyFlags, a pass sets
 * nothing on the views and only ends the pending state.
 */
package in.redbus.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.redbus.android.R;

public class BusPassBannerLayoutBindingImpl extends BusPassBannerLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view id to its slot in the bindings array; slot 0 is kept for the root,
        // hence the array size of 5 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buspass_title_txt, 1);
        sViewsWithIds.put(R.id.view_btn, 2);
        sViewsWithIds.put(R.id.days_rides_txt, 3);
        sViewsWithIds.put(R.id.pass_msg, 4);
    }

    public BusPassBannerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BusPassBannerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 0, the root, becomes
        // passSeatLayoutContainer and slot 2 becomes the view button.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.passSeatLayoutContainer.setTag(null);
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
        // With no variables declared, any id is reported as set and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
