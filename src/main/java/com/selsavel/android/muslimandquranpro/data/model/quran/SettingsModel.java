/*
 * Holds the Quran reader's settings as one Serializable tree. The no-arg constructors at each
 * level supply every default. The top-level constructor builds a fresh instance of each nested
 * group and sets its own int and flag defaults, so a new SettingsModel is complete without further
 * calls. Inside Recitation, Gson stores the main reciter, the follow reciter and the stop-after
 * choice as JSON strings rather than objects. Getters hand back the live nested objects and lists,
 * so changes made through them alter this model directly.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * renaming a field here, or in any nested class, changes that value, and copies serialized earlier
 * will then fail to read back.
 */
public class SettingsModel implements Serializable {

   private ArabicText arabicText;
   private TransliterationText transliterationText;
   private TranslationText translationText;
   private Recitation recitation;
   private Search search;
   private Obbetro obbetro;
   /**
    * layoutType, theme and headerBtnAction are int codes that all default to 1; their setters
    * store any int without a range check.
    */
   private int layoutType;
   private int theme;
   private Menu menu;
   private boolean isManzilSign;
   private boolean isSajdaSign;
   private boolean isDailyVerse;
   private boolean isTajweed;
   /**
    * The default hour of 20 can only be read on a 24-hour clock. Neither the hour nor the minute
    * setter checks its range.
    */
   private int dailyVerseHour;
   private int dailyVerseMinute;
   private int headerBtnAction;

   /**
    * Each nested group is built anew here, so two SettingsModel instances never share a nested
    * object unless a setter later gives them the same one.
    */
   public SettingsModel() {
      arabicText = new ArabicText();
      transliterationText = new TransliterationText();
      translationText = new TranslationText();
      recitation = new Recitation();
      search = new Search();
      obbetro = new Obbetro();
      layoutType = 1;
      theme = 1;
      menu = new Menu();
      isManzilSign = true;
      isSajdaSign = true;
      isDailyVerse = true;
      isTajweed = false;
      dailyVerseHour = 20;
      dailyVerseMinute = 0;
      headerBtnAction = 1;
   }

   /**
    * Returns the held object itself, not a copy, so setters called on the result change this model
    * without any call to setArabicText.
    */
   public ArabicText getArabicText() {
      return arabicText;
   }

   public int getDailyVerseHour() {
      return dailyVerseHour;
   }

   public int getDailyVerseMinute() {
      return dailyVerseMinute;
   }

   public int getHeaderBtnAction() {
      return headerBtnAction;
   }

   public int getLayoutType() {
      return layoutType;
   }

   public Menu getMenu() {
      return menu;
   }

   public Recitation getRecitation() {
      return recitation;
   }

   public Search getSearch() {
      return search;
   }

   public Obbetro getObbetro() {
      return obbetro;
   }


   public int getTheme() {
      return theme;
   }

   public TranslationText getTranslationText() {
      return translationText;
   }

   public TransliterationText getTransliterationText() {
      return transliterationText;
   }

   public boolean isDailyVerse() {
      return isDailyVerse;
   }

   public boolean isManzilSign() {
      return isManzilSign;
   }

   public boolean isSajdaSign() {
      return isSajdaSign;
   }

   public boolean isTajweed() {
      return isTajweed;
   }

   public void setArabicText(ArabicText arabicText) {
      this.arabicText = arabicText;
   }

   public void setDailyVerse(boolean dailyVerse) {
      isDailyVerse = dailyVerse;
   }

   public void setDailyVerseHour(int dailyVerseHour) {
      this.dailyVerseHour = dailyVerseHour;
   }

   public void setDailyVerseMinute(int dailyVerseMinute) {
      this.dailyVerseMinute = dailyVerseMinute;
   }

   public void setHeaderBtnAction(int headerBtnAction) {
      this.headerBtnAction = headerBtnAction;
   }


   public void setLayoutType(int layoutType) {
      this.layoutType = layoutType;
   }

   public void setManzilSign(boolean manzilSign) {
      isManzilSign = manzilSign;
   }

