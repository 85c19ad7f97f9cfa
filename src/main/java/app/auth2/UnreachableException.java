package app.auth2;

import U0.StringFormat;
import java.io.IOException;

/**
 * The server could not be reached.
 */
public final class UnreachableException extends AuthException {
    public UnreachableException(IOException cause) {
        // Only the message is kept, not the IOException itself; a null cause throws
        // NullPointerException.
        super(StringFormat.concat("unreachable: ", cause.getMessage()));
    }
}
