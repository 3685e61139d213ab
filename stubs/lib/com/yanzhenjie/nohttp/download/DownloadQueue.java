// Stand-in for NoHttp's com.yanzhenjie.nohttp.download.DownloadQueue (no registry serves NoHttp): fetches a
// file through OkHttp (resuming a partial one when asked), reporting to the listener on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;

public class DownloadQueue {

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        if (request.isDeleteOld) {
            request.file.delete();
        }
        final long range = request.isRange && request.file.exists() ? request.file.length() : 0;
        // The request always goes out as a GET whatever method the DownloadRequest named, and it
        // starts at once; there is no worker pool or concurrency limit.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        if (range > 0) {
            builder.header("Range", "bytes=" + range + "-");
        }
        NoHttp.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                error(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response reply) {
                try {
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code());
                    }
                    final boolean resume = reply.code() == 206;
                    final long start = resume ? range : 0;
                    final long all = start + reply.body().contentLength();
                    final Headers headers = new Headers(reply.code());
                    post(new Runnable() {
                        public void run() {
                            listener.onStart(what, resume, start, headers, all);
                        }
                    });
                    request.file.getParentFile().mkdirs();
                    long done = start;
                    int last = -1;
                    long began = System.currentTimeMillis();
                    try (InputStream in = reply.body().byteStream(); OutputStream out = new FileOutputStream(request.file, resume)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = all > 0 ? (int) (done * 100 / all) : 0;
                            if (progress != last) {
                                last = progress;
                                final long speed = (done - start) * 1000 / Math.max(1, System.currentTimeMillis() - began);
                                post(new Runnable() {
                                    public void run() {
                                        listener.onProgress(what, progress, all, speed);
                                    }
                                });
                            }
                        }
                    }
                    post(new Runnable() {
                        public void run() {
                            listener.onFinish(what, request.file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    error(e);
                } finally {
                    reply.close();
                }
            }

            // The listener gets the plain IOException from OkHttp or from this code, rather than
            // the specific error classes that NoHttp reports.
            private void error(final Exception e) {
                post(new Runnable() {
                    public void run() {
                        listener.onDownloadError(what, e);
                    }
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        NoHttp.MAIN.post(runnable);
    }
}
