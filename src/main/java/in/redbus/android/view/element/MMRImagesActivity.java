/*
 * Full-screen pager of bus images with a header, per-image author, tag and description, and a
 * thumbnail strip in one mode. onCreate reads the launching intent, builds the shared imageMetas
 * list from operator images and, outside safety mode, user images, then hands it to
 * MMRImagesAdapter on the ViewPager. The "isBusSafetyImagesReq" extra switches on that mode: it
 * takes a different response extra, hides several headers, builds clickable thumbnails and shows
 * an "n/total" counter. The page listener and onClick keep the thumbnails, counters and text
 * fields in step with the current page, using scrollOnPageChange to decide whether the thumbnail
 * strip may auto-scroll.
 */
package in.redbus.android.view.element;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.data.objects.GenericImageMeta;
import in.redbus.android.data.objects.MMRBOResponse;
import in.redbus.android.data.objects.MMRImageData;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.hotel.fragment.FadeOutPageTransformer;

import java.util.ArrayList;

public class MMRImagesActivity extends BaseActivityK implements View.OnClickListener {

    /**
     * Shared by onCreate, which fills it in display order, the adapter and the page listener,
     * which index it by page position, so entry i always describes page i.
     */
    public final ArrayList imageMetas = new ArrayList();

    @BindView(R.id.pager_mmr_images)
    ViewPager viewPager;

    @BindView(R.id.text_current_image_count)
    TextView textCurrentImageCount;

    @BindView(R.id.text_total_images_count)
    TextView textTotalImagesCount;

    @BindView(R.id.image_title)
    TextView imageTitle;

    @BindView(R.id.image_subtitle)
    TextView imageSubTitle;

    @BindView(R.id.image_cross)
    ImageButton cross_button;

    @BindView(R.id.bus_operator_title)
    TextView busOperatorTitle;

    @BindView(R.id.bus_image_tag)
    TextView busImageTag;

    @BindView(R.id.bus_image_desc)
    TextView busImageDesc;

    @BindView(R.id.bus_image_date)
    TextView busImageDate;

    @BindView(R.id.bus_disclaimer)
    TextView busDisclaimer;

    @BindView(R.id.horizontal_scroll)
    HorizontalScrollView horizontalImageScrollView;

    public MMRImagesAdapter imageAdapter;
    public boolean fromUserReviews;
    public int initialPosition;

