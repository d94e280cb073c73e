/*
 * Observes the downloaded response for a place and hands its byte stream to a DirectionsParser
 * that is bound to the right home activity. The kind chooses the activity class and the callback
 * holder that gets the parsed result: kind 0 is Home1Activity with ApplicationHolder index 8, and
 * any other kind is Home2Activity with CallbackHolder index 4. The origin and place are kept so
 * those callbacks can read them from this observer.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsParser;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;

import app.bridge.ApplicationHolder;
import app.bridge.CallbackHolder;
import okhttp3.ResponseBody;

public final class PlaceImageObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * The distance format preference read when the request was made, passed to the parser
     * unchanged.
     */
    public final int formatType;
    public final LatLng origin;
    public final IslamicPlace place;

    /**
     * The argument order differs from the field order: the format comes second and the kind comes
     * last.
     */
    public PlaceImageObserver(AppCompatActivity appCompatActivity, int i, LatLng latLng, IslamicPlace islamicPlace, int i2) {
        this.kind = i2;
        this.activity = appCompatActivity;
        this.formatType = i;
        this.origin = latLng;
        this.place = islamicPlace;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                ResponseBody responseBody = (ResponseBody) obj;
                // A null body, as when a download fails, ends the call without parsing.
                if (responseBody != null) {
                    Home1Activity home1Activity = (Home1Activity) appCompatActivity;
                    // The parser reads the body's byte stream. The callback holder gets this
                    // observer, so it can reach origin and place once parsing is done.
                    new DirectionsParser(home1Activity, this.formatType, new ApplicationHolder(this, 8)).parseDirections(responseBody.byteStream());
                    return;
                }
                return;
            // Any kind other than 0 assumes a Home2Activity. A Home4Activity passed here would
            // throw ClassCastException.
            default:
                ResponseBody responseBody2 = (ResponseBody) obj;
                if (responseBody2 != null) {
                    Home2Activity home2Activity = (Home2Activity) appCompatActivity;
                    new DirectionsParser(home2Activity, this.formatType, new CallbackHolder(this, 4)).parseDirections(responseBody2.byteStream());
                    return;
                }
                return;
        }
    }
}
