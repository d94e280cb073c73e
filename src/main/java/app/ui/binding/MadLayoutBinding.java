/*
 * Looks up every view of one inflated lesson layout by resource id and keeps each in a public
 * final field, so a screen resolves its views once and afterwards only reads fields. Each lookup
 * goes through find, which throws as soon as an id is absent, so a binding that was built never
 * holds a null view. The view passed in becomes the root after a cast to ConstraintLayout. The
 * three category titles and descriptions are also grouped into arrays indexed 0 to 2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.selsavel.android.muslimandquranpro.R;

/**
 * Binds activity_tajweed_qalqalah (the qalqalah lesson screen). The names of the views that the
 * screen's listeners read (sections, header spinners and play buttons, the pack's ring, loader and
 * failure footer, the player) are theirs.
 */
public final class MadLayoutBinding {
    public final ConstraintLayout root;
    /**
     * Field names do not follow the id names (backButton is action_back, closeButton is
     * action_back1, headerPanelOne is arrow), so check the constructor before renaming or reusing
     * a field.
     */
    public final ImageButton backButton, closeButton;
    public final LinearLayout headerPanelOne, headerPanelTwo, practiceGuideButton;
    public final ProgressBar firstProgress, secondProgress, thirdProgress, loadingBar;
    public final ConstraintLayout previousLessonCard, downloadLayout, nextLessonCard;
    public final ImageView firstImage, secondImage, thirdImage, firstPlayButton, secondPlayButton, thirdPlayButton;
    public final ImageView nextArrow, backArrow, nextLessonImage, playButton;
    /** The lesson pack's download ring. */
    public final CircularProgressBar subtitleText;
    /** The failure footer with the try-again button, and the download spinner. */
    public final LinearLayout actionButton, dividerNine;
    public final TextView introText, titleText, backText, nextText, nextDescription, nextTitle;
    public final NestedScrollView scrollView;
    public final RelativeLayout audioPlayerLayout;
    /** The three letter grids, then the three practice lists. */
    public final RecyclerView firstSection, secondSection, thirdSection, firstFooter, secondFooter, thirdFooter;
    public final AppCompatSeekBar audioSeekBar;
    public final AppCompatButton tryAgainButton;
    public final TextView currentTimeText, totalTimeText;
    /**
     * Each array always has three entries in the order of the ids ending 1, 2 and 3, so index i
     * holds tvNextTitle(i+1) or tvNextDesc(i+1); for example, categoryNames[2] is tvNextTitle3.
     */
    public final TextView[] categoryNames, categoryDescriptions;

    /**
     * Expects the view inflated from this layout, and runs every lookup at once, so a single
     * missing id stops construction with an exception rather than leaving a partly filled binding.
     */
    public MadLayoutBinding(View view) {
        // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
        root = (ConstraintLayout) view;
        backButton = find(view, R.id.action_back);
        closeButton = find(view, R.id.action_back1);
        headerPanelOne = find(view, R.id.arrow);
        headerPanelTwo = find(view, R.id.arrow1);
        firstProgress = find(view, R.id.audio_loading1);
        secondProgress = find(view, R.id.audio_loading2);
        thirdProgress = find(view, R.id.audio_loading3);
        previousLessonCard = find(view, R.id.backLesson);
        firstImage = find(view, R.id.contentImage1);
        secondImage = find(view, R.id.contentImage2);
        thirdImage = find(view, R.id.contentImage3);
        subtitleText = find(view, R.id.download_progress);
        actionButton = find(view, R.id.failed);
        firstPlayButton = find(view, R.id.img_audio1);
        secondPlayButton = find(view, R.id.img_audio2);
        thirdPlayButton = find(view, R.id.img_audio3);
        introText = find(view, R.id.intro);
        nextArrow = find(view, R.id.ivArrow);
        backArrow = find(view, R.id.ivArrow1);
        downloadLayout = find(view, R.id.layoutDownload);
        practiceGuideButton = find(view, R.id.layoutToolbar);
        dividerNine = find(view, R.id.loader);
        scrollView = find(view, R.id.nestedScrollView);
        nextLessonImage = find(view, R.id.nextImage);
        nextLessonCard = find(view, R.id.nextLesson);
        loadingBar = find(view, R.id.pg_loading);
        playButton = find(view, R.id.play);
        audioPlayerLayout = find(view, R.id.player);
        firstSection = find(view, R.id.rv_data1);
        secondSection = find(view, R.id.rv_data2);
        thirdSection = find(view, R.id.rv_data3);
        firstFooter = find(view, R.id.rv_data4);
        secondFooter = find(view, R.id.rv_data5);
        thirdFooter = find(view, R.id.rv_data6);
        audioSeekBar = find(view, R.id.seek_bar);
        titleText = find(view, R.id.title);
        tryAgainButton = find(view, R.id.tryAgain);
        backText = find(view, R.id.tvBack);
        currentTimeText = find(view, R.id.tv_duration);
        nextText = find(view, R.id.tvNext);
        nextDescription = find(view, R.id.tvNextDesc);
        nextTitle = find(view, R.id.tvNextTitle);
        totalTimeText = find(view, R.id.tv_player_title);
        categoryNames = new TextView[] {find(view, R.id.tvNextTitle1), find(view, R.id.tvNextTitle2), find(view, R.id.tvNextTitle3)};
        categoryDescriptions = new TextView[] {find(view, R.id.tvNextDesc1), find(view, R.id.tvNextDesc2), find(view, R.id.tvNextDesc3)};
    }

    /** A view the layout must hold; a missing one fails with its resource name. */
    private static <T extends View> T find(View root, int id) {
        // findViewById searches root and its descendants and returns null when the id is absent. T
        // is inferred from the assignment target, so a view of the wrong type fails with
        // ClassCastException at that assignment in the constructor, not here.
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/entry name, so the message
            // shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
