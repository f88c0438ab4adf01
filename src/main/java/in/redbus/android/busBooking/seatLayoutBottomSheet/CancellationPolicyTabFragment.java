/*
 * Shows a bus's cancellation policy tab. The fragment is built with the bus, the cancellation
 * amounts, the journey date and a parameter map. In onCreateView it gets its presenter by
 * injection, initializes the presenter with values from the bus, and asks it to fetch the policy
 * only when the amount list is non-empty. The fetched list is drawn by displayCancellationPolicies
 * as one row per entry, and the largest amount goes into the disclaimer. The shown list is saved
 * in the instance state and redrawn on restore; onStop cancels a pending request and onStart
 * restarts it. Almost every method first asks EvdezoCrashReporter for a patch, and a patch that
 * does not call super runs instead of the body.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.zerocancellationview.ZeroCancellationView;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.CancellationTabData;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@EvdezoInclude
public class CancellationPolicyTabFragment extends Fragment implements CancellationPolicyInterface.CancellationPolicyView {
    private RelativeLayout cancellationHeader;
    private LinearLayout breakUpHolder;
    private CardView cancellationRootHolder;
    private TextView disclaimerText;
    private TextView progressText;
    private TextView cancellationChargesText;
    private ProgressBar progressBar;
    private TextView serviceNotesText;
    private CardView serviceNotesHolder;
    /**
     * Null until a list is shown or restored; onStop and onSaveInstanceState both read it, so null
     * also means nothing has been drawn yet.
     */
    private ArrayList<CancellationTabData> cancellationPolicies;
    /**
     * Set in onStop and read and cleared in onStart, so one stop/start pair restarts the fetch at
     * most once.
     */
    private boolean fetchCancelled;
    /**
     * Filled by App.getAppComponent().inject(this) at the top of onCreateView; no method may use
     * it before that call.
     */
    @Inject
    CancellationPolicyInterface.Presenter presenter;
    private final BusData busData;
    /**
     * A null or empty list means no fetch is started and the progress bar is hidden instead.
     */
    private final ArrayList<Double> cancellationAmounts;
    private final DateOfJourneyData dateOfJourney;
    private final Map<String, String> journeyParams;

    /**
     * mapZcafepageView is kept as journeyParams and given to the presenter only after initialize
     * has run.
     */
    public CancellationPolicyTabFragment(BusData busData, ArrayList<Double> cancellationAmounts, DateOfJourneyData dateOfJourney, Map<String, String> mapZcafepageView) {
        this.busData = busData;
        this.cancellationAmounts = cancellationAmounts;
        this.dateOfJourney = dateOfJourney;
        this.journeyParams = mapZcafepageView;
    }

    /**
     * Used when the system recreates the fragment. The four values are not kept, so onCreateView
     * removes this copy instead of drawing the tab.
     */
    public CancellationPolicyTabFragment() {
        this(null, null, null, null);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Evdezo hot-patch hook: a delivered patch may replace this method
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        // When a Evdezo patch exists and asks for super, this returns the base Fragment view and
        // skips all inflation, presenter setup and binding below.
        if (patch != null) {
            // When the patch does not call super, its return value, cast to View, becomes the
            // fragment's view.
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        L.c("CancellationPolicyTab", "OnCreateView");

        // Injection runs before the busData check, so the presenter field is set even on an
        // instance that is about to be removed.
        App.getAppComponent().inject(this);
        // busData is null only after the no-argument constructor. commitAllowingStateLoss lets the
        // removal go through even after state was saved, and returning null leaves the fragment
        // without a view.
        if (busData == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_tab_seat_selection_bus_info_cancellation, container, false);
        cancellationRootHolder = (CardView) view.findViewById(R.id.cancellation_root_holder);
        breakUpHolder = (LinearLayout) view.findViewById(R.id.cancellation_break_up_holder);
        cancellationHeader = (RelativeLayout) view.findViewById(R.id.cancellation_header);
        disclaimerText = (TextView) view.findViewById(R.id.cancellation_disclaimer);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_cancellation_policy);
        TextView partialCancellationDisclaimer = (TextView) view.findViewById(R.id.partial_cancellation_disclaimer);
        ZeroCancellationView zeroCancellationView = (ZeroCancellationView) view.findViewById(R.id.zeroCancellation_root_view);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        serviceNotesHolder = (CardView) view.findViewById(R.id.holder_service_notes);
        serviceNotesText = (TextView) view.findViewById(R.id.service_notes);
        cancellationChargesText = (TextView) view.findViewById(R.id.canc_charges_text);

        // The header stays hidden until displayCancellationPolicies has a list to show.
        cancellationHeader.setVisibility(View.GONE);
        TextView nonRefundableMsg = (TextView) view.findViewById(R.id.nonrefundable_message);
        // A retained instance outlives configuration changes, so the constructor-set fields are
        // kept there instead of the fragment being rebuilt through the no-argument constructor.
        setRetainInstance(true);
        // initialize must come before loadCancellationPolicy, which calls
        // presenter.fetchCancellationPolicy. This fragment is passed as the view, which is how the
        // presenter can reach showCancellationPolicies and the other view methods.
        presenter.initialize(this, busData.getOperatorId().toString(), busData.getCancellationPolicy(), busData.getDm(), dateOfJourney.getDateOfJourney(3), cancellationAmounts);
        // On a fresh start the fetch runs only for a non-empty amount list; on a restore the saved
        // list is redrawn without any fetch.
        if (savedInstanceState == null) {
            if (cancellationAmounts != null && cancellationAmounts.size() > 0) {
                loadCancellationPolicy();
            } else {
                hideProgressBar();
            }
        } else {
            // The key must match the one written in onSaveInstanceState. A null list, saved before
            // any load finished, leaves the policy card as laid out; onStart refetches a cancelled load.
            cancellationPolicies = (ArrayList<CancellationTabData>) savedInstanceState.getSerializable("cancelation_policy");
            if (cancellationPolicies != null) {
                displayCancellationPolicies(cancellationPolicies);
            }
        }
        presenter.setJourneyParams(journeyParams);
        // The zero-cancellation view is shown only when getP42 is non-null, its fee time is
        // neither -1 nor 0, and Utils.isZCafeLabelToBeShown returns true for the departure time,
        // getzCafeFirstBpTime and that fee time; every other case hides it.
        if (busData.getP42() != null && busData.getP42().getZeroCancellationFeeTime() != -1 && busData.getP42().getZeroCancellationFeeTime() != 0) {
            zeroCancellationView.bindData(busData.getDepartureTime(), busData.getzCafeFirstBpTime(), busData.getP42().getZeroCancellationFeeTime());
            if (!Utils.isZCafeLabelToBeShown(busData.getDepartureTime(), busData.getzCafeFirstBpTime(), busData.getP42().getZeroCancellationFeeTime())) {
                zeroCancellationView.setVisibility(View.GONE);
            } else
                zeroCancellationView.setVisibility(View.VISIBLE);
        } else {
            zeroCancellationView.setVisibility(View.GONE);
        }
        // The not-allowed text is parsed with Html.fromHtml, while the allowed text is set as
        // plain text.
        if(busData!=null && busData.isPartialCancellation()){
            partialCancellationDisclaimer.setText(getString(R.string.partial_cancellation));
        }else{
            partialCancellationDisclaimer.setText(Html.fromHtml(getString(R.string.partial_cancellation_not_allowed)));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both patch branches return before the list is written, so a patched save stores no
        // policy list.
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "onSaveInstanceState", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{outState}).toPatchJoinPoint());
            } else {
                super.onSaveInstanceState(outState);
            }
            return;
        }
        // A null field is stored as null, which the restore path in onCreateView then skips.
        outState.putSerializable("cancelation_policy", cancellationPolicies);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the progress views first, so they stay up until a list is drawn or hideProgressBar
     * runs.
     */
    private void loadCancellationPolicy() {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        showProgressBar();
        presenter.fetchCancellationPolicy();
    }

    /**
     * Redraws the policy card from the given list. The list must hold at least one entry, because
     * its first entry picks the column heading.
     */
    private void displayCancellationPolicies(List<CancellationTabData> cancellationPolicies) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "b", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cancellationPolicies}).toPatchJoinPoint());
            return;
        }
        // The copy is an ArrayList, which makes the field serializable for onSaveInstanceState
        // whatever List type was passed in.
        this.cancellationPolicies = new ArrayList<>(cancellationPolicies);
        cancellationRootHolder.setVisibility(View.VISIBLE);
        ET.trackAmenitiesCancellationAndReviewsGA(1);

        // The first entry decides the heading for all rows: a refundable amount there switches the
        // heading to refunds, otherwise it shows charges.
        if (this.cancellationPolicies.get(0).getRefundableAmount() != null) {
            cancellationChargesText.setText(getString(R.string.canc_refunds));
        } else {
            cancellationChargesText.setText(getString(R.string.canc_charges));
        }

        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        cancellationHeader.setVisibility(View.VISIBLE);
        // Rows are inflated with a null parent and then added to breakUpHolder one by one, in list
        // order.
        LayoutInflater vi =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int count = 0; count < this.cancellationPolicies.size(); ++count) {

            View row = vi.inflate(R.layout.cancelation_policy_row, null);
            String cancellationName = this.cancellationPolicies.get(count).getCanString();
            String cancellationCharge = this.cancellationPolicies.get(count).getCanCharge();
            String refundAmount = this.cancellationPolicies.get(count).getRefundableAmount();
            // Each row shows its refundable amount when that is non-null, otherwise its
            // cancellation charge.
            bindPolicyRow(cancellationName, this.cancellationPolicies.get(count).getRefundableAmount() != null ? refundAmount : cancellationCharge, row);
            breakUpHolder.addView(row);
        }
        // Keeps the largest amount. For example, [120.0, 250.0, 80.0] gives 250.0, and the
        // disclaimer shows the app currency, a space and Utils.formatDouble(250.0).
        Double maxCancellationAmount = Double.MIN_VALUE;
        for (int i = 0; i < cancellationAmounts.size(); ++i) {
            if (maxCancellationAmount < cancellationAmounts.get(i)) {
                maxCancellationAmount = cancellationAmounts.get(i);
            }
        }
        CharSequence cancellationText = getActivity().getString(R.string.cancellation_amt_info, App.getAppCurrencyUnicode() + " " + Utils.formatDouble(maxCancellationAmount));
        disclaimerText.setText(cancellationText);
    }

    /**
     * Fills one inflated row. Drawables on the name view are cleared; a null charge leaves the
     * value view as it was laid out.
     */
    private void bindPolicyRow(String cancellationName, String cancellationCharge, View row) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "a", String.class, String.class, View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cancellationName, cancellationCharge, row}).toPatchJoinPoint());
            return;
        }
        TextView amenityText = (TextView) row.findViewById(R.id.amenity_canc_name);
        amenityText.setText(cancellationName);
        amenityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (cancellationCharge != null) {
            TextView amenityValue = (TextView) row.findViewById(R.id.canc_charges);
            // A charge containing '/', such as "100/200", gets at least three lines so the split
            // value has room.
            if (cancellationCharge.indexOf('/') != -1) {
                amenityValue.setMinLines(3);
            }
            amenityValue.setText(cancellationCharge);
            amenityValue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "onStop", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onStop();
            }
            return;
        }
        // This stops the in-flight fetch when the fragment stops. onStart starts it again if no
        // policies were shown yet.
        fetchCancelled = cancellationPolicies == null && cancellationAmounts != null && cancellationAmounts.size() > 0;
        // For example, with amounts [150.0] and no list drawn yet, the flag becomes true. With a
        // list already drawn, or a null or empty amount list, it is false and onStart does
        // nothing.
        presenter.cancelRequest();
        super.onStop();
    }

    @Override
    public void onStart() {
        // onStart has no patch hook; super.onStart runs before any reload.
        super.onStart();
        if (fetchCancelled) {
            fetchCancelled = false;
            loadCancellationPolicy();
        }
    }

    /**
     * Presenter callback; it only forwards to displayCancellationPolicies, so each call adds rows
     * for the list it gets.
     */
    @Override
    public void showCancellationPolicies(List<CancellationTabData> cancellationTabDataList) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "a", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cancellationTabDataList}).toPatchJoinPoint());
            return;
        }
        displayCancellationPolicies(cancellationTabDataList);
    }

    @Override
    public void showServiceNotes(String serviceNotesStr) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{serviceNotesStr}).toPatchJoinPoint());
            return;
        }
        // The notes card is made visible before its text is set; nothing here hides it again.
        serviceNotesHolder.setVisibility(View.VISIBLE);
        serviceNotesText.setText(serviceNotesStr);
    }

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The progress text and the bar are always shown and hidden together.
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSnackMessage(String errorMsg) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorMsg}).toPatchJoinPoint());
        }
    }

    /**
     * Shows the resource string as a long Toast, so errId must be a string resource and the
     * fragment must be attached for getString and getContext.
     */
    @Override
    public void showSnackMessage(int errId) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(errId)}).toPatchJoinPoint());
            return;
        }
        Toast.makeText(getContext(), getString(errId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void stopInteraction(boolean val) {
        Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(val)}).toPatchJoinPoint());
        }
    }
}
