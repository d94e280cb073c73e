/*
 * Shows a hadith chapter's English and Arabic names and notes, taken from the Content passed in
 * the launching intent. onCreate inflates the layout and looks up each required child view in a
 * fixed order. It builds a SharedViewBinding only if all are found, and otherwise throws a
 * NullPointerException naming the first one missing. It then fills in the texts, hides the Arabic
 * note when it is absent, installs the toolbar as the action bar and gives the back button a
 * ClickHandler.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithcontent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.SharedViewBinding;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

import app.bridge.ViewFinder;

import listeners.ClickHandler;

public class HadithChapterInfoActivity extends AppCompatActivity {
    public Content chapter;
    public SharedViewBinding binding;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because this root becomes the whole content view below.
        View root = getLayoutInflater().inflate(R.layout.activity_hadith_chapter_info, null, false);

        // Look up every required view; the first missing one is reported below
        SharedViewBinding inflated = null;
        // Before each lookup, missingId is set to the id being looked up, so a failed lookup
        // leaves exactly that id for the exception message.
        int missingId = R.id.action_back;
        ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, root);
        if (actionBack != null) {
            missingId = R.id.separator;
            View separator = ViewFinder.findChildViewById(R.id.separator, root);
            if (separator != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, root);
                if (title != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                    if (toolbar != null) {
                        missingId = R.id.tv_arabic_txt;
                        TextView arabicText = (TextView) ViewFinder.findChildViewById(R.id.tv_arabic_txt, root);
                        if (arabicText != null) {
                            missingId = R.id.tv_chap_detail_arabic;
                            TextView chapterDetailArabic = (TextView) ViewFinder.findChildViewById(R.id.tv_chap_detail_arabic, root);
                            if (chapterDetailArabic != null) {
                                missingId = R.id.tv_chap_detail_eng;
                                TextView chapterDetailEng = (TextView) ViewFinder.findChildViewById(R.id.tv_chap_detail_eng, root);
                                if (chapterDetailEng != null) {
                                    missingId = R.id.tv_eng_txt;
                                    TextView engText = (TextView) ViewFinder.findChildViewById(R.id.tv_eng_txt, root);
                                    if (engText != null) {
                                        // The layout root must be a RelativeLayout for this cast
                                        // to succeed.
                                        inflated = new SharedViewBinding((RelativeLayout) root, actionBack, separator, title, toolbar,
                                                arabicText, chapterDetailArabic, chapterDetailEng, engText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            // getResourceName gives the full "package:type/name" form, which makes the failing
            // view easy to find in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        // The content view is set only after every required view has been confirmed present.
        setContentView((RelativeLayout) root);

        // The intent must carry a Content under "details"; without it this is null and the first
        // getter call below throws.
        chapter = (Content) getIntent().getSerializableExtra("details");
        ((TextView) binding.g).setText(chapter.getEngName());
        ((TextView) binding.f).setText(chapter.getArabicName());
        // With no Arabic notes, the view is set to GONE so it takes no space, rather than being
        // left empty.
        if (chapter.getArabicInfo() != null) {
            ((TextView) binding.e).setText(chapter.getArabicInfo());
        } else {
            ((TextView) binding.e).setVisibility(View.GONE);
        }
        ((TextView) binding.h).setText(chapter.getEngInfo());
        setSupportActionBar((Toolbar) binding.d);
        // The action bar's own title is turned off because the heading text is set on a layout
        // TextView on the next line.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) binding.c).setText(R.string.toolbar_chapter_intro);

        ((ImageButton) binding.a).setOnClickListener(new ClickHandler(this, 1));

    }
}
