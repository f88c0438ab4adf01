/*
 * Shows review image thumbnails, each loaded with Picasso from its thumbnail URL. Tapping any
 * thumbnail opens MMReviewsImageDialogFragment over the full list of display URLs. That list is
 * copied once from the items in the constructor, so later changes to items do not reach the
 * dialog. The adapter is the click listener for every row and passes no position, so the dialog
 * always gets the same URL list and no start index.
 */
package in.redbus.android.mmreviews.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.redbus.android.R;
import in.redbus.android.data.objects.capi_mmr.ImageDisplayUnit;
import in.redbus.android.mmreviews.fragment.MMReviewsImageDialogFragment;

import java.util.ArrayList;
import java.util.List;

class MMThumbnailAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Taken from the parent in onCreateViewHolder; onClick casts it to FragmentActivity, so the
     * RecyclerView must sit inside one.
     */
    public Context context;
    public final List<ImageDisplayUnit> items;
    public final ArrayList<String> urls;
    public MMThumbnailAdapter(List<ImageDisplayUnit> items) {
        this.items = items;



        this.urls = new ArrayList<>();


        // Display URLs are collected in item order, one per item.
        for (int i=0; i<this.items.size();i++){
            this.urls.add(items.get(i).getDisplayUrl());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Thumbnails use the thumbnail URL, while the dialog shows the separate display URLs.
        Uri uri = Uri.parse(items.get(position).getThumbnailUrl());
        RequestCreator creator = Picasso.with(context).load(uri);
        creator.into(((ThumbnailViewHolder)holder).mThumbnail);
        final ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        // The same adapter instance handles taps on every row, so the click cannot tell which
        // thumbnail was touched.
        viewHolder.mThumbnail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Every tap builds a new dialog over the whole URL list without arguments, unlike
        // MMRImageReviewStatusAdapter, which passes a start position.
        MMReviewsImageDialogFragment dialog = new MMReviewsImageDialogFragment(urls);
         dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "Tag");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
         View itemView = ActivityDetailsUtils.inflateLayout(parent, R.layout.component_thumbnail_review, parent, false);

        return new ThumbnailViewHolder(itemView);
    }

    /**
     * Holds the single thumbnail ImageView from component_thumbnail_review.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public final ImageView mThumbnail;
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            mThumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }


}
