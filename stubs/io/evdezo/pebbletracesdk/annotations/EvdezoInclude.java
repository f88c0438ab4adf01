// Stand-in for the Evdezo hot-patch SDK (io.evdezo.pebbletracesdk), which no registry here serves:
// the marker the SDK's build step reads to find the classes it may patch.
package io.evdezo.pebbletracesdk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EvdezoInclude {
}
