// Stand-in for the networking library's request failure (see
// com.androidnetworking.common.ANRequest).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
