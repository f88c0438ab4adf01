/*
 * Marker UI event with no data: equals accepts any ChallengeCompleted and hashCode is constant, so
 * every instance is interchangeable with INSTANCE.
 */
package in.dortarix.trident.ui;

public final class ChallengeCompleted implements UiEvent {

    public static final ChallengeCompleted INSTANCE = new ChallengeCompleted();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ChallengeCompleted;
    }

    @Override
    public final int hashCode() {
        return 2007998120;
    }

    @Override
    public final String toString() {
        return "OnChallengeCompleted";
    }
}