   public void setMenu(Menu menu) {
      this.menu = menu;
   }

   public void setRecitation(Recitation recitation) {
      this.recitation = recitation;
   }

   public void setSajdaSign(boolean sajdaSign) {
      isSajdaSign = sajdaSign;
   }

   public void setSearch(Search search) {
      this.search = search;
   }

   public void setObbetro(Obbetro obbetro) {
      this.obbetro = obbetro;
   }

   public void setTajweed(boolean tajweed) {
      isTajweed = tajweed;
   }

   public void setTheme(int theme) {
      this.theme = theme;
   }

   public void setTranslationText(TranslationText translationText) {
      this.translationText = translationText;
   }

   public void setTransliterationText(TransliterationText transliterationText) {
      this.transliterationText = transliterationText;
   }


   /**
    * Arabic text is shown by default at font size 30f, twice the 15f default of the translation
    * and transliteration groups.
    */
   public static class ArabicText implements Serializable {

      private boolean isDisplay;
      private float font;
      private int type;


      public ArabicText() {
         isDisplay = true; // Default True
         font = 30f;
         type = 1;
      }

      public float getFont() {
         return font;
      }

      public int getType() {
         return type;
      }

      public boolean isDisplay() {
         return isDisplay;
      }

      public void setDisplay(boolean display) {
         isDisplay = display;
      }

      public void setFont(float font) {
         this.font = font;
      }



      public void setType(int type) {
         this.type = type;
      }
   }

   public static class Recitation implements Serializable {

      private float volume;
      private boolean screenOn;
      private boolean autoScroll;
      private int fwdRewind;
      private int speed;
      /**
       * Holds Gson JSON of a ReciterModel, not the object. followReciter and stopAfterModel below
       * are stored as JSON in the same way.
       */
      private String mainReciter;
      private boolean follwoReciting;
      private String followReciter;
      private int repeatEndVerse;
      private int repeatVerse;
      private int repeatEndSurah;
      private int repeatEndPage;
      private int repeatEndJuz;
      private String stopAfterModel;

      public Recitation() {
         ReciterModel reciter = new ReciterModel();
         // One Gson instance serves all three toJson calls in this constructor.
         Gson gson = new Gson();
         volume = 1.0f;
         screenOn = true;
         autoScroll = true;
         fwdRewind = 0;
         speed = 2;
         // This is JSON of a ReciterModel built with no arguments, so its content is whatever that
         // class sets by default.
         mainReciter = gson.toJson(reciter);
         follwoReciting = false;
         // The follow-reciter default is built field by field. Because the toJson call further
         // down takes a snapshot, every setter call on this local object must come before that
         // call or it will not reach followReciter.
         ReciterModel available = new ReciterModel();

         available.setId(46);
         available.setImgSrc("file:///android_asset/radio_channel/Ibrahim-Walk.png");
         available.setName("Ibrahim Walk - Saheeh International");
         // The bracketed Surah and Ayah tokens are part of the literal string; nothing in this
         // class replaces them.
         available.setAudioUrl("http://tanzil.net/res/audio/ibrahim/[Surah][Ayah].mp3");
         available.setFlagName("English");
         // An empty list rather than null is set here. Gson omits null fields by default, so this
         // keeps the key in the JSON as an empty array.
         available.setDurationList(new ArrayList<>());
         available.setUrl("Ibrahim Walk.txt");
         // The list is passed as one comma-separated String built from concatenated literals. The
         // pieces join with no separator added, so every piece except the last must end in a
         // comma, or two numbers fuse into one.
         available.setAllSurahFileSize(
            "320147,39642382,22992895,24017135,17398627,19909860,21316054,7838714,16489765,11450460,"
               +
               "12218227,10773993,5321815,5285436,4707538,11814338,10391351,10504408,6986256,"
               + "9129280,7780984,8166390,7140869,8488660,6230404,9884855,7931268,9432165,6881179,"
               +
               "5989637,3748835,2555151,8991866,5803282,5291504,5252996,6772136,5452773,7890752,"
               + "8271707,5539139,5927421,6072399,2695541,3296181,4245998,3561790,3879870,2214322,"
               +
               "2683647,2669624,2313748,2442043,2482177,2647244,3056187,3864618,3179382,3062350,"
               + "2363540,1502333,1171733,1215408,1694381,1845062,1693762,2085988,2285766,1975197,"
               +
               "1538230,1551841,1861133,1348306,1852523,1243577,1716095,1458397,1311705,1387139,"
               + "1123803,854473,591592,1243796,800565,793884,455344,510511,685414,1049243,574666,"
               +
               "462868,566931,305511,230911,262257,525347,190163,583041,290460,325784,297362,"
               + "224432,118278,299899,153593,142099,186399,101560,151082,134578,166967,109290,"
               +
               "151503,166967,520232464");
         followReciter = gson.toJson(available);
         // repeatEndVerse starts at 0 while the other four repeat values start at 2. Their setters
         // accept any int.
         repeatEndVerse = 0;
         repeatVerse = 2;
         repeatEndSurah = 2;
         repeatEndPage = 2;
         repeatEndJuz = 2;
         // The stop-after default is a StopAfterModel built with no arguments and kept only as
         // JSON, like the two reciter fields.
         stopAfterModel = gson.toJson(new StopAfterModel());

      }

