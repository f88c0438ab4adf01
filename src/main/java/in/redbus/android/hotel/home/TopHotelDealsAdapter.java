/*
 * Supplies a RecyclerView with one row per top hotel deal. onCreateViewHolder inflates the deal
 * layout into a HotelDealsViewHolder, and onBindViewHolder fills that holder from the deal at the
 * given position. A tap on a row passes that deal to clickCallBack. Picasso uses the context
 * captured while creating holders, so binding relies on a holder having been created first. Each
 * adapter method first asks getPatch for a registered patch; unless that patch defers to the
 * normal body, it runs in place of that body.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.hotel.HomePageStatics;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@Deprecated
@EvdezoInclude
public class TopHotelDealsAdapter extends RecyclerView.Adapter {

  /**
   * Deals are shown in list order, and row position indexes this list directly. A null list makes
   * getItemCount report zero rows.
   */
  private List<HomePageStatics.Data.TopHotelDeals> deals;
  /**
   * Taken from the parent in createDealsViewHolder, then handed to Picasso by bindViewHolder.
   */
  private Context context;
  /**
   * Receives the deal of a tapped row, and must be non-null by the time any row is tapped.
   */
  private HotelDealsClickCallBack clickCallBack;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Evdezo hook: an active patch replaces the method body.
    Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, int.class);
    if(patch != null && !patch.callSuper()) {
      patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint());
    } else {
      // Without a replacing patch, onCreateViewHolder only builds HotelDealsViewHolder instances,
      // so this cast holds.
      bindViewHolder((HotelDealsViewHolder) holder, position);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsAdapter.class, "onCreateViewHolder", ViewGroup.class, int.class);
    return patch != null && !patch.callSuper()?(RecyclerView.ViewHolder)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint()):this.createDealsViewHolder(parent, viewType);
  }

  public HotelDealsViewHolder createDealsViewHolder(ViewGroup parent, int viewType) {
    Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsAdapter.class, "a", ViewGroup.class, int.class);
    if(patch != null && !patch.callSuper()) {
      return (HotelDealsViewHolder)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint());
    }
    // Passing false for attachToRoot lets the parent supply layout params while leaving attachment
    // of the row to RecyclerView.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_top_hotel_deals, parent, false);
    this.context = parent.getContext();
    return new HotelDealsViewHolder(view);
  }

  public void bindViewHolder(HotelDealsViewHolder holder, int position) {
    Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsAdapter.class, "a", HotelDealsViewHolder.class, int.class);
    if(patch != null && !patch.callSuper()) {
      patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint());
    } else {
      // RecyclerView passes a position below getItemCount, which here is deals.size().
      final HomePageStatics.Data.TopHotelDeals deal = this.deals.get(position);
      // An empty or null URL starts no load; the row shows the placeholder instead.
      if (!TextUtils.isEmpty(deal.getImgUrl())) {
        Picasso.with(this.context).load(deal.getImgUrl()).placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).into(holder.imgHotelBanner);
      } else {
        // The holder may be recycled from another deal. Cancelling first stops a still-pending
        // load for this ImageView from replacing the placeholder with an older image.
        Picasso.with(this.context).cancelRequest(holder.imgHotelBanner);
        holder.imgHotelBanner.setImageDrawable(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder));
      }

      holder.tvHotelName.setText(deal.getHotelName());
      holder.tvHotelCityName.setText(deal.getCityName());
      holder.tvHotelAddress.setText(deal.getDescription());
      holder.tvHotelPricePn.setText(deal.getPrice());

      // A fresh listener is set on every bind, capturing deal as final, so a recycled row reports
      // the deal it now shows.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
          if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
          } else {
            TopHotelDealsAdapter.this.clickCallBack.onHotelDealClicked(deal);
          }
        }
      });
    }
  }

  @Override public int getItemCount() {
    Patch patch = EvdezoCrashReporter.getPatch(TopHotelDealsAdapter.class, "getItemCount", null);
    // With no patch, this returns deals.size(), or 0 when deals is null. A patch result is unboxed
    // to int by Conversions.intValue.
    return patch != null && !patch.callSuper()?Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):(this.deals != null?this.deals.size():0);
  }

  @EvdezoInclude
  public class HotelDealsViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131886629)
    ImageView imgHotelBanner;
    @BindView(2131887099)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_city_name)
    TextView tvHotelCityName;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.rupee)
    TextView rupee;
    @BindView(R.id.tv_hotel_price_pn)
    TextView tvHotelPricePn;

    public HotelDealsViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor makes every field ready before the first bind. The returned
      // Unbinder is not kept.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Implemented by the list's host to act on the deal of a tapped row.
   */
  interface HotelDealsClickCallBack {
    void onHotelDealClicked(HomePageStatics.Data.TopHotelDeals deal);
  }
}
