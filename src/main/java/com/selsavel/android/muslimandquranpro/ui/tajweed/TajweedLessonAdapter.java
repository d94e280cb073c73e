/*
 * Drives two lesson lists from one RecyclerView adapter, with the fixed mode field choosing the
 * code path in every override. In mode 0, each row of a rule-of-noon screen shows an optional
 * category-tinted header image and four letter images read from disk, plus play and loading state
 * for the row's first complete-line audio. In mode 1, a single-letters list mixes letter cards,
 * which show an image and up to two category chips, with practice lines that show play and loading
 * state. Views are built by looking up each required child by id, and bitmaps are decoded
 * synchronously during binding. The public setters change the shared selection and audio state and
 * rebind every row, and host and the path fields are read differently per mode.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import bindings.ContinuousBinding;
import recycler.RecyclerViewUtils;
import app.bridge.ViewFinder;
import app.input.InputUtils;
import androidx.core.content.ContextCompat;
import app.model.CategoryElements;
import app.ui.binding.ShapeSpecBuilder;
import app.ui.binding.TajweedPracticeBinding;
import content.model.Category;
import content.model.Element;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves two screens, chosen by the constructor through mode. Several fields change
 * meaning per mode: in mode 1, selectedAudio is the letter-image root, imageDir is the selected
 * audio and audioDir is the loading audio.
 */
public final class TajweedLessonAdapter extends RecyclerView.Adapter {
    /**
     * Only the mode 1 constructor sets this. Mode 1 binding casts it to
     * TajweedSingleLettersActivity to load drawables and colours.
     */
    public AppCompatActivity activity;
    /**
     * The list itself never changes, but its element type does: mode 0 binding casts items to
     * CategoryElements and mode 1 binding to Element.
     */
    public final List items;
    /**
     * In mode 0 this picks the header colours and the Category<n> image subfolder. In mode 1 it is
     * fixed at 1 and serves as the practice-line view type.
     */
    public final int category;
    /**
     * In mode 0 this is cast to TajweedRuleOfNoonActivity, and in mode 1 to List<Category>. Using
     * the wrong constructor fails these casts at bind time.
     */
    public final Object host;
    /**
     * In mode 0 this is the folder for every header except one. It is used as a prefix, e.g. "/a/"
     * plus "H1" gives "/a/H1.png".
     */
    public String audioDir;
    /**
     * In mode 0 this is the root for the Category folders and for the one special header. It is
     * joined directly to names, so it needs a trailing separator.
     */
    public String imageDir;
    // 0 for the rule-of-noon rows, 1 for the single letters list
    public final int mode;
    /**
     * Ids of highlighted rows. Matching uses equals against each item's getId().
     */
    public ArrayList selectedIds;
    /**
     * In mode 0 a row whose first complete-line audio equals this shows the stop icon and red
     * text.
     */
    public String selectedAudio;
    /**
     * Typed Object but compared as a String in mode 0 binding. A row matching it shows the loading
     * spinner.
     */
    public Object playingAudio;

