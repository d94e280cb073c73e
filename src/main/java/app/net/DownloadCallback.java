package app.net;

import com.bytedance.sdk.component.qtm.uc.mz;
import com.bytedance.sdk.component.qtm.uc.phb;
import com.bytedance.sdk.component.qtm.uc.qtm_2;
import com.bytedance.sdk.component.qtm.uc.whk;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.d_2;

import util.DateConverter;
import mediation.VideoAdHolder;
import download.DownloadTask;

/**
 * The owner's type depends on use: onComplete casts it to VideoAdHolder and the uc callbacks cast
 * it to DownloadTask, so each instance serves one role only.
 */
public final class DownloadCallback implements MediaViewListener, phb {
    public final Object owner;

    public DownloadCallback() {
        this.owner = ApiClient.retrofit.create(ChapterApi.class);
    }

    public DownloadCallback(Object target) {
        this.owner = target;
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {

    }

    @Override
    public void onPause(MediaView mediaView) {

    }

    @Override
    public void onPlay(MediaView mediaView) {

    }

    @Override
    public void onComplete(MediaView mediaView) {
        MediationNativeAdCallback callback = ((VideoAdHolder) owner).callback;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {

    }

    @Override
    public void uc(qtm_2 qtm, IOException e) {
        // Error codes are 30000 here, 30001 for anything thrown while reading, 30002 for a null
        // response and 30003 when there is no stream.
        DownloadTask.reportError((DownloadTask) owner, 30000, e.getMessage());
    }

    @Override
    public void uc(qtm_2 qtm, whk response) {
        Object target = owner;
        // Returns before the try, so the closes and the finish check in the finally block are
        // skipped.
        if (response == null) {
            DownloadTask.reportError((DownloadTask) target,
                    30002, "response is empty");
            return;
        }

        InputStream inputStream = null;
        mz body = null;

        try {
            ((DownloadTask) target).successful = response.vv();
            // successful is stored before this check because the finally block reads it to decide
            // whether to call finish.
            if (!((DownloadTask) target).successful) {
                DownloadTask.reportError((DownloadTask) target,
                        response.phb(), response.rw());
                return;
            }
            body = response.dd();

            // totalLength is measured from the file start, so offset 100 and uc() 400 give 500.
            if (((DownloadTask) target).successful && body != null) {
                ((DownloadTask) target).totalLength = body.uc() + ((DownloadTask) target).offset;
                inputStream = body.phb();
            }

            if (inputStream != null) {
                byte[] buffer = new byte[DateConverter.bufferSize];
                int downloaded = 0;
                long receivedLength = 0;
                long loc = ((DownloadTask) target).offset;

                ((DownloadTask) target).throttle.esy();

                while (true) {
                    // Reads into the free tail of the buffer, so several short reads fill it
                    // before a single write.
                    int len = inputStream.read(buffer, downloaded, buffer.length - downloaded);
                    if (len == -1) {
                        break;
                    }

                    downloaded += len;
                    receivedLength += len;
                    // write once the buffer is full or the last chunk has arrived
                    boolean shouldFlush = receivedLength % buffer.length == 0
                            || receivedLength == ((DownloadTask) target).totalLength - ((DownloadTask) target).offset;
                    if (shouldFlush) {
                        // notify needs this monitor held, and taking it for the write keeps each
                        // write and its notify together.
                        synchronized (((DownloadTask) target).lock) {
                            ((DownloadTask) target).throttle.vt();
                            try {
                                ((DownloadTask) target).raf.seek(Long.valueOf(loc).intValue());
                                ((DownloadTask) target).raf.write(buffer, 0, downloaded);
                            } catch (Throwable ignored) {
                            }
                            // Wakes one waiter once offset plus received bytes reaches
                            // notifyThreshold, and a threshold of -1 turns this off.
                            if (((DownloadTask) target).notifyEnabled && ((DownloadTask) target).notifyThreshold > -1
                                    && (((DownloadTask) target).offset + receivedLength) >= ((DownloadTask) target).notifyThreshold) {
                                ((DownloadTask) target).lock.notify();
                            }
                            // loc moves past the bytes just written, so the next flush lands right
                            // after them.
                            loc += downloaded;
                            downloaded = 0;
                        }
                    }
                }
            } else {
                DownloadTask.reportError((DownloadTask) target,
                        30003, "input_stream is empty");
            }
        } catch (Throwable th) {
            DownloadTask.reportError((DownloadTask) target,
                    30001, th.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (body != null) {
                    body.close();
                }
                response.close();
                // finish runs only after the streams close and only when the file length equals
                // totalLength. Any throw here is swallowed.
                if (((DownloadTask) target).successful
                        && ((DownloadTask) target).file.length() == ((DownloadTask) target).totalLength) {
                    DownloadTask.finish((DownloadTask) target);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static DownloadCallback instance;
    public static d_2 pendingCall;
}
