/*
 * Stateless key. Every EmptyKey equals every other and hashes to one fixed value, so any instance,
 * including the shared INSTANCE, works the same as a map key.
 */
package app.network;

import java.util.Objects;

import java.util.Arrays;

public final class EmptyKey {
    public static final EmptyKey INSTANCE = new EmptyKey();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EmptyKey)) {
            return false;
        }
        // Each comparison is between two nulls and is true, so any EmptyKey equals this one.
        return Objects.equals(null, null) && Objects.equals(null, null)
                && Objects.equals(null, null) && Objects.equals(null, null)
                && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed nine-slot array of falses and nulls, which gives the same value for every
        // instance and keeps hashCode consistent with equals.
        Object[] values = new Object[9];
        values[0] = Boolean.FALSE;
        values[1] = Boolean.FALSE;
        values[2] = null;
        values[3] = Boolean.FALSE;
        values[4] = Boolean.FALSE;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
