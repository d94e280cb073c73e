/*
 * One click listener serves many views of the name detail sheet, and the int action fixed at
 * construction picks what each click does: dismiss the sheet, open a nested name by index, step
 * back one page, toggle the bookmark, or toggle audio. It keeps no state of its own and reads and
 * changes the fragment's fields (name, isLoading, isPlaying, binding, bottomSheet) directly.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import audio.AudioFileUtils;
import app.bookmark.AndroidHelper;
import app.bookmark.BookmarkUpdater;
import app.media.FontDownloader;
import app.tasks.StringUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

public final class IslamicBabyNameClickListener implements View.OnClickListener {
   /**
    * Actions 1 to 8 open the name at action plus one, so action 4 calls openNestedName(5); action
    * 12 opens index 0, and any value outside 0 to 12 opens index 1.
    */
   public final int action;
   public final IslamicBabyNameFragment fragment;

   public IslamicBabyNameClickListener(IslamicBabyNameFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0:
            this.fragment.bottomSheet.dismiss();
            break;
         case 1:
            this.fragment.openNestedName(2);
            break;
         case 2:
            this.fragment.openNestedName(3);
            break;
         case 3:
            this.fragment.openNestedName(4);
            break;
         case 4:
            this.fragment.openNestedName(5);
            break;
         case 5:
            this.fragment.openNestedName(6);
            break;
         case 6:
            this.fragment.openNestedName(7);
            break;
         case 7:
            this.fragment.openNestedName(8);
            break;
         case 8:
            this.fragment.openNestedName(9);
            break;
         case 9: {
            // Go back to the previous page of the sheet's fragment stack
            FontDownloader navigator = this.fragment.bottomSheet.navigator;
            // Pop discards the current page and peek returns the one beneath it, so the stack
            // needs at least two entries, or Stack throws EmptyStackException; the size after the
            // pop is passed on.
            Stack fragments = (Stack) navigator.primary;
            fragments.pop();
            navigator.replaceFragment((Fragment) fragments.peek(), fragments.size(), 2);
            break;
         }
         case 10: {
            IslamicBabyNameFragment fragment = this.fragment;
            Name name = fragment.name;
            // The flag is flipped in memory first, and the following reads see the new value, so
            // the stored row and the icon both use it; for example, false becomes true and
            // BookmarkUpdater(true, id) is written.
            name.setBookmarked(!name.isBookmarked());
            AndroidHelper dao = (AndroidHelper) fragment.viewModel.repository.target;
            boolean bookmarked = fragment.name.isBookmarked();
            int id = fragment.name.getId();
            // Persist the bookmark state in a write transaction
            DBUtil.performBlocking((RoomDatabase) dao.first, false, true, new BookmarkUpdater(bookmarked, id));
            // The icon is set only after performBlocking returns, so it reflects the value just
            // written.
            if (fragment.name.isBookmarked()) {
               fragment.binding.bookmarkIcon.setImageResource(R.drawable.ic_verse_bookmark);
            } else {
               fragment.binding.bookmarkIcon.setImageResource(R.drawable.ic_verse_unbookmark);
            }
            break;
         }
         case 11: {
            IslamicBabyNameFragment fragment = this.fragment;
            // Taps are ignored while a load is in progress; if audio is already playing, a tap
            // stops it instead of starting it again.
            if (!fragment.isLoading) {
               if (!fragment.isPlaying) {
                  fragment.binding.loadingIndicator.setVisibility(View.VISIBLE);
                  fragment.isLoading = true;

                  try {
                     Context context = fragment.getContext();
                     int gender = fragment.name.getGender();
                     int mainId = fragment.name.getMainId();
                     String dirPath = HomeUtils.cacheDirPath(context, new StringBuilder(), "/audio/islamicBabyNames");
                     // Gender 0 selects the "B" file tag and any other value selects "G", the same
                     // split the list uses for boy and girl.
                     String fileName = gender == 0 ? StringUtils.formatAudioName(mainId, "B", ".mp3")
                           : StringUtils.formatAudioName(mainId, "G", ".mp3");
                     // Play the cached file if present, otherwise download it first
                     if (new File(StringUtils.joinPath(dirPath, "/", fileName)).exists()) {
                        fragment.startPlayback(AudioFileUtils.resolveAudioPath(fragment.getContext(), fragment.name.getGender(), fragment.name.getMainId()));
                     } else {
                        fragment.downloadAudio(fragment.name.getMainId());
                     }
                  } catch (IOException e) {
                     // A failed path lookup goes through stopPlayback, the same exit that a
                     // finished clip takes.
                     e.printStackTrace();
                     fragment.stopPlayback();
                  }
               } else {
                  fragment.stopPlayback();
               }
            }
            break;
         }
         case 12:
            this.fragment.openNestedName(0);
            break;
         default:
            this.fragment.openNestedName(1);
      }

   }
}
