/*
 * Binds the three TextView fields of NearByViewHolder by view id and releases them later. The
 * constructor looks up each view in the source and fails if an id is missing or points to a view
 * of another type. unbind clears all three fields and is allowed to run only once.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class NearByViewHolder_ViewBinding implements Unbinder {
    public NearByViewHolder target;

    @UiThread
    public NearByViewHolder_ViewBinding(NearByViewHolder target, View source) {
        this.target = target;

        target.nearByCityText = Utils.findRequiredViewAsType(source, R.id.near_by_city, "field 'nearByCityText'", TextView.class);
        target.cityDistanceText = Utils.findRequiredViewAsType(source, R.id.nearby_distance, "field 'cityDistanceText'", TextView.class);
        target.busCount = Utils.findRequiredViewAsType(source, R.id.bus_count, "field 'busCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearByViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields marks this binding as released.
        this.target = null;

        target.nearByCityText = null;
        target.cityDistanceText = null;
        target.busCount = null;
    }
}
