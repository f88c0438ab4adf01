/*
 * Holds an action read by Gson: a target class name, a URI and an extras string that
 * getBundleExtras parses as a JSON object and copies, entry by entry, into an Android Bundle of
 * string values.
 */
package in.redbus.android.data.objects;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

class Action {
	@Expose
	private String IntentClass;
	@Expose
	private String URI;
	@Expose
	private String extras;

	public Action() {}

	public Bundle getBundleExtras() {
		Gson gson = new Gson();
		HashMap<String,String> bundleValues = new HashMap<>();
		// Gson is given the raw HashMap class, so extras must hold a JSON object; a null extras
		// string makes Gson return null, which leads to the empty Bundle below.
		bundleValues = gson.fromJson(extras, bundleValues.getClass());
		Bundle intentBundle = new Bundle();
		if (bundleValues == null) {
			return intentBundle;
		}
		for (Map.Entry<String, String> elemBundle : bundleValues.entrySet()) {
			intentBundle.putString(elemBundle.getKey(), elemBundle.getValue());
		}
		return intentBundle;
	}

	public String getExtras() {
		return extras;
	}

	public String getIntentClass() {
		return IntentClass;
	}

	public String getURI() {
		return URI;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}

	public void setIntentClass(String intentClass) {
		IntentClass = intentClass;
	}

	public void setURI(String URI) {
		this.URI = URI;
	}
}
