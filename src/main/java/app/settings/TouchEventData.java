/*
 * Immutable value holding a touch action code and its x and y position, with value-based equality,
 * hashing and a readable toString.
 */
package app.settings;

public final class TouchEventData {
    public final int action;
    public final float positionX;
    public final float positionY;

    public TouchEventData(int action, float x, float y) {
        this.action = action;
        this.positionX = x;
        this.positionY = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchEventData)) {
            return false;
        }
        TouchEventData that = (TouchEventData) other;
        if (this.action != that.action) {
            return false;
        }
        // Float.compare, unlike ==, makes NaN equal NaN and keeps 0.0f apart from -0.0f, which
        // matches the bit-based hash.
        if (Float.compare(this.positionX, that.positionX) != 0) {
            return false;
        }
        return Float.compare(this.positionY, that.positionY) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination; for example, action 1 at (0, 0) hashes to
        // (1*31 + 0)*31 + 0 = 961.
        int result = this.action;
        int result2 = ((result * 31) + Float.floatToIntBits(this.positionX)) * 31;
        return result2 + Float.floatToIntBits(this.positionY);
    }

    @Override
    public final String toString() {
        return "TouchEventData(action=" + this.action + ", x=" + this.positionX + ", y=" + this.positionY + ")";
    }
}
