/*
 * Lists the states a download task can pass through.
 */
package com.selsavel.android.muslimandquranpro.download;

public enum DownloadTaskState {
    CREATED, DOWNLOADING, PAUSING, PAUSED, DONE, ERROR, DELETING
}
