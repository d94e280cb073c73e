/*
 * Downloads one translation file over HTTPS in the background and writes it line by line under the
 * given directory. While writing, it publishes the percent done and the expected size;
 * onProgressUpdate turns these into a title and percent pair posted to the shared holder's
 * liveData. On failure the partial file is deleted, and the result is always null.
 */
package app.translation;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TranslationDownloadTask extends AsyncTask<Void, String, String> {

    public final String title;
    /**
     * Not final because doInBackground rewrites an http address to https before connecting.
     */
    public String url;
    public final String directory;
    public final String fileName;
    public final long fileSize;
    public final ComponentHolder holder = ComponentHolder.getInstance();

    public TranslationDownloadTask(String title, String url, String directory, String fileName, long fileSize) {
        this.title = title;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public final String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        File file = null;
        try {
            // upgrade plain http to https without touching urls that are already https
            if (url.startsWith("http://")) {
                url = "https://" + url.substring("http://".length());
            }
            java.net.URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            File translationDir = new File(directory);
            // Continues whether the directory was just created or already existed; if neither,
            // nothing is written and the method goes on to disconnect.
            if (translationDir.mkdirs() || translationDir.isDirectory()) {
                // The path is a plain string join, so directory must end with a separator.
                file = new File(directory + fileName);
                file.createNewFile();
                FileOutputStream fileOutput = new FileOutputStream(file);
                OutputStreamWriter writer = new OutputStreamWriter(fileOutput);

                while (true) {
                    String line = reader.readLine();
                    if (line == null || isCancelled()) {
                        // cancelled before the end of the stream: drop the partial file
                        if (line != null && file.exists()) {
                            file.delete();
                        }
                        publishProgress(String.valueOf(100),
                                String.valueOf(fileSize));
                        writer.close();
                        fileOutput.close();
                        break;
                    }

                    // Each line is written back followed by a newline, so the saved file uses
                    // newline endings throughout.
                    writer.append(line).append("\n");

                    if (file.length() != 0) {
                        // file.length() is a long, so the product stays in long before the cast:
                        // 512 bytes of 2048 gives 25.
                        publishProgress(String.valueOf((int) (file.length() * 100 / fileSize)),
                                String.valueOf(fileSize));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TranslationDownloadTask", "download failed: " + title, e);
            // drop the partial file so it is not taken as a complete download
            if (file != null && file.exists()) {
                file.delete();
            }
            return null;
        }
        try {
            // Only reached when the read finished without an exception.
            connection.disconnect();
        } catch (Exception e) {
            // a failed disconnect is ignored
        }
        return null;
    }

    @Override
    public final void onPostExecute(String aVoid) {

    }

    @Override
    public final void onProgressUpdate(String... progress) {
        // AsyncTask runs this on the main thread, which lets it call setValue on the live data
        // directly; the first value is the percent.
        int done = Integer.parseInt(progress[0]);
        // the total is parsed but not used
        Integer.parseInt(progress[1]);

        Pair<String, Integer> data = new Pair<>(title, done);
        holder.liveData.setValue(data);
    }
}
