/*
 * Binds a list of hotel reviews into RecyclerView rows and, inside each row, a nested horizontal
 * list of that review's photos. Control runs from RecyclerView's onCreateViewHolder and
 * onBindViewHolder into createParentViewHolder and bindParentViewHolder, which fill a
 * ParentViewHolder from the Datum at that position. When the review has images, bind attaches a
 * fresh ImageAdapter built from those images and the row position. The row holder handles its own
 * "more"/"less" taps by reading the tapped view's tag and rereading the review from the shared
 * reviews list. The nested adapter reads the outer fragmentManager and reviewType and calls
 * loadImage, and a photo tap opens HotelAllImagesDialogFragment.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.hotel.fragment.HotelAllImagesDialogFragment;
import in.redbus.android.hotel.model.Datum;
import in.redbus.android.hotel.model.Hly;
import in.redbus.android.hotel.model.ReviewImage;
import in.redbus.android.util.DateUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

/**
 * Adapter for a list of hotel reviews (Datum). Each row shows the reviewer, the review text and
 * the hotel reply with more/less expanders, view and like counts, a rating and a horizontal strip
 * of review photos. Every method first asks EvdezoCrashReporter for a patch keyed by class, name
 * and parameter types. When one exists and callSuper() is false, the patch's result replaces the
 * body below.
 */
@Deprecated
@EvdezoInclude
public class HotelReviewsAdapter extends RecyclerView.Adapter {
    /**
     * Delegates to bindParentViewHolder after casting the holder to ParentViewHolder; the default
     * create path below only ever returns ParentViewHolder instances, which is what the cast
     * relies on.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            // The join point carries this adapter as target and the arguments in declared order,
            // with position boxed to Integer, so a patch receives the same inputs the body would.
            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint();
            patch.apply(joinPoint);
        } else {
            this.bindParentViewHolder((ParentViewHolder)holder, position);
        }

    }

    /**
     * viewType is passed along but not used by the default creation path, so every row is built
     * from the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsAdapter.class, "onCreateViewHolder", ViewGroup.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint();
            return (RecyclerView.ViewHolder)patch.apply(joinPoint);
        } else {
            return this.createParentViewHolder(parent, viewType);
        }
    }

    public ParentViewHolder createParentViewHolder(ViewGroup viewGroup, int viewType) {
        // The lookup name is "a" rather than the method's own name; several methods in this class
        // are registered under "a" and are told apart only by their parameter types, so changing a
        // signature changes which patch it matches.
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsAdapter.class, "a", ViewGroup.class, Integer.TYPE);
        ParentViewHolder holder;
        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{viewGroup, viewType}).toPatchJoinPoint();
            holder = (ParentViewHolder)patch.apply(joinPoint);
        } else {
            // Inflating with a null root means the XML root's layout_ attributes are not applied
            // through a parent; RecyclerView gives the row its default layout params when it is
            // attached.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hotel_review_single, null);
            holder = new ParentViewHolder(view);
        }

        return holder;
    }

    /**
     * Inner, not static, so each instance is tied to an outer adapter and uses its
     * fragmentManager, reviewType and loadImage. One item per ReviewImage in the list it is given.
     */
    @EvdezoInclude
    public class ImageAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Patch patch = EvdezoCrashReporter.getPatch(ImageAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint();
                patch.apply(joinPoint);
            } else {
                this.bindViewHolder((ViewHolder)holder, position);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Patch patch = EvdezoCrashReporter.getPatch(ImageAdapter.class, "onCreateViewHolder", ViewGroup.class, Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint();
                return (RecyclerView.ViewHolder)patch.apply(joinPoint);
            } else {
                return this.createImageViewHolder(parent, viewType);
            }
        }

        /**
         * The review's image list as passed in, not copied here; the item count and the thumbnail
         * URLs are read from it on demand.
         */
        private final List<ReviewImage> images;
        /**
         * Index of the owning review in the outer reviews list. It is stored in each photo view's
         * tag and later sent to the photo dialog as review_position.
         */
        private final int reviewPosition;

