/*
 * Downloads one mp3 file and reports when it has been stored. The constructor that takes
 * SettingsData and a file name sets mode 8 and the shared Dispatcher. For that mode, run fetches
 * languageName + the three-digit repeatCount + fileName + ".mp3" through a Retrofit ChapterApi. It
 * writes the body to sourceName/fileName.mp3 and then posts arabicFont to the Dispatcher's
 * MutableLiveData. For any other mode, run does nothing.
 */
package app.dispatch;

import androidx.lifecycle.MutableLiveData;

import core.HomeUtils;
import app.net.ChapterApi;




import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;







// Runnable whose job depends on the mode it was created with.
public final class BackgroundTask implements Runnable {
    /**
     * In mode 8 this is a SettingsData that supplies the URL prefix, the number, the target
     * directory and the value posted on success.
     */
    public Object target;

    /**
     * In mode 8 this is the file name String, used both in the URL and as the saved file's base
     * name.
     */
    public Object argument;

    /**
     * In mode 8 this is a Dispatcher whose target field must be a MutableLiveData.
     */
    public Object helper;
    public final int mode;


    @Override
    public final void run() {
        switch (this.mode) {
            case 8: {
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
                builder.addConverterFactory(GsonConverterFactory.create());
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // A one-minute read timeout bounds each wait for body data, while the other OkHttp
                // timeouts keep their defaults.
                clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
                builder.client(clientBuilder.build());
                ChapterApi api = builder.build().create(ChapterApi.class);
                String urlPrefix = ((SettingsData) this.target).languageName;
                String mStringAyahNumber = HomeUtils.formatThreeDigits(((SettingsData) this.target).repeatCount);
                String mQari = (String) this.argument;
                Call<ResponseBody> response = api.fetchBody(urlPrefix + mStringAyahNumber + mQari + ".mp3");
                Response<ResponseBody> result;
                try {
                    // execute is synchronous, so run blocks its thread until the response arrives.
                    // An IOException here or a non-2xx status ends the task with no file and no
                    // post.
                    result = response.execute();

                    if (!result.isSuccessful()) {

                        break;
                    }
                    File directory = new File(((SettingsData) this.target).sourceName);
                    // mkdirs returns false when the directory already exists, so isDirectory lets
                    // an existing folder pass, while a path that cannot be created, or that is a
                    // file, stops the task.
                    if (!directory.mkdirs() && !directory.isDirectory()) {

                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }

                try {
                    File file = new File(((SettingsData) this.target).sourceName + "/" + mQari + ".mp3");
                    InputStream input = null;
                    FileOutputStream output = null;

                    try {
                        // Each read copies at most 4096 bytes. For example, a 10000-byte body may
                        // arrive as 4096, 4096 and 1808 bytes before read returns -1.
                        byte[] buffer = new byte[4096];
                        input = result.body().byteStream();
                        output = new FileOutputStream(file);

                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                // The live data gets arabicFont only after the whole body is
                                // written; a read or write error removes the partial file and
                                // posts no update.
                                output.flush();
                                ((MutableLiveData) ((Dispatcher) this.helper).target).postValue(((SettingsData) this.target).arabicFont);

                                break;
                            }

                            output.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The partial file is deleted so that no truncated mp3 stays on disk.
                        file.delete();
                    } finally {
                        // Closing in finally releases both streams on success and on failure. An
                        // IOException from close reaches the outer catch, which ends the task
                        // quietly.
                        if (input != null) {
                            input.close();
                        }

                        if (output != null) {
                            output.close();
                        }

                    }
                } catch (IOException e) {

                }

                break;
            }


        }
    }

    /**
     * Stores the first argument as helper, then the second as target and the third as argument.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.helper = obj;
        this.target = obj2;
        this.argument = obj3;
    }

    /**
     * Unlike the other generic constructor, this one makes the first argument target, the
     * Cloneable argument, and the third helper.
     */
    public BackgroundTask(Object obj, Cloneable cloneable, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.argument = cloneable;
        this.helper = obj2;
    }

    /**
     * Fixes mode 8 and fills helper with the shared Dispatcher, matching the casts that run makes.
     */
    public BackgroundTask(SettingsData settings, String fileName) {
        this.mode = 8;
        this.target = settings;
        this.argument = fileName;
        this.helper = Dispatcher.getSharedInstance();
    }
}
