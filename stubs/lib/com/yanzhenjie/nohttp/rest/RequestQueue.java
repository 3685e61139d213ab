// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.RequestQueue (no registry serves NoHttp): sends each
// request through OkHttp and hands the outcome to its listener on the main thread.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public class RequestQueue {

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        // The stub calls onStart at once on the caller's thread, while NoHttp posts it to the main
        // thread when a worker picks up the request.
        listener.onStart(what);
        NoHttp.CLIENT.newCall(request.toOkHttp()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(what, request, listener, new Response<T>(new Headers(0), null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response reply) {
                Headers headers = new Headers(reply.code());
                try {
                    deliver(what, request, listener, new Response<T>(headers, request.parseResponse(reply.body().bytes()), null));
                } catch (Exception e) {
                    deliver(what, request, listener, new Response<T>(headers, null, e));
                } finally {
                    reply.close();
                }
            }
        });
    }

    private static <T> void deliver(final int what, final Request<T> request, final OnResponseListener<T> listener,
                                    final Response<T> response) {
        NoHttp.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    if (response.getException() == null) {
                        listener.onSucceed(what, response);
                    } else {
                        listener.onFailed(what, response);
                    }
                }
                listener.onFinish(what);
            }
        });
    }
}
