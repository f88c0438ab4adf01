/*
 * Shows the images of one user review in a RecyclerView. The image list is taken from the review
 * when the adapter is built. Each row loads its picture with Picasso from a URL formed by joining
 * the CDN base and the mobile display path. A tap on an image reports that row's position to the
 * supplied listener, which decides what to open.
 */
package in.redbus.android.mmreviews.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.data.objects.MMRImageData;
import in.redbus.android.data.objects.MMRUserResponse;

import java.util.List;

public class ImageStripsAdapter extends RecyclerView.Adapter<ImageStripsAdapter.ImageHolder> {



    /**
     * Raw List whose entries are cast to MMRImageData on bind, so any other element type fails
     * with ClassCastException there.
     */
    public final List imageData;
    public final ImageStripsAdapter.UserImageClickListener clickListener;

    public ImageStripsAdapter(MMRUserResponse review, ImageStripsAdapter.UserImageClickListener clickListener) {
        // getImageData must return a non-null list, because getItemCount calls size on it.
        this.imageData = review.getImageData();
        this.clickListener = clickListener;
    }
    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ActivityDetailsUtils.inflateLayout(parent, R.layout.image_strip_layout, parent, false);
        return new ImageHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        MMRImageData imageDo = (MMRImageData)this.imageData.get(position);
        // Plain string concatenation with no separator added, so any slash between the CDN base
        // and the relative path must already be in one of the two parts.
        String s = imageDo.getCdnurl() + imageDo.getMobiledisplayurl();
        // The placeholder also serves as the error image, and every image is resized to 250 by 400
        // before display.
        Picasso.with(holder.image.getContext())
                .load(s)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .resize(250, 400)
                .into(holder.image, new Callback.EmptyCallback() {
                    // The callback adds nothing beyond the empty default, so load success and
                    // failure trigger no extra work.
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                    }
                });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when this row was last bound.
                clickListener.onUserImageClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageData.size();
    }

    /**
     * Holds the single ImageView with id image from image_strip_layout.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
        }
    }
    /**
     * Implemented by the owner to react to a tap on the image at the given adapter position.
     */
    public interface UserImageClickListener {
        void onUserImageClick(int position);
    }
}
