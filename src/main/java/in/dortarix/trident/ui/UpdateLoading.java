/*
 * UI event carrying one loading flag; equals and hashCode depend only on that flag, so two events
 * with the same flag are interchangeable.
 */
package in.dortarix.trident.ui;

public final class UpdateLoading implements UiEvent {
    public final boolean isLoading;

    public UpdateLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateLoading)) {
            return false;
        }
        UpdateLoading updateLoading = (UpdateLoading) obj;
        return isLoading == updateLoading.isLoading;
    }

    @Override
    public final int hashCode() {
        // Yields 1231 for true and 1237 for false, matching equals.
        return Boolean.hashCode(isLoading);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.s(new StringBuilder("UpdateLoading(isLoading="), isLoading, ')');
    }
}
