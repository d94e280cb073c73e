/*
 * Parses lesson JSON with Gson, through each lesson's type token, into the lesson models, and
 * checks that fields come through as written. The lesson 6 case covers category names, audio items
 * and totalAudios. The lesson 20 case covers a category's description, its practice guide sections
 * with their element lists, and the header of a category element.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson20.TajweedLesson20Json;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

import app.model.lesson.AudioItem;
import guidemodel.PracticeGuideSection;

import org.junit.Test;

public class TajweedLessonJsonTest {
    @Test
    public void lessonFileReadsIntoItsCategoriesAndAudioItems() {
        // The element id 999 and audioId 4 are distinct values, so the asserts show each field is
        // read from its own key.
        String json = "{\"categories\":[{\"id\":1,\"name\":\"Fatha\"}],"
                + "\"category1Elements\":[{\"id\":999,\"letter\":\"ba\",\"audio\":\"l6_ba\",\"audioId\":4}],"
                + "\"totalAudios\":40}";
        TajweedLesson6Json lesson = new Gson().fromJson(json, new TajweedLesson6TypeToken6().getType());
        AudioItem item = lesson.getCategory1Elements().get(0);
        assertEquals("Fatha", lesson.getCategories().get(0).getName());
        assertEquals(999, item.getId());
        assertEquals("ba", item.getLetter());
        assertEquals("l6_ba", item.getAudio());
        assertEquals(4, item.getAudioId());
        // totalAudios is read as an Integer object, hence the boxed expected value.
        assertEquals(Integer.valueOf(40), lesson.getTotalAudios());
    }

    @Test
    public void noonLessonFileKeepsEachCategorysPracticeGuideForTheGuideSheet() {
        String json = "{\"categories\":[{\"id\":1,\"name\":\"Izhar\",\"description\":\"clear\","
                + "\"practiceGuide\":[{\"section\":\"Throat letters\",\"elements\":[\"min haad\",\"anhar\"]}]}],"
                + "\"category1Elements\":[{\"id\":1,\"header\":\"Izhar\",\"letters\":[\"n\"]}],\"totalAudios\":12}";
        TajweedLesson20Json lesson = new Gson().fromJson(json, new TajweedLesson20TypeToken().getType());
        PracticeGuideSection section = lesson.getCategories().get(0).getPracticeGuide().get(0);
        assertEquals("clear", lesson.getCategories().get(0).getDescription());
        assertEquals("Throat letters", section.getSection());
        assertEquals("anhar", section.getElements().get(1));
        assertEquals("Izhar", lesson.getCategory1Elements().get(0).getHeader());
    }
}
