/*
 * Stand-in for the com.renrelor library's BaseException (the library is not served by any Maven
 * registry); not the real library. The failure handed to a request's onFailure: an HTTP status
 * other than 2xx, or the I/O error that stopped the transfer. The message is never null, since the
 * resource requests log it.
 */
package com.renrelor.exception;

public class BaseException extends Exception {

    private final int statusCode;

    /** A failure with no HTTP status (status code 0). */
    public BaseException(String message, Throwable cause) {
        super(message != null ? message : String.valueOf(cause), cause);
        this.statusCode = 0;
    }

    /** A failure answered by the server with the given HTTP status. */
    public BaseException(int statusCode, String message) {
        super(message != null ? message : "HTTP " + statusCode);
        this.statusCode = statusCode;
    }

    /** The HTTP status of the answer, or 0 when none was read. */
    public int getStatusCode() {
        return statusCode;
    }
}
