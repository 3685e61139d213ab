// Stand-in for NoHttp's com.yanzhenjie.nohttp.Headers (no registry serves NoHttp): the reply's status code.
package com.yanzhenjie.nohttp;

public class Headers {
    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
