/*
 * Hosts the boarding-point list screen: it inflates a layout holding a RecyclerView with a
 * vertical spacing decoration of 3, then builds an RBNBpAdapter once setUpBpList supplies an
 * Intent and a listener. Rows come from the Intent's "bpList" extra and the marked row from its
 * "selectedBp" extra. Taps come back from the adapter through onBoardingPointSelected and are
 * passed unchanged to the BpSelectionListener. setUpBpList needs onAttach to have stored the
 * activity and onCreateView to have found the RecyclerView, because it uses both.
 */
package in.redbus.android.busBooking.rbnow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.search.VerticalSpaceItemDecoration;
import in.redbus.android.data.objects.rbnow.BpListDatum;
import in.redbus.android.root.RedbusFragment;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

@EvdezoInclude
public class RBNBpSelectionScreenFragment extends RedbusFragment implements RBNBpAdapter.BpClickListener {

    private Activity activity;
    private RecyclerView recyclerView;
    private RBNBpAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<BpListDatum> bpList;
    public RelativeLayout rbnBpContainer;
    private BpListDatum selectedBp;
    private BpSelectionListener selectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_rbnbp_selection_screen, null);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.rbn_bp_list);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(3));
        rbnBpContainer = (RelativeLayout)rootView.findViewById(R.id.rbn_bp_container);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for the adapter's inflater and the layout manager.
        this.activity = activity;
    }

    public void setUpBpList(Intent intent, BpSelectionListener bpListener) {

        this.selectionListener = bpListener;
        // The caller must put both extras under these exact keys. selectedBp should not be null,
        // because each row reads its blid while binding.
        bpList = intent.getParcelableArrayListExtra("bpList");
        selectedBp = intent.getParcelableExtra("selectedBp");
        adapter = new RBNBpAdapter(activity, bpList, selectedBp, this);
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBoardingPointSelected(BpListDatum selectedBp, int position) {

        // selectionListener is set here whenever a tap can occur, since the adapter that reports
        // taps is only created in setUpBpList, after the listener is stored.
        selectionListener.onBpSelected(selectedBp, position);
    }

    public interface BpSelectionListener {

        public void onBpSelected(BpListDatum selectedBp, int position);
    }
}
