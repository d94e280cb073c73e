package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import hp.f_2;
import hp.w_2;
import hp.y_2;

import okhttp3.ResponseBody;

/**
 * Each call takes a full URL. downloadAudio passes its task key as this URL.
 */
interface AudioDownloadService {
    @f_2
    @w_2
    fm.c_2<ResponseBody> download(@y_2 String url);
}
