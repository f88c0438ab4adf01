/*
 * Lists hotel add-ons, lets the user change their unit counts, keeps a running total and hands
 * both back to the host. newInstance stores the list and total in the fragment arguments, and
 * onCreateView reads them back and binds the views through ButterKnife. onViewCreated sets the
 * labels and wires a HotelAddOnAdapter. On each add or remove, the adapter's callback changes an
 * item's units, recomputes totalPayable through HotelUtils.calculateTotalPayable and redraws the
 * price. The adapter callback, the price text and the proceed click all share addonList and
 * totalPayable. The proceed click passes them to the host through HotelAddonFragmentCallBack,
 * which onAttach requires the host to implement.
 */
package in.redbus.android.hotel.custinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.search.VerticalSpaceItemDecoration;
import in.redbus.android.hotel.adapter.HotelAddOnAdapter;
import in.redbus.android.hotel.model.AddOnData;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class HotelAddonListFragment extends Fragment {

    /**
     * These view fields are filled by HotelAddonListFragment_ViewBinding when onCreateView binds,
     * and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.rv_addon_list)
    RecyclerView rvAddonList;
    @BindView(R.id.layout_book_now)
    LinearLayout layoutBookNow;
    @BindView(R.id.txt_to_proceed)
    TextView txtToProceed;
    @BindView(2131888691)
    TextView textRoomOriginalPrice;
    @BindView(R.id.text_room_offer_price)
    TextView textRoomPrice;
    @BindView(R.id.tv_per_night)
    TextView tv_per_night;
    @BindView(R.id.img_orffer_info)
    ImageView img_info;
    private ArrayList<AddOnData> addonList;
    private float totalPayable;
    /**
     * Set in onAttach and cleared in onDetach, so it holds the host only while the fragment is
     * attached.
     */
    private HotelAddonFragmentCallBack callBack;
    /**
     * Kept from bind in onCreateView until it is released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onAttach", Context.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context})
                        .toPatchJoinPoint());
            } else {
                super.onAttach(context);
            }
            return;
        }
        super.onAttach(context);
        // Both onAttach overloads apply the same check and throw ClassCastException for a host
        // that does not implement the callback.
        if(context instanceof HotelAddonFragmentCallBack){
            callBack = (HotelAddonFragmentCallBack) context;
        }else
            throw new ClassCastException(context.toString() + " must implement HotelAddonFragmentCallBack.OnAddonItemSelectedListener");
    }

    @Override
    public void onAttach(Activity activity) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onAttach", Activity.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{activity})
                        .toPatchJoinPoint());
            } else {
                super.onAttach(activity);
            }
            return;
        }
        super.onAttach(activity);
        if(activity instanceof HotelAddonFragmentCallBack){
            callBack = (HotelAddonFragmentCallBack) activity;
        }else
            throw new ClassCastException(activity.toString() + " must implement HotelAddonFragmentCallBack.OnAddonItemSelectedListener");
    }

    public static HotelAddonListFragment newInstance(@NotNull ArrayList<AddOnData> addOnDataArrayList,float totalPayable){
        // The patch is looked up under the name "a" as it stands. Its target is the class itself
        // because this method is static.
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "a", ArrayList.class, float.class);
        if (patch != null && !patch.callSuper()) {
            return (HotelAddonListFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(HotelAddonListFragment.class)
                    .setArguments(new Object[]{addOnDataArrayList, new Float(totalPayable)})
                    .toPatchJoinPoint());
        }
        // The values travel in the arguments rather than in fields, so they are present again when
        // the fragment manager recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_addon_list",addOnDataArrayList);
        bundle.putFloat("bundle_total_payable",totalPayable);
        HotelAddonListFragment fragment = new HotelAddonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(R.layout.fragment_hotel_addon_list,container,false);
        Bundle bundle = getArguments();
        // This is re-read on every view creation, so totalPayable goes back to the value given to
        // newInstance whenever the view is rebuilt.
        if(bundle!=null && bundle.containsKey("bundle_addon_list")){
            addonList = bundle.getParcelableArrayList("bundle_addon_list");
            totalPayable = bundle.getFloat("bundle_total_payable");
        }
        // Binding must follow the inflate; the bound fields are usable from onViewCreated on.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onViewCreated", View.class,
                Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{view, savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onViewCreated(view, savedInstanceState);
            }
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // This must run before the adapter is set. It relies on totalPayable having been read in
        // onCreateView so the first price shown is correct.
        configureViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvAddonList.setLayoutManager(layoutManager);
        rvAddonList.addItemDecoration(new VerticalSpaceItemDecoration(10));
        rvAddonList.setHasFixedSize(true);
        // The adapter gets the same list instance the callback updates, so unit changes are seen
        // by both.
        HotelAddOnAdapter hotelAddOnAdapter = new HotelAddOnAdapter(addonList, new HotelAddOnAdapter.HotelAddOnAdapterCallBack() {
            @Override
            public void onAddOnChanged(AddOnData updatedAddonData,boolean isAdd) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", AddOnData.class, boolean.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{updatedAddonData, new Boolean(isAdd)})
                            .toPatchJoinPoint());
                    return;
                }
                // indexOf depends on AddOnData equality to find the item; set writes the same
                // object back at that position.
                int index = addonList.indexOf(updatedAddonData);
                // The order differs by direction. On add, units are raised first and then the
                // total is computed. On remove, the total is computed while the item still has its
                // old count, and only then are units lowered. For example, removing from an item
                // with 2 units computes the total with units 2 and then leaves it at 1.
                if(isAdd){
                    updatedAddonData.setUnits(updatedAddonData.getUnits()+1);
                    addonList.set(index,updatedAddonData);
                    totalPayable=HotelUtils.calculateTotalPayable(totalPayable,updatedAddonData,true);
                }else{
                    totalPayable=HotelUtils.calculateTotalPayable(totalPayable,updatedAddonData,false);
                    updatedAddonData.setUnits(updatedAddonData.getUnits()-1);
                    addonList.set(index,updatedAddonData);
                }
                updatePriceText(totalPayable);

            }
        });
        rvAddonList.setAdapter(hotelAddOnAdapter);
    }

    /**
     * Shows the currency symbol and the total rounded to no decimals, so 1249.6 reads as the
     * symbol followed by "1250". The patch key is "a" with a Float argument.
     */
    private void updatePriceText(Float totalPayable) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "a", Float.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{totalPayable})
                    .toPatchJoinPoint());
            return;
        }
        textRoomPrice.setText(String.format(Locale.getDefault(),
                "%s %.0f",
                App.getAppCurrencyUnicode(),
                totalPayable
        ));
    }

    /**
     * Adapts the shared booking layout for this screen. It labels the proceed text "Done", hides
     * the info icon, swaps the per-night label for the payable amount and shows the starting
     * total. The patch key is "a" with no arguments.
     */
    private void configureViews(){
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        txtToProceed.setText("Done");
        img_info.setVisibility(View.GONE);
        tv_per_night.setText(R.string.payable_amount);
        textRoomPrice.setTextSize(Utils.dp2px(6));
        updatePriceText(totalPayable);
    }

    @OnClick(R.id.txt_to_proceed)
    public void onPriceAndProceedClicked(View view){
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onPriceAndProceedClicked", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                    .toPatchJoinPoint());
            return;
        }
        // ButterKnife binds only txt_to_proceed to this method, so the switch has one case.
        switch (view.getId()){
            case R.id.txt_to_proceed:
                // Needs the fragment to still be attached, since callBack is null after onDetach.
                callBack.OnAddonItemSelectedListener(addonList,totalPayable);
                break;
        }
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDetach();
            }
            return;
        }
        // Cleared so the detached fragment no longer refers to its host.
        callBack =null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment.class, "onDestroyView", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroyView();
            }
            return;
        }
        // After super runs, the list is dropped and the bindings released. Calling unbind a second
        // time on the same binding throws IllegalStateException.
        super.onDestroyView();
        this.addonList = null;
        this.unbinder.unbind();
    }

    /**
     * Implemented by the host activity; it receives the final list and total when the user taps
     * proceed.
     */
    public interface HotelAddonFragmentCallBack{
        void OnAddonItemSelectedListener(ArrayList<AddOnData> addonList,float updatedPayableAmount);
    }
}
