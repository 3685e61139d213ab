/*
 * Downloads a file into the public Downloads folder on a background thread and starts the package
 * installer when done. doInBackground first asks the server for the content length with a separate
 * request, then streams the body into the file and publishes a percentage. onPostExecute clears
 * BaseApplication.isDownloading, which is set at the start, and on success notifies the listener
 * before installing.
 */
package com.calvotra.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Process
import android.support.v4.content.FileProvider
import com.orhanobut.logger.Logger
import com.calvotra.base.BaseApplication
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadTask(private val downloadListener: DownloadListener, private val downloadUrl: String, private val context: Context) : AsyncTask<String, Int, Int>() {

    private var lastProgress:Int = 0

    private var resultSuccess = 0

    private val resultFailed = 1

    /**
     * Keeps the leading slash, so a URL ending in /app.apk gives "/app.apk", which joins the
     * directory path directly.
     */
    private val filename: String  = downloadUrl.substring(downloadUrl.lastIndexOf("/"))

    private val downloadDirectory: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    private val file: File = File(downloadDirectory+filename)


    override fun doInBackground(vararg params: String): Int {
        Logger.d("进入AsyncTask下载APK")
        BaseApplication.isDownloading=true

        // The URL to fetch comes from the execute arguments, while the file name comes from the
        // constructor URL.
        val downloadUrl = params[0]
        val contentLength  = getContentLength(downloadUrl)
        Logger.d(file.name)
        // The old copy is deleted because opening with "rw" and seeking to 0 does not truncate, so
        // stale bytes past the new length would otherwise remain.
        if (file.exists()) {
            file.delete()
        }


        // A length of 0 also covers a failed length request, because getContentLength returns 0 on
        // error.
        if (contentLength == 0L) {
            return resultFailed

        }


        if (0L == contentLength) {
            return resultSuccess
        }


        val client = OkHttpClient()
        val request = Request.Builder()
                .addHeader("RANGE", "bytes=" + 0 + "-")
                .url(downloadUrl)
                .build()

        val result = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            return resultFailed
        }
        if (result != null) {
            val inputStream = result.body()?.byteStream()

            var savedFile: RandomAccessFile? = null
            try {
                savedFile = RandomAccessFile(file, "rw")
                savedFile.seek(0)

                val b = ByteArray(1024)
                var total = 0
                var len: Int = inputStream!!.read(b)
                while (len!=-1) {
                    total += len
                    savedFile.write(b, 0, len)
                    // 计算已下载的百分比
                    val progress = ((total + 0L) * 100 / contentLength).toInt()
                    publishProgress(progress)
                    len = inputStream.read(b)
                }
            } catch (e: IOException) {
                return resultFailed
            } finally {
                result.body()?.close()

                inputStream?.close()
                savedFile?.close()
            }
            return resultSuccess
        }
        return resultFailed
    }

    /**
     * Only strictly higher percentages are passed on, so repeated values from many 1024-byte
     * chunks reach the listener once.
     */
    override fun onProgressUpdate(vararg values: Int?) {
        val progress = values[0]
        if (progress!! > lastProgress) {
            downloadListener.onProgress(progress)
            lastProgress = progress
        }
    }

    override fun onPostExecute(result: Int?) {
        BaseApplication.isDownloading=false
        when (result) {
            resultSuccess -> {
                downloadListener.onSuccess()
                installApk()
            }
            resultFailed -> downloadListener.onFailed()
        }
    }

    private fun installApk() {
        val intent = Intent("android.intent.action.VIEW")
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            val apkUri = FileProvider.getUriForFile(context, "com.calvotra.FileProvider", file)//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)

        Process.killProcess(Process.myPid())
    }

    /**
     * Closes the body in each branch. An exception or a non-successful status yields 0.
     */
    private fun getContentLength(downloadUrl: String): Long {
        val response = try {
            OkHttpClient().newCall(Request.Builder().url(
                    downloadUrl
            ).build()).execute()
        } catch (e: IOException) {
            return 0
        }
        return if (response != null && response.isSuccessful()) {
            val contentLength = response.body()?.contentLength() as Long
            response.body()!!.close()
            contentLength
        } else {
            response?.body()?.close()
            0
        }

    }
}
