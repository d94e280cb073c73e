/*
 * Drives the home screen's card feed as a RecyclerView adapter. Its rows are identified only by
 * the Integer codes held in itemTypes, from -1 for the prayer-time header up to 20 for native ads.
 * Callers push data through the set and refresh methods, which store it in public fields and
 * rebind the first row carrying the matching code. onCreateViewHolder picks a layout and holder
 * per code, and onBindViewHolder reads the stored fields back through each holder's reference to
 * this adapter. The four inner listener classes forward clicks to homeView, so setClickListener
 * has to run before any card is tapped, and updateItems reorders, adds and drops rows to match a
 * new code list.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.calviVel.RoundedBarChart;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;

import app.bridge.PrayerTimeParser;
import app.bridge.ViewFinder;
import app.binding.ArticleVideoBinding;
import app.cards.GradientItemBinding;
import app.core.CountdownAction;
import core.HomeUtils;
import app.core.TaggedHolder;
import app.core.TaskHolder;
import app.dao.impl.ItemSearchBinding;
import views.ItemBinding;
import androidx.core.content.res.ResourcesCompat;
import app.hadith.DirectionStepBinding;
import app.input.InputUtils;
import app.media.ContinuousBinding;
import app.model.ContentWithNotes;
import app.model4.BookmarkedTranslation;
import app.model4.TranslatedNames;
import app.names.ActivityCategoryBinding;
import app.calvivel.ui.DateAxisFormatter;
import app.quran.ui.QuranFragmentBinding;
import app.ramadan.DuaLoader;
import app.recordings.MultiViewAdapter;
import app.text.StringUtils;
import app.ui.binding.AnimatedItemBinding;
import app.ui.binding.CalendarEventItemBinding;
import app.ui.binding.FastingCardBinding;
import app.ui.binding.ScreenLayoutBinding;
import calendar.CrashlyticsHolder;
import chartdata.ChartEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holders keep a reference back to this adapter and read its public fields at bind time, so a
 * setter's new value reaches the screen only after the row is rebound.
 */