      public String getFollowReciter() {
         return followReciter;
      }

      public int getFwdRewind() {
         return fwdRewind;
      }

      public String getMainReciter() {
         return mainReciter;
      }

      public int getRepeatEndJuz() {
         return repeatEndJuz;
      }

      public int getRepeatEndPage() {
         return repeatEndPage;
      }

      public int getRepeatEndSurah() {
         return repeatEndSurah;
      }

      public int getRepeatEndVerse() {
         return repeatEndVerse;
      }

      public int getRepeatVerse() {
         return repeatVerse;
      }

      public int getSpeed() {
         return speed;
      }


      public String getStopAfterModel() {
         return stopAfterModel;
      }

      public float getVolume() {
         return volume;
      }

      public boolean isAutoScroll() {
         return autoScroll;
      }

      /**
       * This accessor and setFollwoReciting are named after the follwoReciting field exactly as
       * spelled. Renaming that field also changes the class shape that Java serialization depends
       * on.
       */
      public boolean isFollwoReciting() {
         return follwoReciting;
      }

      public boolean isScreenOn() {
         return screenOn;
      }

      public void setAutoScroll(boolean autoScroll) {
         this.autoScroll = autoScroll;
      }

      public void setFollowReciter(String followReciter) {
         this.followReciter = followReciter;
      }

      public void setFollwoReciting(boolean follwoReciting) {
         this.follwoReciting = follwoReciting;
      }

      public void setFwdRewind(int fwdRewind) {
         this.fwdRewind = fwdRewind;
      }

      public void setMainReciter(String mainReciter) {
         this.mainReciter = mainReciter;
      }

      public void setRepeatEndJuz(int repeatEndJuz) {
         this.repeatEndJuz = repeatEndJuz;
      }

      public void setRepeatEndPage(int repeatEndPage) {
         this.repeatEndPage = repeatEndPage;
      }

      public void setRepeatEndSurah(int repeatEndSurah) {
         this.repeatEndSurah = repeatEndSurah;
      }

      public void setRepeatEndVerse(int repeatEndVerse) {
         this.repeatEndVerse = repeatEndVerse;
      }

      public void setRepeatVerse(int repeatVerse) {
         this.repeatVerse = repeatVerse;
      }

      public void setScreenOn(boolean screenOn) {
         this.screenOn = screenOn;
      }

      public void setSpeed(int speed) {
         this.speed = speed;
      }

      public void setStopAfterModel(String stopAfterModel) {
         this.stopAfterModel = stopAfterModel;
      }

      public void setVolume(float volume) {
         this.volume = volume;
      }

   }

   /**
    * Search scope flags, with only the Quran text searched by default. This isObbetro is separate
    * from Obbetro.isObbetro, so toggling one leaves the other untouched.
    */
   public static class Search implements Serializable {

