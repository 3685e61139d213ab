/*
 * Callbacks that a download reports to: the progress percentage, then success or failure.
 */
package com.calvotra.download

interface DownloadListener{
    fun onProgress(progress: Int)

    fun onSuccess()

    fun onFailed()
}
