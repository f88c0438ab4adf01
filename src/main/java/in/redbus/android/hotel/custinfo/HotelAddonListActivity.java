/*
 * Shows the add-on selection screen and returns the user's choice to the caller. onCreate reads an
 * add-on list and a total payable amount from the "bundle_hotel_addon_data" bundle of the starting
 * intent. It then builds a full-screen FrameLayout in code and adds a HotelAddonListFragment to it
 * with those values. The fragment reports back through OnAddonItemSelectedListener, which puts the
 * chosen list and the updated total into a result intent with RESULT_OK and finishes. Each method
 * first asks the crash reporter for a patch, which can take over its body.
 */
package in.redbus.android.hotel.custinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.FrameLayout;

import in.redbus.android.hotel.model.AddOnData;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class HotelAddonListActivity extends AppCompatActivity implements HotelAddonListFragment.HotelAddonFragmentCallBack {

    public static final int SELECTED_ADDON_REQUEST_CODE = 1001;
    /**
     * Stays null when the intent has no bundle or the bundle lacks "bundle_addon_list"; that null
     * is still passed to the fragment.
     */
    private ArrayList<AddOnData> addonList=null;

    /**
     * Stays 0 under the same conditions, because it is only read inside the same key check.
     */
    private float totalPayable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            // A patch whose callSuper() is false runs in place of the whole method and gets this
            // activity and savedInstanceState; otherwise only super.onCreate runs. Either way the
            // return skips the layout setup below.
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        setTitle("All AddOns");
        Bundle bundle = getIntent().getBundleExtra("bundle_hotel_addon_data");
        if(bundle!=null && bundle.containsKey("bundle_addon_list")){
            addonList = bundle.getParcelableArrayList("bundle_addon_list");
            totalPayable = bundle.getFloat("bundle_total_payable");
        }
        // Container created in code; the fragment is added into it by this id
        FrameLayout frameLayout = new FrameLayout(this);
        // The same id is given to setId and to the fragment transaction, so the fragment is placed
        // in this container.
        int id = 10101010;
        frameLayout.setId(id);
        setContentView(frameLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // On recreation the fragment manager restores the fragment it already holds; adding it
        // again would stack a second copy in the container.
        if(savedInstanceState==null){
            getSupportFragmentManager().beginTransaction().add(id,HotelAddonListFragment.newInstance(addonList,totalPayable)).commit();
        }
    }

    @Override
    public void OnAddonItemSelectedListener(@NotNull ArrayList<AddOnData> addonList,float updatedTotalPayable) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListActivity.class, "OnAddonItemSelectedListener",
                ArrayList.class, float.class);
        // Unlike onCreate, a patch whose callSuper() is true does not end the method here; the
        // normal result path below still runs. The float is boxed because the patch takes an
        // Object array.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{addonList, new Float(updatedTotalPayable)})
                    .toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("bundle_selected_addon_list",addonList);
        intent.putExtra("bundle_updated_total_payable",updatedTotalPayable);
        // The caller receives the list under "bundle_selected_addon_list" and the total under
        // "bundle_updated_total_payable"; finish() closes this screen right after.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListActivity.class, "onDestroy", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroy();
            }
            return;
        }
        // Runs only when no patch is found; a patched onDestroy leaves the list in place.
        addonList=null;
        super.onDestroy();
    }
}
