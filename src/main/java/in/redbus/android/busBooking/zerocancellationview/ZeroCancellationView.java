/*
 * Card that shows a zero-cancellation time message and expands to show terms on request. setData
 * fills in the message. Tapping the know-more link either shows terms from a static cache or shows
 * a spinner and fetches them. The fetch's callbacks then hide the spinner and set the links; the
 * know-less link collapses the card again.
 */
package in.redbus.android.busBooking.zerocancellationview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import in.redbus.android.R;
import in.redbus.android.data.objects.seat.ZeroCancellationData;
import in.redbus.android.network.ZeroCancellationTermsAndConditionsApi;
import in.redbus.android.util.Utils;

public class ZeroCancellationView extends CardView implements View.OnClickListener, ZeroCancellationTermsAndConditionsApi.Callback {
    public final View container;
    public final TextView extraDetailView;
    public final TextView knowMoreView;
    public final TextView knowLessView;
    public final ProgressBar progressBar;
    /**
     * Static, so terms fetched by any instance are reused by every instance for the rest of the
     * process. It is written only on a successful fetch.
     */
    public static String cachedTermsHtml;

    public ZeroCancellationView(Context context) {
        this(context, null);
    }

    public ZeroCancellationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZeroCancellationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, inflate returns this card itself, so container is the
        // view and lookups search its inflated children.
        container = LayoutInflater.from(context).inflate(R.layout.include_zero_cancellation, this, true);
        knowMoreView = container.findViewById(R.id.know_more_message);
        knowMoreView.setOnClickListener(this);
        knowLessView = container.findViewById(R.id.know_less_message);
        knowLessView.setOnClickListener(this);
        extraDetailView = container.findViewById(R.id.extra_detail);
        progressBar = container.findViewById(R.id.progress_bar);
    }


    public void setData(String cancellation_periodLC, int cancellation_period, int sourceCountryId) {
        // A null time string leaves the message view untouched.
        String timeStr = Utils.calculateTimeInMins(cancellation_periodLC, cancellation_period, sourceCountryId);
        if (timeStr != null) {
            TextView textView = container.findViewById(R.id.canc_time_till);
            textView.setText(Html.fromHtml(getContext().getString(R.string.zero_cancellation_message, timeStr)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.know_more_message:
                // Hiding the link first stops a second tap from starting another request while one
                // is pending.
                knowMoreView.setVisibility(GONE);
                // Terms already fetched once are shown without a new request
                if (cachedTermsHtml != null && !cachedTermsHtml.equals("")) {
                    extraDetailView.setText(Html.fromHtml(cachedTermsHtml));
                    extraDetailView.setVisibility(VISIBLE);
                    knowLessView.setVisibility(View.VISIBLE);
                } else {
                    // Reached when the cache is null or empty. The spinner stays up until one of
                    // the callbacks below hides it.
                    progressBar.setVisibility(VISIBLE);
                    ZeroCancellationTermsAndConditionsApi zeroCancellationTermsAndConditionsApi = new ZeroCancellationTermsAndConditionsApi(this);
                    zeroCancellationTermsAndConditionsApi.getData(1);
                }
                break;
            case R.id.know_less_message:
                // Undoes every change from the know-more branch but keeps the cache, so the next
                // tap skips the request.
                knowMoreView.setVisibility(View.VISIBLE);
                knowLessView.setVisibility(View.GONE);
                extraDetailView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onFetchConfigByKeyError(int requestCode) {
        // Shows only the know-less link, without details, so the user can collapse and retry
        // through know-more.
        progressBar.setVisibility(View.GONE);
        knowLessView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkNotAvailable(int requestCode) {
        // Brings back know-more directly so the user can retry.
        progressBar.setVisibility(View.GONE);
        knowMoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFetchConfigByKeySuccess(ZeroCancellationData responseObj) {
        progressBar.setVisibility(View.GONE);
        if (responseObj != null) {
            // Cached before rendering, so later taps on any instance show it without a request.
            cachedTermsHtml = responseObj.getValue();
            Spanned linkifiedText = Html.fromHtml(cachedTermsHtml);
            extraDetailView.setText(linkifiedText);
            extraDetailView.setVisibility(View.VISIBLE);
            knowLessView.setVisibility(View.VISIBLE);
        } else {
            // A null response restores know-more so the fetch can be tried again.
            knowMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataErrorFetchConfigByKey(int requestCode, ZeroCancellationData errorObj) {
        progressBar.setVisibility(View.GONE);
        knowLessView.setVisibility(View.VISIBLE);
    }
}
