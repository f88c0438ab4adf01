/*
 * Gson model that holds one exposed list of deduction breakups under the JSON key
 * deductionBreakup. The list starts empty when the default constructor runs, so it is not null
 * when the JSON leaves the key out.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class DebitAmountBreakUp {

	@SerializedName("deductionBreakup")

	@Expose
	private List<DeductionBreakup> deductionBreakup = new ArrayList<DeductionBreakup>();

}
