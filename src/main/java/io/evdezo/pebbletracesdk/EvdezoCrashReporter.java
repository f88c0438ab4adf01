/*
 * Deprecated static entry point that passes a class, a method name and its parameter types to
 * PatchFactory.createPatch and returns the Patch it builds.
 */
package io.evdezo.pebbletracesdk;

import io.evdezo.pebbletracesdk.codepatch.PatchFactory;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@Deprecated
public class EvdezoCrashReporter
{
    public static Patch getPatch(Class clazz, String name, Class<?>... parameterTypes) {
        return PatchFactory.createPatch(clazz, name, parameterTypes);
    }
}
