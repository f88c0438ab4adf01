/*
 * Builds the miscellaneous tab of the seat layout. It lists the operator's offer notes from the
 * first campaign in the bus data. For buses that pass a check, it also fetches and lists guarantee
 * notes through the injected presenter. onCreateView fills the offer list at once, then attaches
 * this view to the presenter and requests notes, which come back through addGuaranteeNotes,
 * showError or showNoInternet. The guaranteeNotes list is the shared state: it is filled by
 * addGuaranteeNotes or read back from the saved Bundle under "rb_gurantee", and showGuaranteeNotes
 * redraws the on-time list from it. Every method except the constructor first asks
 * EvdezoCrashReporter for a patch, and when one comes back with callSuper() false, it runs
 * patch.apply in place of its own body.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.MiscellaneousTabFragmentPresenterInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

@EvdezoInclude
public class MiscellaneousTabFragment extends Fragment implements MiscellaneousTabFragmentPresenterInterface.MiscellaneousTabView {
    /**
     * Set only through the constructor; every offer and guarantee lookup reads from it, so it must
     * be non-null before onCreateView runs.
     */
    private final BusData busData;

    /**
     * Filled by the app's Dagger component in the constructor, and attached to this view only for
     * buses that pass the guarantee check in onCreateView.
     */
    @Inject
    MiscellaneousTabFragmentPresenter presenter;

    private LinearLayout onTimeList;
    private LinearLayout onTimeContainer;
    /**
     * Null until notes arrive or are restored; addGuaranteeNotes appends to it, and
     * onSaveInstanceState stores it.
     */
    private List<String> guaranteeNotes;

    public MiscellaneousTabFragment(BusData busData) {
        // Injection runs before busData is assigned, so the presenter is ready by the time
        // onCreateView uses it.
        App.getAppComponent().inject(this);
        this.busData = busData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        // With a patch whose callSuper() is false, the patch result becomes the view. With
        // callSuper() true, the default Fragment.onCreateView result is returned, and none of the
        // layout below is built.
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(R.layout.miscellaneous_tab_layout, container, false);

        LinearLayout bosList = (LinearLayout) view.findViewById(R.id.bo_list);
        LinearLayout operatorContainer = (LinearLayout) view.findViewById(R.id.operator_container);

        TextView operatorOfferLabel = (TextView) view.findViewById(R.id.operator_offer_label);

        onTimeList = (LinearLayout) view.findViewById(R.id.on_time_list);
        onTimeContainer = (LinearLayout) view.findViewById(R.id.on_time_container);

        // Asks the FragmentManager to keep this instance across configuration changes, so busData,
        // which arrives only through the constructor, stays in place.
        setRetainInstance(true);

        // Any exception while reading campaign data or building rows hides the whole operator
        // section, even if some offer rows were already added to bosList.
        try {
            // Only the first campaign in the list is shown; a null campaign, a null list or an
            // empty list hides the operator section.
            if (busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null && busData.getRBPCampaign().getCmpgList().size() > 0) {
                operatorOfferLabel.setText(getString(R.string.operator_offers_t_amp_c, ((RBPCampaignDetails) busData.getRBPCampaign().getCmpgList().get(0)).getCampaignDesc()));
                ArrayList<String> mOperatorOffers = new ArrayList<String>();
                mOperatorOffers.addAll(Arrays.asList(((RBPCampaignDetails) busData.getRBPCampaign().getCmpgList().get(0)).getCampaignArrayNotes()));
                if (mOperatorOffers != null) {
                    for (String offer : mOperatorOffers) {
                        TextView bo = new TextView(getActivity());
                        bo.setTextColor(getResources().getColor(R.color.gray_text));
                        // Every colon is removed: "Free meal:" becomes "Free meal", and "Boarding
                        // 10:30" becomes "Boarding 1030".
                        bo.setText(offer.replace(":", ""));
                        bo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // The circular_bkg drawable sits to the left of each row, 10 pixels from
                        // the text.
                        bo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circular_bkg, 0, 0, 0);
                        bo.setCompoundDrawablePadding(10);
                        bosList.addView(bo);
                    }
                }
            } else {
                operatorContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            operatorContainer.setVisibility(View.GONE);
        }

        // Guarantee notes are fetched or restored only when getP42() is non-null and its getRgb()
        // is 1; otherwise the on-time container keeps the visibility set in the layout.
        if(busData.getP42()!=null && busData.getP42().getRgb()==1) {
            presenter.attachView(this);
            // On first creation the notes are requested using the operator id and the source and
            // destination city ids from BookingDataStore, so both cities must be set. After
            // recreation they are read back from the Bundle instead of being fetched again.
            if (savedInstanceState == null) {
                presenter.getRbNotes(busData.getOperatorId(), BookingDataStore.getInstance().getSourceCity().getCityId(), BookingDataStore.getInstance().getDestCity().getCityId());
            } else {
                guaranteeNotes = savedInstanceState.getStringArrayList("rb_gurantee");
                // A null list means no notes had been received before the state was saved, so
                // nothing is drawn.
                if (guaranteeNotes != null) {
                    showGuaranteeNotes();
                }
            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onDetach();
            }
            return;
        }
        // A failure in detachView is ignored so that super.onDetach still runs.
        try {
            presenter.detachView();
        } catch (Exception ignored) {
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle onSaveInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "onSaveInstanceState", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{onSaveInstanceState}).toPatchJoinPoint());
        } else {
            // Stored even when null. The cast holds because guaranteeNotes is only ever assigned a
            // new ArrayList or the result of getStringArrayList.
            onSaveInstanceState.putStringArrayList("rb_gurantee", (ArrayList<String>) guaranteeNotes);
            super.onSaveInstanceState(onSaveInstanceState);
        }
    }

    private void showGuaranteeNotes() {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Existing rows are cleared first, so redrawing after more notes arrive shows each stored
        // note once.
        onTimeList.removeAllViews();
        if (guaranteeNotes != null) {
            for (int i = 0; i < guaranteeNotes.size(); i++) {
                TextView guranteeNote = new TextView(getActivity());
                guranteeNote.setText(guaranteeNotes.get(i));
                guranteeNote.setTextColor(getResources().getColor(R.color.gray_text));
                // Left padding comes from R.dimen._9sdp, truncated to whole pixels.
                guranteeNote.setPadding((int) getResources().getDimension(R.dimen._9sdp), 0, 0, 0);
                onTimeList.addView(guranteeNote);
            }
        }
        // The container is shown even when the list is empty or null.
        onTimeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addGuaranteeNotes(@Nullable List<String> notes) {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "a", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{notes}).toPatchJoinPoint());
            return;
        }
        // Notes are appended, not replaced: two calls with two notes each give four rows. A null
        // argument only creates the empty list and draws nothing, but that empty list is still
        // saved in onSaveInstanceState.
        if (guaranteeNotes == null)
            guaranteeNotes = new ArrayList<>();
        if (notes != null) {
            guaranteeNotes.addAll(notes);
            showGuaranteeNotes();
        }
    }

    @Override
    public void showError(NetworkErrorType e) {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "a", NetworkErrorType.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{e}).toPatchJoinPoint());
            return;
        }
        // A null error shows the generic text. An error whose getErrorMessageOrDeafult returns
        // text shows that text. Otherwise the generic text is set on the error and then read back
        // through it.
        if (e == null) {
            Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        } else if (e.getErrorMessageOrDeafult(getContext()) != null) {
            Toast.makeText(getActivity(), e.getErrorMessageOrDeafult(getContext()), Toast.LENGTH_LONG).show();
        } else {
            e.setErrorMessage(getString(R.string.oops_something_went_wrong));
            Toast.makeText(getActivity(), e.getErrorMessageOrDeafult(getContext()), Toast.LENGTH_LONG).show();
        }
        // The on-time container is made visible after any error, showing whatever rows onTimeList
        // already holds.
        onTimeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternet() {
        Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Only a toast is shown; unlike showError, this leaves the on-time container's visibility
        // unchanged.
        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_LONG).show();
    }
}