        public ImageAdapter(List<ReviewImage> images, int reviewPosition) {
            this.images = images;
            this.reviewPosition = reviewPosition;
        }

        /**
         * Every holder receives this adapter's reviewPosition at creation. Because bind builds a
         * new ImageAdapter for each row bind, a holder never serves photos from two different
         * reviews.
         */
        public ViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
            Patch patch = EvdezoCrashReporter.getPatch(ImageAdapter.class, "a", ViewGroup.class, Integer.TYPE);
            ViewHolder holder;
            if (patch != null && !patch.callSuper()) {
                PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint();
                holder = (ViewHolder)patch.apply(joinPoint);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_review_image, null);
                holder = new ViewHolder(view, this.reviewPosition);
            }

            return holder;
        }

        /**
         * Loads the thumbnail for the image at position into the holder and installs a click
         * listener that captures both the holder and this position.
         */
        public void bindViewHolder(final ViewHolder holder, final int position) {
            Patch patch = EvdezoCrashReporter.getPatch(ImageAdapter.class, "a", ViewHolder.class, Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint();
                patch.apply(joinPoint);
            } else {
                loadImage(this.images.get(position).getThumbUrl(), holder.image);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The anonymous listener looks up its patch by its runtime class through
                        // getClass(), because an anonymous class has no name that a class literal
                        // could refer to.
                        Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                        if (clickPatch != null && !clickPatch.callSuper()) {
                            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint();
                            clickPatch.apply(joinPoint);
                        } else {
                            // The dialog arguments carry the image index within this review, the
                            // review index, the outer adapter's reviewType and a fixed
                            // image_source value.
                            Bundle bundle = new Bundle();
                            HotelAllImagesDialogFragment fragment = new HotelAllImagesDialogFragment();
                            bundle.putInt("image_source", 3);
                            bundle.putInt("image_position", position);
                            // The review index is read back from the view tag set in the
                            // ViewHolder constructor, which holds the same value as
                            // reviewPosition; the cast unboxes the Integer that setTag stored.
                            bundle.putInt("review_position", (Integer)holder.image.getTag());
                            bundle.putInt("review_type", reviewType);
                            fragment.setArguments(bundle);
                            // Shown through the outer adapter's fragmentManager under the tag
                            // "hotel_user_photos".
                            fragment.show(fragmentManager, "hotel_user_photos");
                        }

                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The patch is looked up with no parameter types, matching this no-argument method.
            Patch patch = EvdezoCrashReporter.getPatch(ImageAdapter.class, "getItemCount", null);
            if (patch != null && !patch.callSuper()) {
                PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
                return Conversions.intValue(patch.apply(joinPoint));
            } else {
                // Equals the number of photos of one review, for example 3 images give 3
                // thumbnails in the strip.
                return this.images.size();
            }
        }

        @EvdezoInclude
        public final class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            public ViewHolder(View itemView, int reviewPosition) {
                super(itemView);
                this.image = (ImageView)itemView.findViewById(R.id.image_review);
                this.image.setTag(reviewPosition);
            }
        }
    }

    @EvdezoInclude
    class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView initialText;
        final TextView personText;
        final TextView detailText;
        final TextView viewsText;
        final TextView likesText;
        final TextView hotelReplyText;
        final TextView summaryText;
        final TextView ratingText;
        final RelativeLayout hotelReplyLayout;
        final TextView expandReviewText;
        final TextView expandReplyText;
        final RecyclerView photosRecycler;

        /**
         * Toggles either the review text or the hotel reply between a 90-character preview and the
         * full text. Any view id other than the two expanders falls through to default and does
         * nothing.
         */
        @Override
        public void onClick(View v) {
            Patch patch = EvdezoCrashReporter.getPatch(ParentViewHolder.class, "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint();
                patch.apply(joinPoint);
            } else {
                // A holder whose item was removed, or which is not bound yet, reports NO_POSITION;
                // returning here keeps reviews.get from being called with -1.
                if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Datum review;
                String expandState;
                switch (v.getId()) {
                    case R.id.text_expand_review:
                        // The tag holds the expander's current state as set by bind: "more" means
                        // the text is collapsed, "less" means it is expanded.
                        expandState = (String)v.getTag();
                        review = reviews.get(this.getAdapterPosition());
                        String reviewText = review.getRcn();
                        switch (expandState) {
                            // Collapsed state: show the whole review text and flip both the label
                            // and the tag to "less" so the next tap collapses it again.
                            case "more":
                                this.expandReviewText.setText("less");
                                this.expandReviewText.setTag("less");
                                this.detailText.setText(reviewText);
                                break;
                            // Expanded state: cut back to the first 90 characters plus "..." and
                            // flip label and tag to "more", matching what bind shows for a long
                            // review.
                            case "less":
                                this.expandReviewText.setText("more");
                                this.expandReviewText.setTag("more");
                                this.detailText.setText(reviewText.substring(0, 90) + "...");
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.text_expand_reply:
                        expandState = (String)v.getTag();
                        review = reviews.get(this.getAdapterPosition());
                        // The reply is rebuilt from the review each time rather than read from the
                        // TextView, so the full text is available even when only the preview is on
                        // screen.
                        String replyStr = String.valueOf(review.getHly().getRse());
                        String shownReply;
                        switch (expandState) {
                            case "more":
                                this.expandReplyText.setText("less");
                                this.expandReplyText.setTag("less");
                                // Expanding shows the whole reply with leading and trailing
                                // whitespace trimmed.
                                shownReply = replyStr.trim();
                                this.hotelReplyText.setText(shownReply);
                                break;
                            case "less":
                                this.expandReplyText.setText("more");
                                this.expandReplyText.setTag("more");
                                // Collapsing keeps the first 90 characters of the reply, trims
                                // them and appends "...".
                                shownReply = replyStr.substring(0, 90).trim();
                                this.hotelReplyText.setText(shownReply + "...");
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

        }

        /**
         * Both expanders and the row root send their clicks to this holder's onClick, which
         * decides by view id what to do.
         */
        public ParentViewHolder(View view) {
            super(view);
            this.initialText = (TextView)view.findViewById(R.id.text_reviewer_hint);
            this.summaryText = (TextView)view.findViewById(R.id.summary_text);
            this.personText = (TextView)view.findViewById(R.id.person_text);
            this.detailText = (TextView)view.findViewById(R.id.detail_text);
            this.viewsText = (TextView)view.findViewById(R.id.text_views);
            this.likesText = (TextView)view.findViewById(R.id.text_likes);
            this.hotelReplyText = (TextView)view.findViewById(R.id.text_hotel_reply);
            this.ratingText = (TextView)view.findViewById(R.id.text_rating);
            this.hotelReplyLayout = (RelativeLayout)view.findViewById(R.id.layout_hotel_reply);
            this.expandReviewText = (TextView)view.findViewById(R.id.text_expand_review);
            this.expandReplyText = (TextView)view.findViewById(R.id.text_expand_reply);
            this.expandReviewText.setOnClickListener(this);
            this.expandReplyText.setOnClickListener(this);
            view.setOnClickListener(this);
            this.photosRecycler = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view);
            // The strip scrolls horizontally. It has no adapter until bind supplies one for its
            // review.
            this.photosRecycler.setLayoutManager(new LinearLayoutManager(this.photosRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Nested scrolling is turned off so the inner strip does not join nested-scroll
            // handling with the outer list.
            this.photosRecycler.setNestedScrollingEnabled(false);
            this.photosRecycler.setAdapter(null);
        }
    }

    /**
     * The list passed in, not copied; row count, bind and the expander clicks all index into it by
     * adapter position, so callers must notify the adapter after changing it.
     */
    private final List<Datum> reviews;
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Forwarded unchanged to the photo dialog as review_type.
     */
    private final int reviewType;

    public HotelReviewsAdapter(FragmentManager fm, Context context, List<Datum> reviews, int reviewType) {
        this.context = context;
        this.reviews = reviews;
        fragmentManager = fm;
        this.reviewType = reviewType;
    }

    /**
     * Fills one row from the review at position. Each optional part sets its visibility in both
     * branches, so a recycled holder never keeps a view shown from a previously bound review.
     */
    public void bindParentViewHolder(HotelReviewsAdapter.ParentViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsAdapter.class, "a", HotelReviewsAdapter.ParentViewHolder.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint();
            patch.apply(joinPoint);
        } else {
            Datum review = this.reviews.get(position);
            String reviewText = review.getRcn();
            String reviewTitle = review.getRTl();
            String fname = review.getFNm();
            String lname = review.getLNm();
            String name;
            // A null first name becomes empty so the checks below can call isEmpty safely.
            // Examples: "first" and "last" give "first last", a null first name with "last" gives
            // "last", and "first" with a null or empty last name gives "first".
            if (fname == null || fname.isEmpty()) {
                fname = "";
            }
            if (lname != null && !lname.isEmpty()) {
                if (!fname.isEmpty()) {
                    name = fname + " " + lname;
                } else {
                    name = lname;
                }
            } else {
                name = fname;
            }

            // Keeps the part before the first "T" of the timestamp, the date portion of a
            // date-time string, and passes it to DateUtils.getInDD_MMMformat for the label.
            String dateArgs[] = review.getSAt().split("T");
            // The circle hint shows the first character of the built name, for example "f" for
            // "first last", and stays empty when there is no name.
            holder.initialText.setText(name.isEmpty() ? "" : String.valueOf(name.charAt(0)));
            holder.personText.setText(name + ", " + DateUtils.getInDD_MMMformat(dateArgs[0]));
            // Hidden first so a holder recycled from a long review does not keep its expander; the
            // branch below shows it again only for long text.
            holder.expandReviewText.setVisibility(View.GONE);
            String review_hint;
            // Text longer than 90 characters is cut to a preview: a 91-character review shows its
            // first 90 plus "..." with a "more" expander, while one of exactly 90 is shown whole
            // with no expander.
            if (!(reviewText.length() <= 90)) {
                review_hint = reviewText.substring(0, 90) + "...";
                holder.expandReviewText.setText("more");
                holder.expandReviewText.setTag("more");
                holder.expandReviewText.setVisibility(View.VISIBLE);
                holder.detailText.setText(review_hint);
            } else {
                holder.expandReviewText.setVisibility(View.GONE);
                holder.detailText.setText(reviewText);
            }

            // The reply block is hidden when there is no Hly object, when its response is null, or
            // when the response text is empty.
            Hly hotelRes = review.getHly();
            String replyStr;
            if (hotelRes != null) {
                if (hotelRes.getRse() != null && !String.valueOf(hotelRes.getRse()).isEmpty()) {
                    holder.hotelReplyLayout.setVisibility(View.VISIBLE);
                    replyStr = String.valueOf(review.getHly().getRse());
                    // Trimmed before the length check, so surrounding whitespace alone cannot
                    // trigger the expander; a 95-character reply that trims to 88 is shown whole.
                    replyStr = replyStr.trim();
                    if (!(replyStr.length() <= 90)) {
                        String subReplyStr = replyStr.substring(0, 90);
                        holder.hotelReplyText.setText(subReplyStr + "...");
                        holder.expandReplyText.setText("more");
                        holder.expandReplyText.setTag("more");
                        holder.expandReplyText.setVisibility(View.VISIBLE);
                    } else {
                        holder.expandReplyText.setVisibility(View.GONE);
                        holder.hotelReplyText.setText(replyStr);
                    }
                } else {
                    holder.hotelReplyLayout.setVisibility(View.GONE);
                }
            } else {
                holder.hotelReplyLayout.setVisibility(View.GONE);
            }

            // The summary line uses the title when one is present; otherwise it falls back to the
            // first 20 characters of the review text, with no ellipsis. The replyStr variable is
            // reused here to hold that summary.
            if (!(reviewTitle != null && !reviewTitle.isEmpty())) {
                if (reviewText.length() > 20) {
                    replyStr = reviewText.substring(0, 20);
                } else {
                    replyStr = reviewText;
                }
            } else {
                replyStr = reviewTitle;
            }

            holder.summaryText.setText(replyStr);
            // The view count arrives as a string; it is parsed only to decide visibility and
            // singular or plural, while the label shows the original string, for example "1 View"
            // or "12 Views".
            if (review.getVnt() != null && !review.getVnt().isEmpty()) {
                int viewsNumber = Integer.parseInt(review.getVnt());
                if (viewsNumber > 0) {
                    holder.viewsText.setVisibility(View.VISIBLE);
                    String viewsLabel;
                    if (viewsNumber == 1) {
                        viewsLabel = "View";
                    } else {
                        viewsLabel = "Views";
                    }

                    holder.viewsText.setText(review.getVnt() + " " + viewsLabel);
                } else {
                    holder.viewsText.setVisibility(View.GONE);
                }
            } else {
                holder.viewsText.setVisibility(View.GONE);
            }

            // The like count follows the same rule: hidden at zero or below, "1 Like" for one and
            // "N Likes" for more.
            if (review.getLnt() > 0) {
                holder.likesText.setVisibility(View.VISIBLE);
                String likesLabel;
                if (review.getLnt() == 1) {
                    likesLabel = "Like";
                } else {
                    likesLabel = "Likes";
                }

                holder.likesText.setText(review.getLnt() + " " + likesLabel);
            } else {
                holder.likesText.setVisibility(View.GONE);
            }

            // The rating is hidden when absent or not positive; otherwise it is shown as the value
            // followed by "/5".
            if (review.getTrt() != null && review.getTrt() > 0) {
                holder.ratingText.setVisibility(View.VISIBLE);
                holder.ratingText.setText(review.getTrt() + "/5");
            } else {
                holder.ratingText.setVisibility(View.GONE);
            }

            // Each bind builds a new ImageAdapter carrying this row's position, so its photo taps
            // report the right review index. A new horizontal LinearLayoutManager replaces the one
            // set in the holder's constructor.
            if (review.getImg().size() > 0) {
                holder.photosRecycler.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(review.getImg(), position);
                holder.photosRecycler.setLayoutManager(new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                holder.photosRecycler.setAdapter(imageAdapter);
                holder.photosRecycler.setNestedScrollingEnabled(false);
                imageAdapter.notifyDataSetChanged();
            } else {
                holder.photosRecycler.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The patch is looked up with no parameter types, matching this no-argument method.
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsAdapter.class, "getItemCount", null);
        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            return Conversions.intValue(patch.apply(joinPoint));
        } else {
            // One row per review in the list, for example 5 reviews give 5 rows.
            return this.reviews.size();
        }
    }

    /**
     * Loads an image URL into the view through Picasso, using the same placeholder while loading
     * and on failure, and resizing the decoded image to 250 by 400 pixels before it is shown.
     */
    private void loadImage(String url, ImageView imageView) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsAdapter.class, "a", String.class, ImageView.class);
        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url, imageView}).toPatchJoinPoint();
            patch.apply(joinPoint);
        } else {
            Picasso.with(this.context).load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).resize(250, 400).into(imageView, new Callback.EmptyCallback() {
                @Override
                public void onSuccess() {
                    // The anonymous callback finds its patch through getClass(), as it has no name
                    // a class literal could use; with no patch it falls back to EmptyCallback's
                    // onSuccess, which does nothing.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", null);
                    if (patch != null && !patch.callSuper()) {
                        PatchJoinPoint joinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
                        patch.apply(joinPoint);
                    } else {
                        super.onSuccess();
                    }
                }
            });
        }
    }
}
