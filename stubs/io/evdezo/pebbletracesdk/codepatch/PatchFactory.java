// Stand-in for the Evdezo hot-patch SDK (io.evdezo.pebbletracesdk), which no registry here serves.
// No patches are ever delivered here, so every method runs its own code.
package io.evdezo.pebbletracesdk.codepatch;

import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

public class PatchFactory {
    public static Patch createPatch(Class clazz, String name, Class<?>... parameterTypes) {
        return null;
    }
}
