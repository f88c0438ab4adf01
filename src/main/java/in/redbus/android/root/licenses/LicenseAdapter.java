/*
 * Feeds a list of Licenses into a RecyclerView, one row per entry. onCreateViewHolder inflates a
 * row and wraps it in LicensesViewHolder, whose constructor binds the row's views.
 * onBindViewHolder copies the author, name and link into those views and toggles the title
 * container and license type. It also sends clicks on the link to Navigator, using a context that
 * is taken from the parent at view creation and shared by all rows.
 */
package in.redbus.android.root.licenses;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.navigate.Navigator;

import java.util.List;

public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicensesViewHolder> {
    /**
     * The list is raw, so each item is cast to Licenses on bind. A null list gives zero rows.
     */
    public final List licenses;
    public Context context;

    public static class LicensesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.txtAuthorName)
        TextView txtAuthorName;

        @BindView(R.id.txtLicenseType)
        TextView txtLicenseType;

        @BindView(R.id.txtUrl)
        TextView txtUrl;

        @BindView(R.id.linlay_title_container)
        public LinearLayout linlayTitleContainer;

        @BindView(R.id.txtDescription)
        TextView txtDescription;

        @BindView(R.id.imgBtnShowMore)
        public ImageButton imgBtnShowMore;

        public LicensesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public LicenseAdapter(List<Licenses> licenses) {
        this.licenses = licenses;
    }

    @Override
    public LicensesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept in a field because the click listener set in onBindViewHolder needs
        // one and has no parent to ask.
        context = parent.getContext();
        View CardView = ActivityDetailsUtils.inflateLayout(parent, R.layout.adapter_licenses, parent, false);
        LicensesViewHolder CardViewHolder = new LicensesViewHolder(CardView);
        return CardViewHolder;
    }

    @Override
    public void onBindViewHolder(LicensesViewHolder holder, int position) {
        // position indexes licenses directly, so it runs from 0 to getItemCount() - 1.
        final Licenses license = (Licenses) licenses.get(position);
        holder.txtAuthorName.setText(license.getAuthorName());
        holder.txtName.setText(license.getName());
        holder.txtUrl.setText(license.getLink());

        // The title container shows only when the holder has an adapter position.
        // When it reports no position (-1) it is hidden.
        if (-1 != holder.getAdapterPosition()) {
            holder.linlayTitleContainer.setVisibility(View.VISIBLE);
        } else {
            holder.linlayTitleContainer.setVisibility(View.GONE);
        }
        holder.txtLicenseType.setVisibility(license.isHasContent() ? View.VISIBLE : View.GONE);

        // Each bind sets a new listener in place of the old one. It captures this bind's license,
        // so a recycled holder opens the link of the item it currently shows.
        holder.txtUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWithChromeCustomTabBrowser(context, license.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return licenses == null ? 0 : licenses.size();
    }

}
