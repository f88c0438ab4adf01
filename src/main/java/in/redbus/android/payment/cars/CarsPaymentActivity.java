/*
 * Hosts the car payment screen. onCreate inflates the payment layout, reuses or adds a
 * CarsPaymentFragment tagged with the activity's class name, registers it as the payment-option
 * confirmation listener and starts the countdown from the "remaining_time" extra. The fragment
 * calls back through launchCarsPaymentWebView to open CarsPaymentWebViewActivity with the order
 * and form-post data, and non-cancelled activity results are forwarded to it. Back presses raise a
 * confirmation dialog, and both its positive button and the time-out dialog return to seat
 * selection using the "data" and "search_id" extras. Every method first asks EvdezoCrashReporter
 * for a patch. A patch with callSuper() false runs instead of the body. With callSuper() true,
 * onCreate, onActivityResult and onOptionsItemSelected call only the superclass, while the other
 * methods run their normal body.
 */
package in.redbus.android.payment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.view.UserInputSelectionDialog;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CarsPaymentActivity extends PaymentBaseActivity
        implements CarsPaymentFragment.CarsPaymentCallBack
        , UserInputSelectionDialog.InputSelectionButtonClickListener {
    public long endTime;
    /**
     * Assigned only on the unpatched onCreate path; onActivityResult dereferences it, so it relies
     * on that setup having run.
     */
    private CarsPaymentFragment fragment;
    /**
     * Set to the wall-clock time in milliseconds when onCreate runs unpatched.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onCreate", Bundle.class);
        // With a patch whose callSuper() is true, only the superclass runs, so no layout,
        // fragment, listener or timer is set up here.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{savedInstanceState})
                                .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }

        } else {
            super.onCreate(savedInstanceState);
            startTime = System.currentTimeMillis();
            setContentView(R.layout.activity_bus_payment);
            setTitle(getResources().getString(R.string.payment_option_tittle));
            Bundle bundle = getIntent().getExtras();

            // Looking the fragment up by tag first keeps a recreated activity from adding a second
            // fragment on top of the one the fragment manager restored.
            fragment = (CarsPaymentFragment) getSupportFragmentManager().findFragmentByTag(getClass().getName());
            if (fragment == null) {
                fragment = new CarsPaymentFragment();
                // The launching intent's whole extras bundle becomes the fragment's arguments.
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.payment_container, fragment, getClass().getName()).commit();
            }
            setPaymentOptionConfirmationListener(fragment);
            // The launching intent must carry extras, because a null bundle would throw here; a
            // missing "remaining_time" key yields 0.
            setTimerTextView(bundle.getLong("remaining_time"));
        }

    }

    /*
        Title built from the source and destination city names
     */
    private String getCustomTitle() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "getCustomTitle", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());
        }
        // Falls back to the generic payment title when no BookingDataStore instance exists;
        // otherwise cities named Pune and Goa give "Pune to Goa".
        if (BookingDataStore.getInstance() == null) {
            return getString(R.string.payment_option_tittle);
        }
        return BookingDataStore.getInstance().getSourceCity().getName() + " to " + BookingDataStore.getInstance().getDestCity().getName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onActivityResult", int.class,
                int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{requestCode, resultCode, data})
                                .toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled results stop here, so the fragment only receives results with other result
            // codes.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (boolean) Conversions.booleanValue(patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{item})
                                .toPatchJoinPoint()));
            }
            // With callSuper() true, the superclass result is returned and the home handling below
            // is skipped.
            return super.onOptionsItemSelected(item);
        }
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so it raises the same confirmation
            // dialog as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // The superclass still sees other items, but its result is discarded and false is
                // returned.
                super.onOptionsItemSelected(item);
                return false;
        }
    }


    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onBackPressed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());
        } else {
            // This path never calls super.onBackPressed(), so back cannot close the screen
            // directly; leaving goes through the dialog's buttons.
            showDialog();
        }
    }

    private void showDialog() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "showDialog", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());
        } else {
            // The activity registers itself as listener, so the dialog's button clicks arrive in
            // onDialogPositiveButtonClick, onDialogNegativeButtonClick and onNeutralButtonClick
            // below.
            UserInputSelectionDialog userInputSelectionDialog = UserInputSelectionDialog.newInstance(R.string.ok_text, R.string.cancel, R.string.want_to_go_back,
                    R.string.reselect_seat, 1);
            userInputSelectionDialog.setListener(this);
            // The framework fragment manager is used here, not the support manager that holds the
            // payment fragment.
            userInputSelectionDialog.show(getFragmentManager(), getClass().getName());
        }
    }

    @Override
    public void onTimeOut() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onTimeOut", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());
        } else {
            // isFinishing() keeps the time-out dialog from being shown on an activity that is
            // already closing.
            if (this != null && !isFinishing())
                showTimeOutDialog(R.string.bus_time_out_message);
        }

    }

    @Override
    public void onTimeOutInfoDialogClick() {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onTimeOutInfoDialogClick", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());
        } else {
            // Returns to seat selection with the "data" bundle and "search_id" from the launching
            // intent; getBundleExtra and getStringExtra give null if those extras are absent.
            launchCarsSeatselectionScreen(getIntent().getBundleExtra("data"), getIntent().getStringExtra("search_id"));
        }

    }

    @Override
    public void launchCarsPaymentWebView(String orderId, String formPostUrl, String postData, GenericPaymentData genericPaymentData, String formNameData) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "launchCarsPaymentWebView", String.class,
                String.class, String.class, GenericPaymentData.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{orderId, formPostUrl, postData, genericPaymentData, formNameData})
                            .toPatchJoinPoint());
        } else {
            // The extras built here are the ones CarsPaymentWebViewActivity reads to post the
            // payment form.
            Intent intent = new Intent(this, CarsPaymentWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            bundle.putString("form_post_url", formPostUrl);
            bundle.putString("post_data", postData);
            bundle.putString("chosen_form_post", formNameData);
            // The value comes from getDurationInMilliSeconds() at this moment and uses the same
            // "remaining_time" key that onCreate reads.
            bundle.putLong("remaining_time", getDurationInMilliSeconds());
            // The payment data is keyed by its fully qualified class name, so the receiver must
            // read it with that same key.
            bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
            intent.putExtras(bundle);
            startActivity(intent);
            // The slide animation is set right after startActivity so that it applies to this
            // transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

    @Override
    public void onDialogPositiveButtonClick(int dialogId) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onDialogPositiveButtonClick", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{dialogId})
                            .toPatchJoinPoint());
        } else {
            // dialogId is ignored, so a positive click from any dialog that reports to this
            // listener leads back to seat selection.
            launchCarsSeatselectionScreen(getIntent().getBundleExtra("data"), getIntent().getStringExtra("search_id"));
        }

    }

    /**
     * When unpatched, the negative click does nothing here, and the user stays on the payment
     * screen.
     */
    @Override
    public void onDialogNegativeButtonClick(int dialogId) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onDialogNegativeButtonClick", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{dialogId})
                            .toPatchJoinPoint());
        }

    }

    /**
     * When unpatched, the neutral click is also a no-op; only a patch can give it behaviour.
     */
    @Override
    public void onNeutralButtonClick(int dialogId) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentActivity.class, "onNeutralButtonClick", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{dialogId})
                            .toPatchJoinPoint());
        }
    }
}
