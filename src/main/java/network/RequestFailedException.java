/*
 * Unchecked wrapper for an IOException; reportedCause starts as the same exception but, unlike
 * cause, can be reassigned.
 */
package network;

import java.io.IOException;

public final class RequestFailedException extends RuntimeException {
    public final IOException cause;
    public IOException reportedCause;

    public RequestFailedException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.reportedCause = cause;
    }
}