    /**
     * Every row is rebound, since any row may gain or lose the loading indicator.
     */
    public void setPlayingAudio(String audio) {
        // Any value given here is compared with equals, so null matches no row.
        playingAudio = audio;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the old and the new selection both redraw. In mode 1 this value is the
     * letter-image root, so changing it moves where images load from.
     */
    public void setSelectedAudio(String audio) {
        this.selectedAudio = audio;
        notifyDataSetChanged();
    }

    /**
     * The ids are copied, so later edits to the caller's list have no effect until the next call.
     */
    public void setSelectedIds(ArrayList<Integer> ids) {
        // ids must not be null, since addAll of null throws before any rebind.
        this.selectedIds = new ArrayList();
        this.selectedIds.addAll(ids);
        notifyDataSetChanged();
    }

    /**
     * Mode 0 constructor. host is the activity and activity stays null, so mode 0 code must read
     * the context from host.
     */
    public TajweedLessonAdapter(TajweedRuleOfNoonActivity activity, int category, String dir, String dir2, ArrayList items) {
        // mode is final and set only here or in the other constructor, so every override takes the
        // same branch for the adapter's whole life.
        this.mode = 0;
        this.selectedIds = new ArrayList();
        this.selectedAudio = "";
        // Both values start empty, so no row shows as selected or loading unless its first audio
        // name is the empty string.
        this.playingAudio = "";
        this.host = activity;
        this.category = category;
        this.audioDir = dir;
        this.imageDir = dir2;
        this.items = items;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 builds a single row layout. Every other mode value falls into the letter-card or
        // practice-line branch.
        switch (this.mode) {
            case 0: {
                // Each required child is looked up in turn. i always holds the id last tried, so
                // the exception can name the missing view.
                View inflate = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_tajweed_rule_of_noon, parent, false);
                // i is reassigned just before each lookup, so when a lookup returns null, i still
                // holds that view's id for the message.
                int i = R.id.audio_loading;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(i, inflate);
                if (progressBar != null) {
                    i = R.id.image1;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(i, inflate);
                    if (imageView != null) {
                        i = R.id.image2;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                        if (imageView2 != null) {
                            i = R.id.image3;
                            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                            if (imageView3 != null) {
                                i = R.id.image4;
                                ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                                if (imageView4 != null) {
                                    i = R.id.img_audio;
                                    ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                                    if (imageView5 != null) {
                                        i = R.id.imgheader;
                                        ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(i, inflate);
                                        if (imageView6 != null) {
                                            i = R.id.playLayout;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(i, inflate);
                                            if (relativeLayout != null) {
                                                i = R.id.practice;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(i, inflate);
                                                if (constraintLayout != null) {
                                                    i = R.id.tvPractice;
                                                    TextView textView = (TextView) ViewFinder.findChildViewById(i, inflate);
                                                    if (textView != null) {
                                                        i = R.id.tvPreviousLine;
                                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(i, inflate);
                                                        if (textView2 != null) {
                                                            // The row layout's root must be a LinearLayout, or
                                                            // this cast throws ClassCastException.
                                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                                            ShapeSpecBuilder binding = new ShapeSpecBuilder(0);
                                                            binding.root = linearLayout;
                                                            binding.audioLoading = progressBar;
                                                            binding.image1 = imageView;
                                                            binding.image2 = imageView2;
                                                            binding.image3 = imageView3;
                                                            binding.image4 = imageView4;
                                                            binding.imgAudio = imageView5;
                                                            binding.imgHeader = imageView6;
                                                            binding.playLayout = relativeLayout;
                                                            binding.practice = constraintLayout;
                                                            binding.tvPractice = textView;
                                                            binding.tvPreviousLine = textView2;
                                                            // The holder keeps this adapter, and binding reads
                                                            // all its state through holder.adapter.
                                                            return new TajweedItemViewHolder(this, binding);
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
                // Only reached when some required child is null, naming the first one missing.
                throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
            }

            // Reached only in mode 1, since the two constructors set mode to 0 or 1.
            default: {

                // In mode 1, view type 0 is a letter card and any other value is a practice line.
                if (viewType == 0) {
                    View rootView = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_tajweed_single_letter, parent, false);
                    // As in mode 0, id always holds the last id tried, so the exception names the
                    // first missing child.
                    int id = R.id.img;
                    ImageView imgView = (ImageView) ViewFinder.findChildViewById(id, rootView);
                    if (imgView != null) {
                        id = R.id.title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(id, rootView);
                        if (titleView != null) {
                            id = R.id.tvCategory1;
                            TextView category1View = (TextView) ViewFinder.findChildViewById(id, rootView);
                            if (category1View != null) {
                                id = R.id.tvCategory2;
                                TextView category2View = (TextView) ViewFinder.findChildViewById(id, rootView);
                                if (category2View != null) {
                                    // The root must be a RelativeLayout, or this cast fails.
                                    ContinuousBinding binding = new ContinuousBinding((RelativeLayout) rootView, imgView, titleView, category1View, category2View);
                                    return new TajweedSingleLetterViewHolder(this, binding);
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
                } else {
                    // Practice lines use a different binding and holder type, which binding tells
                    // apart by view type.
                    TajweedPracticeBinding binding = TajweedPracticeBinding.inflateSingleLine(
                            LayoutInflater.from(parent.getContext()), parent);
                    return new TajweedSingleLetterViewHolder2(this, binding);
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                // This cast holds because mode 0 creates only TajweedItemViewHolder.
                final TajweedItemViewHolder tajweedHolder = (TajweedItemViewHolder) holder;
                // Mode 0 items must be CategoryElements. Mode 1 items are Elements.
                CategoryElements item = (CategoryElements) this.items.get(position);
                // This is the same adapter as this, reached through the holder.
                TajweedLessonAdapter adapter = tajweedHolder.adapter;
                String imageDir = adapter.imageDir;
                int category = adapter.category;
                ShapeSpecBuilder binding = tajweedHolder.binding;

                // An empty header hides the header image. Any other header is tinted by category
                // and loaded from disk.
                if (!item.getHeader().equals("")) {
                    // The background tint uses the icon colour with alpha 0x1C (28/255, about
                    // 11%). Any category other than 1, 2 or 3 takes the last pair.
                    if (category == 1) {
                        ((ImageView) binding.imgHeader).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1C9753f2")));
                        HomeUtils.setImageTint("#9753f2", (ImageView) binding.imgHeader);
                    } else if (category == 2) {
                        ((ImageView) binding.imgHeader).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1C4367fd")));
                        HomeUtils.setImageTint("#4367fd", (ImageView) binding.imgHeader);
                    } else if (category == 3) {
                        ((ImageView) binding.imgHeader).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1C2ac4f5")));
                        HomeUtils.setImageTint("#2ac4f5", (ImageView) binding.imgHeader);
                    } else {
                        ((ImageView) binding.imgHeader).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1C2af58e")));
                        HomeUtils.setImageTint("#2af58e", (ImageView) binding.imgHeader);
                    }

                    ((ImageView) binding.imgHeader).setVisibility(View.VISIBLE);

                    // decodeStream returns null for data it can't decode, so an existing but
                    // unreadable file blanks the header instead of keeping the old one.
                    try {
                        InputStream inputStream;

                        // Only this header is read from imageDir. Every other header is read from
                        // audioDir. Both directories must end with a path separator, since the
                        // name is appended directly.
                        if (item.getHeader().equals("Lesson20Category1Row1Header")) {
                            String imagePath = imageDir + item.getHeader() + ".png";
                            File file = new File(imagePath);
                            inputStream = new FileInputStream(file);
                        } else {
                            String imagePath = adapter.audioDir + item.getHeader() + ".png";
                            File file = new File(imagePath);
                            inputStream = new FileInputStream(file);
                        }

                        // A missing or unreadable file is caught below, and the image view keeps
                        // whatever bitmap it already had.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        ((ImageView) binding.imgHeader).setImageBitmap(bitmap);
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                } else {
                    ((ImageView) binding.imgHeader).setVisibility(View.GONE);
                }
                // In mode 0, host must be the TajweedRuleOfNoonActivity. It supplies the colours
                // and drawables below.
                Context context = (TajweedRuleOfNoonActivity) adapter.host;
                // The path depends on category, e.g. imageDir "/x/" and category 2 give
                // "/x/Category2/".
                String category_dir = imageDir + "Category" + category + "/";

                // The row needs at least four letters. A shorter list throws
                // IndexOutOfBoundsException, which these catch blocks do not handle.
                try {
                    // Each tile is read in its own try, so a missing first letter doesn't stop the
                    // other three. A failed read leaves that tile's previous bitmap. For example,
                    // "/x/Category2/" plus letter "ba" reads "/x/Category2/ba.png".
                    String imagePath = category_dir + item.getLetters().get(0) + ".png";
                    File file = new File(imagePath);
                    InputStream inputStream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    ((ImageView) binding.image1).setImageBitmap(bitmap);
                    inputStream.close();

                } catch (IOException ignored) {
                }

                // The second tile uses letter index 1 with the same folder and fallback.
                try {
                    String imagePath = category_dir + item.getLetters().get(1) + ".png";
                    File file = new File(imagePath);
                    InputStream inputStream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    ((ImageView) binding.image2).setImageBitmap(bitmap);
                    inputStream.close();
                } catch (IOException ignored) {
                }
                // The third tile uses letter index 2.
                try {
                    String imagePath = category_dir + item.getLetters().get(2) + ".png";
                    File file = new File(imagePath);
                    InputStream inputStream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    ((ImageView) binding.image3).setImageBitmap(bitmap);
                    inputStream.close();
                } catch (IOException ignored) {
                }
                // The fourth tile uses letter index 3, the last index this row reads.
                try {
                    String imagePath = category_dir + item.getLetters().get(3) + ".png";
                    File file = new File(imagePath);
                    InputStream inputStream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    ((ImageView) binding.image4).setImageBitmap(bitmap);
                    inputStream.close();
                } catch (IOException ignored) {
                }
                // Selected rows get a low-alpha tint (0x14 = 20/255) on all four letter tiles.
                // Other rows get the plain background.
                if (adapter.selectedIds.contains(item.getId())) {
                    ((ImageView) binding.image1).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    ((ImageView) binding.image2).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    ((ImageView) binding.image3).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                    ((ImageView) binding.image4).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#149753F2")));
                } else {
                    ((ImageView) binding.image1).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    ((ImageView) binding.image2).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    ((ImageView) binding.image3).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                    ((ImageView) binding.image4).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                }

                // A row is identified by its first complete-line audio, so getCompleteLineAudios()
                // must not be empty. A match shows the stop icon and red text.
                if (item.getCompleteLineAudios().get(0).equals(adapter.selectedAudio)) {
                    // The row root is the LinearLayout that onCreateViewHolder checked.
                    LinearLayout linearLayout = (LinearLayout) binding.root;
                    ImageView imageView = (ImageView) binding.imgAudio;

                    // Both branches give the row root the same tint. Only the text colour, the
                    // play-pill tint and the icon change with selection.
                    RecyclerViewUtils.setBackgroundTint("#0Df25353", linearLayout);
                    ((TextView) binding.tvPractice).setTextColor(Color.parseColor("#f25353"));
                    ((TextView) binding.tvPreviousLine).setTextColor(Color.parseColor("#f25353"));
                    ((RelativeLayout) binding.playLayout).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                    // The stop icon marks the selected row. Tapping logic elsewhere decides what a
                    // stop does.
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_round));
                    imageView.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
                } else {
                    LinearLayout linearLayout = (LinearLayout) binding.root;
                    ImageView imageView = (ImageView) binding.imgAudio;

                    RecyclerViewUtils.setBackgroundTint("#0Df25353", linearLayout);
                    ((TextView) binding.tvPractice).setTextColor(context.getColor(R.color.tajweed_primary));
                    ((TextView) binding.tvPreviousLine).setTextColor(context.getColor(R.color.tajweed_primary));
                    ((RelativeLayout) binding.playLayout).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                    // Unselected rows fall back to the play icon and the theme's primary colour,
                    // so a recycled row loses any red state.
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_play));
                    imageView.setColorFilter(context.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
                }

                // The progress bar shows while this row's audio equals playingAudio.
                if (item.getCompleteLineAudios().get(0).equals((String) adapter.playingAudio)) {
                    ((ProgressBar) binding.audioLoading).setVisibility(View.VISIBLE);
                } else {
                    ((ProgressBar) binding.audioLoading).setVisibility(View.GONE);
                }


                // Mode 0 binding ends here. No later state is read for these rows.
                break;
            }
            // In mode 1 there are two holder types, so the bind path must match the view type
            // onCreateViewHolder used.
            default: {

                // The holder cast below relies on getItemViewType giving the same type
                // onCreateViewHolder used for this position.
                int viewType = getItemViewType(position);

                if (viewType == 0) {
                    // View type 0 always gets a TajweedSingleLetterViewHolder, so this cast holds.
                    TajweedSingleLetterViewHolder innerHolder = (TajweedSingleLetterViewHolder) holder;
                    Element element = (Element) items.get(position);
                    TajweedLessonAdapter adapter = innerHolder.adapter;
                    ContinuousBinding binding = innerHolder.binding;
                    TextView titleView = (TextView) binding.title;
                    RelativeLayout bgLayout = (RelativeLayout) binding.root;
                    // category2View is bound to tvCategory1 and category1View to tvCategory2. The
                    // first category goes to tvCategory1.
                    TextView category1View = (TextView) binding.tvCategory2;
                    TextView category2View = (TextView) binding.tvCategory1;

                    // The title is always set, so a recycled card never keeps an old title.
                    titleView.setText(element.getTitle());

                    try {
                        // In mode 1, selectedAudio holds the root folder of the letter images. A
                        // missing image leaves the card's image blank.
                        String imagePath = adapter.selectedAudio + "/01 - Letters/" + element.getContentImage() + ".png";
                        // For example, root "/r" and image "alif" give "/r/01 - Letters/alif.png".
                        // The root has no trailing separator, unlike the mode 0 folders.
                        File file = new File(imagePath);
                        InputStream inputStream = new FileInputStream(file);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        ((ImageView) binding.img).setImageBitmap(bitmap);
                        inputStream.close();
                    } catch (IOException e) {
                        ((ImageView) binding.img).setImageBitmap(null);
                    }

                    // Category numbers are 1-based indexes into the categories list in host, e.g.
                    // category 3 reads host.get(2).
                    if (element.getCategories().size() == 2) {
                        // The first category goes to tvCategory1. Its text, text colour and chip
                        // tint come from the Category, whose colour strings must parse with
                        // Color.parseColor.
                        Category category = ((List<Category>) adapter.host).get(element.getCategories().get(0) - 1);

                        category2View.setText(category.getName());
                        category2View.setTextColor(Color.parseColor(category.getTextColor()));

                        category2View.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(category.getBackgroundColor())));
                        category2View.setVisibility(View.VISIBLE);

                        // The second category fills tvCategory2 the same way, so both chips show.
                        Category category1 = ((List<Category>) adapter.host).get(element.getCategories().get(1) - 1);

                        category1View.setText(category1.getName());
                        category1View.setTextColor(Color.parseColor(category1.getTextColor()));

                        category1View.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(category1.getBackgroundColor())));
                        category1View.setVisibility(View.VISIBLE);

                    } else if (element.getCategories().size() == 1) {
                        // With one category, tvCategory2 is hidden and greyed, and tvCategory1
                        // shows that category. For example, categories [2] shows host.get(1) on
                        // tvCategory1 only.
                        category1View.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));

                        category1View.setVisibility(View.GONE);

                        Category category = ((List<Category>) adapter.host).get(element.getCategories().get(0) - 1);

                        category2View.setText(category.getName());
                        category2View.setTextColor(Color.parseColor(category.getTextColor()));

                        category2View.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(category.getBackgroundColor())));
                        category2View.setVisibility(View.VISIBLE);

                    } else {
                        // With no categories, or with more than two, tvCategory1 is hidden and
                        // tvCategory2 stays visible as a blank grey chip.
                        category2View.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                        category2View.setVisibility(View.GONE);

                        category1View.setText("");

                        category1View.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f7f7f7")));
                        category1View.setVisibility(View.VISIBLE);
                    }


                    // Selection swaps the whole card background drawable and doesn't tint, so a
                    // recycled card always gets one of the two drawables.
                    if (adapter.selectedIds.contains(element.getId())) {
                        bgLayout.setBackground(androidx.core.content.ContextCompat.getDrawable((TajweedSingleLettersActivity) adapter.activity, R.drawable.bg_tajweed_item_selected));
                    } else {
                        bgLayout.setBackground(androidx.core.content.ContextCompat.getDrawable((TajweedSingleLettersActivity) adapter.activity, R.drawable.bg_tajweed_item));
                    }
                } else {
                    // Any non-zero view type, which is 1 here, was built with a
                    // TajweedSingleLetterViewHolder2.
                    TajweedSingleLetterViewHolder2 innerHolder = (TajweedSingleLetterViewHolder2) holder;

                    Element element = (Element) this.items.get(position);
                    TajweedPracticeBinding binding = innerHolder.binding;
                    // The element's audio name must not be null, since equals is called on it here
                    // and again below.
                    String elementAudio = element.getAudio();
                    TajweedLessonAdapter adapter = innerHolder.adapter;
                    // In mode 1, imageDir holds the currently selected audio name.
                    String existingAudio = adapter.imageDir;
                    Context newAlias;

                    // Colours and drawables come from the mode 1 activity, since host is the
                    // categories list in this mode.
                    newAlias = (TajweedSingleLettersActivity) adapter.activity;
                    // The line matching the selected audio turns red with a stop icon. The others
                    // get the primary colour and play icon.
                    if (elementAudio.equals(existingAudio)) {
                        ConstraintLayout constraintLayout = binding.root;
                        ImageView imageView = binding.imgAudio;

                        // Both branches apply this same root tint, so only the text, the play pill
                        // and the icon tell the states apart.
                        InputUtils.applyBackgroundTint(constraintLayout, "#0Df25353");

                        binding.tvPractice.setTextColor(Color.parseColor("#f25353"));
                        binding.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));

                        binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                        imageView.setImageDrawable(ContextCompat.getDrawable(newAlias, R.drawable.ic_stop_round));

                        imageView.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
                    } else {
                        ConstraintLayout constraintLayout = binding.root;
                        ImageView imageView = binding.imgAudio;

                        InputUtils.applyBackgroundTint(constraintLayout, "#0Df25353");

                        binding.tvPractice.setTextColor(newAlias.getColor(R.color.tajweed_primary));
                        binding.tvPreviousLine.setTextColor(newAlias.getColor(R.color.tajweed_primary));

                        binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                        imageView.setImageDrawable(ContextCompat.getDrawable(newAlias, R.drawable.ic_verse_play));
                        imageView.setColorFilter(newAlias.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
                    }
                    // In mode 1, audioDir holds the audio that is loading.
                    if (element.getAudio().equals(adapter.audioDir)) {
                        // The spinner shows on every line whose audio equals the loading name, and
                        // the empty start value matches no non-empty name.
                        binding.audioLoading.setVisibility(View.VISIBLE);
                    } else {
                        binding.audioLoading.setVisibility(View.GONE);
                    }

                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count items the same way. The switch only mirrors the other overrides.
        switch (this.mode) {
            case 0: {
                List list = this.items;
                // A null item list counts as empty.
                return list == null ? 0 : list.size();
            }
            default: {
                List list = this.items;
                return list == null ? 0 : list.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 1 has more than one view type, and onCreateViewHolder and onBindViewHolder
        // both branch on this value.
        switch (this.mode) {
            case 1:
                // Id 999 marks a practice-line row. Its view type is category, which the mode 1
                // constructor fixes at 1. Every other element is a letter card of type 0.
                if (((Element) this.items.get(position)).getId() == 999) {
                    // The mode 1 constructor sets category to 1, so practice lines always get view
                    // type 1.
                    return this.category;
                }
                return 0;
            // Mode 0 returns the default type, which onCreateViewHolder ignores in that mode.
            default:
                // Mode 0 has a single view type.
                return super.getItemViewType(position);
        }
    }

    /**
     * Mode 1 constructor. host is the categories list. audioDir and imageDir start empty, so no
     * non-empty audio name shows as loading or selected until they are set.
     */
    public TajweedLessonAdapter(TajweedSingleLettersActivity activity, String selectedAudio, ArrayList elements, ArrayList categories) {
        this.mode = 1;
        // Fixing category at 1 makes it the practice-line view type. It plays no colour or folder
        // role in this mode.
        this.category = 1;
        this.audioDir = "";
        this.imageDir = "";
        this.selectedIds = new ArrayList();
        this.activity = activity;
        // This parameter is stored as selectedAudio, but binding uses it as the root folder of the
        // letter images.
        this.selectedAudio = selectedAudio;
        this.items = elements;
        // Category numbers in elements are 1-based indexes into this list, which binding reads
        // through host.
        this.host = categories;
    }
}
