/*
 * Gson model whose JSON keys are the digit strings "1" to "7", mapped to the string fields _1 to
 * _7. Any key absent from the JSON leaves its field null.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorOrRatio implements Serializable {
    @SerializedName("1")
    public String _1;

    @SerializedName("2")
    public String _2;

    @SerializedName("3")
    public String _3;

    @SerializedName("4")
    public String _4;

    @SerializedName("5")
    public String _5;

    @SerializedName("6")
    public String _6;

    @SerializedName("7")
    public String _7;
}
