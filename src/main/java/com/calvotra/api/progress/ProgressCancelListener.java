/*
 * Callback with one method, onCancelProgress, that takes no arguments and returns nothing; the
 * implementor decides what a cancel does.
 */
package com.calvotra.api.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
