/*
 * Unchecked exception wrapping an IOException as its cause; firstException stays fixed, while
 * lastException starts equal and can be reassigned.
 */
package app.http.call;

import java.io.IOException;

public final class CallException extends RuntimeException {
    public final IOException firstException;
    public IOException lastException;

    public CallException(IOException firstException) {
        super((Throwable)firstException);
        this.firstException = firstException;
        this.lastException = firstException;
    }
}
