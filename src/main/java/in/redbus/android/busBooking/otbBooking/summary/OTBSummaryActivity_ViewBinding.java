/*
 * Butterknife binding for the summary screen. It finds seven required views and attaches debounced
 * click listeners to them. Each section has both an edit icon and a card, and both forward to the
 * same activity method. unbind reverses this in the opposite order to construction: it clears its
 * own listeners first, then the parent's bindings.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.OTBTypeBusBookingSummary_ViewBinding;
import in.redbus.android.R;

public class OTBSummaryActivity_ViewBinding extends OTBTypeBusBookingSummary_ViewBinding {
    public OTBSummaryActivity target;
    public View editSeatView;
    public View seatCardView;
    public View bpDpEditView;
    public View bpDpCardView;
    public View custInfoEditView;
    public View custInfoCardView;
    public View continueView;

    @UiThread
    public OTBSummaryActivity_ViewBinding(OTBSummaryActivity target) {
        // Without an explicit root, the window's decor view is used, so the whole activity layout
        // is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTBSummaryActivity_ViewBinding(final OTBSummaryActivity target, View source) {
        // The parent binding for the shared summary views runs first, before this class binds its
        // own views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the handler in that error.
        view = Utils.findRequiredView(source, R.id.edit_seat, "method 'OnSeatEdit'");
        editSeatView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the
        // edit screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSeatEdit();
            }
        });
        // The seat card is a second tap target for the same seat-edit handler.
        view = Utils.findRequiredView(source, R.id.seat_card, "method 'OnSeatEdit'");
        seatCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSeatEdit();
            }
        });
        // The boarding/dropping edit icon and its card, bound just below, both call onBpDpEdit.
        view = Utils.findRequiredView(source, R.id.bp_dp_edit, "method 'onBpDpEdit'");
        bpDpEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBpDpEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.bp_dp_card, "method 'onBpDpEdit'");
        bpDpCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBpDpEdit();
            }
        });
        // The customer-info edit icon and its card both call onCustInfoEdit.
        view = Utils.findRequiredView(source, R.id.cust_info_edit, "method 'onCustInfoEdit'");
        custInfoEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustInfoEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.cust_info_card, "method 'onCustInfoEdit'");
        custInfoCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustInfoEdit();
            }
        });
        // The continue button is the only view bound to onContinue.
        view = Utils.findRequiredView(source, R.id.otb_conitnue, "method 'onContinue'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinue();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here instead of hitting null view fields further down.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener breaks the view's reference to the anonymous class, which in turn
        // holds the activity.
        this.editSeatView.setOnClickListener(null);
        this.editSeatView = null;
        this.seatCardView.setOnClickListener(null);
        this.seatCardView = null;
        this.bpDpEditView.setOnClickListener(null);
        this.bpDpEditView = null;
        this.bpDpCardView.setOnClickListener(null);
        this.bpDpCardView = null;
        this.custInfoEditView.setOnClickListener(null);
        this.custInfoEditView = null;
        this.custInfoCardView.setOnClickListener(null);
        this.custInfoCardView = null;
        this.continueView.setOnClickListener(null);
        this.continueView = null;

        // The parent unbinds last, after this class has released its own views.
        super.unbind();
    }
}
