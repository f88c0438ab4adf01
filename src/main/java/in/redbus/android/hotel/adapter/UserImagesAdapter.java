/*
 * Shows user photos from a list of image URLs in a RecyclerView, loading each one with Picasso
 * into the ImageView of an inflated review-image layout. onBindViewHolder loads the image and sets
 * a click listener on it. A tap opens HotelAllImagesDialogFragment, and the tapped index goes into
 * its arguments as image_position.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.hotel.fragment.HotelAllImagesDialogFragment;

import java.util.List;

public class UserImagesAdapter extends RecyclerView.Adapter<UserImagesAdapter.UserImagesHolder>{
    /**
     * The list is kept as given, not copied, so a change the caller makes reaches the RecyclerView
     * only after the adapter is notified of it.
     */
    private final List<String> imageUrls;
    /**
     * Must be an AppCompatActivity, because openImageDialog casts it to one to reach the support
     * fragment manager; any other Context makes a tap throw ClassCastException.
     */
    private final Context context;

    public UserImagesAdapter(List<String> imageUrls, Context context){

        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * The placeholder and the error image are the same drawable, and resize scales every image to
     * 250 by 400 pixels before it is shown.
     */
    private void loadImage(String imageUrl, ImageView imageView){
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .resize(250,400)
                .into(imageView, new Callback.EmptyCallback(){
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                    }
                });
    }

    @Override
    public void onBindViewHolder(UserImagesHolder holder, final int position) {
        loadImage(imageUrls.get(position), holder.imageView);
        // The listener keeps the position passed in at bind time, and a tap opens the dialog at
        // that index.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageDialog(position);
            }
        });
    }

    @Override
    public UserImagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_review_image, parent, false);
        return new UserImagesHolder(v);
    }

    public class UserImagesHolder extends RecyclerView.ViewHolder{
        private final ImageView imageView;
        public UserImagesHolder(View v){
            super(v);
            imageView = (ImageView)v.findViewById(R.id.image_review);
        }
    }

    private void openImageDialog(int imagePosition){
        HotelAllImagesDialogFragment dialogFragment = new HotelAllImagesDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("image_source", 2);
        arguments.putInt("image_position", imagePosition);
        dialogFragment.setArguments(arguments);
        // The tag identifies this dialog within the fragment manager.
        dialogFragment.show(((AppCompatActivity)context).getSupportFragmentManager(), "hotel_user_photos");
    }
}
