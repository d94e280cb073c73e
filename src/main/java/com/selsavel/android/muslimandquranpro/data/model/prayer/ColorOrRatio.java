package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;

/**
 * Seven fixed string slots, _1 to _7. Each may be null, and none is parsed or checked here.
 */
public class ColorOrRatio implements Serializable {
    @oc.b_2("1")
    public String _1;

    @oc.b_2("2")
    public String _2;

    @oc.b_2("3")
    public String _3;

    @oc.b_2("4")
    public String _4;

    @oc.b_2("5")
    public String _5;

    @oc.b_2("6")
    public String _6;

    @oc.b_2("7")
    public String _7;
}
