// Stand-in for the Evdezo SDK (io.evdezo.core.json), which no registry here serves: its JSON object.
package io.evdezo.core.json;

import org.json.JSONObject;

public class CoreJSONObject extends JSONObject {
}
