/*
 * Concrete binding for bus_pass_item that only collects view references and tracks a dirty flag.
 * The constructor maps the tree into a seven-slot array, passes the typed slots up to the parent
 * class and calls invalidateAll. executeBindings then just clears the flag, because it has no
 * variables or expressions to apply.
 */
package in.redbus.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import in.redbus.android.R;
import in.redbus.android.buspass.views.BusPassCardView;

public class BusPassItemBindingImpl extends BusPassItemBinding  {

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, which is why
     * mapBindings gets seven slots for six ids.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so the binding counts as pending from creation; invalidateAll then
     * sets it to bit 0 only.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pass_item, 1);
        sViewsWithIds.put(R.id.purchase_again_layout, 2);
        sViewsWithIds.put(R.id.guideline_center, 3);
        sViewsWithIds.put(R.id.purchase_again, 4);
        sViewsWithIds.put(R.id.view_details_icon, 5);
        sViewsWithIds.put(R.id.view_details, 6);
    }

    public BusPassItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BusPassItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match sViewsWithIds. For example, guideline_center is put in slot 3, so
        // bindings[3] is cast to Guideline and passed as guidelineCenter. The 0 means no local
        // fields are observed.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (BusPassCardView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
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
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever schedules a rebind from
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, and hasPendingBindings stays false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
