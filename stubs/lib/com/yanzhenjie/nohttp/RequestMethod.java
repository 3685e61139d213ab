// Stand-in for NoHttp's com.yanzhenjie.nohttp.RequestMethod (no registry serves NoHttp): the methods the app uses.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
