/*
 * Turns a list of LetterSection objects into RecyclerView rows of four kinds: a header whose four
 * image views are filled from PNG files, a letter row handed to its holder's bind, an audio row
 * styled by playback state, and a footer styled from the bundled tajweed title JSON.
 * getItemViewType picks the kind per section, onCreateViewHolder looks up the child views and
 * wraps them in the matching binding and holder, and onBindViewHolder fills them, so the three
 * methods must agree on the codes 0 to 3. Bind reads the activity, paths and audio fields through
 * the header, audio and footer holders' adapter field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alphabet.Letter;
import app.alphabet.LetterSection;
import app.ui.binding.ShapeSpecBuilder;
import app.ui.binding.TajweedPracticeBinding;
import app.ui.binding.WebViewFragmentBinding;
import app.bridge.ViewFinder;
import compat.Drawables;
import bindings.ContinuousBinding;
import styling.ViewStyles;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class TajweedCombinedLettersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used while binding for colours, drawables and asset reads; bind code reaches it
     * through each holder's adapter field.
     */
    public final TajweedCombinedLettersActivity activity;
    public final String lessonKey;
    /**
     * Row kind codes returned by getItemViewType; the header uses the literal 0, so these three
     * must stay distinct from 0 and from each other.
     */
    public final int typeLetter = 1;
    public final int typeAudio = 2;
    public final int typeFooter = 3;
    /**
     * Used as a bare string prefix before a file name and ".png", so it must end with a path
     * separator. It holds the isolated image, and also the other three header images when the
     * second header name has no underscore.
     */
    public final String imageBasePath;
    /**
     * Joined directly to a two-digit number and "/", so it must end with a separator; the worked
     * path in onBindViewHolder shows the result.
     */
    public final String lessonImageDir;
    /**
     * One row per element, each cast to LetterSection when read; null gives an empty list.
     */
    public final ArrayList sections;
    /**
     * Audio name of the row drawn as playing; a row only picks up a change when it is rebound.
     */
    public String playingAudio = "";
    /**
     * Audio name of the row that shows the loading indicator; like playingAudio, it is compared
     * with equals on each bind.
     */
    public String selectedAudio = "";
    public ArrayList cachedLetters = new ArrayList();
    public TajweedCombinedLettersActivity ref;

    /**
     * Arguments are stored as given with no checks; sections may be null because getItemCount
     * treats that as no rows.
     */
    public TajweedCombinedLettersAdapter(TajweedCombinedLettersActivity tajweedCombinedLettersActivity, String str, String str2, String str3, ArrayList arrayList) {
        this.activity = tajweedCombinedLettersActivity;
        this.lessonKey = str;
        this.imageBasePath = str2;
        this.lessonImageDir = str3;
        this.sections = arrayList;
    }

    @Override
    public final int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from asking for types or bindings at any
        // position.
        ArrayList arrayList = this.sections;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The checks run in this order, so an id of 0 makes a footer even when the section has no
        // letters. Example: id 0 gives 3; id 4 with no letters gives 0; id 4 whose first letter is
        // "999" gives 2; id 4 with any other first letter gives 1.
        if (((LetterSection) this.sections.get(position)).getId() == 0) {
            return this.typeFooter;
        }
        if (((LetterSection) this.sections.get(position)).getLetters().size() == 0) {
            return 0;
        }
        // Only the first letter is examined; a null getLetter() would make this equals call throw.
        return ((LetterSection) this.sections.get(position)).getLetters().get(0).getLetter().equals("999") ? this.typeAudio : this.typeLetter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed in each branch from the same section; each cast relies on
        // onCreateViewHolder having built the matching holder for that code.
        if (getItemViewType(position) == 0) {
            GalleryAdapter headerHolder = (GalleryAdapter) holder;
            // The header needs at least four names: index 0 for the isolated image, then 1, 2 and
            // 3 for the initial, middle and final images.
            List<String> header = ((LetterSection) this.sections.get(position)).getHeader();
            ContinuousBinding binding = headerHolder.binding;
            TajweedCombinedLettersAdapter adapter = headerHolder.adapter;
            // An IOException, such as a missing file, ends this block quietly, so image views
            // after the failing file are not set during this bind.
            try {
                // The isolated image is always read from imageBasePath, whatever the other names
                // look like.
                File file = new File(adapter.imageBasePath + header.get(0) + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                binding.isolatedImage.setImageBitmap(bitmap);
                // If the second name contains "_", its number picks a subfolder. Example:
                // "Lesson4_Letter3Initial" loses "Lesson4_Letter" and "Initial" to leave "3",
                // which %02d makes "03", so the file is lessonImageDir +
                // "03/Lesson4_Letter3Initial.png". A name left non-numeric throws
                // NumberFormatException, which the IOException catch does not handle.
                String str = header.get(1).contains("_") ? adapter.lessonImageDir + String.format("%02d", Integer.valueOf(Integer.parseInt(header.get(1).replace("Lesson4_Letter", "").replace("Initial", "")))) + "/" : adapter.imageBasePath;
                File file2 = new File(str + header.get(1) + ".png");
                Bitmap bitmap2 = BitmapFactory.decodeStream(new FileInputStream(file2));
                binding.initialImage.setImageBitmap(bitmap2);
                // Same folder rule for the middle image, with the number parsed from the third
                // name after "Lesson4_Letter" and "Middle" are removed.
                String str2 = header.get(1).contains("_") ? adapter.lessonImageDir + String.format("%02d", Integer.valueOf(Integer.parseInt(header.get(2).replace("Lesson4_Letter", "").replace("Middle", "")))) + "/" : adapter.imageBasePath;
                File file3 = new File(str2 + header.get(2) + ".png");
                Bitmap bitmap3 = BitmapFactory.decodeStream(new FileInputStream(file3));
                binding.middleImage.setImageBitmap(bitmap3);
                // The final image takes its number from the fourth name after "Final" is removed.
                String str3 = header.get(1).contains("_") ? adapter.lessonImageDir + String.format("%02d", Integer.valueOf(Integer.parseInt(header.get(3).replace("Lesson4_Letter", "").replace("Final", "")))) + "/" : adapter.imageBasePath;
                File file4 = new File(str3 + header.get(3) + ".png");
                FileInputStream fileInputStream = new FileInputStream(file4);
                Bitmap bitmap4 = BitmapFactory.decodeStream(fileInputStream);
                binding.finalImage.setImageBitmap(bitmap4);
                fileInputStream.close();
            } catch (IOException unused) {
            }
        } else if (getItemViewType(position) == this.typeLetter) {
            ((TajweedLetterViewHolder) holder).bind(((LetterSection) this.sections.get(position)).getLetters().get(0));
        } else if (getItemViewType(position) == this.typeAudio) {
            // Audio row: the first letter's audio name is matched against the adapter's two state
            // fields.
            TajweedGroupViewHolder2 audioHolder = (TajweedGroupViewHolder2) holder;
            TajweedPracticeBinding binding2 = audioHolder.binding;
            LetterSection letterSection = (LetterSection) this.sections.get(position);
            TajweedCombinedLettersAdapter adapter = audioHolder.adapter;
            // getAudio() must not be null, since equals is called on it.
            boolean equals = letterSection.getLetters().get(0).getAudio().equals(adapter.playingAudio);
            Context context = adapter.activity;
            // Playing row gets red text, a red-tinted play area and a stop icon; otherwise the
            // primary tajweed colour and a play icon. Both branches set every styled view, so a
            // recycled row never keeps the other state's look.
            if (equals) {
                ConstraintLayout constraintLayout = binding2.root;
                ImageView imageView = binding2.imgAudio;
                ViewStyles.applyBackground(constraintLayout, "#0Df25353");
                binding2.tvPractice.setTextColor(Color.parseColor("#f25353"));
                binding2.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));
                binding2.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                imageView.setImageDrawable(Drawables.getDrawable(context, R.drawable.ic_stop_round));
                imageView.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
            } else {
                ConstraintLayout constraintLayout2 = binding2.root;
                ImageView imageView2 = binding2.imgAudio;
                // The root background is the same in both states; only text colour, tint and icon
                // tell them apart.
                ViewStyles.applyBackground(constraintLayout2, "#0Df25353");
                binding2.tvPractice.setTextColor(context.getColor(R.color.tajweed_primary));
                binding2.tvPreviousLine.setTextColor(context.getColor(R.color.tajweed_primary));
                binding2.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                imageView2.setImageDrawable(Drawables.getDrawable(context, R.drawable.ic_verse_play));
                imageView2.setColorFilter(context.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
            }
            // The loading indicator is set apart from the playing style, so a row can show both at
            // once.
            if (letterSection.getLetters().get(0).getAudio().equals(adapter.selectedAudio)) {
                binding2.audioLoading.setVisibility(View.VISIBLE);
            } else {
                binding2.audioLoading.setVisibility(View.GONE);
            }
        } else {
            // Footer row, styled from the title data each time it is bound.
            TajweedTitleViewHolder footerHolder = (TajweedTitleViewHolder) holder;
            ShapeSpecBuilder binding3 = footerHolder.binding;
            Context context2 = footerHolder.adapter.activity;
            try {
                // The whole asset is read into a buffer sized by available() and decoded as UTF-8
                // on every footer bind.
                InputStream open = context2.getAssets().open("tajweed/TajweedTitle.json");
                byte[] bArr = new byte[open.available()];
                open.read(bArr);
                open.close();
                // Takes the entry at index 5, so the JSON list needs at least six entries or get
                // throws IndexOutOfBoundsException.
                TajweedTitleData tajweedTitleData = (TajweedTitleData) ((List) new Gson().fromJson(new String(bArr, StandardCharsets.UTF_8), new TypeToken2().getType())).get(5);
                ((ConstraintLayout) binding3.nextLesson).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.getPrimaryBackgroundColor())));
                ((ConstraintLayout) binding3.backLesson).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.getPrimaryBackgroundColor())));
                ((TextView) binding3.tvNext).setTextColor(Color.parseColor(tajweedTitleData.getTextColor()));
                ((TextView) binding3.tvBack).setTextColor(Color.parseColor(tajweedTitleData.getTextColor()));
                ((ImageView) binding3.ivArrow).setColorFilter(Color.parseColor(tajweedTitleData.getTextColor()), PorterDuff.Mode.SRC_IN);
                ((LinearLayout) binding3.arrow).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.getSecondaryBackgroundColor())));
                ((ImageView) binding3.ivArrow1).setColorFilter(Color.parseColor(tajweedTitleData.getTextColor()), PorterDuff.Mode.SRC_IN);
                ((LinearLayout) binding3.arrow1).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.getSecondaryBackgroundColor())));
                ((TextView) binding3.tvNextTitle).setText(tajweedTitleData.getTitle());
                ((TextView) binding3.tvNextDesc).setText(tajweedTitleData.getDescription());
                // The colour strings above go through Color.parseColor, which throws
                // IllegalArgumentException on a malformed value; the preview image comes from
                // "tajweed/MainScreen/" plus the entry's image name and ".png".
                InputStream open2 = context2.getAssets().open("tajweed/MainScreen/" + tajweedTitleData.getImage() + ".png");
                Bitmap bitmap5 = BitmapFactory.decodeStream(open2);
                ((ImageView) binding3.nextImage).setImageBitmap(bitmap5);
                open2.close();
            } catch (IOException e) {
                // Unlike the header, a failed asset read here is rethrown unchecked and stops the
                // bind.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View inflate = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_tajweed_combined_letters_header, viewGroup, false);
            // missingId is set before each lookup, so if a child is absent the exception below
            // names the first one not found.
            int missingId = R.id.finalImage;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.finalImage, inflate);
            if (imageView != null) {
                missingId = R.id.initialImage;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.initialImage, inflate);
                if (imageView2 != null) {
                    missingId = R.id.isolatedImage;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.isolatedImage, inflate);
                    if (imageView3 != null) {
                        missingId = R.id.middleImage;
                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.middleImage, inflate);
                        if (imageView4 != null) {
                            // The views are passed as root, final, initial, isolated, middle; the
                            // four images share a type, so a misordered argument would still
                            // compile and show the wrong image.
                            return new GalleryAdapter(this, new ContinuousBinding((LinearLayout) inflate, imageView, imageView2, imageView3, imageView4));
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id into its
            // resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else if (viewType == this.typeLetter) {
            // Letter row: thirteen child views are looked up, each required, with the same
            // missingId pattern as the header.
            View inflate2 = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_tajweed_combined_letter, viewGroup, false);
            int missingId = R.id.layoutLetter;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutLetter, inflate2);
            if (relativeLayout != null) {
                missingId = R.id.layoutShortForm;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutShortForm, inflate2);
                if (linearLayout != null) {
                    missingId = R.id.layoutSingleLetter;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutSingleLetter, inflate2);
                    if (linearLayout2 != null) {
                        missingId = R.id.letter;
                        ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(R.id.letter, inflate2);
                        if (imageView5 != null) {
                            missingId = R.id.shortForm1;
                            ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(R.id.shortForm1, inflate2);
                            if (imageView6 != null) {
                                missingId = R.id.shortForm2;
                                ImageView imageView7 = (ImageView) ViewFinder.findChildViewById(R.id.shortForm2, inflate2);
                                if (imageView7 != null) {
                                    missingId = R.id.shortForm3;
                                    ImageView imageView8 = (ImageView) ViewFinder.findChildViewById(R.id.shortForm3, inflate2);
                                    if (imageView8 != null) {
                                        missingId = R.id.shortForm4;
                                        ImageView imageView9 = (ImageView) ViewFinder.findChildViewById(R.id.shortForm4, inflate2);
                                        if (imageView9 != null) {
                                            missingId = R.id.singleLetter1;
                                            ImageView imageView10 = (ImageView) ViewFinder.findChildViewById(R.id.singleLetter1, inflate2);
                                            if (imageView10 != null) {
                                                missingId = R.id.singleLetter2;
                                                ImageView imageView11 = (ImageView) ViewFinder.findChildViewById(R.id.singleLetter2, inflate2);
                                                if (imageView11 != null) {
                                                    missingId = R.id.singleLetter3;
                                                    ImageView imageView12 = (ImageView) ViewFinder.findChildViewById(R.id.singleLetter3, inflate2);
                                                    if (imageView12 != null) {
                                                        missingId = R.id.singleLetter4;
                                                        ImageView imageView13 = (ImageView) ViewFinder.findChildViewById(R.id.singleLetter4, inflate2);
                                                        if (imageView13 != null) {
                                                            // Many arguments share a type, so the order here
                                                            // must be kept by hand; a swap would still compile.
                                                            return new TajweedLetterViewHolder(this, new WebViewFragmentBinding((LinearLayout) inflate2, relativeLayout, linearLayout, linearLayout2, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13));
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
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        } else if (viewType == this.typeAudio) {
            // Audio rows get their binding from inflateLetterGroup, without the per-view checks
            // used for the other kinds.
            return new TajweedGroupViewHolder2(this, TajweedPracticeBinding.inflateLetterGroup(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        } else {
            // Any other code, typeFooter included, builds the footer.
            View inflate3 = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_tajweed_footer, viewGroup, false);
            int missingId = R.id.arrow;
            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.arrow, inflate3);
            if (linearLayout3 != null) {
                missingId = R.id.arrow1;
                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(R.id.arrow1, inflate3);
                if (linearLayout4 != null) {
                    missingId = R.id.backLesson;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.backLesson, inflate3);
                    if (constraintLayout != null) {
                        missingId = R.id.ivArrow;
                        ImageView imageView14 = (ImageView) ViewFinder.findChildViewById(R.id.ivArrow, inflate3);
                        if (imageView14 != null) {
                            missingId = R.id.ivArrow1;
                            ImageView imageView15 = (ImageView) ViewFinder.findChildViewById(R.id.ivArrow1, inflate3);
                            if (imageView15 != null) {
                                missingId = R.id.nextImage;
                                ImageView imageView16 = (ImageView) ViewFinder.findChildViewById(R.id.nextImage, inflate3);
                                if (imageView16 != null) {
                                    missingId = R.id.nextLesson;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(R.id.nextLesson, inflate3);
                                    if (constraintLayout2 != null) {
                                        missingId = R.id.tvBack;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvBack, inflate3);
                                        if (textView != null) {
                                            missingId = R.id.tvNext;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvNext, inflate3);
                                            if (textView2 != null) {
                                                missingId = R.id.tvNextDesc;
                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvNextDesc, inflate3);
                                                if (textView3 != null) {
                                                    missingId = R.id.tvNextTitle;
                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tvNextTitle, inflate3);
                                                    if (textView4 != null) {
                                                        // The footer binding is filled field by field after
                                                        // every lookup succeeded; bind casts each field back
                                                        // to a view type, so each assignment must keep the
                                                        // type bind expects.
                                                        ShapeSpecBuilder footerBinding = new ShapeSpecBuilder(0);
                                                        footerBinding.root = (LinearLayout) inflate3;
                                                        footerBinding.arrow = linearLayout3;
                                                        footerBinding.arrow1 = linearLayout4;
                                                        footerBinding.backLesson = constraintLayout;
                                                        footerBinding.ivArrow = imageView14;
                                                        footerBinding.ivArrow1 = imageView15;
                                                        footerBinding.nextImage = imageView16;
                                                        footerBinding.nextLesson = constraintLayout2;
                                                        footerBinding.tvBack = textView;
                                                        footerBinding.tvNext = textView2;
                                                        footerBinding.tvNextDesc = textView3;
                                                        footerBinding.tvNextTitle = textView4;
                                                        return new TajweedTitleViewHolder(this, footerBinding);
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
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
        }
    }
}
