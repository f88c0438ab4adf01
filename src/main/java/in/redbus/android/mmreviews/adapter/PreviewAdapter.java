/*
 * Binds a list of image files to thumbnail cells in a RecyclerView and adds one trailing cell that
 * acts as an add button. The adapter keeps the caller's list by reference, so removals made here
 * also change that list. Clicks, removals and the add tap go back to the caller through
 * OnItemClickListener. Callers mark a crop through updateCroppedItem or setCropFinished, and each
 * of these makes RecyclerView rebind that one cell.
 */
package in.redbus.android.mmreviews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.CropAdapterModel;
import in.redbus.android.util.L;

import java.io.File;
import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
    private final ArrayList<CropAdapterModel> models;
    private final OnItemClickListener listener;

    public PreviewAdapter(ArrayList<CropAdapterModel> list, OnItemClickListener listener) {
        this.models = list;
        this.listener = listener;
    }

    // One extra slot at the end for the "add" button
    @Override
    public int getItemCount() {
        return models.size() + 1;
    }


    /**
     * Removes the model, then reports which remaining index should become current: 0 when one item
     * is left, the new last index when the removed item was last, and otherwise the same index.
     * For example, removing index 2 from three items leaves a size of 2, which equals position, so
     * 1 is reported.
     */
    public void removePosition(int position) {
        models.remove(position);
        notifyItemRemoved(position);
        // Rebinds the cells from position onward, because each click listener captured its
        // bind-time position and would otherwise point one slot too far.
        notifyItemRangeChanged(position, models.size());

        if (models.size() == 1) listener.onItemAtPositionChanged(0);
        else if (models.size() == position) listener.onItemAtPositionChanged(position - 1);
        else listener.onItemAtPositionChanged(position);


    }

    public void setCropFinished(int pos) {
        // A null payload asks RecyclerView for a full rebind of that cell, not a partial update.
        notifyItemChanged(pos, null);
    }

    public void updateCroppedItem(int position) {
        // Marking the model first is what makes the rebind show the edit marker and the overlay.
        models.get(position).setImageCropped(true);
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(final PreviewViewHolder holder, final int position) {

        // Index models.size() is the trailing add cell that getItemCount counts in, and every
        // lower index maps to a model.
        if (position == models.size()) {

            // A recycled holder may still have a pending image load, which could otherwise land on
            // top of the add icon.
            Picasso.with(App.getContext()).cancelRequest(holder.previewView);
            holder.previewView.setImageResource(R.drawable.ic_add_black_24dp);
            holder.previewView.setScaleType(ImageView.ScaleType.CENTER);

            holder.previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClicked();
                }
            });

            // These are hidden explicitly because a recycled holder may still show the markers of
            // an image cell.
            holder.previewEditMarker.setVisibility(View.GONE);
            holder.closeMarker.setVisibility(View.GONE);
            holder.overlayView.setVisibility(View.GONE);


        } else {
            L.d("PreviewAdapter", "On bind View Holder " + position);

            CropAdapterModel model = models.get(position);
            Picasso.with(App.getContext())
                    .load(new File(model.getImagePath()))
                    .fit()
                    .into(holder.previewView);

            if (model.isImageCropped()) {
                holder.previewEditMarker.setVisibility(View.VISIBLE);
                holder.overlayView.setVisibility(View.VISIBLE);
            } else {
                holder.previewEditMarker.setVisibility(View.GONE);
                holder.overlayView.setVisibility(View.GONE);
            }

            holder.previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onPreClick always runs before onItemClick, which gets the position captured
                    // at bind time.
                    listener.onPreClick();
                    listener.onItemClick(view, position);
                }
            });


            holder.closeMarker.setVisibility(View.VISIBLE);
            holder.closeMarker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position, which stays correct only because removePosition
                    // rebinds the cells that follow.
                    removePosition(position);
                }
            });

        }


    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View thumbnail_holder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_thumbnail_holder, parent, false);

        return new PreviewViewHolder(thumbnail_holder);
    }


    /**
     * Looks up the four views once per inflated layout, so binding never repeats findViewById.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewView;
        public final ImageView previewEditMarker;
        private final ImageView overlayView;
        public final ImageView closeMarker;

        public PreviewViewHolder(View view) {
            super(view);

            previewView = (ImageView) view.findViewById(R.id.preview_thumbnail);
            previewEditMarker = (ImageView) view.findViewById(R.id.edit_done);
            overlayView = (ImageView) view.findViewById(R.id.overlay);
            closeMarker = (ImageView) view.findViewById(R.id.image_close);

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onAddClicked();

        /**
         * Receives the index that removePosition chooses after an item is removed.
         */
        public void onItemAtPositionChanged(int previouspostion);

        public void onPreClick();
    }


}
