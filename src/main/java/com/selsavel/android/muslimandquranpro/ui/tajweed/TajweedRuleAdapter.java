/*
 * Feeds a RecyclerView for two tajweed screens, the mode being fixed by which constructor runs:
 * mode 0 shows rows of three images for TajweedHarakaatActivity, and mode 1 shows richer rows for
 * TajweedRuleOfRaaActivity with a header image, five images, title, description, a group label and
 * an audio control. onCreateViewHolder inflates the layout for the mode and collects its child
 * views into a binding, failing fast if one is missing. onBindViewHolder decodes PNG files from
 * storage, building each path from a base folder and an image name taken from the element. In mode
 * 1 it styles each row from public fields read at bind time, so changes to them show only after
 * the rows are rebound.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListRowBinding;
import com.selsavel.android.muslimandquranpro.R;
import elements.Element;
import viewbinding.DirectionStepBinding;
import app.model.lesson.AllElements;
import androidx.core.content.ContextCompat;
import app.bridge.ViewFinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class TajweedRuleAdapter extends RecyclerView.Adapter {

    /**
     * Fixed by the constructor: 0 selects the harakaat layout, holder and binding; any other value
     * takes the raa branch in every switch.
     */
    public final int viewType;
    /**
     * Mode 0: folder prefix of each row's first image. Mode 1: audio URL compared with each
     * element's full-line audio to decide whether the loading spinner shows.
     */
    public String imageBasePath1;
    /**
     * Mode 0 only: folder prefix of the second image, cast back to String when binding.
     */
    public Object imageBasePath2;
    /**
     * Mode 0: folder prefix of the third image. Mode 1: an ArrayList of element ids whose image
     * backgrounds get the purple tint; the bind casts it, so it must stay an ArrayList.
     */
    public Serializable imageBasePath3;
    /**
     * Untyped rows: AllElements objects in mode 0, Element objects in mode 1; a null list gives
     * zero rows.
     */
    public final List items;
    /**
     * Set only by the mode 1 constructor and used there as the Context for strings, colors and
     * drawables; it stays null in mode 0.
     */
    public AppCompatActivity activity;
    /**
     * Mode 1 root folder; each row reads its images from a Category subfolder under it.
     */
    public String imageDirectory;
    /**
     * Full-line audio of the element now playing; the matching row gets the red playing style.
     */
    public String selectedAudioUrl;

    /**
     * Paths are joined to image names by plain concatenation, so each prefix must already end with
     * any separator it needs.
     */
    public TajweedRuleAdapter(TajweedHarakaatActivity activity, String harakatImages, String imageNumber, String imageOpenDots, ArrayList allElementsArrayList) {
        super();
        this.viewType = 0;
        this.imageDirectory = "";
        this.selectedAudioUrl = "";
        this.imageBasePath1 = harakatImages;
        this.imageBasePath2 = imageNumber;
        this.imageBasePath3 = imageOpenDots;
        this.items = allElementsArrayList;
    }

    /**
     * Mode 1 starts with an empty id list, so no row gets the purple image tint until ids are
     * added.
     */
    public TajweedRuleAdapter(TajweedRuleOfRaaActivity activity, String imageDirectory, ArrayList elementsArrayList) {
        super();
        this.viewType = 1;
        this.imageBasePath3 = new ArrayList();
        this.selectedAudioUrl = "";
        this.imageBasePath1 = "";
        this.activity = activity;
        this.imageDirectory = imageDirectory;
        this.items = elementsArrayList;
    }

    /**
     * Both branches return the list size, or 0 when the list is null.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                List list = this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                List list2 = this.items;
                if (list2 == null) {
                    return 0;
                }
                return list2.size();
        }
    }

    /**
     * Casts the holder and the item to the types of the current mode, so a holder or list item of
     * the other mode's type throws ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                TajweedHarakaatViewHolder tajweedHarakaatViewHolder = (TajweedHarakaatViewHolder) viewHolder;
                AllElements allElements = (AllElements) this.items.get(i);
                DirectionStepBinding stepBinding = tajweedHarakaatViewHolder.binding;
                // Path fields are read through the holder's adapter reference, which
                // onCreateViewHolder sets to this adapter.
                TajweedRuleAdapter tajweedRuleAdapter = tajweedHarakaatViewHolder.adapter;
                try {
                    // An element needs at least three image names; the first, second and third
                    // images come from imageBasePath1, 2 and 3, each read as prefix + name +
                    // ".png".
                    InputStream fileInputStream = new FileInputStream(new File(tajweedRuleAdapter.imageBasePath1 + allElements.getImages().get(0) + ".png"));
                    Bitmap decodeStream = BitmapFactory.decodeStream(fileInputStream);
                    stepBinding.firstImage.setImageBitmap(decodeStream);
                    InputStream fileInputStream2 = new FileInputStream(new File(((String) tajweedRuleAdapter.imageBasePath2) + allElements.getImages().get(1) + ".png"));
                    decodeStream = BitmapFactory.decodeStream(fileInputStream2);
                    stepBinding.secondImage.setImageBitmap(decodeStream);
                    fileInputStream = new FileInputStream(new File(((String) tajweedRuleAdapter.imageBasePath3) + allElements.getImages().get(2) + ".png"));
                    Bitmap decodeStream2 = BitmapFactory.decodeStream(fileInputStream);
                    stepBinding.thirdImage.setImageBitmap(decodeStream2);
                    fileInputStream.close();
                } catch (IOException e) {
                    // The first missing or unreadable file ends the try, so later images of the
                    // row keep whatever bitmap the recycled view already held.
                    Log.d("tets", e.toString());
                }
                return;
            default:
                final TajweedRaaViewHolder tajweedRaaViewHolder = (TajweedRaaViewHolder) viewHolder;
                Object obj = this.items.get(i);
                final ListRowBinding rowBinding = tajweedRaaViewHolder.binding;
                final TajweedRuleAdapter tajweedRuleAdapter5 = tajweedRaaViewHolder.adapter;
                Context context = (TajweedRuleOfRaaActivity) tajweedRuleAdapter5.activity;
                // The subfolder follows row position, not the element: position 0 reads from
                // imageDirectory + "Category1/", position 7 from "Category8/", so reordering items
                // changes which folder each is read from.
                String name = tajweedRuleAdapter5.imageDirectory +"Category"+(i + 1) + "/";
                // Each file gets its own try, so a missing file skips just that view, which then
                // keeps any bitmap from its previous row; only IOException is caught, so an image
                // list with fewer than five names throws.
                try {
                    InputStream fileInputStream3 = new FileInputStream(new File(name+ ((Element) obj).getHeader() + ".png"));
                    Bitmap decodeStream3 = BitmapFactory.decodeStream(fileInputStream3);
                    ((ImageView) rowBinding.labelText).setImageBitmap(decodeStream3);
                    fileInputStream3.close();
                } catch (IOException e2) {
                }
                try {
                    InputStream fileInputStream4 = new FileInputStream(new File(name + ((Element) obj).getImages().get(0) + ".png"));
                    Bitmap decodeStream4 = BitmapFactory.decodeStream(fileInputStream4);
                    ((ImageView) rowBinding.iconImage).setImageBitmap(decodeStream4);
                    fileInputStream4.close();
                } catch (IOException e3) {
                }
                try {
                    InputStream fileInputStream5 = new FileInputStream(new File(name + ((Element) obj).getImages().get(1) + ".png"));
                    Bitmap decodeStream5 = BitmapFactory.decodeStream(fileInputStream5);
                    ((ImageView) rowBinding.badgeImage).setImageBitmap(decodeStream5);
                    fileInputStream5.close();
                } catch (IOException e4) {
                }
                try {
                    InputStream fileInputStream6 = new FileInputStream(new File(name + ((Element) obj).getImages().get(2) + ".png"));
                    Bitmap decodeStream6 = BitmapFactory.decodeStream(fileInputStream6);
                    ((ImageView) rowBinding.contentLayout).setImageBitmap(decodeStream6);
                    fileInputStream6.close();
                } catch (IOException e5) {
                }
                try {
                    InputStream fileInputStream7 = new FileInputStream(new File(name + ((Element) obj).getImages().get(3) + ".png"));
                    Bitmap decodeStream7 = BitmapFactory.decodeStream(fileInputStream7);
                    ((ImageView) rowBinding.overlayLayout).setImageBitmap(decodeStream7);
                    fileInputStream7.close();
                } catch (IOException e6) {
                }
                try {
                    InputStream fileInputStream8 = new FileInputStream(new File(name + ((Element) obj).getImages().get(4) + ".png"));
                    Bitmap decodeStream8 = BitmapFactory.decodeStream(fileInputStream8);
                    ((ImageView) rowBinding.dividerView).setImageBitmap(decodeStream8);
                    fileInputStream8.close();
                } catch (IOException e7) {
                }
                // Local aliases cast each binding field to the widget type used below; the casts,
                // not the field names, tell which widget each field holds.
                final TextView appCompatTextView2 = (AppCompatTextView) rowBinding.spacerView;
                final View progressBar = (ProgressBar) rowBinding.secondaryLayout;
                final View relativeLayout= (RelativeLayout) rowBinding.summaryText;
                final TextView textView2 = rowBinding.subtitleText;
                final TextView textView = rowBinding.titleText;
                final View linearLayout = (LinearLayout) rowBinding.primaryLayout;
                final View imageView4 = (ImageView) rowBinding.dividerView;
                final View imageView3 = (ImageView) rowBinding.overlayLayout;
                final View imageView2 = (ImageView) rowBinding.contentLayout;
                final View imageView = (ImageView) rowBinding.badgeImage;
                final View imageView5 = (ImageView) rowBinding.iconImage;
                final ImageView imageView6 = (ImageView) rowBinding.footerText;
                final TextView appCompatTextView = (AppCompatTextView) rowBinding.captionText;
                appCompatTextView2.setText(((Element) obj).getTitle());
                ((AppCompatTextView) rowBinding.valueText).setText(((Element) obj).getDescription());
                // Only positions 0 and 7 show the group label, with the thick-raa and thin-raa
                // text; other rows hide it so a recycled view does not keep a stale label.
                if (i == 0) {
                    appCompatTextView.setVisibility(View.VISIBLE);
                    // The tint uses alpha 0x1C, about 11 percent, over the same RGB as the text
                    // color, giving a pale badge behind darker text.
                    appCompatTextView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1C9753f2")));
                    appCompatTextView.setTextColor(Color.parseColor("#9753f2"));
                    appCompatTextView.setText(context.getString(R.string.conditions_thick_raa));
                } else if (i == 7) {
                    appCompatTextView.setVisibility(View.VISIBLE);
                    appCompatTextView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1C4367fd")));
                    appCompatTextView.setTextColor(Color.parseColor("#4367fd"));
                    appCompatTextView.setText(context.getString(R.string.conditions_thin_raa));
                } else {
                    appCompatTextView.setVisibility(View.GONE);
                }
                // Ids found in the list held in imageBasePath3 tint all five image backgrounds
                // pale purple (alpha 0x14), and other rows get light gray; contains compares with
                // equals, so ids must be stored with the same boxed type that getId returns.
                if (((ArrayList) tajweedRuleAdapter5.imageBasePath3).contains(((Element) obj).getId())) {
                    imageView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    imageView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    imageView2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    imageView3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    imageView4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                } else {
                    imageView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    imageView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    imageView2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    imageView3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    imageView4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                }
                // The row whose full-line audio equals selectedAudioUrl turns red with a stop
                // icon, and every other row gets the primary color and a play icon; equals is
                // called on the element's value, so it must not be null.
                if (((Element) obj).getCompletLineAudio().equals(tajweedRuleAdapter5.selectedAudioUrl)) {
                    linearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0Df25353")));
                    textView.setTextColor(Color.parseColor("#f25353"));
                    textView2.setTextColor(Color.parseColor("#f25353"));
                    relativeLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                    imageView6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_round));
                    imageView6.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
                } else {
                    linearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0Df25353")));
                    textView.setTextColor(context.getColor(R.color.tajweed_primary));
                    textView2.setTextColor(context.getColor(R.color.tajweed_primary));
                    relativeLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                    imageView6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_play));
                    imageView6.setColorFilter(context.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
                }

                // Spinner visibility is set apart from the playing style, so a row shows both when
                // imageBasePath1 and selectedAudioUrl both hold its audio.
                if (((Element) obj).getCompletLineAudio().equals(tajweedRuleAdapter5.imageBasePath1)) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                return;
        }
    }

    /**
     * Inflates the layout for the mode and gathers its children into a binding; each lookup first
     * stores its id, so a null result lets the exception name the first missing view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View harakaatView = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_tajweed_harakaat, viewGroup, false);
                int i2 = R.id.image1;
                ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.image1, harakaatView);
                if (imageView != null) {
                    i2 = R.id.image2;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.image2, harakaatView);
                    if (imageView2 != null) {
                        i2 = R.id.image3;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildView(R.id.image3, harakaatView);
                        if (imageView3 != null) {
                            // Mode 0 rows need image1, image2 and image3; the holder gets this
                            // adapter so that bind can read its path fields.
                            return new TajweedHarakaatViewHolder(this, new DirectionStepBinding((LinearLayout) harakaatView, imageView, imageView2, imageView3));
                        }
                    }
                }
                // Reached only after a failed lookup; getResourceName turns the id in i2 into a
                // readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(harakaatView.getResources().getResourceName(i2)));
            default:
                View raaView = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_tajweed_rule_of_raa, viewGroup, false);
                int i3 = R.id.audio_loading;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(R.id.audio_loading, raaView);
                if (progressBar != null) {
                    i3 = R.id.image1;
                    ImageView imageView4 = (ImageView) ViewFinder.findChildView(R.id.image1, raaView);
                    if (imageView4 != null) {
                        i3 = R.id.image2;
                        ImageView imageView5 = (ImageView) ViewFinder.findChildView(R.id.image2, raaView);
                        if (imageView5 != null) {
                            i3 = R.id.image3;
                            ImageView imageView6 = (ImageView) ViewFinder.findChildView(R.id.image3, raaView);
                            if (imageView6 != null) {
                                i3 = R.id.image4;
                                ImageView imageView7 = (ImageView) ViewFinder.findChildView(R.id.image4, raaView);
                                if (imageView7 != null) {
                                    i3 = R.id.image5;
                                    ImageView imageView8 = (ImageView) ViewFinder.findChildView(R.id.image5, raaView);
                                    if (imageView8 != null) {
                                        i3 = R.id.img_audio;
                                        ImageView imageView9 = (ImageView) ViewFinder.findChildView(R.id.img_audio, raaView);
                                        if (imageView9 != null) {
                                            i3 = R.id.imgheader;
                                            ImageView imageView10 = (ImageView) ViewFinder.findChildView(R.id.imgheader, raaView);
                                            if (imageView10 != null) {
                                                i3 = R.id.playLayout;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(R.id.playLayout, raaView);
                                                if (relativeLayout != null) {
                                                    i3 = R.id.practice;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.practice, raaView);
                                                    if (constraintLayout != null) {
                                                        i3 = R.id.tvDesc;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildView(R.id.tvDesc, raaView);
                                                        if (appCompatTextView != null) {
                                                            i3 = R.id.tvHeading;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildView(R.id.tvHeading, raaView);
                                                            if (appCompatTextView2 != null) {
                                                                i3 = R.id.tvPractice;
                                                                TextView textView = (TextView) ViewFinder.findChildView(R.id.tvPractice, raaView);
                                                                if (textView != null) {
                                                                    i3 = R.id.tvPreviousLine;
                                                                    TextView textView2 = (TextView) ViewFinder.findChildView(R.id.tvPreviousLine, raaView);
                                                                    if (textView2 != null) {
                                                                        i3 = R.id.tvTitle;
                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildView(R.id.tvTitle, raaView);
                                                                        if (appCompatTextView3 != null) {
                                                                           // The argument order must stay in step with the
                                                                           // binding fields that onBindViewHolder casts, or
                                                                           // those casts fail with ClassCastException.
                                                                           return new TajweedRaaViewHolder(this, new ListRowBinding((LinearLayout) raaView, progressBar, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, relativeLayout, constraintLayout, appCompatTextView, appCompatTextView2, textView, textView2, appCompatTextView3));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as mode 0, naming the id last stored in i3.
                throw new NullPointerException("Missing required view with ID: ".concat(raaView.getResources().getResourceName(i3)));
        }
    }
}
