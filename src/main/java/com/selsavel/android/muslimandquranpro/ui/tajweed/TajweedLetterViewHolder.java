/*
 * Binds one combined-letter cell from a Letter and turns taps into letter-selection callbacks.
 * bind loads PNG files from paths built on the adapter's lessonKey, lessonImageDir and
 * imageBasePath: the letter image, up to four short-form images and up to four single-letter
 * images. It shows or hides the extra image views to match the size of each list. It then styles
 * the cell as selected or unselected, depending on whether the adapter's cachedLetters holds the
 * letter's audio. onClick reads the adapter's sections and reports the tap through its ref.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WebViewFragmentBinding;
import app.alphabet.LetterSection;
import app.alphabet.Letter;
import androidx.core.content.ContextCompat;

import com.selsavel.android.muslimandquranpro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tajweed combined letter cell: the letter image, its short forms and its single letters.
 */
public final class TajweedLetterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Holds the state shared by bind and onClick: path prefixes, cached audio names, sections, the
     * selected and playing audio, and the ref callback.
     */
    public final TajweedCombinedLettersAdapter adapter;
    public final WebViewFragmentBinding binding;

    /**
     * The binding's rootLayout becomes the item view, and this holder is its click listener.
     */
    public TajweedLetterViewHolder(@NonNull TajweedCombinedLettersAdapter adapter, @NonNull WebViewFragmentBinding binding) {
        super((LinearLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;

        itemView.setOnClickListener(this);
    }

    /**
     * Each visibility and background is set in every branch, because RecyclerView reuses holders
     * and a value left from an earlier letter would otherwise remain. Every image load sits in a
     * try that swallows IOException, so a missing file leaves that view showing its previous
     * image. Only IOException is caught: a name part that is not a number throws
     * NumberFormatException from bind, and an empty shortForm or singleLetters list throws
     * IndexOutOfBoundsException.
     */
    public void bind(Letter letter) {
        TajweedCombinedLettersAdapter tajweedCombinedLettersAdapter = this.adapter;
        TajweedCombinedLettersActivity activity = tajweedCombinedLettersAdapter.activity;
        // Both prefixes are joined to file names with no separator, so each must already end with
        // one.
        String lessonImageDir = tajweedCombinedLettersAdapter.lessonImageDir;
        String imageBasePath = tajweedCombinedLettersAdapter.imageBasePath;
        WebViewFragmentBinding binding = this.binding;

        Bitmap bitmap;

        try {
            // For the letter image, "Lesson5Letter" is stripped from the name and the part before
            // the first underscore is padded to two digits as a subfolder of lessonKey. For
            // example, "Lesson5Letter3_1" becomes lessonKey + "03/Lesson5Letter3_1.png".
            InputStream inputStream = new FileInputStream(new File(tajweedCombinedLettersAdapter.lessonKey + String.format("%02d", Integer.valueOf(letter.getLetter().replace("Lesson5Letter", "").split("_")[0])) + "/" + letter.getLetter() + ".png"));
            bitmap = BitmapFactory.decodeStream(inputStream);
            // The binding fields are cast to ImageView, so the layout must declare these views as
            // images or the cast throws.
            ImageView imageView = (ImageView)binding.externalButton;
            imageView.setImageBitmap(bitmap);
            inputStream.close();

        } catch (IOException e) {
        }

        try {

            String fileName = "";
            // Path rule, repeated for every short-form and single-letter name below. A name with
            // no underscore maps to imageBasePath + name + ".png". Otherwise "Lesson4_Letter",
            // "Initial", "Middle" and "Final" are removed and the remaining number is padded to
            // two digits as a subfolder of lessonImageDir. For example, "Lesson4_Letter7Middle"
            // gives lessonImageDir + "07/Lesson4_Letter7Middle.png".
            if(!letter.getShortForm().get(0).contains("_")) {
                fileName = imageBasePath + letter.getShortForm().get(0) + ".png";
            }else
            {
                fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(0).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(0) + ".png";
            }
            InputStream inputStream = new FileInputStream(new File(fileName));
            Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
            ImageView imageView2 = (ImageView) binding.nextButton;
            // The first short form always goes in nextButton, and the rest fill titleView,
            // reloadButton and previousContainer in that order.
            imageView2.setImageBitmap(bitmap2);

        } catch (IOException e) {
        }

        //short form
        if(letter.getShortForm().size() == 1)
        {
            // With a single short form, all three extra views are hidden.
            ImageView textView1 = (ImageView) binding.titleView;
            ImageView textView2 = (ImageView) binding.reloadButton;
            ImageView textView3 = (ImageView) binding.previousContainer;

            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        }else
        {
            // With two short forms, only titleView is shown, and it receives index 1.
            if(letter.getShortForm().size() == 2)
            {
                ImageView textView1 = (ImageView) binding.titleView;
                ImageView textView2 = (ImageView) binding.reloadButton;
                ImageView textView3 = (ImageView) binding.previousContainer;

                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);

                try {

                    String fileName = "";
                    if(!letter.getShortForm().get(1).contains("_")) {
                        fileName = imageBasePath + letter.getShortForm().get(1) + ".png";
                    }else
                    {
                        fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(1).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(1) + ".png";
                    }
                    InputStream inputStream = new FileInputStream(new File(fileName));
                    Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                    ImageView imageView2 = (ImageView) binding.titleView;
                    imageView2.setImageBitmap(bitmap2);
                    inputStream.close();

                } catch (IOException e) {
                }

            }else {
                // With three short forms, titleView gets index 1 and reloadButton gets index 2,
                // while previousContainer stays hidden.
                if (letter.getShortForm().size() == 3) {
                    ImageView textView1 = (ImageView) binding.titleView;
                    ImageView textView2 = (ImageView) binding.reloadButton;
                    ImageView textView3 = (ImageView) binding.previousContainer;

                    textView1.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.GONE);

                    // Both loads share one try, so if the index 1 file cannot be opened, index 2
                    // is not loaded either.
                    try {

                        String fileName = "";
                        if(!letter.getShortForm().get(1).contains("_")) {
                            fileName = imageBasePath + letter.getShortForm().get(1) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(1).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(1) + ".png";
                        }
                        InputStream inputStream = new FileInputStream(new File(fileName));
                        Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                        ImageView imageView2 = (ImageView) binding.titleView;
                        imageView2.setImageBitmap(bitmap2);

                        if(!letter.getShortForm().get(2).contains("_")) {
                            fileName = imageBasePath + letter.getShortForm().get(2) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(2).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(2) + ".png";
                        }
                        InputStream inputStream2 = new FileInputStream(new File(fileName));
                        Bitmap bitmap3 = BitmapFactory.decodeStream(inputStream2);
                        ImageView imageView3 = (ImageView) binding.reloadButton;
                        imageView3.setImageBitmap(bitmap3);
                        inputStream2.close();

                    } catch (IOException e) {
                    }

                } else {

                    // Four or more short forms reach this branch, since an empty list has already
                    // thrown at index 0. All three views are shown with indexes 1 to 3, and
                    // entries past index 3 are not displayed.
                    ImageView textView1 = (ImageView) binding.titleView;
                    ImageView textView2 = (ImageView) binding.previousContainer;
                    ImageView textView3 = (ImageView) binding.reloadButton;

                    textView1.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);

                    try {

                        String fileName = "";
                        if(!letter.getShortForm().get(1).contains("_")) {
                            fileName = imageBasePath + letter.getShortForm().get(1) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(1).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(1) + ".png";
                        }
                        InputStream inputStream = new FileInputStream(new File(fileName));
                        Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                        ImageView imageView2 = (ImageView) binding.titleView;
                        imageView2.setImageBitmap(bitmap2);

                        if(!letter.getShortForm().get(2).contains("_")) {
                            fileName = imageBasePath + letter.getShortForm().get(2) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(2).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(2) + ".png";
                        }
                        // A failure on an earlier file in this try skips every image after it.
                        InputStream inputStream2 = new FileInputStream(new File(fileName));
                        Bitmap bitmap3 = BitmapFactory.decodeStream(inputStream2);
                        ImageView imageView3 = (ImageView) binding.reloadButton;
                        imageView3.setImageBitmap(bitmap3);

                        if(!letter.getShortForm().get(3).contains("_")) {
                            fileName = imageBasePath + letter.getShortForm().get(3) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getShortForm().get(3).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getShortForm().get(3) + ".png";
                        }
                        InputStream inputStream3 = new FileInputStream(new File(fileName));
                        Bitmap bitmap4 = BitmapFactory.decodeStream(inputStream3);
                        ImageView imageView4 = (ImageView) binding.previousContainer;
                        imageView4.setImageBitmap(bitmap4);
                        inputStream3.close();

                    } catch (IOException e) {
                    }
                }
            }
        }

        //single letters
        try {

            String fileName = "";
            // The first single letter goes in progressBar and uses the same path rule as the short
            // forms.
            if(!letter.getSingleLetters().get(0).contains("_")) {
                fileName = imageBasePath + letter.getSingleLetters().get(0) + ".png";
            }else
            {
                fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(0).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(0) + ".png";
            }
            InputStream inputStream = new FileInputStream(new File(fileName));
            Bitmap bitmap5 = BitmapFactory.decodeStream(inputStream);
            ImageView imageView5 = (ImageView) binding.progressBar;
            imageView5.setImageBitmap(bitmap5);
            inputStream.close();

        } catch (IOException e) {
        }

        // The single-letter extras follow the same size branches as the short forms, with
        // shareButton, webView and separatorView taking indexes 1, 2 and 3.
        if(letter.getSingleLetters().size() == 1)
        {
            ImageView textView1 = (ImageView) binding.shareButton;
            ImageView textView2 = (ImageView) binding.webView;
            ImageView textView3 = (ImageView) binding.separatorView;

            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        }else
        {
            // With two single letters, only shareButton is shown.
            if(letter.getSingleLetters().size() == 2)
            {
                ImageView textView1 = (ImageView) binding.shareButton;
                ImageView textView2 = (ImageView) binding.webView;
                ImageView textView3 = (ImageView) binding.separatorView;

                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);

                try {

                    String fileName = "";
                    if(!letter.getSingleLetters().get(1).contains("_")) {
                        fileName = imageBasePath + letter.getSingleLetters().get(1) + ".png";
                    }else
                    {
                        fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(1).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(1) + ".png";
                    }
                    InputStream inputStream = new FileInputStream(new File(fileName));
                    Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                    ImageView imageView2 = (ImageView) binding.shareButton;
                    imageView2.setImageBitmap(bitmap2);
                    inputStream.close();
                } catch (IOException e) {
                }

            }else {
                // With three single letters, shareButton and webView are shown and separatorView
                // is hidden.
                if (letter.getSingleLetters().size() == 3) {
                    ImageView textView1 = (ImageView) binding.shareButton;
                    ImageView textView2 = (ImageView) binding.webView;
                    ImageView textView3 = (ImageView) binding.separatorView;

                    textView1.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.GONE);

                    try {

                        String fileName = "";
                        if(!letter.getSingleLetters().get(1).contains("_")) {
                            fileName = imageBasePath + letter.getSingleLetters().get(1) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(1).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(1) + ".png";
                        }
                        InputStream inputStream = new FileInputStream(new File(fileName));
                        Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                        ImageView imageView2 = (ImageView) binding.shareButton;
                        imageView2.setImageBitmap(bitmap2);

                        if(!letter.getSingleLetters().get(2).contains("_")) {
                            fileName = imageBasePath + letter.getSingleLetters().get(2) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(2).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(2) + ".png";
                        }
                        InputStream inputStream2 = new FileInputStream(new File(fileName));
                        Bitmap bitmap3 = BitmapFactory.decodeStream(inputStream2);
                        ImageView imageView3 = (ImageView) binding.webView;
                        imageView3.setImageBitmap(bitmap3);
                        inputStream2.close();
                    } catch (IOException e) {
                    }

                } else {
                    // Four or more single letters show all three views; any entries past index 3
                    // are not displayed.
                    ImageView textView1 = (ImageView) binding.shareButton;
                    ImageView textView2 = (ImageView) binding.separatorView;
                    ImageView textView3 = (ImageView) binding.webView;

                    textView1.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);

                    try {

                        String fileName = "";
                        if(!letter.getSingleLetters().get(1).contains("_")) {
                            fileName = imageBasePath + letter.getSingleLetters().get(1) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(1).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(1) + ".png";
                        }
                        InputStream inputStream = new FileInputStream(new File(fileName));
                        Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream);
                        ImageView imageView2 = (ImageView) binding.shareButton;
                        imageView2.setImageBitmap(bitmap2);

                        if(!letter.getSingleLetters().get(2).contains("_")) {
                            fileName = imageBasePath + letter.getSingleLetters().get(2) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(2).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(2) + ".png";
                        }
                        InputStream inputStream2 = new FileInputStream(new File(fileName));
                        Bitmap bitmap3 = BitmapFactory.decodeStream(inputStream2);
                        ImageView imageView3 = (ImageView) binding.webView;
                        imageView3.setImageBitmap(bitmap3);

                        if(!letter.getSingleLetters().get(3).contains("_")) {
                            fileName = imageBasePath + letter.getSingleLetters().get(3) + ".png";
                        }else
                        {
                            fileName = lessonImageDir+String.format("%02d", Integer.valueOf(letter.getSingleLetters().get(3).replace("Lesson4_Letter", "").replace("Initial", "").replace("Middle", "").replace("Final", "")))+"/" + letter.getSingleLetters().get(3) + ".png";
                        }
                        InputStream inputStream3 = new FileInputStream(new File(fileName));
                        Bitmap bitmap4 = BitmapFactory.decodeStream(inputStream3);
                        ImageView imageView4 = (ImageView) binding.separatorView;
                        imageView4.setImageBitmap(bitmap4);
                        inputStream3.close();

                    } catch (IOException e) {
                    }
                }
            }
        }

        // A letter whose audio is in cachedLetters gets the selected background on the whole cell,
        // and its three section backgrounds are cleared. Otherwise the cell background is cleared
        // and the sections get the top, middle and bottom drawables.
        if (tajweedCombinedLettersAdapter.cachedLetters.contains(letter.getAudio())) {
            LinearLayout rootLayout = (LinearLayout) binding.rootLayout;
            rootLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tajweed_item_selected));

            RelativeLayout backButton = (RelativeLayout) binding.backButton;
            backButton.setBackground(null);

            LinearLayout nextContainer = (LinearLayout) binding.nextContainer;
            nextContainer.setBackground(null);

            LinearLayout previousButton = (LinearLayout) binding.previousButton;
            previousButton.setBackground(null);

        } else {
            LinearLayout rootLayout = (LinearLayout) binding.rootLayout;
            rootLayout.setBackground(null);

            RelativeLayout backButton = (RelativeLayout) binding.backButton;
            backButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tajweed_letter_top));

            LinearLayout nextContainer = (LinearLayout) binding.nextContainer;
            nextContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tajweed_letter_mid));

            LinearLayout previousButton = (LinearLayout) binding.previousButton;
            previousButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tajweed_letter_bottom));
        }
    }

    /**
     * Looks up the section at this holder's adapter position and compares only its first letter's
     * audio with selectedAudio and playingAudio. A match passes isPlay as false to
     * ref.onLetterSelected, so the receiver sees a repeat tap; any other tap passes true.
     */
    @Override
    public void onClick(View view) {
        TajweedCombinedLettersAdapter tajweedCombinedLettersAdapter = this.adapter;
        if (tajweedCombinedLettersAdapter.ref != null) {
            // The entry in sections at the tapped position must be a LetterSection with at least
            // one letter, or the cast or get(0) throws.
            LetterSection single=(LetterSection) tajweedCombinedLettersAdapter.sections
                    .get(getAdapterPosition());

            boolean isPlay = true;
            if(single.getLetters().get(0).getAudio().equals(tajweedCombinedLettersAdapter.selectedAudio) || single.getLetters().get(0).getAudio().equals(tajweedCombinedLettersAdapter.playingAudio))
            {
                isPlay = false;
            }

            tajweedCombinedLettersAdapter.ref.onLetterSelected(single, isPlay);
        }
    }
}
