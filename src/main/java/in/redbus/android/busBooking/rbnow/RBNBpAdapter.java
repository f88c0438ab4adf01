/*
 * Supplies a RecyclerView with one row per boarding-point item, inflating each row from a layout
 * and leaving the binding to RBNBpViewHolder, which also gets the one selected item. Row taps go
 * to the BpClickListener given at construction, with the tapped item and its position. Building an
 * adapter resets the holder's shared static prevPosition to 0, so the entry animations start over
 * for each new list.
 */
package in.redbus.android.busBooking.rbnow;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.R;
import in.redbus.android.data.objects.rbnow.BpListDatum;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class RBNBpAdapter extends RecyclerView.Adapter {

    private final List<BpListDatum> bpList;
    private LayoutInflater inflater;
    private View inflatedView;
    private final BpClickListener clickListener;
    private RBNBpViewHolder viewHolder;
    private final BpListDatum selectedBp;


    public RBNBpAdapter(Context context, List<BpListDatum> bplist, BpListDatum selectedBp, BpClickListener clickListener) {
        inflater=LayoutInflater.from(context);
        this.bpList=bplist;
        this.selectedBp = selectedBp;
        this.clickListener=clickListener;
        // prevPosition is static and shared by every holder, so without this reset a new list
        // would not animate rows up to the highest position an earlier adapter reached.
        RBNBpViewHolder.prevPosition = 0;
    }

    public RBNBpViewHolder createBpViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the row's own layout_ attributes are not applied against a parent when
        // it is inflated.
        inflatedView=inflater.inflate(R.layout.bp_list_layout,null,false);
        viewHolder = new RBNBpViewHolder(inflatedView);
        return viewHolder;
    }

    public interface BpClickListener {

        public void onBoardingPointSelected(BpListDatum selectedBp, int position);
    }

    @Override
    public int getItemCount() {
        return bpList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewtype) {

        return createBpViewHolder(parent,viewtype);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {

        bindBpViewHolder((RBNBpViewHolder)holder,position);
    }

    public void bindBpViewHolder(final RBNBpViewHolder holder, final int position) {

        holder.bind(bpList.get(position), selectedBp, position);

        holder.rbnBpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position used here is the one captured when the row was bound, not one read
                // from the holder at tap time.
                clickListener.onBoardingPointSelected(bpList.get(position),position);
            }
        });
    }
}
