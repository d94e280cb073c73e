/*
 * Downloads a URL on a background thread and reports progress through LiveData held by a singleton
 * chosen by mode. Mode 0 appends the path to the base URL, writes to directory/path, posts (name,
 * percent, bytes) to GuideStateHolder, and posts -1 percent on failure. Mode 1 writes
 * path+name+".zip", unzips it into path+name once the count reaches 100 percent, and posts
 * progress and failure to DispatchHolder's first and second. The caller runs it with execute once.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.AsyncTask;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import core.HomeUtils;
import kotlin.Triple;
import app.obbetro.DispatchHolder;

// Mode 0 downloads a single file, mode 1 downloads a zip archive and extracts it.
public final class FileDownloadTask extends AsyncTask {

    public final int mode;
    public final String name;
    public String url;
    public final String directory;
    public final String path;
    /**
     * Running byte count, written on the background thread and read by onProgressUpdate for each
     * post.
     */
    public Long bytesDownloaded;
    /**
     * GuideStateHolder in mode 0 and DispatchHolder in mode 1; each later use casts it to the type
     * its mode set.
     */
    public final Object callback;

    public FileDownloadTask(int mode, String name, String url, String directory, String path) {
        this.mode = mode;
        if (mode == 1) {
            // In mode 1 the arguments arrive as (directory, name, url, path).
            this.directory = name;
            this.name = url;
            this.url = directory;
            this.path = path;
            this.callback = DispatchHolder.getInstance();
        } else {
            this.name = name;
            this.url = url;
            this.directory = directory;
            this.path = path;
            this.callback = GuideStateHolder.getInstance();
        }
    }

    @Override
    public void onPreExecute() {
        if (mode == 0) {
            super.onPreExecute();
        } else {
            super.onPreExecute();
        }
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        if (mode == 0) {
            String path = this.path;
            try {
                // Only spaces are escaped, and the url field is overwritten with the full address,
                // so after a run it holds the base plus the file name.
                String pathWithoutSpaces = path.replace(" ", "%20");
                String urlStr = url;
                String str = urlStr + pathWithoutSpaces;
                url = str;
                URL url = new URL(str);

                URLConnection connection = url.openConnection();
                connection.connect();

                // Used as both the buffer size and the percentage divisor; if the server reports
                // -1 or 0, the BufferedInputStream constructor throws and the catch ends the task
                // with nothing written, as a failure.
                int fileLength = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), fileLength);

                //Create the target directory if not present
                File m = new File(directory);
                // If the directory can neither be made nor found, nothing is read or written and
                // the task returns null, so no failure is posted.
                if (m.mkdirs() || m.isDirectory()) {
                    String s1 = directory + "/" + path;

                    // Output stream
                    OutputStream output = new FileOutputStream(s1);

                    byte data[] = new byte[1024];
                    long total = 0;

                    int dataCount = 0;
                    while ((dataCount = input.read(data)) != -1) {
                        total += dataCount;
                        // Integer percent of the reported length: with 3000 bytes and reads of
                        // 1024, 1024 and 952 it posts 34, 68 and 100.
                        int percentage = (int) (total * 100 / fileLength);
                        bytesDownloaded = total;

                        publishProgress(new String[]{String.valueOf(percentage), String.valueOf(total)});

                        output.write(data, 0, dataCount);
                    }

                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (Exception error) {
                // onPostExecute reports it once the progress before it is out.
                return error;
            }
            return null;
        } else {
            String name = this.name;
            String path = this.path;
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();

                int fileLength = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), fileLength);

                //Create the target directory if not present
                File m = new File(path);
                if (m.mkdirs() || m.isDirectory()) {
                    // Path and name are joined directly, so the zip lands inside the folder only
                    // when path ends with a separator.
                    String s1 = path + name + ".zip";

                    // Output stream
                    OutputStream output = new FileOutputStream(s1);

                    byte data[] = new byte[1024];
                    long total = 0;

                    int dataCount = 0;
                    while ((dataCount = input.read(data)) != -1) {
                        total += dataCount;
                        int percentage = (int) (total * 100 / fileLength);
                        bytesDownloaded = total;

                        output.write(data, 0, dataCount);
                        // Unzips from inside the loop on each chunk whose percent is 100, which
                        // with an exact reported length is only the last chunk, before the stream
                        // is flushed and closed.
                        if(percentage==100){
                            String extractLocation = path+name;
                            HomeUtils.unzip(s1, extractLocation);
                        }

                        publishProgress(new String[]{String.valueOf(percentage), String.valueOf(total)});
                    }

                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (Exception ignored) {
                ((androidx.lifecycle.MutableLiveData) ((DispatchHolder) callback).second).postValue(new Pair<>(directory, true));
            }
            return null;
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        if (mode == 0) {
            // The second value, the byte total, is parsed but not used; the bytes posted come from
            // bytesDownloaded instead.
            int progress = Integer.parseInt(((String[]) values)[0]);
            Integer.parseInt(((String[]) values)[1]);
            ((GuideStateHolder) callback).liveData.postValue(new Triple<>(name, progress, bytesDownloaded));
        } else {
            int progress = Integer.parseInt(((String[]) values)[0]);
            ((androidx.lifecycle.MutableLiveData) ((DispatchHolder) callback).first).postValue(new Triple<>(directory, progress, bytesDownloaded));
        }
    }

    @Override
    public final void onPostExecute(Object voids) {
        // A single-file download that failed reports -1 percent, so its row is set back.
        if (mode == 0 && voids instanceof Exception) {
            ((GuideStateHolder) callback).liveData.postValue(new Triple<>(name, -1, 0L));
        }
    }

}
