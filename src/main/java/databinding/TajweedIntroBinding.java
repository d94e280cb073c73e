/*
 * Gathers the views of one inflated tajweed intro sheet into public final fields so the sheet's
 * code reads them without lookups. The constructor stores each of its thirty-one arguments in the
 * field of the same name. None is checked for null, and no field can change afterwards. Unlike the
 * screen bindings, the root here is a RelativeLayout and is named rootView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the sheet_tajweed_intro layout: its root and the views that the tajweed intro sheet
 * uses, in the order that the sheet hands them over.
 */
public final class TajweedIntroBinding {
    public final RelativeLayout rootView;
    public final ProgressBar audioLoading;
    public final AppCompatButton btnStartLesson;
    public final LinearLayout header4;
    public final ImageView image;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image81;
    public final ImageView image82;
    public final ImageView image83;
    public final ImageView imageDesc131;
    public final ImageView imageDesc132;
    public final ImageView imgAudio;
    public final ImageView ivCross;
    public final LinearLayout layout13;
    public final LinearLayout layout41;
    public final LinearLayout layout42;
    public final LinearLayout layout8;
    public final RelativeLayout playLayout;
    public final RelativeLayout playStop;
    public final RecyclerView rvData;
    public final AppCompatSeekBar seekBar;
    public final TextView tvDesc;
    public final TextView tvDesc1;
    public final TextView tvTitle;

    /**
     * Argument order alone decides which view each field gets. The arguments from image through
     * ivCross are sixteen ImageViews in a row, and those from layout13 through layout8 are four
     * LinearLayouts in a row. Shifting one argument within either run still compiles and quietly
     * binds neighbouring views to the wrong names. The root, playLayout and playStop are all
     * RelativeLayouts, so they too can be swapped without a compile error.
     */
    public TajweedIntroBinding(RelativeLayout rootView, ProgressBar audioLoading, AppCompatButton btnStartLesson, LinearLayout header4, ImageView image, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8, ImageView image81, ImageView image82, ImageView image83, ImageView imageDesc131, ImageView imageDesc132, ImageView imgAudio, ImageView ivCross, LinearLayout layout13, LinearLayout layout41, LinearLayout layout42, LinearLayout layout8, RelativeLayout playLayout, RelativeLayout playStop, RecyclerView rvData, AppCompatSeekBar seekBar, TextView tvDesc, TextView tvDesc1, TextView tvTitle) {
        this.rootView = rootView;
        this.audioLoading = audioLoading;
        this.btnStartLesson = btnStartLesson;
        this.header4 = header4;
        this.image = image;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image81 = image81;
        this.image82 = image82;
        this.image83 = image83;
        this.imageDesc131 = imageDesc131;
        this.imageDesc132 = imageDesc132;
        this.imgAudio = imgAudio;
        this.ivCross = ivCross;
        this.layout13 = layout13;
        this.layout41 = layout41;
        this.layout42 = layout42;
        this.layout8 = layout8;
        this.playLayout = playLayout;
        this.playStop = playStop;
        this.rvData = rvData;
        this.seekBar = seekBar;
        this.tvDesc = tvDesc;
        this.tvDesc1 = tvDesc1;
        this.tvTitle = tvTitle;
    }
}
