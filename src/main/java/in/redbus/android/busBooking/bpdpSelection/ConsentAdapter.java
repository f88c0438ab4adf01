/*
 * Single-choice list of strings, with each row a radio button and text. checkedPosition is shared
 * by all holders. A click on a row or its radio button stores that row's position and redraws
 * every row, so onBindViewHolder checks just that one; getCheckedPos reports it.
 */
package in.redbus.android.busBooking.bpdpSelection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;

import java.util.ArrayList;

public class ConsentAdapter extends RecyclerView.Adapter<ConsentAdapter.ConsentHolder> {

    /**
     * Raw list, so items are cast to CharSequence when bound; the constructor takes strings.
     */
    public final ArrayList items;
    public int checkedPosition;

    public ConsentAdapter(ArrayList<String> items, int checkedPosition) {
        this.items = items;
        this.checkedPosition = checkedPosition;
    }

    public class ConsentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rowcheck)
        RadioButton rowcheck;
        @BindView(R.id.rowtext)
        TextView rowText;

        public ConsentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rowcheck.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) during a layout change, which leaves no
            // row checked.
            checkedPosition = getAdapterPosition();
            // A full refresh is needed to uncheck the previously checked row, whose position is
            // not kept.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ConsentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ActivityDetailsUtils.inflateLayout(parent, R.layout.consent_row, parent, false);
        return new ConsentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsentHolder holder, int position) {
        holder.rowcheck.setChecked(position == checkedPosition);
        holder.rowText.setText((CharSequence) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getCheckedPos() {
        return checkedPosition;
    }
}
