// Stand-in for NoHttp's com.yanzhenjie.nohttp.download.DownloadRequest (no registry serves NoHttp): what to
// fetch and where to keep it (the folder plus the URL's last path segment).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;

import okhttp3.HttpUrl;

public class DownloadRequest {
    final String url;
    final File file;
    final boolean isRange;
    final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        java.util.List<String> segments = HttpUrl.get(url).pathSegments();
        this.file = new File(fileFolder, segments.get(segments.size() - 1));
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
