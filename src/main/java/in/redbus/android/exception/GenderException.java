/*
 * A package-private checked exception with no members of its own.
 */
package in.redbus.android.exception;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
class GenderException extends Exception {
}
