/*
 * Runs a prepaid mobile recharge form: the user gives a number, an operator and circle pair, and
 * an amount, and a request is handed to a payment activity. Loading goes through the injected
 * presenter in a chain. fetchOperators runs once the fragment is both started and visible, and
 * each view callback (showOperators, then showOperatorCircles, then showPlans) caches its result
 * and asks for the next list. The operator and circle come back from OperatorCircleActivity, the
 * number from a contact picker, and the plan from a RechargePlans dialog, all stored in shared
 * fields. The recharge button validates the form, records the entry in the recent recharges kept
 * in shared preferences, and starts RechargePaymentActivity.
 */
package in.redbus.android.mobileRecharge;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.recharge.MobileOperatorCircle;
import in.redbus.android.data.objects.recharge.MobileOperators;
import in.redbus.android.data.objects.recharge.MobilePlanDetail;
import in.redbus.android.data.objects.recharge.MobilePlans;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.TelecomOperatorsList;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mobileRecharge.payment.RechargePaymentActivity;
import in.redbus.android.root.ContactPicker;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.MorphView;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own click, touch, plan-dialog and MorphView button listener, so every callback reads
 * and writes the same selectedOperator, circle and selectedPlan fields.
 */
@EvdezoInclude
public class MobileRechargeFragment extends RedbusFragment implements View.OnClickListener, View.OnTouchListener,
        MobileRechargeInterface.View, RechargePlanDetails.PlanClickListener, MorphView.BtnListener {

    /**
     * The three request codes must stay distinct, because onActivityResult and
     * onRequestPermissionsResult tell their callers apart by these values alone.
     */
    private final int operatorCircleRequestCode = 110;
    private final int contactPickerRequestCode = 1005;
    private final int contactsPermissionRequestCode = 1004;

    @BindView(R.id.mobile_recharge)
    TextInputLayout mobileNumber;
    @BindView(R.id.recharge_operator_circle)
    TextInputLayout operatorCircleLayout;
    @BindView(R.id.recharge_amount)
    TextInputLayout amount;
    @BindView(R.id.recharge_amount_et)
    EditText amountEt;
    @BindView(R.id.et_operator)
    EditText operatorEditText;
    @BindView(R.id.btn_recharge)
    MorphView instantRecharge;
    @BindView(R.id.recharge_list_label)
    TextView rechargeListLabel;
    @BindView(R.id.recent_recharges)
    RecyclerView rechargesList;
    @BindView(R.id.plans)
    TextView rechargePlans;
    @BindView(R.id.pick_contacts)
    ImageView contactPicker;
    @BindView(R.id.recharge_warning_msg)
    TextView warningText;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private ProgressDialog progressDialog;
    private List<TelecomOperatorsList> telecomOperators;
    private List<MobileOperatorCircle> operatorCircles;
    private TelecomOperatorsList selectedOperator;
    private Rect operatorCircleBounds;
    private String circle;
    private MobilePlanDetail selectedPlan;
    private MobilePlans mobilePlans;
    /**
     * Reloaded from shared preferences on each resume. saveRecentRecharge compares the new entry
     * against this list to decide whether to append or reorder.
     */
    private ArrayList<RechargeData> recentRecharges;
    private RechargePlans rechargePlansDialog;
    /**
     * visibleToUser and started together gate fetchOperators. Either onStart or setUserVisibleHint
     * may arrive last, so each one checks the other flag before fetching.
     */
    private boolean visibleToUser;
    private boolean started;

    @Inject
    MobileRechargePresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated calls presenter.setView and before
        // onStart can call fetchOperators.
        App.getAppComponent().inject(this);
        BusEvents.trackScreenCreated(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.activity_mobile_recharge, null);
        ButterKnife.bind(this, view);
        contactPicker.setColorFilter(getResources().getColor(R.color.brand_color));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.load_operators));
        progressDialog.setCancelable(false);
        // The field's position and height are only known after layout, so bounds are computed in a
        // global layout callback rather than here.
        operatorCircleLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return view;
    }

    /**
     * Builds a rectangle for the operator field. Left is 125dp converted to pixels, top is the
     * field's screen y, right is a quarter of the screen width, and bottom is y plus the field
     * height. For example, on a 1080px-wide screen with the field at y=400 and 150px tall,
     * right=270, top=400 and bottom=550.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            int[] location = new int[2];
            operatorCircleLayout.getLocationOnScreen(location);
            if (getContext() != null) {
                int screenWidth = (int) Utils.getScreenWidthAndHeight(getContext())[0] / 4;
                int fieldHeight = operatorCircleLayout.getHeight();
                int rightPadding = 0;
                int height = location[1] + fieldHeight;
                operatorCircleBounds = new Rect(rightPadding + Utils.dpToPx(125, getContext()), location[1], screenWidth, height);
                // The listener removes itself only after a run with a context. If there is no
                // context, it stays registered and tries again on the next layout pass.
                operatorCircleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgressBar();
        bindClickListeners();
        // onViewCreated runs before onStart, so the presenter already has its view when onStart
        // triggers the first fetchOperators.
        presenter.setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // If the fragment is not yet visible, the fetch is left for setUserVisibleHint once
        // visibility turns true.
        if (visibleToUser) {
            presenter.fetchOperators();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    private void bindClickListeners() {
        amount.setOnClickListener(this);
        amountEt.setOnClickListener(this);
        rechargePlans.setOnClickListener(this);
        contactPicker.setOnClickListener(this);
        instantRecharge.setBtnListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means an entry saved just before opening the payment screen
        // shows up when the user returns.
        loadRecentRecharges();
    }

    private void loadRecentRecharges() {
        recentRecharges = SharedPreferenceManager.getRecentMobileRecharge();
        // Both a null list and an empty list hide the label and the list.
        if (recentRecharges != null && !recentRecharges.isEmpty()) {
            rechargeListLabel.setVisibility(View.VISIBLE);
            rechargesList.setVisibility(View.VISIBLE);
            rechargesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rechargesList.setAdapter(new RecentRechargeAdapter(recentRecharges, this));
        } else {
            rechargeListLabel.setVisibility(View.GONE);
            rechargesList.setVisibility(View.GONE);
        }
    }


    @Override
    public void showOperators(MobileOperators operators) {
        // A null or empty operator list ends the loading chain. The touch listener is then never
        // attached, so touching the operator field cannot open the picker.
        if (operators != null && operators.getTelecomOperatorsList() != null && !operators.getTelecomOperatorsList().isEmpty()) {
            operatorEditText.setEnabled(true);
            // This touch listener is the only path that opens OperatorCircleActivity, which is why
            // it is set only after operators have loaded.
            operatorEditText.setOnTouchListener(this);
            this.telecomOperators = operators.getTelecomOperatorsList();
            showProgressBar();
            presenter.fetchOperatorCircles();
        }
    }

    @Override
    public void showOperatorCircles(List<MobileOperatorCircle> operatorCircles) {
        // Plans are requested only after circles have arrived; a null or empty circle list stops
        // the chain here.
        if (operatorCircles != null && !operatorCircles.isEmpty()) {
            this.operatorCircles = operatorCircles;
            showProgressBar();
            presenter.fetchPlans();
        }

    }

    @Override
    public void showPlans(MobilePlans mobilePlans) {
        // The plans may be null. onClick and onTouch then skip the plans dialog: onClick shows a
        // generic error message and onTouch does nothing.
        this.mobilePlans = mobilePlans;
    }

    @Override
    public void showRechargeData(RechargeData data) {
        // Refills the whole form from a recent recharge. The field text uses the same "name -
        // circle" format that isOperatorChanged later compares against.
        if (data != null) {
            mobileNumber.getEditText().setText(data.getMobileNumber());
            selectedOperator = data.getOperator();
            circle = data.getCircle();
            selectedPlan = data.getPlanDetail();

            operatorCircleLayout.getEditText().setText(data.getOperator().getOperatorName() + " - " + data.getCircle());
            // The amount is set to the plan cost, so validateInput finds them equal and keeps the
            // stored plan instead of creating a TOPUP plan.
            amount.getEditText().setText(data.getPlanDetail().getPlanCost());
            rechargePlans.setVisibility(View.VISIBLE);
            rechargePlans.setEnabled(true);
            rechargePlans.setTextColor(getResources().getColor(R.color.brand_color));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Removes the layout listener if it is still registered, and swallows any exception so
            // pausing never fails.
            if(operatorCircleLayout != null && layoutListener != null)
            operatorCircleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

        }catch (Exception ex){}
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showEmptyState() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showSnackMessage(String message) {
        // Any exception thrown while showing the snackbar is swallowed, so a message that cannot
        // be shown is simply dropped.
        try {
            RbSnackbar.show(layout, message, Snackbar.LENGTH_LONG);
        }catch (Exception ex){}
    }

    @Override
    public void showSnackMessage(int message) {
        try {
            RbSnackbar.show(layout, getString(message), Snackbar.LENGTH_LONG);
        }catch (Exception ex){}
    }


    @Override
    public void hideSnackMessage() {
        RbSnackbar.dismiss();
    }

    @Override
    public void stopInteraction(boolean enable) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_contacts:
                RBAnalyticsEventDispatcher.getInstance().getRechargeEvents().sendContactPickerClickEvent();
                // If contacts permission is already granted, the picker opens at once. Otherwise a
                // request is made, and a grant is handled in onRequestPermissionsResult under
                // contactsPermissionRequestCode.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
                    openContactPicker();
                else
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, contactsPermissionRequestCode);
                break;

            case R.id.recharge_amount:
            case R.id.recharge_amount_et:
            case R.id.plans:
                // The checks run in order: operator, then circle, then loaded plans. Only the
                // first missing item is reported.
                if (selectedOperator == null || selectedOperator.getOperatorName().isEmpty()) {
                    showSnackMessage(getString(R.string.recharge_operator_msg));
                } else if (circle == null || circle.isEmpty()) {
                    showSnackMessage(getString(R.string.recharge_operator_circle_msg));
                } else if (mobilePlans != null && mobilePlans.getPlans() != null) {
                    // The plans are copied into a new ArrayList before being passed to
                    // RechargePlans.newInstance.
                    rechargePlansDialog = RechargePlans.newInstance(selectedOperator.getOperatorName(), circle, new ArrayList<>(mobilePlans.getPlans()));
                    rechargePlansDialog.setPlanClickListener(MobileRechargeFragment.this);
                    rechargePlansDialog.show(getActivity().getSupportFragmentManager(), "recharge plans dialog");
                    RBAnalyticsEventDispatcher.getInstance().getRechargeEvents().sendViewPlansClickEvent();
                } else {
                    showSnackMessage(getString(R.string.something_went_wrong));
                }
                break;

            case R.id.btn_recharge:
                RBAnalyticsEventDispatcher.getInstance().getRechargeEvents().sendRechargeClickEvent();
                // Follows the same steps as onCenterClicked: validate, build the request, save it
                // as a recent recharge, then open payment.
                if (validateInput()) {
                    MobileRechargeRequest rechargeRequest = new MobileRechargeRequest();
                    rechargeRequest.setOperatorName(selectedOperator.getOperatorName());
                    rechargeRequest.setMobileNo(mobileNumber.getEditText().getText().toString());
                    rechargeRequest.setCircle(circle);
                    rechargeRequest.setOperatorId(selectedOperator.getId());
                    // validateInput guarantees selectedPlan is not null here; it is either the
                    // chosen plan or a generated TOPUP plan.
                    rechargeRequest.setRechargePlan(selectedPlan.getPlan());
                    rechargeRequest.setRechargeType("PREPAID");
                    // The amount comes from the field text. After validateInput, this text equals
                    // selectedPlan's cost, because a mismatched plan is replaced by one carrying
                    // the typed amount.
                    rechargeRequest.setAmount(Integer.parseInt(amount.getEditText().getText().toString()));
                    saveRecentRecharge();
                    openPaymentScreen(rechargeRequest);
                }

                break;
        }
    }

    private void saveRecentRecharge() {
        // RechargeData equality, as used by contains and remove, decides whether this counts as a
        // repeat of an earlier entry.
        RechargeData rechargeData = new RechargeData();
        rechargeData.setPlanDetail(selectedPlan);
        rechargeData.setMobileNumber(mobileNumber.getEditText().getText().toString());
        rechargeData.setOperator(selectedOperator);
        rechargeData.setCircle(circle);
        // A non-null list that lacks the entry, including an empty list, has only the new entry
        // saved. A null list reaches the last branch, which saves the same way.
        if (recentRecharges != null && !recentRecharges.contains(rechargeData))
            SharedPreferenceManager.saveRechargeData(rechargeData);
        else if (recentRecharges != null && recentRecharges.contains(rechargeData)) {
            // A repeated entry moves to the front and the whole list is rewritten. For example,
            // [A, B, C] saving B becomes [B, A, C].
            recentRecharges.remove(rechargeData);
            recentRecharges.add(0, rechargeData);
            SharedPreferenceManager.saveRechargeData(recentRecharges);
        } else if (recentRecharges == null || recentRecharges != null && recentRecharges.size() == 0) {
            SharedPreferenceManager.saveRechargeData(rechargeData);
        }
    }

    private void openContactPicker() {
        Intent contactPickerIntent = new Intent(getActivity(), ContactPicker.class);
        contactPickerIntent.putExtra("contactPicker", 2);
        startActivityForResult(contactPickerIntent, contactPickerRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the picker only when the first grant result is granted. The call to super runs
        // whatever the outcome.
        if (requestCode == contactsPermissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            openContactPicker();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openPaymentScreen(MobileRechargeRequest rechargeRequest) {
        Intent paymentDetailIntent = new Intent(getActivity(), RechargePaymentActivity.class);
        Bundle bundle = new Bundle();
        // 1000 * 60 * 15 is 900000 ms, which is 15 minutes.
        bundle.putLong("remaining_time", 1000 * 60 * 15);
        // The request is stored under its class's simple name, so the receiving activity must read
        // it with that same key.
        bundle.putParcelable(MobileRechargeRequest.class.getSimpleName(), rechargeRequest);
        paymentDetailIntent.putExtras(bundle);
        startActivity(paymentDetailIntent);
    }

    private boolean validateInput() {
        boolean valid = false;

        // The number must be exactly 10 characters long and must not start with "0". For example,
        // "9123456789" passes, while "0912345678" and "912345678" fail.
        if (!(mobileNumber != null && mobileNumber.getEditText() != null && !mobileNumber.getEditText().getText().toString().isEmpty()
                && mobileNumber.getEditText().getText().length() == 10 && !mobileNumber.getEditText().getText().toString().startsWith("0"))) {
            // Only the first failing check sets an error, so the user sees one problem at a time
            // in this order: number, operator, circle, amount.
            mobileNumber.setError(getString(R.string.valid_mobile_number));
        } else if (!(selectedOperator != null && !selectedOperator.getOperatorName().isEmpty())) {
            operatorCircleLayout.setError("Select an operator");
        } else if (!(circle != null && !circle.isEmpty())) {
            operatorCircleLayout.setError("Select operator circle");
        } else if (!(amount != null && amount.getEditText() != null && !amount.getEditText().getText().toString().isEmpty())) {
            amount.setError("Enter recharge amount");
        } else {
            // With no plan chosen, validation creates a "TOPUP" plan carrying the typed amount and
            // shows the warning. A new one is made whenever the typed amount differs from the plan cost.
            if (selectedPlan == null || !amount.getEditText().getText().toString().equals(selectedPlan.getPlanCost())) {
                // For example, if the chosen plan costs "199" and the user has typed "200", the
                // plan is replaced by a TOPUP plan costing "200".
                warningText.setVisibility(View.VISIBLE);
                selectedPlan = new MobilePlanDetail();
                selectedPlan.setPlan("TOPUP");
                selectedPlan.setPlanCost(amount.getEditText().getText().toString());
            }
            valid = true;
        }

        return valid;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from OperatorCircleActivity carry the operator as a parcelable and the circle as
        // a string.
        if (requestCode == operatorCircleRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    selectedOperator = data.getParcelableExtra("selected_OPERATOR");
                    circle = data.getStringExtra("selected_circle");
                    // Builds the same "name - circle" label used by showRechargeData, so
                    // isOperatorChanged can compare the two labels directly.
                    String operatorCircle = selectedOperator.getOperatorName() + " - " + circle;
                    // The amount and chosen plan are cleared only when the operator or circle differs
                    // from the one shown. Picking the same pair again keeps the typed amount.
                    if(isOperatorChanged(operatorCircle)) {
                        amount.getEditText().getText().clear();
                        selectedPlan = null;
                    }
                    operatorCircleLayout.getEditText().setText(operatorCircle);
                    rechargePlans.setVisibility(View.VISIBLE);
                    rechargePlans.setEnabled(true);
                    rechargePlans.setOnClickListener(this);
                    rechargePlans.setTextColor(getResources().getColor(R.color.brand_color));
                } else {
                    // A RESULT_OK with no data hides the plans link, leaving the earlier selection
                    // fields unchanged.
                    rechargePlans.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == contactPickerRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String mobileNumber = data.getStringExtra("mobileNumber");
                if (mobileNumber != null) {
                    // Strips the country prefix and then one leading zero. For example,
                    // "+919812345678" becomes "9812345678", and "09812345678" also becomes
                    // "9812345678", which then meets validateInput's 10-character rule.
                    if (mobileNumber.startsWith("+91"))
                        mobileNumber = mobileNumber.replaceFirst("\\+91", "");
                    if (mobileNumber.startsWith("0"))
                        mobileNumber = mobileNumber.replaceFirst("0", "");
                    this.mobileNumber.getEditText().setText(mobileNumber);
                    // Focus is cleared after filling the number from the picker.
                    this.mobileNumber.getEditText().clearFocus();

                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_DOWN, so one touch gesture opens at most one screen.
        if (v.getId() == R.id.et_operator && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Until both operators and circles have loaded, touching the field does nothing.
            if (telecomOperators == null || operatorCircles == null) {
                showProgressBar();
                return false;
            }
            Intent intent = new Intent(getActivity(), OperatorCircleActivity.class);
            Bundle bundle = new Bundle();
            // putParcelableArrayList needs an ArrayList, so the cached lists are copied into new
            // ones.
            bundle.putParcelableArrayList("operator_list", new ArrayList<>(telecomOperators));
            bundle.putParcelableArrayList("circle_list", new ArrayList<>(operatorCircles));
            intent.putExtras(bundle);
            startActivityForResult(intent, operatorCircleRequestCode);
        } else if (v.getId() == R.id.recharge_amount_et && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (selectedOperator == null || selectedOperator.getOperatorName().isEmpty()) {
                showProgressBar();
            } else if (circle == null || circle.isEmpty()) {
                showProgressBar();
            } else if (mobilePlans != null && mobilePlans.getPlans() != null) {
                rechargePlansDialog = RechargePlans.newInstance(selectedOperator.getOperatorName(), circle, new ArrayList<>(mobilePlans.getPlans()));
                rechargePlansDialog.setPlanClickListener(MobileRechargeFragment.this);
                rechargePlansDialog.show(getActivity().getSupportFragmentManager(), "recharge plans dialog");
            } else {
                showProgressBar();
            }

        }
        // Returning false lets the EditText go on handling the touch as usual.
        return false;
    }

    @Override
    public void onPlanSelected(MobilePlanDetail detail) {
        RBAnalyticsEventDispatcher.getInstance().getRechargeEvents().sendPlanSelectedEvent();
        // The watcher is removed first so that writing the plan cost below does not trigger its
        // onTextChanged and make the warning visible.
        amount.getEditText().removeTextChangedListener(amountWatcher);
        selectedPlan = detail;
        warningText.setVisibility(View.GONE);
        amount.getEditText().setText(detail.getPlanCost());
        // Moves the cursor to the end of the inserted cost.
        amount.getEditText().setSelection(detail.getPlanCost().length());
        // Dismisses the dialog most recently opened by onClick or onTouch, since that is the one
        // stored in rechargePlansDialog.
        rechargePlansDialog.dismiss();
    }

    /**
     * Shows the warning whenever the amount field has text and hides it when the field is emptied.
     */
    private final TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (warningText != null) {
                if (s.length() > 0) {
                    warningText.setVisibility(View.VISIBLE);
                } else {
                    warningText.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void onCenterClicked() {
        // The recent recharge is saved before the payment screen starts, so it appears in the list
        // when onResume reloads it on return.
        if (validateInput()) {
            MobileRechargeRequest rechargeRequest = new MobileRechargeRequest();
            rechargeRequest.setOperatorName(selectedOperator.getOperatorName());
            rechargeRequest.setMobileNo(mobileNumber.getEditText().getText().toString());
            rechargeRequest.setCircle(circle);
            rechargeRequest.setOperatorId(selectedOperator.getId());
            rechargeRequest.setRechargePlan(selectedPlan.getPlan());
            rechargeRequest.setRechargeType("PREPAID");
            rechargeRequest.setAmount(Integer.parseInt(amount.getEditText().getText().toString()));
            saveRecentRecharge();
            openPaymentScreen(rechargeRequest);
        }
    }

    @Override
    public void onLeftBtnClicked() {
    }

    @Override
    public void onRightBtnClicked() {

    }


    @Override
    public void setUserVisibleHint(boolean nonUserVisible) {
        super.setUserVisibleHint(nonUserVisible);
        visibleToUser = nonUserVisible;
        if (visibleToUser && started && presenter != null)
            presenter.fetchOperators();
    }

    /**
     * Returns true when the shown label differs from the new "name - circle" label. For example,
     * with "X - Y" shown, picking X and Y again returns false and keeps the typed amount.
     */
    private boolean isOperatorChanged(String currentOperator){
        return operatorCircleLayout.getEditText().getText() != null && !operatorCircleLayout.getEditText().getText().toString().equals(currentOperator);

    }
}
