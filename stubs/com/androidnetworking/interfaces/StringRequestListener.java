// Stand-in for the networking library's string listener (see
// com.androidnetworking.common.ANRequest): onResponse the body, onError the failure.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError error);
}