    public LayoutInflater layoutInflater;
    public LinearLayout imageContainer;
    /**
     * Cleared by a thumbnail click and set again on each page selection, so a tapped thumbnail
     * does not also drag the strip during the animated page change.
     */
    public boolean scrollOnPageChange = true;

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The container is assigned in onCreate, so early scroll callbacks are ignored until
            // it exists; thumbnails exist only in safety mode, hence the extra check.
            if (horizontalImageScrollView != null && imageContainer != null) {
                if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false)) {
                    if (scrollOnPageChange) {
                        highlightThumbnail(position);
                        View view = imageContainer.getChildAt(position);
                        // Scrolls by whole thumbnail widths, assuming equal widths: with 120 px
                        // thumbnails, page 3 scrolls the strip to x = 360.
                        if (!isVisible(view))
                            horizontalImageScrollView.scrollTo(view.getWidth() * position, 0);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Guards the get(position) calls below against an empty list.
            if (imageMetas.size() > 0) {
                scrollOnPageChange = true;
                // Safety mode shows a combined "3/7" style counter; otherwise only the current
                // number goes in its own view, next to the "/ total" view set in onCreate.
                if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false))
                    busImageDate.setText((position + 1) + "/" + imageAdapter.getCount());
                else
                    textCurrentImageCount.setText((position + 1) + " ");
                busOperatorTitle.setText(((GenericImageMeta) imageMetas.get(position)).getAuthor());
                busImageTag.setText(((GenericImageMeta) imageMetas.get(position)).getTag());
                busImageDesc.setText(((GenericImageMeta) imageMetas.get(position)).getDescription());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * A view counts as visible only when it is shown and its on-screen rectangle overlaps the full
     * display size; a thumbnail scrolled out of the strip fails the overlap test.
     */
    public static boolean isVisible(final View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        return actualPosition.intersect(screen);
    }

    // Dims every thumbnail except the one at the given position
    public final void highlightThumbnail(int position) {
        // Children are matched to pages by index, so the strip must hold exactly one child per
        // operator image in the same order as imageMetas; a position beyond the child count just
        // leaves every thumbnail dimmed.
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            ImageView image = imageContainer.getChildAt(i).findViewById(R.id.image_landscape);

            if (image != null) {
                if (i != position) {
                    // Alpha 100 of 255 black overlay; the selected thumbnail gets a fully
                    // transparent filter, which removes the dimming.
                    image.setColorFilter(Color.argb(100, 0, 0, 0));
                    image.setSelected(false);
                }
            }

            if (i == position) {
                if (image != null) {
                    image.setColorFilter(Color.argb(0, 0, 0, 0));
                    image.setSelected(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing reports RESULT_OK to the caller and slides down instead of using the default
        // exit animation.
        if (id == R.id.image_cross) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, R.anim.slide_down);
        } else if (id == R.id.image_landscape) {
            // The tag is the thumbnail's index set in onCreate and doubles as the page index.
            viewPager.setCurrentItem((int) v.getTag(), true);
            // Set after setCurrentItem, whose page selection sets the flag back to true, so the
            // following scroll callbacks of the animation skip the strip auto-scroll until the
            // next page is selected.
            scrollOnPageChange = false;
            highlightThumbnail((int) v.getTag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmr_images);
        ButterKnife.bind(this);

        imageTitle.setText(getIntent().getStringExtra("mmrTitle"));

        cross_button.setOnClickListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);

        imageContainer = findViewById(R.id.linear);
        layoutInflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        if (intent != null) {
            // In safety mode the operator images come from the "SafetyBusImg" extra and the
            // "bo_response" extra is discarded.
            MMRBOResponse mmrboResponse = getIntent().getParcelableExtra("bo_response");
            if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false))
                mmrboResponse = getIntent().getParcelableExtra("SafetyBusImg");
            MMRUserResponse mmrUserResponse = getIntent().getParcelableExtra("user_response");
            fromUserReviews = intent.getBooleanExtra("IS_FROM_USER_REVIEWS", false);
            // -1 marks "no start page"; it is applied only for the user-reviews entry below.
            initialPosition = intent.getIntExtra("position", -1);
            if (intent.hasExtra("FERRY")) {
                busDisclaimer.setVisibility(View.GONE);
            }

            if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false)) {
                imageTitle.setVisibility(View.GONE);
                busOperatorTitle.setVisibility(View.GONE);
                busDisclaimer.setVisibility(View.GONE);
                imageSubTitle.setVisibility(View.GONE);
            }
            // Local alias of the field; additions here fill the same list the listener reads.
            final ArrayList imageMetas = this.imageMetas;
            int operatorImagesCount = 0;
            int userImagesCount = 0;
            if (mmrboResponse != null && mmrboResponse.getImagePath() != null) {
                operatorImagesCount = mmrboResponse.getImagePath().size();

                String operatorName = null;
                if (getIntent().getStringExtra("mmrTitle") != null) {
                    operatorName = intent.getStringExtra("mmrTitle");
                }
                int currInd = 0;
                // currInd counts every operator image, so it stays aligned with the image text
                // list, the thumbnail tags and imageMetas.
                for (String image : mmrboResponse.getImagePath()) {
                    if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false)) {
                        View view = layoutInflater.inflate(R.layout.mmrimage_horizontalscroll, imageContainer, false);
                        ImageView imageView = view.findViewById(R.id.image_landscape);
                        imageView.setTag(currInd);
                        imageView.setOnClickListener(this);

                        String tag = "";
                        // Missing captions default to an empty string when the text list is
                        // shorter than the image list.
                        if (currInd < mmrboResponse.getImageText().size()) {
                            tag = mmrboResponse.getImageText().get(currInd);
                        }
                        // Images with an index below the "globalSafetyImgArrayIndex" extra use the
                        // regular base URL and the rest use the global one: with a value of 2,
                        // images 0 and 1 use the regular URL and image 2 onward the global one;
                        // the default 0 sends all of them to the global URL.
                        if (mmrboResponse.getImageBaseUrl() != null && currInd < getIntent().getIntExtra("globalSafetyImgArrayIndex", 0)) {
                            imageMetas.add(new GenericImageMeta(mmrboResponse.getImageBaseUrl() + image, getString(R.string.by) + operatorName, null, tag));
                            Picasso.with(App.getContext()).load(mmrboResponse.getImageBaseUrl() + image).fit().placeholder(R.drawable.ic_placeholder).into(imageView);
                        } else {
                            imageMetas.add(new GenericImageMeta(mmrboResponse.getImageBaseUrlGlobal() + image, getString(R.string.by) + operatorName, null, tag));
                            Picasso.with(App.getContext()).load(mmrboResponse.getImageBaseUrlGlobal() + image).fit().placeholder(R.drawable.ic_placeholder).into(imageView);
                        }
                        imageContainer.addView(view);
                    } else
                        imageMetas.add(new GenericImageMeta(mmrboResponse.getImageBaseUrl() + image, getString(R.string.by) + operatorName));
                    currInd++;
                }
            }

            // User images are left out entirely in safety mode, and entries without both URL parts
            // are skipped.
            if (mmrUserResponse != null && mmrUserResponse.getImageData() != null && getIntent().getBooleanExtra("isBusSafetyImagesReq", false) == false) {
                // Counts every entry in the list, including ones the loop below skips.
                userImagesCount = mmrUserResponse.getImageData().size();
                for (MMRImageData imageData : mmrUserResponse.getImageData()) {
                    if (imageData.getCdnurl() != null && imageData.getMobiledisplayurl() != null) {
                        imageMetas.add(new GenericImageMeta(imageData.getCdnurl() + imageData.getMobiledisplayurl(), imageData.getUsername() != null && imageData.getUsername().trim().length() > 0 ? getString(R.string.by) + imageData.getUsername() : "", imageData.getTag(), imageData.getDesc()));
                    }
                }
            }
            // Builds a subtitle such as "3 operator & 2 user images" from the resource strings;
            // with no images at all only the "images" word remains.
            if (!fromUserReviews) {
                String imageCountText = "";

                if (operatorImagesCount > 0) {
                    imageCountText = operatorImagesCount + " " + getString(R.string.toolbar_bus_image_operator);

                    if (userImagesCount > 0) {
                        imageCountText = imageCountText + " & " + userImagesCount + " " + getString(R.string.toolbar_bus_images_user);
                    }
                } else {
                    if (userImagesCount > 0) {
                        imageCountText = userImagesCount + " " + getString(R.string.toolbar_bus_images_user);
                    }
                }
                imageCountText = imageCountText + " " + getString(R.string.images);
                imageSubTitle.setText(imageCountText);
            }

            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            } else {
                // With no images the pager gets no adapter and the text fields stay unset.
                if (imageMetas != null && imageMetas.size() > 0) {
                    boolean showAuthor = true;
                    if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false))
                        showAuthor = false;
                    // Fills the text fields for page 0 here because the page listener fires only
                    // on later selections.
                    busOperatorTitle.setText(((GenericImageMeta) imageMetas.get(0)).getAuthor());
                    busImageTag.setText(((GenericImageMeta) imageMetas.get(0)).getTag());
                    busImageDesc.setText(((GenericImageMeta) imageMetas.get(0)).getDescription());
                    imageAdapter = new MMRImagesAdapter(getSupportFragmentManager(), imageMetas, showAuthor);
                    viewPager.setAdapter(imageAdapter);
                    textTotalImagesCount.setText("/ " + imageAdapter.getCount());
                    viewPager.setClipToPadding(false);
                    viewPager.setPageTransformer(true, new FadeOutPageTransformer());
                    textCurrentImageCount.setText("1");
                    if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false)) {
                        busImageDate.setText("1/" + imageAdapter.getCount());
                        textTotalImagesCount.setVisibility(View.GONE);
                        textCurrentImageCount.setVisibility(View.GONE);
                    }
                    // Done after setAdapter, since the pager can only move to a page its adapter
                    // provides; the listener then fills that page's text.
                    if (fromUserReviews && initialPosition != -1) {
                        viewPager.setCurrentItem(initialPosition);
                    }

                    if (getIntent().getBooleanExtra("isBusSafetyImagesReq", false)) {
                        busImageDesc.setText(((GenericImageMeta) imageMetas.get(0)).getDescription());
                    }
                }
            }
        } else {
            Toast.makeText(MMRImagesActivity.this, "SOMETHING WENT WRONG", Toast.LENGTH_LONG).show();
            finish();
            overridePendingTransition(0, R.anim.slide_down);
        }
    }
}
