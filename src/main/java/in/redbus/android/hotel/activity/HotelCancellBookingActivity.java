/*
 * Shows a hotel booking's cancellation amounts and lets the user open the policy dialog or go on
 * to the refund details screen. onCreate reads the policy, voucher id and user email from the
 * launching intent into fields, sets the title and subtitle, and then fills the amount views
 * through a(). The two click handlers read those same fields back: one hands the policy to a
 * dialog, and the other repacks all three values into an intent for the next activity. The fields
 * are set only in onCreate, so every later method depends on onCreate's own body having run.
 */
package in.redbus.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse;
import in.redbus.android.hotel.refund.HotelRefundDetailsActivity;
import in.redbus.android.hotel.utils.CancellationPolicyDialogFragment;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Every method first asks the Evdezo crash reporter for a patch. With none it runs its own body;
 * otherwise the patch either defers back to that body or replaces it.
 */
@EvdezoInclude
public class HotelCancellBookingActivity extends RedbusActionBarActivity {

    /**
     * This key names the policy parcelable in the incoming bundle and in both bundles this
     * activity builds, for the dialog and for the refund screen.
     */
    public static final String HOTEL_CANCELLATION_POLICY_EXTRA = "HOTEL_CANCELLATION_POLICY";

    @BindView(R.id.total_refund_amount)
    TextView totalRefundAmount;

    @BindView(R.id.paid_amount)
    TextView paidAmount;

    @BindView(R.id.cancellation_charge)
    TextView cancellationCharge;

    @BindView(R.id.refundable_amount)
    TextView refundableAmount;

    @BindView(R.id.cancellation_policy)
    TextView cancellatoinPolicy;

    /**
     * This field is assigned once in onCreate and dereferenced by a(), setSubtitle and both click
     * handlers, so it must be non-null by then.
     */
    private HotelCancellationPolicyResponse cancellationPolicy;
    private String voucherId;
    private String userEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The lookup is keyed on this class, the method name and the Bundle parameter type.
        Patch patch = EvdezoCrashReporter.getPatch(HotelCancellBookingActivity.class, "onCreate", Bundle.class);
        if(patch == null){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hotel_cancellation_policy_layout);
            // Binding must come right after setContentView, because the bound views exist only
            // once the layout is inflated, and a() writes into them.
            ButterKnife.bind(this);

            // The launching intent must carry a bundle under EXTRA_CANCELLATION that holds the
            // policy. If the bundle is missing, the next line throws a NullPointerException.
            Bundle bundle = getIntent().getBundleExtra("EXTRA_CANCELLATION");
            cancellationPolicy = bundle.getParcelable(HOTEL_CANCELLATION_POLICY_EXTRA);
            voucherId = bundle.getString("VOUCHER_ID");
            userEmail = bundle.getString("HOTEL_USER_EMAIL");

            setTitle(R.string.cancel_booking);
            setSubtitle(cancellationPolicy.getHotel_Name());

            // a() runs last because it needs both the bound views and cancellationPolicy.
            a();
        }else if(patch.callSuper()){
            super.onCreate(savedInstanceState);
        }else{
            Object[] arguments = new Object[]{savedInstanceState};
            // The patch replaces the whole method and receives savedInstanceState as its sole
            // argument, with this activity as the target.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCancellBookingActivity.this).setArguments(arguments).toPatchJoinPoint());
            return;
        }

    }

    @OnClick(R.id.cancellation_policy)
    public void onCancellationPolicyClick() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCancellBookingActivity.class, "onCancellationPolicyClick", null);
        // When a patch asks for super, this method still runs its own body, the same as when there
        // is no patch.
        if(patch == null  || patch.callSuper()){
            CancellationPolicyDialogFragment fragment = new CancellationPolicyDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(HOTEL_CANCELLATION_POLICY_EXTRA, cancellationPolicy);
            fragment.setArguments(bundle);
            // The class name is used as the fragment tag.
            fragment.show(getFragmentManager(), getClass().getName());
            // The analytics event is sent only after the dialog has been asked to show.
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendCancellationPolicyClickEvent();
        }else{
            Object[] arguments = new Object[]{};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCancellBookingActivity.this).setArguments(arguments).toPatchJoinPoint());
            return;
        }

    }

    @OnClick(R.id.cancel_booking)
    public void onCancelBookingButtonClick() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCancellBookingActivity.class, "onCancelBookingButtonClick", null);
        if(patch == null  || patch.callSuper()){
            // The same three values are repacked under the same keys that onCreate read, all
            // inside one bundle under EXTRA_CANCELLATION.
            Intent intent = new Intent(this, HotelRefundDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(HOTEL_CANCELLATION_POLICY_EXTRA, cancellationPolicy);
            bundle.putString("VOUCHER_ID", voucherId);
            bundle.putString("HOTEL_USER_EMAIL", userEmail);
            intent.putExtra("EXTRA_CANCELLATION", bundle);
            startActivity(intent);
            // The transition has to follow startActivity immediately for Android to apply it to
            // this switch.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else{
            Object[] arguments = new Object[]{};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCancellBookingActivity.this).setArguments(arguments).toPatchJoinPoint());
            return;
        }

    }

    // Fills in the amount views; the name is the Evdezo patch lookup key.
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCancellBookingActivity.class, "a", null);
        if (patch == null || patch.callSuper()) {
            // Each text is built as the app currency unit, a space, and the amount passed through
            // Utils.formatDouble. This view and refundableAmount both read
            // refundableAmount.amount.
            totalRefundAmount.setText(App.getAppCurrencyUnicode() + " " + Utils.formatDouble(cancellationPolicy.refundableAmount.amount));
            paidAmount.setText(App.getAppCurrencyUnicode() + " " + Utils.formatDouble(cancellationPolicy.total_fare));
            cancellationCharge.setText(App.getAppCurrencyUnicode() + " " + Utils.formatDouble(cancellationPolicy.cancellationCharges.amount));
            refundableAmount.setText(App.getAppCurrencyUnicode() + " " + Utils.formatDouble(cancellationPolicy.refundableAmount.amount));
        } else {
            Object[] arguments = new Object[]{};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCancellBookingActivity.this).setArguments(arguments).toPatchJoinPoint());
            return;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCancellBookingActivity.class, "onOptionsItemSelected", MenuItem.class);
        if(patch == null  || patch.callSuper()){
            int id = item.getItemId();
            // Home triggers back navigation. Any other item also falls through to return true, so
            // every item is reported as handled.
            switch (id) {
                case android.R.id.home:
                    onBackPressed();
                    return true;
            }
            return true;
        }else{
            Object[] arguments = new Object[]{item};
            Object patchObj = patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCancellBookingActivity.this).setArguments(arguments).toPatchJoinPoint());
            // The patch returns an Object, which Conversions.booleanValue turns into the boolean
            // this method must return.
            return Conversions.booleanValue(patchObj);
        }

    }
}
