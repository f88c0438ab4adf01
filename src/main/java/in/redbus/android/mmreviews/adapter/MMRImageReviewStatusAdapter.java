/*
 * Displays thumbnails for the images attached to a review, plus a trailing add tile when the list
 * is editable. Approved items load from a URI and show neither overlay nor close button. Other
 * items load from a local file, show an overlay icon chosen by transfer status and, when editable,
 * a close button that removes the entry. filePaths mirrors each item's display URL by index and
 * feeds MMReviewsImageDialogFragment for the full-size view. The context captured in
 * onCreateViewHolder must be a BusOperatorRatingActivity for the add tile to work and for the
 * dialog to open.
 */
package in.redbus.android.mmreviews.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.redbus.android.R;
import in.redbus.android.data.objects.capi_mmr.MMRImageReviewStatusModel;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.mmreviews.fragment.MMReviewsImageDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MMRImageReviewStatusAdapter extends RecyclerView.Adapter {

    /**
     * When true, the add tile is not counted and close buttons stay hidden.
     */
    public boolean readOnly = false;

    /**
     * Null until the first onCreateViewHolder call; showImageDialog does nothing while it is null,
     * because the instanceof check fails.
     */
    public Context context;

    /**
     * Kept parallel to items by index: filled from display URLs in the constructor and shortened
     * at the same index when the close button removes an entry.
     */
    public final ArrayList<String> filePaths;
    public final List<MMRImageReviewStatusModel> items;
    public final OnItemClickListener listener;
    /**
     * Only onItemAtPositionChanged is called in this adapter, when the close button removes an
     * entry, with that entry's position and local file path.
     */
    public interface OnItemClickListener {

        void onItemAtPositionChanged(int position,String filePath);

        void onItemClick(View view, int position);

        void onAddClicked();
    }




    public MMRImageReviewStatusAdapter(List<MMRImageReviewStatusModel> items1, OnItemClickListener listener, boolean read) {
        this.items = items1;
        this.filePaths = new ArrayList<>();
        this.listener = listener;
        this.readOnly = read;


        // One display URL per item in the same order, so filePaths index i matches items index i.
        for (int i=0; i<this.items.size();i++){
            this.filePaths.add(items.get(i).getDisplayURL());
        }
    }

    public class StatusThumbViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mThumbnail;
        public final ImageView mOverlay;
        public final ImageView mCloseButton;

        public StatusThumbViewHolder(View itemView) {
            super(itemView);
            mThumbnail = itemView.findViewById(R.id.thumbnail);
            mOverlay = itemView.findViewById(R.id.overlay);
            mCloseButton = itemView.findViewById(R.id.img_close);
        }
    }

    /**
     * Opens the full-size dialog over all display URLs, starting at the given position passed as
     * the position argument. It does nothing unless the adapter's context is a
     * BusOperatorRatingActivity.
     */
    public static void showImageDialog(MMRImageReviewStatusAdapter adapter, int position) {
        if (adapter.context instanceof BusOperatorRatingActivity){
             Bundle b = new Bundle();
             b.putInt("position", position);
             MMReviewsImageDialogFragment dialog = new MMReviewsImageDialogFragment(adapter.filePaths);
             dialog.setArguments(b);
             dialog.show(((BusOperatorRatingActivity) adapter.context).getSupportFragmentManager(), "TAG");
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the add tile when editable, for example 3 items give 4 rows with the
        // add tile last, while read-only gives 3.
        int add;


        if (readOnly)
            add=0;
        else
            add = 1;

        return items.size() + add;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position equal to items.size() exists only when editable, so in read-only mode this
        // branch is never reached with a valid position.
        if (position == items.size()) {

            if (!readOnly) {

                StatusThumbViewHolder viewHolder = (StatusThumbViewHolder) holder;
                // Holders are shared between the add tile and image rows, so the tile resets the
                // image, scale type, overlay and close button that a recycled image row may have
                // set.
                viewHolder.mThumbnail.setImageResource(R.drawable.ic_add_black_24dp);
                viewHolder.mThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                viewHolder.mOverlay.setVisibility(View.GONE);
                viewHolder.mCloseButton.setVisibility(View.GONE);
                // The click casts context to BusOperatorRatingActivity without a check, so the
                // gallery can open only when the adapter is hosted in that activity.
                viewHolder.mThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BusOperatorRatingActivity)context).invokeGalleryAsync();

                    }
                });
            }
        } else {

            // Approved items are parsed as a URI from getFilePath, so their path may be any URI
            // form that Picasso can load.
            if (items.get(position).isApproved()){
                Uri uri = Uri.parse(items.get(position).getFilePath());
                RequestCreator creator = Picasso.with(context).load(uri).placeholder(R.drawable.loader).fit();

                creator.into(((StatusThumbViewHolder)holder).mThumbnail);

                final StatusThumbViewHolder viewHolder = (StatusThumbViewHolder) holder;
                // Scale type is set on every bind because a recycled holder may still carry the
                // add tile's CENTER.
                viewHolder.mThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.mOverlay.setVisibility(View.GONE);
                viewHolder.mThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       showImageDialog(MMRImageReviewStatusAdapter.this, position);
                    }
                });
                // Approved images never show the close button.
                viewHolder.mCloseButton.setVisibility(View.GONE);

            }
            else {
                // Pending items are expected to be local files on the device.
                File file = new File(items.get(position).getFilePath());
                // If the local file is gone, the thumbnail is cleared.
                if (file.exists()) {
                    Picasso.with(context).load(file).placeholder(R.drawable.loader).fit().into(((StatusThumbViewHolder) holder).mThumbnail);
                } else {
                    // Cancelling first stops an earlier load for this recycled view from filling
                    // it in after it was cleared.
                    Picasso.with(context).cancelRequest(((StatusThumbViewHolder) holder).mThumbnail);
                    ((StatusThumbViewHolder) holder).mThumbnail.setImageDrawable(null);
                }
                final StatusThumbViewHolder viewHolder = (StatusThumbViewHolder) holder;
                viewHolder.mThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageDialog(MMRImageReviewStatusAdapter.this, position);
                    }
                });

                // FIT_XY undoes the CENTER that the add tile sets on a shared holder.
                viewHolder.mThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

                // Close visibility is set on every bind so a recycled holder does not keep the
                // previous row's state.
                if (readOnly)
                    viewHolder.mCloseButton.setVisibility(View.GONE);
                else {

                    viewHolder.mCloseButton.setVisibility(View.VISIBLE);

                    viewHolder.mCloseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order matters: filePaths shrinks first, the removal is announced,
                            // the listener reads the item's path while it still exists, and items
                            // shrinks last. Rebinding runs on a later layout pass, when both lists
                            // are one shorter. For example, removing position 1 of 3 leaves
                            // filePaths with 2 entries, and rows from position 1 onward are
                            // rebound so their captured positions move down.
                            filePaths.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, filePaths.size());
                            listener.onItemAtPositionChanged(position,items.get(position).getFilePath());
                            items.remove(position);
                        }
                    });

                }

                // The transfer status code picks the overlay icon, shown at alpha 100 of 255.
                // Status 2 also hides the close button, so such an item cannot be removed even
                // when editable. Any other code leaves the overlay with whatever visibility and
                // image the holder already had.
                switch (items.get(position).getTransferStatus()) {
                    case 3:
                        viewHolder.mOverlay.setVisibility(View.VISIBLE);
                        viewHolder.mOverlay.setImageAlpha(100);
                        viewHolder.mOverlay.setImageResource(R.drawable.ic_flash_off_white_24dp);
                        break;
                    case 4:
                        viewHolder.mOverlay.setVisibility(View.VISIBLE);
                        viewHolder.mOverlay.setImageAlpha(100);
                        viewHolder.mOverlay.setImageResource(R.drawable.ic_logout_min);
                        break;
                    case 2:
                        viewHolder.mOverlay.setVisibility(View.VISIBLE);
                        viewHolder.mOverlay.setImageAlpha(100);
                        viewHolder.mOverlay.setImageResource(R.drawable.ic_cloud_done_white_18dp);
                        viewHolder.mCloseButton.setVisibility(View.GONE);
                        break;
                    case 0:
                        viewHolder.mOverlay.setVisibility(View.VISIBLE);
                        viewHolder.mOverlay.setImageAlpha(100);
                        viewHolder.mOverlay.setImageResource(R.drawable.ic_cloud_upload_white_18dp);
                        break;
                    default:
                        break;
                }


            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent each time a holder is created, and the add tile
        // and the dialog both rely on it.
        context = parent.getContext();
        View itemView = ActivityDetailsUtils.inflateLayout(parent, R.layout.component_card_review_image, parent, false);
        return new StatusThumbViewHolder(itemView);
    }

}
