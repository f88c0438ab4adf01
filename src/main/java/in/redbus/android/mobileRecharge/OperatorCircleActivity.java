/*
 * Runs a two-step pick: the user first chooses a telecom operator and then one of that operator's
 * circles, and both are returned to the calling activity as a result. The operator and circle
 * lists arrive as parcelable intent extras and are kept in fields. The operator fragment reports a
 * choice through onOperatorSelected, which stores it and swaps in a circle fragment.
 * onCircleSelected then packs the stored operator with the chosen circle and finishes. Every
 * method first asks EvdezoCrashReporter for a patch; when one is found and does not ask for the
 * super call, the patch runs in place of the body below it.
 */
package in.redbus.android.mobileRecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.MobileOperatorCircle;
import in.redbus.android.data.objects.recharge.TelecomOperatorsList;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class OperatorCircleActivity extends RedbusActionBarActivity implements CircleSelectionFragment.CircleInterface,
        OperatorSelectionFragment.OperatorInterface {

    /**
     * Operator choices passed to the first fragment; stays null when the intent carries no extras.
     */
    private ArrayList<TelecomOperatorsList> operatorList;
    /**
     * Each entry pairs an operator label with its circles; onOperatorSelected searches it to find
     * the circles of the chosen operator.
     */
    private ArrayList<MobileOperatorCircle> circleList;
    /**
     * Set in onOperatorSelected and read in onCircleSelected, so it holds the operator whose
     * circles are on screen when a circle is picked.
     */
    private TelecomOperatorsList selectedOperator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorCircleActivity.class, "onCreate", new Class[]{Bundle.class})) != null) {
            // When a patch asks for the super call, only super.onCreate runs here; the layout and
            // the first fragment below are not set up on that path.
            if (!patch.callSuper()) {
                Object[] objectArray = new Object[1];
                objectArray[0] = savedInstanceState;
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_operator_circle);

            if (getIntent().getExtras() != null) {
                operatorList = getIntent().getParcelableArrayListExtra("operator_list");
                circleList = getIntent().getParcelableArrayListExtra("circle_list");
            }

            OperatorSelectionFragment operatorSelectionFragment = OperatorSelectionFragment.newInstance(operatorList);
            // The operator fragment also goes on the back stack, so the stack count is 1 while it
            // is shown and 2 once the circle fragment is on top; onBackPressed relies on these
            // counts.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, operatorSelectionFragment, "operator")
                    .addToBackStack("operator_fragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorCircleActivity.class, "onBackPressed", null)) != null) {
            if (!patch.callSuper()) {
                Object[] objectArray = new Object[0];
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                super.onBackPressed();
            }
        } else {
            // At count 1 only the operator list is left, and popping it would leave an empty
            // container, so the activity is finished instead. At count 2, super pops back to the
            // operator list.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onOperatorSelected(TelecomOperatorsList operatorsList) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorCircleActivity.class, "a", new Class[]{TelecomOperatorsList.class})) != null && !patch.callSuper()) {
            Object[] objectArray = new Object[1];
            objectArray[0] = operatorsList;
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
        } else {
            selectedOperator = operatorsList;
            // An entry matches if its operator label equals the chosen name ignoring case, or
            // appears inside the name with case kept. For example, name "Foo Postpaid" matches
            // label "Foo" through contains, while "FOO Postpaid" against "foo" matches neither
            // test. The first match wins and returns.
            for (int i = 0; i < circleList.size(); i++) {
                if (circleList.get(i).getOperator().equalsIgnoreCase(operatorsList.getOperatorName()) ||
                        operatorsList.getOperatorName().contains(circleList.get(i).getOperator())) {
                    // Passes a new ArrayList copy of the entry's circles to the circle fragment.
                    CircleSelectionFragment circleSelectionFragment = CircleSelectionFragment.
                            newInstance(new ArrayList<>(circleList.get(i).getCircle()));

                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, circleSelectionFragment, "circle")
                            .addToBackStack("circle_fragment")
                            .commit();
                    return;
                }

                // No circle list matched the selected operator
                if (i == circleList.size() - 1) {
                    RbSnackbar.showError(findViewById(R.id.container), getString(R.string.invalid_operator), 0);
                }
            }
        }
    }

    @Override
    public void onCircleSelected(String circle) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorCircleActivity.class, "a", new Class[]{String.class})) != null && !patch.callSuper()) {
            Object[] objectArray = new Object[1];
            objectArray[0] = circle;
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // These bundle keys must match what the caller reads from the result, including the
            // mixed-case "selected_OPERATOR".
            bundle.putParcelable("selected_OPERATOR", selectedOperator);
            bundle.putString("selected_circle", circle);

            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorCircleActivity.class, "onOptionsItemSelected", new Class[]{MenuItem.class})) != null && !patch.callSuper()) {
            Object[] objectArray = new Object[1];
            objectArray[0] = item;
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint()));
        } else {
            switch (item.getItemId()) {
                // The Up button closes the picker with no result set; the item is still passed to
                // super, and super's return value is returned.
                case android.R.id.home:
                    finish();
                    break;
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
