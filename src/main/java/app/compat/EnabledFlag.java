/*
 * Immutable holder for a single boolean, set once in the constructor.
 */
package app.compat;

public final class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
