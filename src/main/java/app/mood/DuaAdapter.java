/*
 * Shows each DuaWithNotes as a mood dua row whose look comes from two sources: the shared
 * SettingsModel and four adapter-level dua ids. SettingsModel supplies font sizes, the translation
 * and transliteration switches and the translation language, and each of the four ids is compared
 * with the row's dua id. The setters for these ids call notifyDataSetChanged, so every visible row
 * rebinds and picks up the new state. onCreateViewHolder builds the row binding by finding each
 * child view. onBindViewHolder resets each toggled view before setting it, since rows are
 * recycled. settings must be assigned before the first bind, because binding dereferences it
 * without a check.
 */
package app.mood;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.model.dua.DuaEntry;
import app.ui.binding.ItemMoodDuaBinding;
import app.bridge.ViewFinder;
import androidx.core.content.ContextCompat;

import java.util.List;

public final class DuaAdapter extends RecyclerView.Adapter {
   /**
    * May stay null; getItemCount then reports 0, so onBindViewHolder, which reads this list
    * without a null check, is not reached.
    */
   public List<DuaWithNotes> duas;
   /**
    * Used as the Context for loading the bookmark drawables during binding.
    */
   public final MoodDuaActivity activity;
   public final MoodDuaActivity listener;
   /**
    * Must be set before any row binds; translationFor and onBindViewHolder read it on every bind,
    * so a change shows up at the next rebind.
    */
   public SettingsModel settings;
   /**
    * 0 matches no row unless a dua has id 0; the same holds for the other three ids below.
    */
   public int playingDuaId = 0;
   /** playingDuaId (the row that shows the audio loading animation) as the mood dua screen sets it. */
   public int getLoadingDuaId() { return playingDuaId; }
   /**
    * Unlike setExpandedId, this does not notify, so rows keep their old loading state until
    * something else rebinds them.
    */
   public void setLoadingDuaId(int id) { playingDuaId = id; }
   /** The speech and download observers clear the loading row under these names. */
   public final void setExpandedId(int id) { playingDuaId = id; notifyDataSetChanged(); }
   /**
    * Both names forward to setExpandedId, so each also triggers a full rebind.
    */
   public final void setLoadingPosition(int id) { setExpandedId(id); }
   public final void setAudioState(int id) { setExpandedId(id); }
   /**
    * A row whose dua id matches plays the one-time fade set up at the end of onBindViewHolder,
    * which then resets this to 0.
    */
   public int translatingDuaId = 0;
   /**
    * A row whose dua id matches shows only the pause layout, and this wins over noteDuaId.
    */
   public int selectedDuaId = 0;
   /**
    * A row whose dua id matches, and is not selectedDuaId, shows play-stop plus the download
    * progress and gets click action 8; other rows get action 9.
    */
   public int noteDuaId = 0;

   public DuaAdapter(MoodDuaActivity activity, MoodDuaActivity listener) {
      this.activity = activity;
      this.listener = listener;
   }

   // Picks the translation matching the configured translation language.
   public static String translationFor(DuaAdapter adapter, DuaWithNotes notes) {
      // Each test reads the language code again and compares exact strings. For example, "pt"
      // gives getTranslationPT, while "zh" or "en" match nothing and fall back to
      // getTranslationText.
      if ("de".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationDE();
      }
      if ("es".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationES();
      }
      if ("fr".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationFR();
      }
      if ("id".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationID();
      }
      if ("it".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationIT();
      }
      if ("ja".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationJA();
      }
      if ("ms".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationMS();
      }
      if ("nl".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationNL();
      }
      if ("pt".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationPT();
      }
      if ("ru".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationRU();
      }
      if ("th".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationTH();
      }
      if ("tr".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationTR();
      }
      if ("ur".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationUR();
      }
      if ("zh-CN".equals(adapter.settings.getTranslationLanguage().getCode())) {
         return notes.dua.getTranslationZH();
      }
      return notes.dua.getTranslationText();
   }

   /**
    * Rebinds every row rather than one, so the whole list is redrawn for a single id change.
    */
   public final void setNoteDuaId(int noteDuaId) {
      this.noteDuaId = noteDuaId;
      this.notifyDataSetChanged();
   }