      private boolean isQuranText;
      private boolean isTranslation;
      private boolean isTransliteration;
      private boolean isObbetro;

      /**
       * All four scope flags are independent. No setter stops them from all being false at once.
       */
      public Search() {
         isQuranText = true;
         isTranslation = false;
         isTransliteration = false;
         isObbetro = false;

      }

      public boolean isQuranText() {
         return isQuranText;
      }

      public boolean isObbetro() {
         return isObbetro;
      }

      public boolean isTranslation() {
         return isTranslation;
      }

      public boolean isTransliteration() {
         return isTransliteration;
      }

      public void setQuranText(boolean quranText) {
         isQuranText = quranText;
      }

      public void setObbetro(boolean obbetro) {
         isObbetro = obbetro;
      }

      public void setTranslation(boolean translation) {
         isTranslation = translation;
      }

      public void setTransliteration(boolean transliteration) {
         isTransliteration = transliteration;
      }
   }

   /**
    * Obbetro display settings, off by default. The key, language and title strings describe the
    * same default entry, but each has its own setter, and nothing here keeps the three in step.
    */
   public static class Obbetro implements Serializable {

      private boolean isObbetro;
      private float obbetroFontSize;
      private String obbetro;
      private String obbetroLanguage;
      private String obbetroTitle;

      /**
       * The Obbetro font size defaults to 12f, smaller than the 15f used by the translation and
       * transliteration groups.
       */
      public Obbetro() {
         isObbetro = false;
         obbetroFontSize = 12f;
         obbetro = "Al_Jalalain_Eng";
         obbetroLanguage = "English";
         obbetroTitle = "Tafsir al-Jalalayn";
      }

      public String getObbetro() {
         return obbetro;
      }

      public float getObbetroFontSize() {
         return obbetroFontSize;
      }

      public String getObbetroLanguage() {
         return obbetroLanguage;
      }

      public String getObbetroTitle() {
         return obbetroTitle;
      }

      public boolean isObbetro() {
         return isObbetro;
      }

      /**
       * setObbetro is overloaded: a boolean argument sets the on/off flag, and a String sets the
       * obbetro key. A literal null selects the String overload, since a primitive boolean cannot
       * take null.
       */
      public void setObbetro(boolean obbetro) {
         isObbetro = obbetro;
      }

      public void setObbetroFontSize(float obbetroFontSize) {
         this.obbetroFontSize = obbetroFontSize;
      }

      public void setObbetroLanguage(String obbetroLanguage) {
         this.obbetroLanguage = obbetroLanguage;
      }

      public void setObbetroTitle(String obbetroTitle) {
         this.obbetroTitle = obbetroTitle;
      }

      public void setObbetro(String obbetro) {
         this.obbetro = obbetro;
      }

   }

   public static class TranslationText implements Serializable {

      private boolean isDisplay;
      private float font;
      private List<Translation> translationList;


      /**
       * The default list holds exactly one Translation, with id 1000 and sequence 0. Its language
       * is given twice: once in its own script and once in English.
       */
      public TranslationText() {
         isDisplay = true;
         translationList = new ArrayList<>();
         translationList.add(new Translation(1000, 0, "Sheikh-ul-Hind Maulana Mahmood Hasan",
            "اردو", "Urdu"));
         font = 15f;

      }

      public float getFont() {
         return font;
      }

      /**
       * Returns the live ArrayList, so adding or removing through it changes this model.
       * setTranslationList instead replaces the reference outright.
       */
      public List<Translation> getTranslationList() {
         return translationList;
      }

      public boolean isDisplay() {
         return isDisplay;
      }

      public void setDisplay(boolean display) {
         isDisplay = display;
      }

      public void setFont(float font) {
         this.font = font;
      }

      public void setTranslationList(List<Translation> translationList) {
         this.translationList = translationList;
      }

      /**
       * The id and sequence fields are stored apart. Nothing here sorts entries by sequence or
       * makes ids or sequences unique.
       */
      public static class Translation implements Serializable {

