package com.selsavel.android.muslimandquranpro;

import android.app.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The device's download service, which Robolectric's DownloadManager only records: an enqueued
 * request is fetched on a thread of its own into its destination file, its row going from pending
 * to running (with its size and the bytes so far) to successful, or failed, as the system's
 * download provider does. Set for every sandbox in robolectric.properties.
 */
@Implements(DownloadManager.class)
public class DeviceDownloads extends ShadowDownloadManager {
    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest row = Shadow.extract(request);
        row.setStatus(DownloadManager.STATUS_PENDING);
        Thread download = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(row.getUri().toString()).openConnection();
                if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
                row.setTotalSize(connection.getContentLengthLong());
                row.setStatus(DownloadManager.STATUS_RUNNING);
                File file = new File(row.getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        row.setBytesSoFar(done += read);
                    }
                }
                row.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                row.setStatus(DownloadManager.STATUS_FAILED);
            }
        }, "download " + id);
        download.setDaemon(true);
        download.start();
        return id;
    }
}