   public final void setSelectedDuaId(int selectedDuaId) {
      this.selectedDuaId = selectedDuaId;
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      List list = this.duas;
      int count;
      if (list != null) {
         count = list.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only returns DuaViewHolder, and
      // viewHolder.adapter is this adapter, passed in at creation.
      DuaViewHolder viewHolder = (DuaViewHolder)holder;
      // position indexes duas directly, so the list must not be replaced without notifying, or
      // position can run past its end.
      DuaWithNotes item = (DuaWithNotes)this.duas.get(position);
      ItemMoodDuaBinding binding = viewHolder.binding;
      TextView arabicText = binding.tvArabicTxt;
      View separator = binding.separator;
      ImageView cancel = binding.cancel;
      View loadingAnimation = binding.pgTranslation;
      View pauseLayout = binding.pause;
      View downloadProgress = binding.downloadProgress;
      View commentSeparator = binding.separator1;
      ImageView translateIcon = binding.translateIcon;
      View translateLayout = binding.translate;
      View bookmarkLayout = binding.bookmark;
      ImageView noteIcon = binding.noteIcon;
      View noteLayout = binding.note;
      TextView commentText = binding.tvComment;
      ImageView bookmarkIcon = binding.bookmarkIcon;
      View playStopLayout = binding.playStop;
      DuaAdapter adapter = viewHolder.adapter;
      SettingsModel adapterSettings = adapter.settings;
      MoodDuaActivity context = adapter.activity;
      // TextView.setTextSize(float) treats these values as scaled pixels.
      arabicText.setTextSize(adapterSettings.getArabicFontSize());
      RoundedBgTextView transliterationText = binding.tvTransliteration;
      transliterationText.setTextSize(adapter.settings.getTranslFontSize());
      RoundedBgTextView translationText = binding.tvEngTxt;
      translationText.setTextSize(adapter.settings.getTransFontSize());
      // The dua's own number is shown, not its list position.
      binding.tvNumber.setText(String.valueOf(item.dua.getNumber()));
      binding.tvArabicTxt.setText(item.dua.getArabic());
      // This text is replaced again by the block at the end of the method; the two agree except on
      // the row being animated.
      if (adapter.settings.isTranslation()) {
         if (item.dua.isTranslated()) {
            translationText.setText(translationFor(adapter, item));
         } else {
            translationText.setText(item.dua.getTranslation());
         }

         translationText.setVisibility(View.VISIBLE);
      } else {
         translationText.setVisibility(View.GONE);
      }

      if (adapter.settings.isTransliteration()) {
         transliterationText.setVisibility(View.VISIBLE);
         transliterationText.setText(item.dua.getTransliteration());
      } else {
         transliterationText.setVisibility(View.GONE);
      }

      List<DuaEntry> duaNotes = item.duaNotes;
      // A dua with at least one note gets the highlighted note tint and icon colour; a null or
      // empty list gets the neutral ones.
      if (duaNotes != null && duaNotes.size() != 0) {
         noteLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#147c82d7")));
         noteIcon.setColorFilter(Color.parseColor("#7c82d7"), PorterDuff.Mode.SRC_IN);
      } else {
         noteLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
         noteIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
      }

      // Only the drawable and the background tint depend on the bookmark flag; the icon colour
      // filter is the same in both branches.
      if (item.dua.isBookmarked()) {
         bookmarkLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1aa57ff5")));
         bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_bookmark));
         bookmarkIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
      } else {
         bookmarkLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
         bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_unbookmark));
         bookmarkIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
      }

      // The translate button is highlighted while the dua is in its translated state.
      if (!item.dua.isTranslated()) {
         translateLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
         translateIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
      } else {
         translateLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#14e47f38")));
         translateIcon.setColorFilter(Color.parseColor("#e47f38"), PorterDuff.Mode.SRC_IN);
      }

      // Whether the comment shows depends only on the default comment, while the text shown is the
      // language-specific one picked below. It uses the same codes and fallback as translationFor.
      if (item.dua.getComment() != null) {
         String comment;
         if ("de".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentDE();
         } else if ("es".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentES();
         } else if ("fr".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentFR();
         } else if ("id".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentID();
         } else if ("it".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentIT();
         } else if ("ja".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentJA();
         } else if ("ms".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentMS();
         } else if ("nl".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentNL();
         } else if ("pt".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentPT();
         } else if ("ru".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentRU();
         } else if ("th".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentTH();
         } else if ("tr".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentTR();
         } else if ("ur".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentUR();
         } else if ("zh-CN".equals(adapter.settings.getTranslationLanguage().getCode())) {
            comment = item.dua.getCommentZH();
         } else {
            comment = item.dua.getComment();
         }

         commentText.setText(comment);
         commentText.setVisibility(View.VISIBLE);
         commentSeparator.setVisibility(View.VISIBLE);
      } else {
         // Clearing the text keeps a recycled row from holding on to another dua's comment.
         commentText.setText("");
         commentText.setVisibility(View.GONE);
         commentSeparator.setVisibility(View.GONE);
      }

      // All three views start hidden so a recycled row drops the previous dua's state, and then
      // exactly one case applies. Example: if selectedDuaId and noteDuaId are both 7, the row for
      // dua 7 shows only the pause layout.
      playStopLayout.setVisibility(View.GONE);
      downloadProgress.setVisibility(View.GONE);
      pauseLayout.setVisibility(View.GONE);
      if (adapter.selectedDuaId == item.dua.getId()) {
         // In this branch the play-stop listener is not replaced, but that view stays hidden.
         pauseLayout.setVisibility(View.VISIBLE);
      } else if (adapter.noteDuaId == item.dua.getId()) {
         playStopLayout.setVisibility(View.VISIBLE);
         downloadProgress.setVisibility(View.VISIBLE);
         // Each bind attaches a new listener tied to this holder.
         playStopLayout.setOnClickListener(new DuaItemClickListener(viewHolder, 8));
      } else {
         playStopLayout.setOnClickListener(new DuaItemClickListener(viewHolder, 9));
         playStopLayout.setVisibility(View.VISIBLE);
      }

      loadingAnimation.setVisibility(View.GONE);
      cancel.setVisibility(View.GONE);
      // The loading animation and the cancel button show together, only on the row matching
      // playingDuaId.
      if (adapter.playingDuaId == item.dua.getId()) {
         loadingAnimation.setVisibility(View.VISIBLE);
         cancel.setVisibility(View.VISIBLE);
      }

      // Only the last row hides its separator; with 10 duas that is position 9.
      if (position == adapter.duas.size() - 1) {
         separator.setVisibility(View.GONE);
      } else {
         separator.setVisibility(View.VISIBLE);
      }

      // When this row's dua matches translatingDuaId, the row first shows the text of the state it
      // is leaving: getTranslation if now translated, translationFor if not. It fades that text
      // out over 200 ms and hands over to DuaTextAnimationListener with mode 0 or 1.
      // translatingDuaId is cleared at once, so a later rebind of this row shows the final text
      // with no animation.
      if (item.dua.isTranslated()) {
         if (adapter.translatingDuaId == item.dua.getId()) {
            translationText.setText(item.dua.getTranslation());
            Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setDuration(200L);
            fadeOut.setAnimationListener(new DuaTextAnimationListener(viewHolder, item, 0));
            translationText.startAnimation(fadeOut);
            adapter.translatingDuaId = 0;
         } else {
            translationText.setText(translationFor(adapter, item));
         }
      } else if (adapter.translatingDuaId == item.dua.getId()) {
         translationText.setText(translationFor(adapter, item));
         Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
         fadeOut.setDuration(200L);
         fadeOut.setAnimationListener(new DuaTextAnimationListener(viewHolder, item, 1));
         translationText.startAnimation(fadeOut);
         adapter.translatingDuaId = 0;
      } else {
         translationText.setText(item.dua.getTranslation());
      }

      // The space view is hidden on every bind.
      binding.space.setVisibility(View.GONE);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_mood_dua, parent, false);
      // Lookups run in declaration order, so when several children are missing, only the first one
      // is reported.
      int id;
      // Looks up every required child view; a missing one ends the block with its id.
      missingId: {
         id = R.id.bookmark;
         RelativeLayout bookmark = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (bookmark == null) {
            break missingId;
         }
         id = R.id.bookmarkIcon;
         ImageView bookmarkIcon = (ImageView) ViewFinder.findChildViewById(id, view);
         if (bookmarkIcon == null) {
            break missingId;
         }
         id = R.id.cancel;
         ImageView cancel = (ImageView) ViewFinder.findChildViewById(id, view);
         if (cancel == null) {
            break missingId;
         }
         id = com.selsavel.android.muslimandquranpro.R.id.content;
         LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(id, view);
         if (content == null) {
            break missingId;
         }
         id = R.id.copy;
         RelativeLayout copy = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (copy == null) {
            break missingId;
         }
         id = R.id.downloadProgress;
         CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildViewById(id, view);
         if (downloadProgress == null) {
            break missingId;
         }
         // The view returned above is itself the row root and must be a LinearLayout, or this cast
         // throws before the remaining lookups run.
         LinearLayout root = (LinearLayout) view;
         id = R.id.note;
         RelativeLayout note = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (note == null) {
            break missingId;
         }
         id = R.id.noteIcon;
         ImageView noteIcon = (ImageView) ViewFinder.findChildViewById(id, view);
         if (noteIcon == null) {
            break missingId;
         }
         id = R.id.pause;
         RelativeLayout pause = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (pause == null) {
            break missingId;
         }
         id = R.id.pg_translation;
         LottieAnimationView pgTranslation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
         if (pgTranslation == null) {
            break missingId;
         }
         id = R.id.playStop;
         RelativeLayout playStop = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (playStop == null) {
            break missingId;
         }
         id = R.id.separator;
         View separator = ViewFinder.findChildViewById(id, view);
         if (separator == null) {
            break missingId;
         }
         id = R.id.separator1;
         View separator1 = ViewFinder.findChildViewById(id, view);
         if (separator1 == null) {
            break missingId;
         }
         id = R.id.share;
         RelativeLayout share = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (share == null) {
            break missingId;
         }
         id = R.id.space;
         Space space = (Space) ViewFinder.findChildViewById(id, view);
         if (space == null) {
            break missingId;
         }
         id = R.id.translate;
         RelativeLayout translate = (RelativeLayout) ViewFinder.findChildViewById(id, view);
         if (translate == null) {
            break missingId;
         }
         id = R.id.translateIcon;
         ImageView translateIcon = (ImageView) ViewFinder.findChildViewById(id, view);
         if (translateIcon == null) {
            break missingId;
         }
         id = R.id.tv_arabic_txt;
         RoundedBgTextView tvArabicTxt = (RoundedBgTextView) ViewFinder.findChildViewById(id, view);
         if (tvArabicTxt == null) {
            break missingId;
         }
         id = R.id.tv_comment;
         TextView tvComment = (TextView) ViewFinder.findChildViewById(id, view);
         if (tvComment == null) {
            break missingId;
         }
         id = R.id.tv_eng_txt;
         RoundedBgTextView tvEngTxt = (RoundedBgTextView) ViewFinder.findChildViewById(id, view);
         if (tvEngTxt == null) {
            break missingId;
         }
         id = R.id.tv_number;
         TextView tvNumber = (TextView) ViewFinder.findChildViewById(id, view);
         if (tvNumber == null) {
            break missingId;
         }
         id = R.id.tv_transliteration;
         RoundedBgTextView tvTransliteration = (RoundedBgTextView) ViewFinder.findChildViewById(id, view);
         if (tvTransliteration == null) {
            break missingId;
         }
         // Arguments are positional and several share a type (RelativeLayout, ImageView,
         // RoundedBgTextView), so a swapped pair would still compile; the order must follow
         // ItemMoodDuaBinding's constructor.
         ItemMoodDuaBinding binding = new ItemMoodDuaBinding(root, bookmark, bookmarkIcon,
               cancel, content, copy, downloadProgress, note,
               noteIcon, pause, pgTranslation, playStop, separator,
               separator1, share, space, translate, translateIcon,
               tvArabicTxt, tvComment, tvEngTxt, tvNumber, tvTransliteration);
         // Passing this lets onBindViewHolder reach the adapter's settings and ids through
         // viewHolder.adapter.
         return new DuaViewHolder(this, binding);
      }
      // Reached only by a break. getResourceName yields the full package:type/entry name, and the
      // NullPointerException is not caught here, so the view creation fails.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(message);
   }
}