public final class CardsController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Heading text of the prayer-time header row (code -1).
     */
    public String title;
    /**
     * Handed unchanged to the prayer header's inner adapter as its extra data on every bind.
     */
    public ArrayList prayerTimes;
    /**
     * An absolute time in epoch milliseconds. The header's countdown runs for its difference from
     * the current time, which is negative once that time has passed.
     */
    public long nextPrayerMillis;
    /**
     * Entries 1 to 4 are parsed as today's times for the sun arc, so the list needs at least five
     * entries before row -1 is bound. Entry 0 is not read here.
     */
    public List prayerNames;
    /**
     * Copied into the arc view's stage on each header bind.
     */
    public int currentPrayerIndex;
    public ArrayList menuItems;
    /**
     * The caller's own list, not a copy. Position i shows the card whose code sits at index i, and
     * every change made to it here is paired with a notify call.
     */
    public final ArrayList itemTypes;
    /**
     * Ayah number shown together with nextQuranVerse in the resume line of the verse card (code
     * 6).
     */
    public int nextAyahNumber;
    public int surahNumber;
    /**
     * Verse of the verse card. Its transliteration, script texts, page number and translation are
     * all read at bind.
     */
    public QuranVerse quranVerse;
    /**
     * Entries of the module grid (code 0). The constructor and setMenuItems each end it with the
     * customize entry, id 24.
     */
    public ArrayList menuEntries;
    /**
     * End and start of the fasting day in epoch milliseconds. They are formatted as hh:mm a on the
     * fasting card and also serve as the targets of its counters.
     */
    public long endTimeMillis;
    public long startTimeMillis;
    public String duaTitle;
    public BookmarkedTranslation duaContentB;
    public TranslatedNames duaContentA;
    /**
     * Its inner dua supplies the Arabic title and English text of the dua row (code 8), so it must
     * be set before that row binds.
     */
    public DuaWithNotes dua;
    public QuranVerse nextQuranVerse;
    public int ayahNumber;
    /**
     * A one-based day. It gets an ordinal suffix, and the day-specific dua is loaded at index
     * ramadanDay - 1, so day 1 reads index 0.
     */
    public int ramadanDay;
    /**
     * 0 loads the dua for starting the fast, 1 the dua for breaking it, and any other value the
     * dua of the current day.
     */
    public int ramadanFastingState;
    public ArrayList trackerList;
    public HomeRefreshListener refreshListener;
    public ContentWithNotes hadithB;
    public ContentWithNotes hadithA;
    /**
     * 1 shows the IndoPak text in the mq font, 2 the Uthmanic text, and any other value the page
     * font read from the downloaded font folder.
     */
    public int scriptType;
    /**
     * Selects the counter on the fasting card. 1 and 2 work from the start time, 3 and 4 from the
     * end time, and any other value shows no counter.
     */
    public int ramadanStatus;
    /**
     * 0 shrinks the AM/PM part of both fasting times to half size. Any other value shows them at
     * full size.
     */
    public int timeDisplayMode;
    /**
     * Picked by the ad row's position when bound: position 4 uses entry 0, position 8 entry 1, and
     * any other position entry 2.
     */
    public List nativeAds;
    /**
     * Number placed into the prayer log heading text.
     */
    public int calviVelCount;
    /**
     * Its size sets the label count on both chart x axes.
     */
    public ArrayList calviVelDays;
    public ArrayList<ChartEntry> calviVelValues;
    /**
     * Fed to a new DateAxisFormatter for each axis on every bind of the prayer log row.
     */
    public ArrayList calviVelSeries;
    public int calviVelIndex;
    /**
     * True makes the fasting card's title and day text refer to tomorrow's fast, with (Tomorrow)
     * appended. False makes them refer to today.
     */
    public boolean isRamadan;
    public Event islamicEvent;
    public Zakat zakat;
    /**
     * Built over the activity context with mode 0. It is read for the menu ids, the Islamic date
     * adjustment, the chart style and the daily images.
     */
    public final AppSharedPreferences preferences;
    /**
     * False makes the gallery row (code 15) show its fallback layout instead of an image.
     */
    public boolean galleryVisible;
    /**
     * Base file name of the gallery image. The bind adds a folder, a prefix for assets, and the
     * .jpg suffix.
     */
    public String galleryImageName;
    public GreetingCardSelectionListener greetingCardListener;
    /**
     * Chooses which of the header's two buttons gets the active tint and which of its two
     * containers is visible.
     */
    public boolean isRtl = false;

    /**
     * Each palette holds seven colour strings.
     */
    public final String[] colorsGold = {"#ffe990", "#ffffff", "#ffffff", "#f9edc5", "#ffffff", "#ffffff", "#ffffff"};

    public final String[] colorsRed = {"#570310", "#ffffff", "#ffffff", "#2a2929", "#46260f", "#ffffff", "#ffffff"};
    public final String[] colorsBlue = {"#ffffff", "#0c0824", "#1d1d1d", "#ffffff", "#ffffff", "#35ae95", "#333333"};
    public final String[] colorsMaroon = {"#560010", "#ffffff", "#ffffff", "#1a1a1a", "#46260f", "#ffffff", "#1a1a1a"};
    public final String[] colorsDark = {"#1e1c1c", "#ffffff", "#ffffff", "#1e1c1c", "#1e1c1c", "#ffffff", "#1e1c1c"};
    public final String[] colorsOlive = {"#443e2f", "#ffffff", "#ffffff", "#333333", "#443e2f", "#ffffff", "#333333"};
    public final String[] colorsCream = {"#ffe990", "#2effffff", "#3c3c3c", "#e8d9a9", "#42240e", "#1c1c1c", "#bfc0bb"};
    public final String[] colorsCharcoal = {"#570310", "#ffffff", "#ffffff", "#1a1a1a", "#ffffff", "#ffffff", "#1a1a1a"};
    public final String[] colorsSlate = {"#570310", "#ffffff", "#ffffff", "#2a2929", "#ffffff", "#ffffff", "#ffffff"};
    public final String[] colorsIvory = {"#ffffff", "#1a1a1a", "#020202", "#ffffff", "#42240e", "#1a1a1a", "#1a1a1a"};

    public boolean isGalleryLoading = false;
    /**
     * Set by showIslamicGallery. True reads the gallery image from app storage, false from the
     * bundled assets.
     */
    public boolean isGalleryFromStorage = false;


    /**
     * The inner listener classes call it without a null check, so it has to be set through
     * setClickListener before any card is clicked.
     */
    public HomeView homeView;
    /**
     * The card rows' listeners reach homeView under the names each of them calls: a card's header
     * opens its screen (setBannerVisibility), its option icon opens the card's menu
     * (setStatusVisibility).
     */
    public final CardCallback callback = new CardCallback();
    public final CardListener cardListener = new CardListener();
    /**
     * One shared instance. chartTouchHandler below refers to this same object.
     */
    public final SectionListener listener = new SectionListener();
    /** A touch on the prayer log card's chart. */
    public final SectionListener chartTouchHandler = listener;
    /** The header and option clicks under the names other rows use. */
    public final CardCallback callbacks = callback;
    /**
     * One shared instance. pager below refers to this same object.
     */
    public final CardNavigator navigator = new CardNavigator();
    /** The module grid's clicks (a module's id opens its screen). */
    public final CardNavigator pager = navigator;
    /** The greeting card backgrounds that the card background row lists. */
    public ArrayList listModel = new ArrayList();
    /**
     * Used only for the premium check on the customize row. context serves the resources, strings,
     * fonts and files.
     */
    public final AppCompatActivity activity;
    public final AppCompatActivity context;
    /**
     * Null keeps the greeting card row (code 13) shimmering. It is set together with its template
     * by setGreetingCard.
     */
    public Bitmap greetingBitmap;
    public TemplateWithProperties greetingTemplate;
    /**
     * Image of row 14. Null keeps that row's shimmer running.
     */
    public Bitmap galleryBitmap;
    public TemplateWithProperties galleryTemplate;
    /**
     * Text of the nearby place row. The distance setter and the directions setter both write this
     * one field, so whichever call comes later wins.
     */
    public String placeName;
    /**
     * Loaded with Glide into the place row whenever it is non-null, whatever state the row shows.
     */
    public String placeImageUrl;
    /**
     * Image of row 16. Null keeps that row's shimmer running.
     */
    public Bitmap galleryBitmapAlt;
    public TemplateWithProperties sixKalmasTemplate;
    public String galleryTitle;
    /**
     * Together with hasPlaceLocation, selects which of the place row's three layouts shows. No
     * place is tested first, then no location, then the place card.
     */
    public boolean hasIslamicPlace;
    public boolean hasPlaceLocation;
    public IslamicPlace islamicPlace;

    /**
     * Indexed by calviVelIndex in the prayer log row. The order fixes which name each index 0 to
     * 4 shows.
     */
    public final String[] prayerNameList = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};

    /**
     * The menu ids saved in preferences pick entries from the full menu list by index. items
     * becomes itemTypes without copying, so the caller and the adapter share one list.
     */
    public CardsController(AppCompatActivity activity,AppCompatActivity context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        preferences = new AppSharedPreferences(context, 0);
        ArrayList<Integer> menuItems = preferences.getActiveMainMenuItems();
        // Boxing makes remove drop the value 21, its first occurrence only, rather than the
        // element at index 21.
        menuItems.remove(Integer.valueOf(21));
        menuEntries = new ArrayList<>();
        ArrayList<HomeItem> menuDataItems = HomeUtils.buildMainMenuItems(context);
        // Each saved id is used as an index into the full list, so an id at or above that list's
        // size throws IndexOutOfBoundsException. Example: ids [3, 0] give the entries at indexes 3
        // and 0, in that order.
        for (int i : menuItems) {
            menuEntries.add(menuDataItems.get(i));
        }
        // Appended after the saved entries, so the customize entry ends the grid.
        menuEntries.add(new HomeItem(24, R.drawable.ic_main_menu_25, context.getColor(R.color.customize_menu), context.getString(R.string.customize_this_menu)));
        this.itemTypes = items;
    }

    /**
     * Stores the header data and keeps the header row (code -1) at position 0. The row is inserted
     * if the list is empty or starts with another code; otherwise it is only rebound. Example: [0,
     * 1] becomes [-1, 0, 1] with an insert at 0, and a second call only rebinds position 0.
     */
    public final void setPrayerTimes(String title, long nextPrayerTime, ArrayList prayerTimes, ArrayList prayerNames, int i) {
        this.title = title;
        this.nextPrayerMillis = nextPrayerTime;
        this.prayerTimes = prayerTimes;
        this.prayerNames = prayerNames;
        this.currentPrayerIndex = i;
        ArrayList list = itemTypes;
        // Only index 0 is inspected; a -1 at any other index does not count.
        if (list.size() <= 0 || ((Integer) list.get(0)).intValue() != -1) {
            list.add(0, -1);
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    /**
     * Rebinds the prayer log row (code 10) with the chart data already held.
     */
    public final void refreshCalviVel() {
        ArrayList list = itemTypes;
        int type = 10;
        // contains and indexOf box the int, so they compare Integer values. indexOf returns the
        // first row carrying the code, and a list without the code triggers no notify.
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Rebinds the first row of this type with the data already held, if the list has one.
     */
    public final void refreshPrayerCard(int type) {
        ArrayList list = itemTypes;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /** Home2's card check (HomeActionRunnable), as Home1LayoutRunnable's: a card not due is dropped. */
    public final void loadSection(int type) {
        removeItemType(type);
    }

    /**
     * Removes the first row carrying this code and notifies the adapter. A code that is absent
     * changes nothing.
     */
    public final void removeItemType(int type) {
        for (int i = 0; i < itemTypes.size(); i++) {
            if (type == ((Integer) itemTypes.get(i)).intValue()) {
                itemTypes.remove(i);
                notifyItemRemoved(i);
                // Stops after one removal because the later indices have just shifted down by one.
                // A second row with the same code stays.
                break;
            }
        }
    }



    /**
     * Stores the list and rebinds the nearby places row (code 5).
     */
    public final void setTrackerList(ArrayList trackerList) {
        this.trackerList = trackerList;
        ArrayList list = itemTypes;
        int type = 5;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Stores the dua data and rebinds the dua row (code 8), which reads dua and duaTitle.
     */
    public final void setDuaDetails(TranslatedNames contentA, BookmarkedTranslation contentB, DuaWithNotes dua, String title) {
        this.duaContentA = contentA;
        this.duaContentB = contentB;
        this.dua = dua;
        this.duaTitle = title;
        ArrayList list = itemTypes;
        int type = 8;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Stores the event and rebinds the event row (code 3), whose holder binds itself.
     */
    public final void setIslamicEvent(Event event) {
        islamicEvent = event;
        ArrayList list = itemTypes;
        int type = 3;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Rebinds the quick action row (code 2).
     */
    public final void refreshSectionTwo() {
        ArrayList list = itemTypes;
        int type = 2;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    @Override
    public final int getItemCount() {
        // One row per code, so a duplicated code gives a duplicated row.
        return itemTypes.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The code itself is the view type, so onCreateViewHolder and onBindViewHolder branch on
        // the same numbers.
        return ((Integer) itemTypes.get(position)).intValue();
    }

    /**
     * Stores the image and template and rebinds row 13. A null bitmap puts that row back into its
     * shimmer state.
     */
    public final void setGreetingCard(Bitmap bitmap, TemplateWithProperties template) {
        greetingBitmap = bitmap;
        greetingTemplate = template;
        ArrayList list = itemTypes;
        int type = 13;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /** The home screens' other names: the gallery card shown, the hadith card filled, a card type dropped. */
    public final void loadImage(String imageName, boolean loading, boolean fromStorage) {
        showIslamicGallery(imageName, loading, fromStorage);
    }

    public final void updateContent(ContentWithNotes contentA, ContentWithNotes contentB) {
        setHadiths(contentA, contentB);
    }

    public final void onIndexChanged(int type) {
        removeItemType(type);
    }

    /**
     * Stores both hadiths and rebinds row 7, which fills its text only when both are non-null.
     */
    public final void setHadiths(ContentWithNotes contentA, ContentWithNotes contentB) {
        this.hadithA = contentA;
        this.hadithB = contentB;
        ArrayList list = itemTypes;
        int type = 7;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Rebinds the Hajj guide row (code 4).
     */
    public final void refreshHajjGuide() {
        ArrayList list = itemTypes;
        int type = 4;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Clears galleryVisible and rebinds row 15 so it switches to its fallback layout. The stored
     * image name and source flags are kept.
     */
    public final void hideIslamicGallery() {
        galleryVisible = false;
        ArrayList list = itemTypes;
        int type = 15;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Stores the image source and name, marks the gallery visible and rebinds row 15. Example:
     * name x with fromStorage true reads IslamicGalleryImages/x.jpg under the app's downloads
     * folder; with false it opens the asset islamicGallery/ig-x.jpg.
     */
    public final void showIslamicGallery(String imageName, boolean loading, boolean fromStorage) {
        isGalleryLoading = loading;
        isGalleryFromStorage = fromStorage;
        galleryImageName = imageName;
        galleryVisible = true;
        ArrayList list = itemTypes;
        int type = 15;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Stores the place state and rebinds row 9.
     */
    public final void setIslamicPlace(boolean hasPlace, boolean hasLocation, IslamicPlace place) {
        this.hasIslamicPlace = hasPlace;
        this.hasPlaceLocation = hasLocation;
        this.islamicPlace = place;
        ArrayList list = itemTypes;
        int type = 9;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Puts an ad row (code 20) at index unless one is already there, in which case that row is
     * only rebound. Example: [-1, 0, 1, 2, 5] with index 4 becomes [-1, 0, 1, 2, 20, 5]; calling
     * again rebinds position 4.
     */
    public final void insertNativeAdAt(int index) {
        ArrayList list = itemTypes;
        // The element at index is read first, so index must be below the list size. An index equal
        // to the size throws IndexOutOfBoundsException instead of appending.
        if (!((Integer) list.get(index)).equals(20)) {
            list.add(index, 20);
            notifyItemInserted(index);
        } else {
            notifyItemChanged(index);
        }
    }

    /**
     * Removes ad rows as the loop meets them, then swaps in the new ad list. Ad rows can be put
     * back with insertNativeAdAt.
     */
    public final void setNativeAds(ArrayList ads) {
        for (int i = 0; i < itemTypes.size(); i++) {
            if (20 == ((Integer) itemTypes.get(i)).intValue()) {
                itemTypes.remove(i);
                notifyItemRemoved(i);
            }
        }
        // Stored after the removal; the ad rows that read this list are added separately.
        nativeAds = ads;
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder made for the same code, so a
     * code list changed without notify calls can throw ClassCastException. A code with no branch
     * here binds nothing.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArrayList list = itemTypes;
        if (((Integer) list.get(i)).intValue() == -1) {
            // Prayer header. The bind tints its two buttons by direction, positions the sun arc,
            // refreshes the times list and restarts the next-prayer countdown.
            ScrollableSectionViewHolder viewHolder = (ScrollableSectionViewHolder) holder;
            com.google.android.play.core.assetpacks.z1_2 binding = viewHolder.binding;
            CardsController controller = viewHolder.host;
            // In RTL, the ImageButton at c gets the active colours and the one at b the inactive
            // ones, and the LinearLayout d replaces the HorizontalScrollView e. LTR swaps these
            // roles.
            if (controller.isRtl) {
                ((ImageButton) binding.c).setColorFilter(controller.context.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                ImageButton activeButton = (ImageButton) binding.c;
                activeButton.setBackgroundTintList(ColorStateList.valueOf(controller.context.getColor(R.color.home_primary)));
                ((ImageButton) binding.b).setColorFilter(controller.context.getColor(R.color.home_primary), PorterDuff.Mode.SRC_IN);
                ImageButton inactiveButton = (ImageButton) binding.b;
                inactiveButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DDEDF0")));
                ((HorizontalScrollView) binding.e).setVisibility(View.GONE);
                ((LinearLayout) binding.d).setVisibility(View.VISIBLE);
            } else {
                ((ImageButton) binding.b).setColorFilter(controller.context.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                ImageButton activeButton = (ImageButton) binding.b;
                activeButton.setBackgroundTintList(ColorStateList.valueOf(controller.context.getColor(R.color.home_primary)));
                ((ImageButton) binding.c).setColorFilter(controller.context.getColor(R.color.home_primary), PorterDuff.Mode.SRC_IN);
                ImageButton inactiveButton = (ImageButton) binding.c;
                inactiveButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DDEDF0")));
                ((HorizontalScrollView) binding.e).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.d).setVisibility(View.GONE);
            }
            PrayerSun prayerSun = (PrayerSun) binding.f;
            List prayerNames = controller.prayerNames;
            prayerSun.stage = controller.currentPrayerIndex;
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so each
            // parsed time falls on today's date.
            Calendar now = Calendar.getInstance();
            int year = now.get(1);
            int month = now.get(2);
            int dayOfMonth = now.get(5);
            PrayerTimeParser parser = new PrayerTimeParser(prayerSun.context, 5);
            // Entries 1 and 4 bound the arc; entries 2 and 3 only place the two markers.
            Calendar dayStart = parser.parse(dayOfMonth, month, year, (String) prayerNames.get(1));
            Calendar dayEnd = parser.parse(dayOfMonth, month, year, (String) prayerNames.get(4));
            Calendar firstMarker = parser.parse(dayOfMonth, month, year, (String) prayerNames.get(2));
            Calendar secondMarker = parser.parse(dayOfMonth, month, year, (String) prayerNames.get(3));
            // Milliseconds between the arc's two ends. A value of zero makes the integer divisions
            // below throw ArithmeticException.
            long dayLength = dayEnd.getTimeInMillis() - dayStart.getTimeInMillis();
            float radius = prayerSun.arcSize / 2.0f;
            float center = prayerSun.arcLeft + radius;
            // Positions on the arc are the remaining share of the day mapped onto 180 degrees
            prayerSun.markerX = (float) Math.cos(Math.toRadians(180.0f
                    - (prayerSun.sunAngle = (dayEnd.getTimeInMillis() - firstMarker.getTimeInMillis()) * 100L / dayLength * 180L / 100L)
                    + 180.0f)) * radius + center;
            // markerY follows the same formula as markerX, taken from entry 3. Example: arc ends
            // at 12:00 and 18:00 give 21,600,000 ms; a marker at 15:00 leaves 10,800,000 ms, which
            // is 50 percent or 90 degrees. cos(180 - 90 + 180 = 270 degrees) is 0, so the marker
            // sits at center. The percentage is truncated to a whole number first.
            prayerSun.markerY = (float) Math.cos(Math.toRadians(180.0f
                    - (prayerSun.sunAngle = (dayEnd.getTimeInMillis() - secondMarker.getTimeInMillis()) * 100L / dayLength * 180L / 100L)
                    + 180.0f)) * radius + center;
            // Outside the span, the sun rests at 180 degrees. The angles stored while computing
            // the markers are overwritten here.
            if (now.before(dayStart)) {
                prayerSun.sunAngle = 180L;
            } else if (now.after(dayEnd)) {
                prayerSun.sunAngle = 180L;
            } else {
                // Example: with a 12:00 to 18:00 day, now at 16:30 leaves 5,400,000 ms, which is
                // 25 percent or 45 degrees. At dayStart the angle is 180, and at dayEnd it is 0.
                prayerSun.sunAngle = (dayEnd.getTimeInMillis() - now.getTimeInMillis()) * 100L / dayLength * 180L / 100L;
            }
            // Redraws so the arc view shows the new angles.
            prayerSun.invalidate();
            MultiViewAdapter adapter = viewHolder.adapter;
            adapter.extra = controller.prayerTimes;
            // The inner adapter gets the current time alongside the prayer times before its full
            // refresh.
            adapter.items = Calendar.getInstance();
            adapter.notifyDataSetChanged();
            ((TextView) binding.i).setText(controller.title);
            // Holders are recycled, so a previous countdown is cancelled before a new one starts;
            // otherwise two timers would write the same views.
            CountDownTimer countDownTimer = viewHolder.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Calendar calendar = Calendar.getInstance();
            // Runs for the remaining time to the next prayer. The started timer is kept on the
            // holder so the next bind can cancel it.
            viewHolder.timer = new CountdownAction(viewHolder, controller.nextPrayerMillis - calendar.getTimeInMillis(), 2).start();
        } else if (((Integer) list.get(i)).intValue() == 0) {
            HomeGridViewHolder viewHolder1 = (HomeGridViewHolder) holder;
            // The grid adapter is handed the menuEntries list itself, not a copy, and then fully
            // refreshed.
            viewHolder1.adapter.items = viewHolder1.parent.menuEntries;
            viewHolder1.adapter.notifyDataSetChanged();
        } else if (((Integer) list.get(i)).intValue() == 1) {
            // Fasting card. It shows the date, the day ordinal, a dua, the start and end times,
            // and one counter chosen by ramadanStatus.
            CountdownViewHolder viewHolder2 = (CountdownViewHolder) holder;
            FastingCardBinding binding2 = viewHolder2.binding;
            CardsController controller = viewHolder2.parentFragment;
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            int day = controller.ramadanDay % 10;
            int day2 = controller.ramadanDay % 100;
            // Suffix rules: a last digit of 1, 2 or 3 takes st, nd or rd, unless the last two
            // digits are 11, 12 or 13. Example: 21 gives 21st, 11 gives 11th, 22 gives 22nd, and
            // 113 gives 113th.
            String ordinalSuffix = (day != 1 || day2 == 11) ? (day != 2 || day2 == 12) ? (day != 3 || day2 == 13) ? StringUtils.appendOrdinal(controller.ramadanDay, "th", new StringBuilder()) : StringUtils.appendOrdinal(controller.ramadanDay, "rd", new StringBuilder()) : StringUtils.appendOrdinal(controller.ramadanDay, "nd", new StringBuilder()) : StringUtils.appendOrdinal(controller.ramadanDay, "st", new StringBuilder());
            ((TextView) binding2.tvFastingDate).setText(new SimpleDateFormat("E, dd MMMM yyyy", Locale.US).format(Long.valueOf(timeInMillis)));
            if (controller.isRamadan) {
                ((TextView) binding2.tvFastingTitle).setText(controller.context.getString(R.string.tomorrow_s_fasting_time));
                SpannableString spannableString = new SpannableString(StringUtils.concat(ordinalSuffix, " Ramadan (Tomorrow)"));
                // The last 10 characters are (Tomorrow), shown at 65 percent size.
                spannableString.setSpan(new RelativeSizeSpan(0.65f), spannableString.length() - 10, spannableString.length(), 0);
                ((TextView) binding2.tvFasting).setText(spannableString);
            } else {
                ((TextView) binding2.tvFastingTitle).setText(controller.context.getString(R.string.today_s_fasting_time));
                ((TextView) binding2.tvFasting).setText(ordinalSuffix + " Ramadan");
            }
            int fastingState = controller.ramadanFastingState;
            SpannableString spannableString2;
            DuaItem readDua;
            // States 0 and 1 pick fixed duas. Any other state loads the dua at index ramadanDay -
            // 1, so day 1 reads index 0.
            if (fastingState == 0) {
                readDua = DuaLoader.loadDua(controller.context, 1, 0);
                spannableString2 = new SpannableString(controller.context.getString(R.string.dua_before_you_start_fasting));
            } else if (fastingState == 1) {
                readDua = DuaLoader.loadDua(controller.context, 1, 1);
                spannableString2 = new SpannableString(controller.context.getString(R.string.dua_before_breaking_fast));
            } else {
                readDua = DuaLoader.loadDua(controller.context, 0, controller.ramadanDay - 1);
                String valueOf = String.valueOf(controller.ramadanDay);
                spannableString2 = new SpannableString(InputUtils.withSeparator(ordinalSuffix, "\n").append(controller.context.getString(R.string.dua_for_ramadan)).toString());
                // The span starts after the day number's digits, so only the number stays full
                // size. Example: day 5 gives 5th, a line break and the dua heading, with
                // everything after the 5 at 65 percent.
                spannableString2.setSpan(new RelativeSizeSpan(0.65f), valueOf.length(), spannableString2.length(), 0);
            }
            ((TextView) binding2.fastingDuaTitle).setText(spannableString2);
            ((TextView) binding2.tvFastingDuaArabic).setText(readDua.arabicText);
            ((TextView) binding2.tvFastingDuaTranslation).setText(readDua.translation);

            // hh:mm a with Locale.US yields text such as 04:35 AM, so the last three characters
            // are always a space followed by AM or PM.
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            String startTime = "";
            String endTime = "";

            // Both branches format the same text; mode 0 only adds the half-size span on the AM/PM
            // part.
            if (controller.timeDisplayMode == 0) {
                startTime = timeFormat.format(Long.valueOf(controller.startTimeMillis));
                endTime = timeFormat.format(Long.valueOf(controller.endTimeMillis));
                SpannableString startAmPm = new SpannableString(startTime);
                startAmPm.setSpan(new RelativeSizeSpan(0.5f), startTime.length() - 3, startTime.length(), 0);
                ((TextView) binding2.tvSuhoorTime).setText(startAmPm);
                SpannableString endAmPm = new SpannableString(endTime);
                endAmPm.setSpan(new RelativeSizeSpan(0.5f), endTime.length() - 3, endTime.length(), 0);
                ((TextView) binding2.tvIftarTime).setText(endAmPm);
            } else {
                startTime = timeFormat.format(Long.valueOf(controller.startTimeMillis));
                endTime = timeFormat.format(Long.valueOf(controller.endTimeMillis));
                ((TextView) binding2.tvSuhoorTime).setText(new SpannableString(startTime));
                ((TextView) binding2.tvIftarTime).setText(new SpannableString(endTime));
            }
            // Both timer kinds are cancelled and both counters cleared before the status decides
            // which counter to show, since a recycled holder may carry either timer.
            CountDownTimer countDownTimer2 = viewHolder2.timer;
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            CountdownTimer countdownTimer = viewHolder2.countdown;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            ((LinearLayout) binding2.iftarCounterLayout).setVisibility(View.GONE);
            ((LinearLayout) binding2.ivMoreCounterUnused).setVisibility(View.GONE);
            ((TextView) binding2.suhoorCounterTv).setText("");
            ((TextView) binding2.tvIftarCounter).setText("");
            // Statuses 1 and 3 start a countdown to startTimeMillis or endTimeMillis. Statuses 2
            // and 4 start the other timer with the time elapsed since that moment plus a 15-minute
            // span.
            int status = controller.ramadanStatus;
            if (status == 1) {
                Calendar calendar2 = Calendar.getInstance();
                // The Islamic date adjustment moves the reference time by whole days before the
                // difference is taken. An adjustment of 1 shifts it by 86,400,000 ms.
                calendar2.add(5, controller.preferences.getIslamicDateAdjustment());
                ((LinearLayout) binding2.ivMoreCounterUnused).setVisibility(View.VISIBLE);
                ((TextView) binding2.suhoorCounterTv).setTextColor(Color.parseColor("#31ac54"));
                TextView textView = (TextView) binding2.suhoorCounterTv;
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e7faeb")));
                viewHolder2.timer = new RamadanCountdownTimer(viewHolder2, controller.startTimeMillis - calendar2.getTimeInMillis(), 0).start();
            } else if (status == 2) {
                Calendar calendar3 = Calendar.getInstance();
                calendar3.add(5, controller.preferences.getIslamicDateAdjustment());
                Calendar calendar4 = Calendar.getInstance();
                // setTimeInMillis sets the instant on its own after clear. Adding 15 to field 12
                // (MINUTE) makes the second argument below 900,000 ms.
                calendar4.clear();
                calendar4.setTimeInMillis(controller.startTimeMillis);
                calendar4.add(12, 15);
                ((LinearLayout) binding2.ivMoreCounterUnused).setVisibility(View.VISIBLE);
                ((TextView) binding2.suhoorCounterTv).setTextColor(Color.parseColor("#e7334f"));
                ((TextView) binding2.suhoorCounterTv).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fef2f4")));
                // The first argument is the time elapsed since the start, with the adjustment
                // applied, and the second is the 15-minute span. The last argument is 0 here and 1
                // in the end-time branch.
                CountdownTimer countdownTimer2 = new CountdownTimer(viewHolder2, calendar3.getTimeInMillis() - controller.startTimeMillis, calendar4.getTimeInMillis() - controller.startTimeMillis, 0);
                countdownTimer2.start();
                // Kept on the holder so the next bind can cancel it.
                viewHolder2.countdown = countdownTimer2;
            } else if (status == 3) {
                Calendar calendar5 = Calendar.getInstance();
                calendar5.add(5, controller.preferences.getIslamicDateAdjustment());
                ((LinearLayout) binding2.iftarCounterLayout).setVisibility(View.VISIBLE);
                ((TextView) binding2.tvIftarCounter).setTextColor(Color.parseColor("#e7334f"));
                TextView textView2 = (TextView) binding2.tvIftarCounter;
                textView2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fef2f4")));
                // Remaining time to the end of the fast, measured from the adjusted current time.
                viewHolder2.timer = new RamadanCountdownTimer(viewHolder2, controller.endTimeMillis - calendar5.getTimeInMillis(), 1).start();
            } else if (status == 4) {
                Calendar calendar6 = Calendar.getInstance();
                calendar6.add(5, controller.preferences.getIslamicDateAdjustment());
                Calendar calendar7 = Calendar.getInstance();
                calendar7.clear();
                calendar7.setTimeInMillis(controller.endTimeMillis);
                // The same 15-minute span, measured from endTimeMillis.
                calendar7.add(12, 15);
                ((LinearLayout) binding2.iftarCounterLayout).setVisibility(View.VISIBLE);
                ((TextView) binding2.tvIftarCounter).setTextColor(Color.parseColor("#31ac54"));
                TextView textView3 = (TextView) binding2.tvIftarCounter;
                textView3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e7faeb")));
                CountdownTimer countdownTimer3 = new CountdownTimer(viewHolder2, calendar6.getTimeInMillis() - controller.endTimeMillis, calendar7.getTimeInMillis() - controller.endTimeMillis, 1);
                countdownTimer3.start();
                viewHolder2.countdown = countdownTimer3;
            }
        } else if (((Integer) list.get(i)).intValue() == 2) {
            // Rows 2, 5, 17, 18, 12 and 4 only cast their holder here; none of this adapter's
            // fields is written at bind.
            HomeQuickActionViewHolder viewHolder3 = (HomeQuickActionViewHolder) holder;
        } else if (((Integer) list.get(i)).intValue() == 5) {
            NearbyPlacesViewHolder viewHolder4 = (NearbyPlacesViewHolder) holder;
        } else if (((Integer) list.get(i)).intValue() == 6) {
            // Verse card. The bind fills the title, the verse in the chosen script and font, and
            // the translation up to the first {-} marker; split takes a regex, hence the escaped
            // braces. It also writes a resume line naming nextQuranVerse with nextAyahNumber.
            GridViewHolder viewHolder5 = (GridViewHolder) holder;
            // The title reads the transliteration, then (surah:ayah), for example name (2:255).
            com.google.android.play.core.assetpacks.s_2 binding3 = viewHolder5.binding;
            ((TextView) binding3.h).setText(viewHolder5.fragment.quranVerse.getTransliteration() + " (" + viewHolder5.fragment.surahNumber + ":" + viewHolder5.fragment.ayahNumber + ")");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int script = viewHolder5.fragment.scriptType;
            Typeface typeface = null;
            // Script 1 strips the ** markers and applies a fixed table of character insertions
            // before the mq font is set.
            if (script == 1) {
                spannableStringBuilder.append(viewHolder5.fragment.quranVerse.getIndoPak().replace("**", "")
                        .replace("\u06dd\u06f0", "\u202c\u202e\u06dd\u06f0")
                        .replace("\u06dd\u06f1", "\u202e\u06dd\u06f1").replace("\u06dd\u06f2", "\u202e\u06dd\u06f2")
                        .replace("\u06dd\u06f3", "\u202e\u06dd\u06f3").replace("\u06dd\u06f4", "\u202e\u06dd\u06f4")
                        .replace("\u06dd\u06f5", "\u202e\u06dd\u06f5").replace("\u06dd\u06f6", "\u202e\u06dd\u06f6")
                        .replace("\u06dd\u06f7", "\u202e\u06dd\u06f7").replace("\u06dd\u06f8", "\u202e\u06dd\u06f8")
                        .replace("\u06dd\u06f9", "\u202e\u06dd\u06f9").replace("\u06e2\u0652", "\u06e2\u202e\u0652")
                        .replace("\u0655\u0650", "\u0655\u202e\u0650"));
                typeface = ResourcesCompat.getFont(viewHolder5.fragment.context, R.font.mq);
            } else if (script == 2) {
                // Script 2 only strips the ** markers.
                spannableStringBuilder.append(viewHolder5.fragment.quranVerse.getUthmanic().replace("**", ""));
                typeface = ResourcesCompat.getFont(viewHolder5.fragment.context, R.font.kfgqpc_uthman_taha_naskh);
            } else {
                // The page number becomes three US digits, so page 5 loads QCF2005.ttf from the
                // downloaded font folder. If getExternalFilesDir returns null, this line throws
                // NullPointerException.
                File file = new File(viewHolder5.fragment.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2" + new DecimalFormat("000", new DecimalFormatSymbols(Locale.US)).format(viewHolder5.fragment.quranVerse.getMushafPageNo()) + ".ttf");
                typeface = Typeface.createFromFile(file);
                spannableStringBuilder.append(viewHolder5.fragment.quranVerse.getMushaf().replace("**", ""));
            }
            ((TextView) binding3.g).setTypeface(typeface);
            ((TextView) binding3.g).setText(spannableStringBuilder);
            ((TextView) binding3.c).setText(viewHolder5.fragment.quranVerse.getTranslation().split("\\{-\\}")[0]);
            ((TextView) binding3.i).setText(viewHolder5.fragment.context.getString(R.string.start_reading_from_where_you_left_, viewHolder5.fragment.nextQuranVerse.getTransliteration() + ":" + viewHolder5.fragment.nextAyahNumber));
        } else if (((Integer) list.get(i)).intValue() == 7) {
            HomeSectionViewHolder viewHolder6 = (HomeSectionViewHolder) holder;
            com.google.android.play.core.assetpacks.z1_2 binding4 = viewHolder6.binding;
            // Text is written only when both hadiths are non-null; otherwise the recycled row
            // keeps what it showed before.
            if (viewHolder6.home.hadithA != null && viewHolder6.home.hadithB != null) {
                // Only the first reference is shown. A non-null but empty list throws
                // IndexOutOfBoundsException.
                if (viewHolder6.home.hadithA.references != null) {
                    ((TextView) binding4.i).setText(viewHolder6.home.hadithA.references.get(0).getText());
                }
                ((TextView) binding4.f).setText(viewHolder6.home.hadithA.content.getArabicText());
                TextView textView4 = (TextView) binding4.h;
                // The narrator and the English text are joined by one space.
                textView4.setText(viewHolder6.home.hadithA.content.getNarratedBy() + " " + viewHolder6.home.hadithA.content.getEngText());
                if (viewHolder6.home.hadithB.references != null) {
                    ((TextView) binding4.j).setText(viewHolder6.home.hadithB.references.get(0).getText());
                }
            }
        } else if (((Integer) list.get(i)).intValue() == 8) {
            // Dua row. The title comes from duaTitle and the texts from dua.dua; a null dua throws
            // NullPointerException.
            DuaViewHolder viewHolder7 = (DuaViewHolder) holder;
            ItemBinding binding5 = viewHolder7.binding;
            ((TextView) binding5.titleView).setText(viewHolder7.adapter.duaTitle);
            ((TextView) binding5.arabicView).setText(viewHolder7.adapter.dua.dua.getArabicTitle());
            ((TextView) binding5.englishView).setText(viewHolder7.adapter.dua.dua.getEn());
        } else if (((Integer) list.get(i)).intValue() == 17) {
            HadithBookmarkViewHolder viewHolder8 = (HadithBookmarkViewHolder) holder;
        } else if (((Integer) list.get(i)).intValue() == 18) {
            ShareCardViewHolder viewHolder9 = (ShareCardViewHolder) holder;
        } else if (((Integer) list.get(i)).intValue() == 19) {
            HomeCardViewHolder viewHolder10 = (HomeCardViewHolder) holder;
            GradientItemBinding binding6 = viewHolder10.binding;
            // Premium users get the edit-feed action (listener argument 0) without the lock.
            // Others get the upgrade text, the lock icon and argument 1.
            if (((MyApplication) viewHolder10.adapter.activity.getApplication()).hasPremium()) {
                ((TextView) binding6.titleView).setOnClickListener(new HomeActionClickListener2(viewHolder10, 0));
                ((ImageView) binding6.lockIcon).setVisibility(View.GONE);
                ((TextView) binding6.titleView).setText(R.string.edit_feed_cards);
                ((TextView) binding6.descView).setText(R.string.customize_card_desc);
            } else {
                ((TextView) binding6.titleView).setText(R.string.upgrade_to_premium);
                ((TextView) binding6.descView).setText(R.string.customize_card_desc1);
                ((ImageView) binding6.lockIcon).setVisibility(View.VISIBLE);
                ((TextView) binding6.titleView).setOnClickListener(new HomeActionClickListener2(viewHolder10, 1));
            }
        } else if (((Integer) list.get(i)).intValue() == 20) {
            NativeAd nativeAd;
            // Example: an ad row at position 4 shows entry 0, and one at 8 shows entry 1. A row at
            // 12 or any other position shows entry 2, so nativeAds then needs three entries.
            if (i == 4) {
                nativeAd = (NativeAd) nativeAds.get(0);
            } else if (i == 8) {
                nativeAd = (NativeAd) nativeAds.get(1);
            } else {
                nativeAd = (NativeAd) nativeAds.get(2);
            }
            NativeAdViewHolder viewHolder11 = (NativeAdViewHolder) holder;
            NativeAdView adView = viewHolder11.adView;
            // The asset views are registered on the NativeAdView first, and setNativeAd comes
            // last, after all of them are filled.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            // A missing body or call to action goes INVISIBLE and keeps its space; a missing icon
            // goes GONE and frees its space.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeAd);
        } else if (((Integer) list.get(i)).intValue() == 12) {
            ChannelListViewHolder viewHolder12 = (ChannelListViewHolder) holder;
        } else if (((Integer) list.get(i)).intValue() == 4) {
            CardViewHolder viewHolder13 = (CardViewHolder) holder;
        } else if (((Integer) list.get(i)).intValue() == 9) {
            CardViewHolder2 viewHolder14 = (CardViewHolder2) holder;
            // All three state layouts are hidden first, so exactly one is shown even on a recycled
            // row.
            ScreenLayoutBinding binding7 = viewHolder14.binding;
            ((LinearLayout) binding7.animationView).setVisibility(View.GONE);
            ((LinearLayout) binding7.menuButton).setVisibility(View.GONE);
            ((MaterialCardView) binding7.pinnedView).setVisibility(View.GONE);
            // No place shows animationView, and a place without a location shows menuButton. With
            // both flags set, the pinned place card shows.
            if (!viewHolder14.owner.hasIslamicPlace) {
                ((LinearLayout) binding7.animationView).setVisibility(View.VISIBLE);
            } else if (!viewHolder14.owner.hasPlaceLocation) {
                ((LinearLayout) binding7.menuButton).setVisibility(View.VISIBLE);
            } else {
                ((MaterialCardView) binding7.pinnedView).setVisibility(View.VISIBLE);
                // Until text is available, the Lottie animation runs in place of the empty text.
                if (viewHolder14.owner.placeName != null) {
                    ((LottieAnimationView) binding7.footerView).setVisibility(View.GONE);
                    ((TextView) binding7.listener).setText(viewHolder14.owner.placeName);
                } else {
                    ((LottieAnimationView) binding7.footerView).setVisibility(View.VISIBLE);
                    ((TextView) binding7.listener).setText("");
                }
                // Shows the title and snippet of the place, or blanks when none is set.
                if (viewHolder14.owner.islamicPlace != null) {
                    ((TextView) binding7.bottomBar).setText(viewHolder14.owner.islamicPlace.getTitle());
                    ((TextView) binding7.titleView).setText(viewHolder14.owner.islamicPlace.getSnippet());
                } else {
                    ((TextView) binding7.bottomBar).setText("");
                    ((TextView) binding7.titleView).setText("");
                }
            }
            // Loaded whenever a URL is set, whatever state the row shows.
            if (viewHolder14.owner.placeImageUrl != null) {
                com.bumptech.glide.Glide.with(viewHolder14.owner.context).asBitmap().load(viewHolder14.owner.placeImageUrl).into((ImageView) binding7.imageTwo);
            }
        } else if (((Integer) list.get(i)).intValue() == 10) {
            // Prayer log row. The bind sets the heading and prayer name, installs fresh axis
            // formatters, and then picks the chart type from preferences.
            ChartViewHolder viewHolder15 = (ChartViewHolder) holder;
            com.google.android.play.core.assetpacks.s_2 binding8 = viewHolder15.binding;
            ((TextView) binding8.i).setText(viewHolder15.parentFragment.context.getString(R.string.your_last_days_prayers, viewHolder15.parentFragment.calviVelCount));
            ((TextView) binding8.c).setText(viewHolder15.parentFragment.context.getString(R.string.log_your_prayer, viewHolder15.parentFragment.prayerNameList[viewHolder15.parentFragment.calviVelIndex]));
            // Each axis gets its own formatter over calviVelSeries. Both axes use one label per
            // entry in calviVelDays.
            viewHolder15.barXAxis.formatter = new DateAxisFormatter(viewHolder15.parentFragment.context, viewHolder15.parentFragment.calviVelSeries);
            viewHolder15.barXAxis.setLabelCount(viewHolder15.parentFragment.calviVelDays.size());
            viewHolder15.lineXAxis.formatter = new DateAxisFormatter(viewHolder15.parentFragment.context, viewHolder15.parentFragment.calviVelSeries);
            viewHolder15.lineXAxis.setLabelCount(viewHolder15.parentFragment.calviVelDays.size());
            // The is_bar_graph preference defaults to true, so the bar chart shows until that
            // preference is set to false.
            if (viewHolder15.parentFragment.preferences.preferences.getBoolean("is_bar_graph", true)) {
                viewHolder15.showBarChart();
            } else {
                viewHolder15.showLineChart();
            }
        } else if (((Integer) list.get(i)).intValue() == 11) {
            HomeMenuViewHolder viewHolder16 = (HomeMenuViewHolder) holder;
            CalendarEventItemBinding binding9 = viewHolder16.binding;
            // A null zakat shows the empty layout. Otherwise the summary with dates, amounts and
            // paid state shows.
            if (viewHolder16.adapter.zakat != null) {
                ((LinearLayout) binding9.avatarView).setVisibility(View.GONE);
                ((ConstraintLayout) binding9.contentLayout).setVisibility(View.VISIBLE);
                // Both ends are formatted as MMM yyyy in Locale.US and joined with a dash.
                String format = new SimpleDateFormat("MMM yyyy", Locale.US).format(new Date(viewHolder16.adapter.zakat.getDateFrom()));
                String format2 = new SimpleDateFormat("MMM yyyy", Locale.US).format(new Date(viewHolder16.adapter.zakat.getDateTill()));
                ((TextView) binding9.dateText).setText(format + " - " + format2);
                ((TextView) binding9.moreText).setText(viewHolder16.adapter.context.getString(R.string.zakat_due_, HomeUtils.formatNumber(viewHolder16.adapter.zakat.getZakatDue().doubleValue()), viewHolder16.adapter.zakat.getCurrency()));
                ((TextView) binding9.nameText).setText(viewHolder16.adapter.context.getString(R.string.total_assets_, HomeUtils.formatNumber(viewHolder16.adapter.zakat.getTotalAssets().doubleValue()), viewHolder16.adapter.zakat.getCurrency()));
                // Any exception while reading the paid flag or the colours falls back to the
                // unpaid style.
                try {
                    if (viewHolder16.adapter.zakat.isPaid()) {
                        ((LinearLayout) binding9.selectView).setBackgroundTintList(ColorStateList.valueOf(viewHolder16.adapter.context.getResources().getColor(R.color.zakat_paid_bg, null)));
                        ((TextView) binding9.statusText).setTextColor(viewHolder16.adapter.context.getResources().getColor(R.color.zakat_paid_text, null));
                        ((TextView) binding9.statusText).setText(viewHolder16.adapter.context.getString(R.string.paid));
                    } else {
                        ((LinearLayout) binding9.selectView).setBackgroundTintList(ColorStateList.valueOf(viewHolder16.adapter.context.getResources().getColor(R.color.zakat_unpaid_bg1, null)));
                        ((TextView) binding9.statusText).setTextColor(viewHolder16.adapter.context.getResources().getColor(R.color.zakat_unpaid_text1, null));
                        ((TextView) binding9.statusText).setText(viewHolder16.adapter.context.getString(R.string.unpaid));
                    }
                } catch (Exception e) {
                    ((LinearLayout) binding9.selectView).setBackgroundTintList(ColorStateList.valueOf(viewHolder16.adapter.context.getResources().getColor(R.color.zakat_unpaid_bg1, null)));
                    ((TextView) binding9.statusText).setTextColor(viewHolder16.adapter.context.getResources().getColor(R.color.zakat_unpaid_text1, null));
                    ((TextView) binding9.statusText).setText(viewHolder16.adapter.context.getString(R.string.unpaid));
                }
            } else {
                ((LinearLayout) binding9.avatarView).setVisibility(View.VISIBLE);
                ((ConstraintLayout) binding9.contentLayout).setVisibility(View.GONE);
            }
        } else if (((Integer) list.get(i)).intValue() == 3) {
            DateHeaderViewHolder viewHolder17 = (DateHeaderViewHolder) holder;
            // The event row binds itself from its holder.
            viewHolder17.bind();
        } else if (((Integer) list.get(i)).intValue() == 15) {
            IslamicGalleryViewHolder viewHolder18 = (IslamicGalleryViewHolder) holder;
            androidx.work.impl.SharedViewBinding binding10 = viewHolder18.binding;
            ((LinearLayout) binding10.f).setVisibility(View.GONE);
            ((MaterialCardView) binding10.b).setVisibility(View.GONE);
            // Both layouts were hidden just above, so exactly one shows: f when the gallery is
            // hidden, and b with g when it is visible.
            if (!viewHolder18.adapter.galleryVisible) {
                ((LinearLayout) binding10.f).setVisibility(View.VISIBLE);
                ((TextView) binding10.g).setVisibility(View.GONE);
            } else {
                ((MaterialCardView) binding10.b).setVisibility(View.VISIBLE);
                ((TextView) binding10.g).setVisibility(View.VISIBLE);
                // An IOException from either source is swallowed, leaving the image view as it
                // was.
                try {
                    if (viewHolder18.adapter.isGalleryFromStorage) {
                        // Image from app storage: IslamicGalleryImages/name.jpg under the
                        // downloads folder.
                        InputStream open = new FileInputStream(new File(viewHolder18.adapter.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "IslamicGalleryImages/" + viewHolder18.adapter.galleryImageName + ".jpg"));
                        ((ImageView) binding10.d).setImageDrawable(Drawable.createFromStream(open, null));
                        open.close();
                    } else {
                        // Bundled image: islamicGallery/ig-name.jpg in the assets.
                        InputStream open2 = viewHolder18.adapter.context.getAssets().open("islamicGallery/ig-" + viewHolder18.adapter.galleryImageName + ".jpg");
                        ((ImageView) binding10.d).setImageDrawable(Drawable.createFromStream(open2, null));
                        open2.close();
                    }
                } catch (IOException ignored) {
                }
            }
        } else if (((Integer) list.get(i)).intValue() == 13) {
            HadithBookmarkCardHolder viewHolder19 = (HadithBookmarkCardHolder) holder;
            QuranFragmentBinding binding11 = viewHolder19.binding;
            // A null bitmap hides the image and runs the shimmer; a bitmap stops the shimmer and
            // shows the image.
            if (viewHolder19.controller.greetingBitmap == null) {
                ((ImageView) binding11.topButton).setVisibility(View.GONE);
                ((ShimmerFrameLayout) binding11.recyclerView).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) binding11.recyclerView).startShimmer();
            } else {
                ((ImageView) binding11.topButton).setImageBitmap(viewHolder19.controller.greetingBitmap);
                ((ImageView) binding11.topButton).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) binding11.recyclerView).setVisibility(View.GONE);
                ((ShimmerFrameLayout) binding11.recyclerView).stopShimmer();
            }
        } else if (((Integer) list.get(i)).intValue() == 14) {
            SecondaryCardsViewHolder viewHolder20 = (SecondaryCardsViewHolder) holder;
            ActivityCategoryBinding binding12 = viewHolder20.binding;
            if (viewHolder20.homeFragment.galleryBitmap == null) {
                ((ImageView) binding12.imageView).setVisibility(View.GONE);
                ((ShimmerFrameLayout) binding12.shimmerLayout).setVisibility(View.VISIBLE);
                binding12.shimmerLayout.startShimmer();
            } else {
                ((ImageView) binding12.imageView).setImageBitmap(viewHolder20.homeFragment.galleryBitmap);
                ((ImageView) binding12.imageView).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) binding12.shimmerLayout).setVisibility(View.GONE);
                binding12.shimmerLayout.stopShimmer();
            }
            // The inner adapter gets the daily ninety-nine names image from preferences on every
            // bind.
            viewHolder20.cardsAdapter.setImage(viewHolder20.homeFragment.preferences.getDailyNinetyNineNamesImage());
        } else if (((Integer) list.get(i)).intValue() == 16) {
            HomeCardsViewHolder viewHolder21 = (HomeCardsViewHolder) holder;
            androidx.work.impl.SharedViewBinding binding13 = viewHolder21.binding;
            // The title is written only when set; otherwise a recycled row keeps its old title.
            if (viewHolder21.homeFragment.galleryTitle != null) {
                ((TextView) binding13.g).setText(viewHolder21.homeFragment.galleryTitle);
            }
            if (viewHolder21.homeFragment.galleryBitmapAlt == null) {
                ((ImageView) binding13.f).setVisibility(View.GONE);
                ((ShimmerFrameLayout) binding13.e).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) binding13.e).startShimmer();
            } else {
                ((ImageView) binding13.f).setImageBitmap(viewHolder21.homeFragment.galleryBitmapAlt);
                ((ImageView) binding13.f).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) binding13.e).setVisibility(View.GONE);
                ((ShimmerFrameLayout) binding13.e).stopShimmer();
            }
            // The inner adapter gets the daily six kalmas image from preferences on every bind.
            viewHolder21.cardsAdapter.setImage(viewHolder21.homeFragment.preferences.getDailySixKalmasImage());
        }
    }

    /**
     * Codes -1, 0, 1, 2, 5, 6, 7, 8, 17, 18 and 19 use a binding's own factory. The other codes
     * pass their layout resource to c_2.g and look up each required view by id in the view it
     * returns. The first missing view ends the chain with a NullPointerException naming its
     * resource.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            com.google.android.play.core.assetpacks.z1_2 binding = com.google.android.play.core.assetpacks.z1_2.e(LayoutInflater.from(parent.getContext()), parent);
            return new ScrollableSectionViewHolder(this, binding);
        } else if (viewType == 0) {
            TaskHolder binding2 = TaskHolder.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HomeGridViewHolder(this, binding2);
        } else if (viewType == 1) {
            FastingCardBinding binding3 = FastingCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new CountdownViewHolder(this, binding3);
        } else if (viewType == 2) {
            ContinuousBinding binding4 = ContinuousBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HomeQuickActionViewHolder(this, binding4);
        } else if (viewType == 5) {
            ArticleVideoBinding binding5 = ArticleVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new NearbyPlacesViewHolder(this, binding5);
        } else if (viewType == 6) {
            com.google.android.play.core.assetpacks.s_2 binding6 = com.google.android.play.core.assetpacks.s_2.b(LayoutInflater.from(parent.getContext()), parent);
            return new GridViewHolder(this, binding6);
        } else if (viewType == 7) {
            com.google.android.play.core.assetpacks.z1_2 binding7 = com.google.android.play.core.assetpacks.z1_2.d(LayoutInflater.from(parent.getContext()), parent);
            return new HomeSectionViewHolder(this, binding7);
        } else if (viewType == 8) {
            ItemBinding binding8 = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new DuaViewHolder(this, binding8);
        } else if (viewType == 17) {
            DirectionStepBinding binding9 = DirectionStepBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HadithBookmarkViewHolder(this, binding9);
        } else if (viewType == 18) {
            TaggedHolder binding10 = TaggedHolder.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new ShareCardViewHolder(this, binding10);
        } else if (viewType == 19) {
            GradientItemBinding binding11 = GradientItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HomeCardViewHolder(this, binding11);
        } else if (viewType == 20) {
            // Ad row: the five ad asset views and the remove-ad text must all exist. i holds the
            // id being checked, so the exception names the first one missing.
            View inflate = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_native_ad, parent, false);
            int i = R.id.ad_app_icon;
            ImageView imageView = (ImageView) ViewFinder.findView(R.id.ad_app_icon, inflate);
            if (imageView != null) {
                i = R.id.ad_body;
                TextView textView = (TextView) ViewFinder.findView(R.id.ad_body, inflate);
                if (textView != null) {
                    i = R.id.ad_call_to_action;
                    Button button = (Button) ViewFinder.findView(R.id.ad_call_to_action, inflate);
                    if (button != null) {
                        i = R.id.ad_headline;
                        TextView textView2 = (TextView) ViewFinder.findView(R.id.ad_headline, inflate);
                        if (textView2 != null) {
                            i = R.id.ad_media;
                            MediaView mediaView = (MediaView) ViewFinder.findView(R.id.ad_media, inflate);
                            if (mediaView != null) {
                                // The root view itself is the NativeAdView, and it is passed twice
                                // to the holder binding.
                                NativeAdView nativeAdView = (NativeAdView) inflate;
                                TextView textView3 = (TextView) ViewFinder.findView(R.id.remove_ad, inflate);
                                if (textView3 != null) {
                                    CrashlyticsHolder binding12 = new CrashlyticsHolder(nativeAdView, nativeAdView);
                                    return new NativeAdViewHolder(this, binding12);
                                }
                                i = R.id.remove_ad;
                            }
                        }
                    }
                }
            }
            // getResourceName turns the int id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        } else {
            // Defaults for the id-tracking variables. The branches below overwrite them step by
            // step before or after each lookup.
            int missingHeaderLayoutId = R.id.layout_header;
            int missingMoreId = R.id.iv_more;
            int missingHeaderId = R.id.header;
            // Channel list row: tv_live and the two mecca text views must exist, but they are not
            // passed to the binding.
            if (viewType == 12) {
                View inflate2 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_islmic_media, parent, false);
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(R.id.header, inflate2);
                if (linearLayout != null) {
                    MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findView(R.id.iv_mecca_video, inflate2);
                    if (materialCardView != null) {
                        ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate2);
                        if (imageView2 != null) {
                            missingMoreId = R.id.layout_header;
                            if (((RelativeLayout) ViewFinder.findView(R.id.layout_header, inflate2)) != null) {
                                missingMoreId = R.id.rv;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.rv, inflate2);
                                if (recyclerView != null) {
                                    missingMoreId = R.id.tv_live;
                                    TextView textView4 = (TextView) ViewFinder.findView(R.id.tv_live, inflate2);
                                    if (textView4 != null) {
                                        missingMoreId = R.id.tv_mecca_channel_title;
                                        TextView textView5 = (TextView) ViewFinder.findView(R.id.tv_mecca_channel_title, inflate2);
                                        if (textView5 != null) {
                                            missingMoreId = R.id.tv_mecca_live;
                                            TextView textView6 = (TextView) ViewFinder.findView(R.id.tv_mecca_live, inflate2);
                                            if (textView6 != null) {
                                                ContinuousBinding binding13 = new ContinuousBinding((ConstraintLayout) inflate2, linearLayout, materialCardView, imageView2, recyclerView);
                                                return new ChannelListViewHolder(this, binding13);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            missingMoreId = R.id.iv_more;
                        }
                    } else {
                        missingMoreId = R.id.iv_mecca_video;
                    }
                } else {
                    missingMoreId = R.id.header;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingMoreId)));
            } else if (viewType == 4) {
                View inflate3 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_hajj_guide, parent, false);
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(R.id.header, inflate3);
                if (linearLayout2 != null) {
                    if (((ImageView) ViewFinder.findView(R.id.image1, inflate3)) != null) {
                        ImageView imageView3 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate3);
                        if (imageView3 != null) {
                            missingMoreId = R.id.tv_explore;
                            TextView textView7 = (TextView) ViewFinder.findView(R.id.tv_explore, inflate3);
                            if (textView7 != null) {
                                ItemSearchBinding binding14 = new ItemSearchBinding((LinearLayout) inflate3, linearLayout2, imageView3, textView7);
                                return new CardViewHolder(this, binding14);
                            }
                        }
                    } else {
                        missingMoreId = R.id.image1;
                    }
                } else {
                    missingMoreId = R.id.header;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingMoreId)));
            } else if (viewType == 9) {
                View inflate4 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_islamic_place, parent, false);
                // missingMapId follows the first lookups and is copied into missingMoreId when the
                // chain fails there.
                int missingMapId = R.id.google_map;
                ImageView imageView4 = (ImageView) ViewFinder.findView(R.id.google_map, inflate4);
                if (imageView4 != null) {
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(R.id.header, inflate4);
                    if (linearLayout3 != null) {
                        missingMapId = R.id.imagePlaceMap;
                        ImageView imageView5 = (ImageView) ViewFinder.findView(R.id.imagePlaceMap, inflate4);
                        if (imageView5 != null) {
                            ImageView imageView6 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate4);
                            if (imageView6 != null) {
                                missingMoreId = R.id.layout_direction;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(R.id.layout_direction, inflate4);
                                if (relativeLayout != null) {
                                    missingMoreId = R.id.layout_distance;
                                    if (((RelativeLayout) ViewFinder.findView(R.id.layout_distance, inflate4)) != null) {
                                        LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findView(R.id.layout_no_internet, inflate4);
                                        if (linearLayout4 != null) {
                                            missingMoreId = R.id.layout_no_location;
                                            LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findView(R.id.layout_no_location, inflate4);
                                            if (linearLayout5 != null) {
                                                missingMoreId = R.id.nearest_mosque;
                                                MaterialCardView materialCardView2 = (MaterialCardView) ViewFinder.findView(R.id.nearest_mosque, inflate4);
                                                if (materialCardView2 != null) {
                                                    missingMoreId = R.id.pg_distance;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findView(R.id.pg_distance, inflate4);
                                                    if (lottieAnimationView != null) {
                                                        missingMoreId = R.id.tv_address;
                                                        TextView textView8 = (TextView) ViewFinder.findView(R.id.tv_address, inflate4);
                                                        if (textView8 != null) {
                                                            missingMoreId = R.id.tv_device_setting;
                                                            TextView textView9 = (TextView) ViewFinder.findView(R.id.tv_device_setting, inflate4);
                                                            if (textView9 != null) {
                                                                missingMoreId = R.id.tv_distance;
                                                                TextView textView10 = (TextView) ViewFinder.findView(R.id.tv_distance, inflate4);
                                                                if (textView10 != null) {
                                                                    missingMoreId = R.id.tv_name;
                                                                    TextView textView11 = (TextView) ViewFinder.findView(R.id.tv_name, inflate4);
                                                                    if (textView11 != null) {
                                                                        TextView textView12 = (TextView) ViewFinder.findView(R.id.tv_try_again, inflate4);
                                                                        if (textView12 != null) {
                                                                            ScreenLayoutBinding binding15 = new ScreenLayoutBinding((ConstraintLayout) inflate4, imageView4, linearLayout3, imageView5, imageView6, relativeLayout, linearLayout4, linearLayout5, materialCardView2, lottieAnimationView, textView8, textView9, textView10, textView11, textView12);
                                                                            return new CardViewHolder2(this, binding15);
                                                                        }
                                                                        missingMoreId = R.id.tv_try_again;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            missingMoreId = R.id.layout_no_internet;
                                        }
                                    }
                                }
                            }
                        } else {
                            missingMoreId = missingMapId;
                        }
                    } else {
                        missingMoreId = R.id.header;
                    }
                } else {
                    missingMoreId = R.id.google_map;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(missingMoreId)));
            } else if (viewType == 10) {
                // Prayer log row: both charts, the graph switch and the text views are bound,
                // while layout_graph and layout_header are only checked. The trailing 10 is passed
                // to the binding as given.
                View inflate5 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_prayer_log, parent, false);
                int missingChartId = R.id.chart1;
                RoundedBarChart roundedBarChart = (RoundedBarChart) ViewFinder.findView(R.id.chart1, inflate5);
                if (roundedBarChart != null) {
                    missingChartId = R.id.chart2;
                    LineChart lineChart = (LineChart) ViewFinder.findView(R.id.chart2, inflate5);
                    if (lineChart != null) {
                        missingChartId = R.id.graphType;
                        LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findView(R.id.graphType, inflate5);
                        if (linearLayout6 != null) {
                            LinearLayout linearLayout7 = (LinearLayout) ViewFinder.findView(R.id.header, inflate5);
                            if (linearLayout7 != null) {
                                missingChartId = R.id.iv_graph;
                                ImageView imageView7 = (ImageView) ViewFinder.findView(R.id.iv_graph, inflate5);
                                if (imageView7 != null) {
                                    ImageView imageView8 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate5);
                                    if (imageView8 != null) {
                                        missingChartId = R.id.layout_graph;
                                        if (((ConstraintLayout) ViewFinder.findView(R.id.layout_graph, inflate5)) != null) {
                                            missingChartId = R.id.layout_header;
                                            if (((RelativeLayout) ViewFinder.findView(R.id.layout_header, inflate5)) != null) {
                                                int missingHeadingId = R.id.tvHeading;
                                                TextView textView13 = (TextView) ViewFinder.findView(R.id.tvHeading, inflate5);
                                                if (textView13 != null) {
                                                    missingHeadingId = R.id.tvLogPrayer;
                                                    TextView textView14 = (TextView) ViewFinder.findView(R.id.tvLogPrayer, inflate5);
                                                    if (textView14 != null) {
                                                        com.google.android.play.core.assetpacks.s_2 binding16 = new com.google.android.play.core.assetpacks.s_2((ConstraintLayout) inflate5, roundedBarChart, lineChart, linearLayout6, linearLayout7, imageView7, imageView8, textView13, textView14, 10);
                                                        return new ChartViewHolder(this, binding16);
                                                    }
                                                }
                                                // Reached when either text view is missing;
                                                // missingHeadingId names that view.
                                                missingChartId = missingHeadingId;
                                            }
                                        }
                                    } else {
                                        missingChartId = R.id.iv_more;
                                    }
                                }
                            } else {
                                missingChartId = R.id.header;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(missingChartId)));
            } else if (viewType == 11) {
                // Zakat row: iv_arrow_right and tv_title are checked but not kept.
                View inflate6 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_zakat_calculator, parent, false);
                LinearLayout linearLayout8 = (LinearLayout) ViewFinder.findView(R.id.header, inflate6);
                if (linearLayout8 != null) {
                    missingMoreId = R.id.iv_arrow_right;
                    if (((ImageView) ViewFinder.findView(R.id.iv_arrow_right, inflate6)) != null) {
                        ImageView imageView9 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate6);
                        if (imageView9 != null) {
                            missingMoreId = R.id.layout_add;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findView(R.id.layout_add, inflate6);
                            if (relativeLayout2 != null) {
                                missingMoreId = R.id.layout_no_zakat;
                                LinearLayout linearLayout9 = (LinearLayout) ViewFinder.findView(R.id.layout_no_zakat, inflate6);
                                if (linearLayout9 != null) {
                                    missingMoreId = R.id.layout_paid_unpaid;
                                    LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findView(R.id.layout_paid_unpaid, inflate6);
                                    if (linearLayout10 != null) {
                                        missingMoreId = R.id.layout_zakat;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(R.id.layout_zakat, inflate6);
                                        if (constraintLayout != null) {
                                            missingMoreId = R.id.tv_date;
                                            TextView textView15 = (TextView) ViewFinder.findView(R.id.tv_date, inflate6);
                                            if (textView15 != null) {
                                                missingMoreId = R.id.tv_paid_unpaid;
                                                TextView textView16 = (TextView) ViewFinder.findView(R.id.tv_paid_unpaid, inflate6);
                                                if (textView16 != null) {
                                                    if (((TextView) ViewFinder.findView(R.id.tv_title, inflate6)) != null) {
                                                        missingMoreId = R.id.tv_total_assets;
                                                        TextView textView17 = (TextView) ViewFinder.findView(R.id.tv_total_assets, inflate6);
                                                        if (textView17 != null) {
                                                            missingMoreId = R.id.tv_zakat_due;
                                                            TextView textView18 = (TextView) ViewFinder.findView(R.id.tv_zakat_due, inflate6);
                                                            if (textView18 != null) {
                                                                CalendarEventItemBinding binding17 = new CalendarEventItemBinding((LinearLayout) inflate6, linearLayout8, imageView9, relativeLayout2, linearLayout9, linearLayout10, constraintLayout, textView15, textView16, textView17, textView18);
                                                                return new HomeMenuViewHolder(this, binding17);
                                                            }
                                                        }
                                                    } else {
                                                        missingMoreId = R.id.tv_title;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            missingMoreId = R.id.iv_more;
                        }
                    } else {
                        missingMoreId = R.id.iv_arrow_right;
                    }
                } else {
                    missingMoreId = R.id.header;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(missingMoreId)));
            } else if (viewType == 3) {
                // Event row: the nine images and all the text views go into AnimatedItemBinding.
                // missingEventId follows the chain and is copied out at the end.
                View inflate7 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_islamic_event, parent, false);
                LinearLayout linearLayout11 = (LinearLayout) ViewFinder.findView(R.id.header, inflate7);
                if (linearLayout11 != null) {
                    int missingEventId = R.id.image11;
                    ImageView imageView10 = (ImageView) ViewFinder.findView(R.id.image11, inflate7);
                    if (imageView10 != null) {
                        missingEventId = R.id.image12;
                        ImageView imageView11 = (ImageView) ViewFinder.findView(R.id.image12, inflate7);
                        if (imageView11 != null) {
                            missingEventId = R.id.image21;
                            ImageView imageView12 = (ImageView) ViewFinder.findView(R.id.image21, inflate7);
                            if (imageView12 != null) {
                                missingEventId = R.id.image22;
                                ImageView imageView13 = (ImageView) ViewFinder.findView(R.id.image22, inflate7);
                                if (imageView13 != null) {
                                    missingEventId = R.id.image31;
                                    ImageView imageView14 = (ImageView) ViewFinder.findView(R.id.image31, inflate7);
                                    if (imageView14 != null) {
                                        missingEventId = R.id.image41;
                                        ImageView imageView15 = (ImageView) ViewFinder.findView(R.id.image41, inflate7);
                                        if (imageView15 != null) {
                                            missingEventId = R.id.image51;
                                            ImageView imageView16 = (ImageView) ViewFinder.findView(R.id.image51, inflate7);
                                            if (imageView16 != null) {
                                                missingEventId = R.id.image61;
                                                ImageView imageView17 = (ImageView) ViewFinder.findView(R.id.image61, inflate7);
                                                if (imageView17 != null) {
                                                    missingEventId = R.id.image71;
                                                    ImageView imageView18 = (ImageView) ViewFinder.findView(R.id.image71, inflate7);
                                                    if (imageView18 != null) {
                                                        ImageView imageView19 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate7);
                                                        if (imageView19 != null) {
                                                            missingEventId = R.id.layout_content;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findView(R.id.layout_content, inflate7);
                                                            if (constraintLayout2 != null) {
                                                                missingEventId = R.id.layout_day;
                                                                LinearLayout linearLayout12 = (LinearLayout) ViewFinder.findView(R.id.layout_day, inflate7);
                                                                if (linearLayout12 != null) {
                                                                    missingEventId = R.id.tv_date;
                                                                    TextView textView19 = (TextView) ViewFinder.findView(R.id.tv_date, inflate7);
                                                                    if (textView19 != null) {
                                                                        missingEventId = R.id.tv_day;
                                                                        TextView textView20 = (TextView) ViewFinder.findView(R.id.tv_day, inflate7);
                                                                        if (textView20 != null) {
                                                                            missingEventId = R.id.tv_desc;
                                                                            TextView textView21 = (TextView) ViewFinder.findView(R.id.tv_desc, inflate7);
                                                                            if (textView21 != null) {
                                                                                missingEventId = R.id.tv_month;
                                                                                TextView textView22 = (TextView) ViewFinder.findView(R.id.tv_month, inflate7);
                                                                                if (textView22 != null) {
                                                                                    missingEventId = R.id.tv_more;
                                                                                    TextView textView23 = (TextView) ViewFinder.findView(R.id.tv_more, inflate7);
                                                                                    if (textView23 != null) {
                                                                                        missingEventId = R.id.tv_other;
                                                                                        TextView textView24 = (TextView) ViewFinder.findView(R.id.tv_other, inflate7);
                                                                                        if (textView24 != null) {
                                                                                            TextView textView25 = (TextView) ViewFinder.findView(R.id.tv_title, inflate7);
                                                                                            if (textView25 != null) {
                                                                                                AnimatedItemBinding binding18 = new AnimatedItemBinding((LinearLayout) inflate7, linearLayout11, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19, constraintLayout2, linearLayout12, textView19, textView20, textView21, textView22, textView23, textView24, textView25);
                                                                                                return new DateHeaderViewHolder(this, binding18);
                                                                                            }
                                                                                            missingEventId = R.id.tv_title;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            missingEventId = R.id.iv_more;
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
                    // Every failure inside the header check ends here with the id last tracked.
                    missingMoreId = missingEventId;
                } else {
                    missingMoreId = R.id.header;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(missingMoreId)));
            } else if (viewType == 15) {
                // Gallery row: layout_header is checked but not kept.
                View inflate8 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_islamic_gallery, parent, false);
                int missingGalleryId = R.id.cardImage;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewFinder.findView(R.id.cardImage, inflate8);
                if (materialCardView3 != null) {
                    LinearLayout linearLayout13 = (LinearLayout) ViewFinder.findView(R.id.header, inflate8);
                    if (linearLayout13 != null) {
                        missingGalleryId = R.id.image;
                        ImageView imageView20 = (ImageView) ViewFinder.findView(R.id.image, inflate8);
                        if (imageView20 != null) {
                            ImageView imageView21 = (ImageView) ViewFinder.findView(R.id.iv_more, inflate8);
                            if (imageView21 != null) {
                                missingGalleryId = R.id.layout_header;
                                if (((RelativeLayout) ViewFinder.findView(R.id.layout_header, inflate8)) != null) {
                                    missingGalleryId = R.id.layout_no_internet;
                                    LinearLayout linearLayout14 = (LinearLayout) ViewFinder.findView(R.id.layout_no_internet, inflate8);
                                    if (linearLayout14 != null) {
                                        missingGalleryId = R.id.tv_share;
                                        TextView textView26 = (TextView) ViewFinder.findView(R.id.tv_share, inflate8);
                                        if (textView26 != null) {
                                            TextView textView27 = (TextView) ViewFinder.findView(R.id.tv_try_again, inflate8);
                                            if (textView27 != null) {
                                                androidx.work.impl.SharedViewBinding binding19 = new androidx.work.impl.SharedViewBinding((ConstraintLayout) inflate8, materialCardView3, linearLayout13, imageView20, imageView21, linearLayout14, textView26, textView27);
                                                return new IslamicGalleryViewHolder(this, binding19);
                                            }
                                            missingGalleryId = R.id.tv_try_again;
                                        }
                                    }
                                }
                            } else {
                                missingGalleryId = R.id.iv_more;
                            }
                        }
                    } else {
                        missingGalleryId = R.id.header;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate8.getResources().getResourceName(missingGalleryId)));
            } else if (viewType == 13) {
                // Greeting card row: layoutHeader is checked but not kept.
                View inflate9 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_greeting_card, parent, false);
                LinearLayout linearLayout15 = (LinearLayout) ViewFinder.findView(R.id.header, inflate9);
                if (linearLayout15 != null) {
                    ImageView imageView22 = (ImageView) ViewFinder.findView(R.id.ivMore, inflate9);
                    if (imageView22 != null) {
                        missingHeaderId = R.id.layoutHeader;
                        if (((RelativeLayout) ViewFinder.findView(R.id.layoutHeader, inflate9)) != null) {
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(R.id.shimmerLayout, inflate9);
                            if (shimmerFrameLayout != null) {
                                ImageView imageView23 = (ImageView) ViewFinder.findView(R.id.stickerImage, inflate9);
                                if (imageView23 != null) {
                                    TextView textView28 = (TextView) ViewFinder.findView(R.id.tvShare, inflate9);
                                    if (textView28 != null) {
                                        QuranFragmentBinding binding20 = new QuranFragmentBinding((ConstraintLayout) inflate9, linearLayout15, imageView22, shimmerFrameLayout, imageView23, textView28);
                                        return new HadithBookmarkCardHolder(this, binding20);
                                    }
                                    missingHeaderId = R.id.tvShare;
                                } else {
                                    missingHeaderId = R.id.stickerImage;
                                }
                            } else {
                                missingHeaderId = R.id.shimmerLayout;
                            }
                        }
                    } else {
                        missingHeaderId = R.id.ivMore;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(missingHeaderId)));
            } else if (viewType == 14) {
                // Ninety-nine names row: content and layoutHeader are checked but not kept.
                View inflate10 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_ninty_nine_names, parent, false);
                if (((ConstraintLayout) ViewFinder.findView(R.id.content, inflate10)) != null) {
                    LinearLayout linearLayout16 = (LinearLayout) ViewFinder.findView(R.id.header, inflate10);
                    if (linearLayout16 != null) {
                        ImageView imageView24 = (ImageView) ViewFinder.findView(R.id.ivMore, inflate10);
                        if (imageView24 != null) {
                            missingHeaderId = R.id.layoutHeader;
                            if (((RelativeLayout) ViewFinder.findView(R.id.layoutHeader, inflate10)) != null) {
                                RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findView(R.id.rvBgs, inflate10);
                                if (recyclerView2 != null) {
                                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewFinder.findView(R.id.shimmerLayout, inflate10);
                                    if (shimmerFrameLayout2 != null) {
                                        ImageView imageView25 = (ImageView) ViewFinder.findView(R.id.stickerImage, inflate10);
                                        if (imageView25 != null) {
                                            TextView textView29 = (TextView) ViewFinder.findView(R.id.tvShare, inflate10);
                                            if (textView29 != null) {
                                                ActivityCategoryBinding binding21 = new ActivityCategoryBinding((ConstraintLayout) inflate10, linearLayout16, imageView24, recyclerView2, shimmerFrameLayout2, imageView25, textView29);
                                                return new SecondaryCardsViewHolder(this, binding21);
                                            }
                                            missingHeaderId = R.id.tvShare;
                                        } else {
                                            missingHeaderId = R.id.stickerImage;
                                        }
                                    } else {
                                        missingHeaderId = R.id.shimmerLayout;
                                    }
                                } else {
                                    missingHeaderId = R.id.rvBgs;
                                }
                            }
                        } else {
                            missingHeaderId = R.id.ivMore;
                        }
                    }
                } else {
                    missingHeaderId = R.id.content;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate10.getResources().getResourceName(missingHeaderId)));
            } else if (viewType == 16) {
                // Six kalmas row: the same chain as the ninety-nine names row, with tvHeading
                // added.
                View inflate11 = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.layout_six_kalmas, parent, false);
                if (((ConstraintLayout) ViewFinder.findView(R.id.content, inflate11)) != null) {
                    LinearLayout linearLayout17 = (LinearLayout) ViewFinder.findView(R.id.header, inflate11);
                    if (linearLayout17 != null) {
                        ImageView imageView26 = (ImageView) ViewFinder.findView(R.id.ivMore, inflate11);
                        if (imageView26 != null) {
                            missingHeaderId = R.id.layoutHeader;
                            if (((RelativeLayout) ViewFinder.findView(R.id.layoutHeader, inflate11)) != null) {
                                RecyclerView recyclerView3 = (RecyclerView) ViewFinder.findView(R.id.rvBgs, inflate11);
                                if (recyclerView3 != null) {
                                    ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) ViewFinder.findView(R.id.shimmerLayout, inflate11);
                                    if (shimmerFrameLayout3 != null) {
                                        ImageView imageView27 = (ImageView) ViewFinder.findView(R.id.stickerImage, inflate11);
                                        if (imageView27 != null) {
                                            TextView textView30 = (TextView) ViewFinder.findView(R.id.tvHeading, inflate11);
                                            if (textView30 != null) {
                                                TextView textView31 = (TextView) ViewFinder.findView(R.id.tvShare, inflate11);
                                                if (textView31 != null) {
                                                    androidx.work.impl.SharedViewBinding binding22 = new androidx.work.impl.SharedViewBinding((ConstraintLayout) inflate11, linearLayout17, imageView26, recyclerView3, shimmerFrameLayout3, imageView27, textView30, textView31);
                                                    return new HomeCardsViewHolder(this, binding22);
                                                }
                                                missingHeaderId = R.id.tvShare;
                                            } else {
                                                missingHeaderId = R.id.tvHeading;
                                            }
                                        } else {
                                            missingHeaderId = R.id.stickerImage;
                                        }
                                    } else {
                                        missingHeaderId = R.id.shimmerLayout;
                                    }
                                } else {
                                    missingHeaderId = R.id.rvBgs;
                                }
                            }
                        } else {
                            missingHeaderId = R.id.ivMore;
                        }
                    }
                } else {
                    missingHeaderId = R.id.content;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate11.getResources().getResourceName(missingHeaderId)));
            } else {
                // Any code without its own branch gets the same holder as code 19.
                // onBindViewHolder has no branch for such codes, so they show the layout unfilled.
                GradientItemBinding binding23 = GradientItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new HomeCardViewHolder(this, binding23);
            }
        }
    }

    /**
     * Stores the image for row 14 and rebinds it. A null bitmap puts the row back into its
     * shimmer.
     */
    public final void setGalleryImage(Bitmap bitmap, TemplateWithProperties template) {
        galleryBitmap = bitmap;
        galleryTemplate = template;
        ArrayList list = itemTypes;
        int type = 14;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * todayIndex becomes calviVelIndex and must be 0 to 4. The days list sets the axis label
     * count.
     */
    public final void setCalviVelData(int prayerCount, ArrayList days, ArrayList values, ArrayList labels, int todayIndex) {
        calviVelCount = prayerCount;
        calviVelDays = days;
        calviVelValues = values;
        // labels feeds both axis formatters at bind.
        calviVelSeries = labels;
        calviVelIndex = todayIndex;
        ArrayList list = itemTypes;
        int type = 10;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /** The row type codes, as the directions callbacks read them. */
    public ArrayList getItems() {
        // Returns the live list, so edits made by the caller bypass the notify calls.
        return itemTypes;
    }

    /** Home1Activity hands the home screen in as clickListener. */
    public HomeView getClickListener() {
        return homeView;
    }

    public void setClickListener(HomeView view) {
        homeView = view;
    }

    /** Home1Activity hands its greeting card listener in as actionListener. */
    public GreetingCardSelectionListener getActionListener() {
        return greetingCardListener;
    }

    public void setActionListener(GreetingCardSelectionListener listener) {
        greetingCardListener = listener;
    }

    public ArrayList getBackgrounds() {
        return listModel;
    }

    public void setBackgrounds(ArrayList backgrounds) {
        listModel = backgrounds;
    }

    /** The nearby place row's map image: the directions' static map. */
    public String getDirectionsMapUrl() {
        return placeImageUrl;
    }

    public void setDirectionsMapUrl(String url) {
        placeImageUrl = url;
    }

    /** The nearby place row's text: the directions' distance and time. */
    public String getDirectionsText() {
        return placeName;
    }

    public void setDirectionsText(String text) {
        placeName = text;
    }

    /**
     * Reads the same field as getDirectionsText.
     */
    public String getDistanceText() {
        return placeName;
    }

    public void setDistanceText(String text) {
        // Writes the same field as setDirectionsText, so whichever runs last sets the place row's
        // text.
        placeName = text;
    }

    /** Clicks of the date, Quran, hadith, kalma, Hajj, share and header rows. */
    public final class CardCallback {
        /**
         * navigateTo, onCardClick, onTabChanged and onAction all forward the index to
         * setBannerVisibility; they differ only in the name each row calls.
         */
        public void navigateTo(int index) {
            homeView.setBannerVisibility(index);
        }

        public void onCardClick(int index) {
            homeView.setBannerVisibility(index);
        }

        public void onTabChanged(int index) {
            homeView.setBannerVisibility(index);
        }

        public void onAction(int index) {
            homeView.setBannerVisibility(index);
        }

        /** The native ad card's remove-ad button: the subscription sheet (HomeView.setProgressVisibility). */
        public void onItemClick(int position) {
            homeView.setProgressVisibility(position);
        }

        /**
         * openSection, onCardAction and onSectionSelected all forward the card to
         * setStatusVisibility.
         */
        public void openSection(int card) {
            homeView.setStatusVisibility(card);
        }

        public void onCardAction(int card) {
            homeView.setStatusVisibility(card);
        }

        public void onSectionSelected(int card) {
            homeView.setStatusVisibility(card);
        }

        /**
         * Hands the place data straight to homeView.
         */
        public void showItem(PlaceInfo item) {
            homeView.showItem(item);
        }
    }

    /** Clicks of the channel, nearby place, article and customize rows. */
    public final class CardListener {
        /**
         * onCardClicked and openCard forward to setBannerVisibility, and the next two methods
         * forward to setStatusVisibility.
         */
        public void onCardClicked(int index) {
            homeView.setBannerVisibility(index);
        }

        public void openCard(int index) {
            homeView.setBannerVisibility(index);
        }

        public void onCardIconClicked(int card) {
            homeView.setStatusVisibility(card);
        }

        public void showCardMenu(int card) {
            homeView.setStatusVisibility(card);
        }

        /** The customize row's upgrade offer. */
        public void onCardAction(int source) {
            homeView.setProgressVisibility(source);
        }

        /**
         * Overloaded by parameter type: the boolean form forwards a loading flag, and the int form
         * forwards a source code.
         */
        public void onCardAction(boolean loading) {
            homeView.setLoading(loading);
        }

        /** The nearby place row's location settings. */
        public void onCardSecondaryAction() {
            homeView.onReset();
        }
    }

    /**
     * Clicks of the quick actions, share, hadith bookmark and module grid rows: show(i) and
     * scrollTo(i) open screen i, open(i) opens card i's menu, openCurrent() logs the current prayer.
     */
    public final class CardNavigator {
        public void show(int card) {
            homeView.setBannerVisibility(card);
        }

        public void open(int card) {
            homeView.setStatusVisibility(card);
        }

        public void openCurrent() {
            homeView.onRetry();
        }

        public void scrollTo(int index) {
            // Delegates to show, so both names open the same screen.
            show(index);
        }
    }

    /** Clicks of the Ramadan, prayer log and gallery rows. */
    public final class SectionListener {
        public void openSection(int index) {
            homeView.setBannerVisibility(index);
        }

        public void openPage(int card) {
            homeView.setStatusVisibility(card);
        }

        /** The prayer log's statistics. */
        public void openFeature() {
            homeView.showProgress();
        }

        /**
         * Delegates to openFeature, so a chart touch opens the same statistics.
         */
        public void onChartTouched() {
            openFeature();
        }

        /** The gallery row's image has loaded (false) or is loading (true). */
        public void onLoadingComplete(boolean loading) {
            homeView.setLoading(loading);
        }
    }

    /**
     * Stores all the fasting card inputs and then rebinds row 1 once every field is set.
     */
    public final void setRamadanData(HomeRefreshListener listener, boolean isFasting, int day, int state, long startMillis, long endMillis, int status, int displayMode) {
        refreshListener = listener;
        isRamadan = isFasting;
        ramadanDay = day;
        ramadanFastingState = state;
        startTimeMillis = startMillis;
        endTimeMillis = endMillis;
        ramadanStatus = status;
        timeDisplayMode = displayMode;
        ArrayList list = itemTypes;
        int type = 1;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Stores row 16's title, image and template and rebinds that row.
     */
    public final void setSixKalmas(String title, Bitmap bitmap, TemplateWithProperties kalmas) {
        galleryTitle = title;
        galleryBitmapAlt = bitmap;
        sixKalmasTemplate = kalmas;
        ArrayList list = itemTypes;
        int type = 16;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Drops ad rows, then rebinds row 19 so its premium check runs again.
     */
    public final void refreshCustomizeCard() {
        for (int i = 0; i < itemTypes.size(); i++) {
            if (20 == ((Integer) itemTypes.get(i)).intValue()) {
                itemTypes.remove(i);
                notifyItemRemoved(i);
            }
        }
        ArrayList list = itemTypes;
        int type = 19;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Stores the verse card inputs and rebinds row 6. verse and latest must be non-null before
     * that row binds.
     */
    public final void setQuranVerse(QuranVerse verse, int surahNumber, int ayahNumber, QuranVerse latest, int scriptType, int latestAyahNumber) {
        quranVerse = verse;
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        nextQuranVerse = latest;
        this.scriptType = scriptType;
        nextAyahNumber = latestAyahNumber;
        ArrayList list = itemTypes;
        int type = 6;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * A null value brings back the empty zakat layout on rebind.
     */
    public final void setZakat(Zakat zakat) {
        this.zakat = zakat;
        ArrayList list = itemTypes;
        int type = 11;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Adds the customize entry to the passed list itself, so passing the same list twice adds the
     * entry twice.
     */
    public final void setMenuItems(ArrayList menu) {
        menuEntries = menu;
        menuEntries.add(new HomeItem(24, R.drawable.ic_main_menu_25, context.getColor(R.color.customize_menu), context.getString(R.string.customize_this_menu)));
        ArrayList list = itemTypes;
        int type = 0;
        if (list.size() > 0 && list.contains(type)) {
            notifyItemChanged(list.indexOf(type));
        }
    }

    /**
     * Makes itemTypes match the given code list. Codes absent from it are dropped and new ones
     * appended, then rows are swapped into its order, with -1 kept at the front and 19 at the end.
     * The given list is changed in place as well.
     */
    public final void updateItems(ArrayList list) {
        // 19 is taken out without a notify and appended again below, so it ends the list after the
        // reorder.
        itemTypes.remove(Integer.valueOf(19));
        for (int i = 0; i < itemTypes.size(); i++) {
            // -1 and 19 are never dropped here. i steps back after each removal because the next
            // code has moved into slot i.
            if (((Integer) itemTypes.get(i)).intValue() != -1 && ((Integer) itemTypes.get(i)).intValue() != 19 && !list.contains(itemTypes.get(i))) {
                itemTypes.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
        // New codes go to the end first; the swap loop then moves them into place.
        for (int i = 0; i < list.size(); i++) {
            if (!itemTypes.contains(list.get(i))) {
                itemTypes.add((Integer) list.get(i));
                notifyItemInserted(itemTypes.size() - 1);
            }
        }
        // Drops any code of the given list that itemTypes still lacks, stepping i back after each
        // removal.
        for (int i = 0; i < list.size(); i++) {
            if (!itemTypes.contains(list.get(i))) {
                list.remove(list.get(i));
                i--;
            }
        }
        // Prepending -1 aligns the given list with itemTypes, where the header sits at index 0.
        if (itemTypes.contains(-1)) {
            list.add(0, -1);
        }
        itemTypes.add(19);
        // Example: itemTypes [-1, 0, 1, 19] and list [1, 0] leave list as [-1, 1, 0]. At i = 1,
        // code 0 differs from 1 and from is 2, so the swap gives [-1, 1, 0, 19] and notifies moves
        // (2, 1) and (2, 2).
        for (int i = 0; i < list.size(); i++) {
            // != compares Integer references. Autoboxed values from -128 to 127 come from a shared
            // cache, so for such codes it matches equal values.
            if (itemTypes.get(i) != list.get(i)) {
                ArrayList list2 = itemTypes;
                int from = list2.indexOf(list.get(i));
                // The code at i moves to from in exchange; the two notifies describe that pair
                // exchange.
                Collections.swap(list2, i, from);
                notifyItemMoved(from, i);
                notifyItemMoved(i + 1, from);
            }
        }
    }
}
