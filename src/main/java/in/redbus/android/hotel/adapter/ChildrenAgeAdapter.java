/*
 * A RecyclerView adapter that shows child ages 1 to 12 as tappable rows and writes the tapped age
 * into a RoomsInputDetail for one child of a room. A tap records the row's adapter position and
 * stores position plus one as the first or second child's age, chosen by childIndex. It then
 * redraws the list so only the selected row gets the circle background. setSelectedPosition lets a
 * caller preselect an age.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.hotel.model.RoomsInputDetail;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

@EvdezoInclude
public class ChildrenAgeAdapter extends RecyclerView.Adapter{

    private final Context context;
    private final RoomsInputDetail roomDetail;
    /**
     * -1 means no age is selected, and every row then shows a white background.
     */
    private int selectedPosition = -1;
    /**
     * Only 1 and 2 make onClick write an age; any other value leaves roomDetail unchanged, though
     * the highlight still moves.
     */
    private final int childIndex;
    private final ArrayList<Integer> ages = new ArrayList<>();

    public ChildrenAgeAdapter(Context context, RoomsInputDetail roomDetail, int childIndex){
        this.context = context;
        this.roomDetail = roomDetail;
        this.childIndex = childIndex;
        // selectable child ages 1 to 12
        for(int i = 1; i < 13; i++){
            ages.add(i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChildAgeViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildAgeViewHolder(parent, viewType);
    }

    public ViewHolder createChildAgeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_child_age, null);
        return new ViewHolder(view);
    }

    public void bindChildAgeViewHolder(ViewHolder holder, int position) {
        holder.ageText.setText(String.valueOf(ages.get(position)));
        // Non-selected rows are reset to white because recycled views may still carry an earlier
        // highlight.
        if(selectedPosition !=-1){
            if(selectedPosition ==position){
                holder.ageText.setBackgroundResource(R.drawable.circle_min);
            }
        else {
                holder.ageText.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }else{
            holder.ageText.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return ages.size();
    }


    /**
     * Takes an age, not a position: age 5 becomes position 4, the fifth row, and age 0 gives -1,
     * which clears the highlight.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position-1;
        notifyDataSetChanged();
    }

    @EvdezoInclude
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView ageText;
        public ViewHolder(View itemView) {
            super(itemView);
            ageText = (TextView) itemView.findViewById(R.id.text_child_age);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Row 0 holds age 1, so the stored age is this position plus one.
            selectedPosition = getAdapterPosition();
            switch(childIndex){
                case 1:
                    roomDetail.setFirstChildAge(selectedPosition+1);
                    break;
                case 2:
                    roomDetail.setSecondChildAge(selectedPosition+1);
                    break;
            }
            // Refreshes every row so the previously highlighted one reverts to white.
            notifyDataSetChanged();
        }
    }
}