         int id;
         int sequence;
         String name;
         String language;
         String languageEng;

         public Translation(int id, int sequence, String name, String language, String languageEng) {
            this.id = id;
            this.sequence = sequence;
            this.name = name;
            this.language = language;
            this.languageEng = languageEng;
         }

         public int getId() {
            return id;
         }

         public String getLanguage() {
            return language;
         }

         public String getLanguageEng() {
            return languageEng;
         }

         public String getName() {
            return name;
         }


         public int getSequence() {
            return sequence;
         }

         public void setId(int id) {
            this.id = id;
         }

         public void setLanguage(String language) {
            this.language = language;
         }

         public void setLanguageEng(String languageEng) {
            this.languageEng = languageEng;
         }

         public void setName(String name) {
            this.name = name;
         }

         public void setSequence(int sequence) {
            this.sequence = sequence;
         }

      }

   }

   /**
    * Transliteration is hidden by default. Its language is an int code, unlike the String language
    * fields of Obbetro and Translation.
    */
   public static class TransliterationText implements Serializable {

      private boolean isDisplay;
      private float font;
      private int language;

      public TransliterationText() {
         isDisplay = false;
         font = 15f;
         // The language is stored as the int code 11 and passed through unchanged; setLanguage
         // accepts any int.
         language = 11;

      }

      public float getFont() {
         return font;
      }

      public int getLanguage() {
         return language;
      }

      public boolean isDisplay() {
         return isDisplay;
      }

      public void setDisplay(boolean display) {
         isDisplay = display;
      }

      public void setFont(float font) {
         this.font = font;
      }

      public void setLanguage(int language) {
         this.language = language;
      }

   }

   /**
    * The menu is shown by default and starts with eleven options.
    */
   public static class Menu implements Serializable {

      private boolean isDisplay;
      private List<VerseOption> optionList;

      /**
       * Each default option has an id equal to its sequence, from 0 to 10. Only options 1 to 6
       * start checked: six checked, five not.
       */
      public Menu() {
         isDisplay = true;
         optionList = new ArrayList<>();
         optionList.add(new VerseOption(0, 0, false));
         optionList.add(new VerseOption(1, 1, true));
         optionList.add(new VerseOption(2, 2, true));
         optionList.add(new VerseOption(3, 3, true));
         optionList.add(new VerseOption(4, 4, true));
         optionList.add(new VerseOption(5, 5, true));
         optionList.add(new VerseOption(6, 6, true));
         optionList.add(new VerseOption(7, 7, false));
         optionList.add(new VerseOption(8, 8, false));
         optionList.add(new VerseOption(9, 9, false));
         optionList.add(new VerseOption(10, 10, false));

      }

      /**
       * Returns the live list, so toggling an option's checked flag through it changes this model
       * directly.
       */
      public List<VerseOption> getOptionList() {
         return optionList;
      }

      public boolean isDisplay() {
         return isDisplay;
      }

      public void setDisplay(boolean display) {
         isDisplay = display;
      }

      /**
       * Replaces the whole list. Nothing checks that ids or sequences stay unique or contiguous,
       * and a null list is stored as given.
       */
      public void setOptionList(List<VerseOption> optionList) {
         this.optionList = optionList;
      }

      /**
       * The id and sequence fields start equal in the defaults but each has its own setter, so
       * they can drift apart.
       */
      public static class VerseOption implements Serializable {

         int id;
         int sequence;
         boolean isChecked;

         public VerseOption(int id, int sequence, boolean isChecked) {
            this.id = id;
            this.sequence = sequence;
            this.isChecked = isChecked;
         }

         public int getId() {
            return id;
         }

         public int getSequence() {
            return sequence;
         }

         public boolean isChecked() {
            return isChecked;
         }

         public void setChecked(boolean checked) {
            isChecked = checked;
         }

         public void setId(int id) {
            this.id = id;
         }

         public void setSequence(int sequence) {
            this.sequence = sequence;
         }
      }
   }


}
