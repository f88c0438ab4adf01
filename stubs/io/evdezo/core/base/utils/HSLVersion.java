// Stand-in for the Evdezo SDK (io.evdezo.core), which no registry here serves: the app version a
// config source reads values for.
package io.evdezo.core.base.utils;

public class HSLVersion {
}
