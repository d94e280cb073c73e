/*
 * Starts EditZakatActivity each time run() is called, using the ZakatActivity's activity field as
 * the Intent context.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.Intent;

public final class OpenEditRunnable implements Runnable {
    public final ZakatActivity activity;

    public OpenEditRunnable(ZakatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.activity, EditZakatActivity.class));
    }
}
