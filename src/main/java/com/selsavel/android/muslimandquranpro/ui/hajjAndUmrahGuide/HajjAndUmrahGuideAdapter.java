/*
 * Backs many RecyclerView lists in the app with one adapter class. Its final viewType field, fixed
 * by the constructor, picks three things for every row: the field that holds the data, the layout
 * built in onCreateViewHolder and the way onBindViewHolder fills it. The two untyped fields items
 * and extra carry a list in one and a context, listener, fragment or path prefix in the other, and
 * every method casts them by mode, so a constructor must store the types its mode expects. Search
 * modes 13 and 14 start empty and grow through addSearchItem or addWelverexSearchItem as results
 * arrive, with a null argument clearing the list. Binding for modes 4, 7, 8, 11 and 15 also reads
 * values through a field of the holder, not only from this adapter's own fields.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Annotation;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.bumptech.glide.SearchAndPlaceUtils;
import com.google.android.gms.internal.ads.c_2;
import com.google.android.play.core.assetpacks.s_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity;
import com.selsavel.android.muslimandquranpro.ui.home.HajjGuideViewHolder;
import com.selsavel.android.muslimandquranpro.ui.home.HajjGuideViewHolder2;
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem;
import com.selsavel.android.muslimandquranpro.ui.home.HomeMenuItem;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.PlaceGroup;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.PlaceViewHolder;
import com.selsavel.android.muslimandquranpro.ui.prayer.LocationViewHolder;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.SettingListFragment;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.ui.ramadan.GuideItemViewHolder;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHajjGuideViewHolder;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedTitleViewHolder3;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.articles.ClickDispatcher;
import cache.CacheRequest;
import app.dao.welverex.ChapterDao;
import hd.CityItem;
import continuous.ContinuousBinding;
import app.time.DateTimeUtils;
import app.dispatch.ActionClickListener;
import app.dispatch.RecitationOptionHolder;
import app.model.dua.DuaEntry;
import app.model.HadithNote;
import app.model.HadithResult;
import app.model.Kitab;
import app.ui.hadithnote.HadithNoteListClickListener;
import app.ui.hadithnote.HadithNoteListViewHolder;
import app.belvalin.SearchResultViewHolder;
import fenlato.ui.NoteListClickListener;
import fenlato.ui.NoteListViewHolder;
import listeners.HadithItemViewHolder;
import app.media.FontDownloader;
import app.ui.binding.HajjGuideItemBinding;
import app.mood.MoodDuaNoteClickListener;
import app.mood.MoodDuaNoteViewHolder;
import notebinding.ActivityCategoryBinding;
import app.pelverel.PelveRelTexts;
import app.dao.impl.ItemSearchBinding;
import app.tasks.StringUtils;
import summary.CategorySummaryBinding;
import tajweeddata.TajweedItem;
import app.bridge.ViewFinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getItemViewType is left at its RecyclerView default, and onCreateViewHolder ignores the type it
 * is given, so every row in one adapter gets the same layout. Different screens get different rows
 * only by creating adapters with different viewType values.
 */
public final class HajjAndUmrahGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Selects which list, layout and view holder this adapter works with.
    public final int viewType;
    /**
     * For modes 0, 1 and 15 this must be a LinkedList, for modes 2, 3, 13 and 14 an ArrayList, and
     * for modes 4, 9, 10, 12 and any unlisted mode a List; otherwise the casts in getItemCount and
     * onBindViewHolder throw ClassCastException. Through a mode 7 or 8 holder's adapter it is read
     * as a String path prefix, and through a mode 11 holder's adapter as the SettingListFragment.
     * A null value counts as an empty list.
     */
    public Object items;
    /**
     * Holds the row list in modes 5, 6, 8 and 11 (cast to ArrayList) and mode 7 (cast to List). In
     * other modes the constructors put an activity or a listener here instead.
     */
    public Object extra;

    /**
     * Leaves items and extra null, so getItemCount returns 0 until a caller assigns the public
     * fields or, in the search modes, adds results.
     */
    public HajjAndUmrahGuideAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * A null item discards the whole list and redraws every row; any other item is appended, with
     * the ArrayList created on first use. Example: with two results shown, adding a third notifies
     * an insert at position 2. items must already be null or an ArrayList, or the cast throws
     * ClassCastException. Mode 13 later binds these entries as SearchItem.
     */
    public void addSearchItem(SearchItem item) {
        if (item == null) {
            this.items = null;
            // After clearing, getItemCount reports 0 for the search modes, and the next non-null
            // call starts a new list.
            this.notifyDataSetChanged();
        } else {
            // Casting null to ArrayList is legal in Java, so this check works on the very first
            // call.
            if ((ArrayList)this.items == null) {
                this.items = new ArrayList();
            }

            ((ArrayList)this.items).add(item);
            // size minus one is the index the element just took; notifying one insert lets
            // RecyclerView add a single row instead of rebinding the visible ones.
            this.notifyItemInserted(((ArrayList)this.items).size() - 1);
        }

    }

    /** addSearchItem under the name the hadith search screen's task and listeners call. */
    public void addResult(SearchItem item) {
        addSearchItem(item);
    }

    /**
     * Welverex counterpart of addSearchItem for mode 14, with the same null-clears and append-at-end
     * rules.
     */
    public void addWelverexSearchItem(com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem item) {
        if (item == null) {
            this.items = null;
            this.notifyDataSetChanged();
        } else {
            if ((ArrayList)this.items == null) {
                this.items = new ArrayList();
            }

            ((ArrayList)this.items).add(item);
            this.notifyItemInserted(((ArrayList)this.items).size() - 1);
        }

    }

    @Override
    public final int getItemCount() {
        // Each mode counts a field with the same collection type that onBindViewHolder reads for
        // it, so the positions RecyclerView asks for index into that list. Mode 15 is the
        // exception: it counts this.items but binds through the holder's adapter. A null field
        // counts as 0 rows. Example: in mode 5 with extra holding three CityItem entries, the
        // count is 3 whatever items holds.
        int count;
        // Branches on the adapter-wide field, not on any per-row type.
        switch (this.viewType) {
            // Modes 0 and 1 keep their sub-menu entries in a LinkedList, and any other list type
            // here throws ClassCastException.
            case 0:
                count = this.items == null ? 0 : ((LinkedList)this.items).size();
                break;
            case 1:
                count = this.items == null ? 0 : ((LinkedList)this.items).size();
                break;
            case 2:
                count = this.items == null ? 0 : ((ArrayList)this.items).size();
                break;
            case 3:
                count = this.items == null ? 0 : ((ArrayList)this.items).size();
                break;
            case 4:
                count = this.items == null ? 0 : ((List)this.items).size();
                break;
            // Modes 5 to 8 and 11 keep their rows in extra. In modes 7, 8 and 11, items is read
            // for other data through the holders' adapters.
            case 5:
                count = this.extra == null ? 0 : ((ArrayList)this.extra).size();
                break;
            case 6:
                count = this.extra == null ? 0 : ((ArrayList)this.extra).size();
                break;
            case 7:
                count = this.extra == null ? 0 : ((List)this.extra).size();
                break;
            case 8:
                count = this.extra == null ? 0 : ((ArrayList)this.extra).size();
                break;
            case 9:
                count = this.items == null ? 0 : ((List)this.items).size();
                break;
            case 10:
                count = this.items == null ? 0 : ((List)this.items).size();
                break;
            case 11:
                count = this.extra == null ? 0 : ((ArrayList)this.extra).size();
                break;
            case 12:
                count = this.items == null ? 0 : ((List)this.items).size();
                break;
            case 13:
                count = this.items == null ? 0 : ((ArrayList)this.items).size();
                break;
            case 14:
                count = this.items == null ? 0 : ((ArrayList)this.items).size();
                break;
            case 15:
                count = this.items == null ? 0 : ((LinkedList)this.items).size();
                break;
            // Values outside 0 to 15 land here and pair with the default note-list branches of
            // onCreateViewHolder and onBindViewHolder.
            default:
                count = this.items == null ? 0 : ((List)this.items).size();
        }

        return count;
    }


    /**
     * This switch and onCreateViewHolder branch on the same final field, so the holder passed in
     * is the class created for this mode and the casts below match. Apart from mode 15, each
     * branch reads the element at position from the field getItemCount counted for that mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (viewType) {
            case 0: {
                // Mode 0 loads the picture from the item's image path parsed into a Uri, so the
                // path string must be one setImageURI can open, such as a file or content Uri.
                BookViewHolder3 bookHolder = (BookViewHolder3) holder;
                ((RoundedImageView) bookHolder.binding.image).setImageURI(Uri.parse(((subMenuItem) ((LinkedList) items).get(position)).getImagePath()));
                ContinuousBinding binding = bookHolder.binding;
                ((TextView) binding.title).setText(((subMenuItem) ((LinkedList) items).get(position)).getTitle());
                ((TextView) binding.subtitle).setText(((subMenuItem) ((LinkedList) items).get(position)).getTitle());
                break;
            }
            // Mode 1 writes only the item's title, into the binding's secondary view.
            case 1:
                ((TextView) ((GuideViewHolder) holder).binding.secondary).setText(((subMenuItem) ((LinkedList) items).get(position)).getTitle());
                break;
            case 2: {
                // Mode 2 fills a menu card with label text, an icon resource, a badge and an icon
                // tint that follow the item's two Boolean flags.
                HajjGuideViewHolder menuHolder = (HajjGuideViewHolder) holder;
                HomeMenuItem menuItem = (HomeMenuItem) ((ArrayList) items).get(position);
                CategorySummaryBinding summaryBinding = menuHolder.binding;
                TextView labelView = summaryBinding.label;
                View badgeView = summaryBinding.badge;
                labelView.setText(menuItem.label);
                ImageView iconView = summaryBinding.icon;
                iconView.setImageResource(menuItem.iconRes);
                // The badge is visible only when badgeVisible is exactly false; both null and true
                // hide it.
                Boolean badgeVisible = menuItem.badgeVisible;
                if (badgeVisible == null) {
                    badgeView.setVisibility(View.GONE);
                } else if (!badgeVisible) {
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }

                // A null enabled counts as false. SRC_IN paints the given color wherever the icon
                // has alpha, so one drawable serves both states, drawn in one of two fixed colors.
                Boolean enabled = menuItem.enabled;
                if (enabled != null && enabled) {
                    iconView.setColorFilter(Color.parseColor("#FCA004"), PorterDuff.Mode.SRC_IN);
                } else {
                    iconView.setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.SRC_IN);
                }
                break;
            }
            case 3: {
                // Mode 3 fills a checkable menu entry. The item's month is passed as the icon's
                // drawable resource id, and its year as the tint color int when enabled.
                HajjGuideViewHolder2 excludedHolder = (HajjGuideViewHolder2) holder;
                HomeItem menuEntry = (HomeItem) ((ArrayList) items).get(position);
                HajjGuideItemBinding itemBinding = excludedHolder.binding;
                TextView labelView = itemBinding.label;
                View background = itemBinding.background;
                ImageView checkIcon = itemBinding.checkIcon;
                labelView.setText(menuEntry.label);
                itemBinding.icon.setImageResource(menuEntry.month);
                // The label color is the same in both branches; only the check drawable and the
                // background tint change with enabled.
                if (menuEntry.enabled) {
                    checkIcon.setImageResource(R.drawable.ic_main_menu_checked);
                    labelView.setTextColor(Color.parseColor("#808080"));
                    background.setBackgroundTintList(ColorStateList.valueOf(menuEntry.year));
                } else {
                    checkIcon.setImageResource(R.drawable.ic_unchecked);
                    labelView.setTextColor(Color.parseColor("#808080"));
                    background.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d9d9d9")));
                }
                break;
            }
            case 4: {
                // Mode 4 shows one category of places with its name, icon and count. The Context
                // for string lookups is the extra of the holder's guide field, which must hold a
                // Context.
                PlaceGroup placeGroup = (PlaceGroup) ((List) items).get(position);
                PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
                Context context = (Context) placeHolder.guide.extra;
                ItemSearchBinding placeBinding = placeHolder.binding;
                // Category values 1 to 14 each pick a fixed string and icon. Any other value sets
                // neither, so a recycled row keeps the name and icon it showed before.
                switch (placeGroup.category) {
                    case 1:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.mosques));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_mosque);
                        break;
                    case 2:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.halal_food));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_halal_food);
                        break;
                    case 3:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.butcher_shops));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_butcher_shops);
                        break;
                    case 4:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.book_stores));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_book_stores);
                        break;
                    case 5:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.schools));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_schools);
                        break;
                    case 6:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.colleges_universities));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_colleges_universities);
                        break;
                    case 7:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.clothing_stores));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_cloth_stores);
                        break;
                    case 8:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.shop_services));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_shop_services);
                        break;
                    case 9:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.cultural_center));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_cultural_centers);
                        break;
                    case 10:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.spiritual_centers));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_spiritual_centers);
                        break;
                    case 11:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.museums));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_museums);
                        break;
                    case 12:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.conferences));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_conferences);
                        break;
                    case 13:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.conventions));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_conventions);
                        break;
                    case 14:
                        ((TextView) placeBinding.getExtras()).setText(context.getString(R.string.libraries));
                        ((ImageView) placeBinding.getSecondary()).setImageResource(R.drawable.ic_libraries);
                        break;
                    default:
                        break;
                }

                ((TextView) placeBinding.getItems()).setText(placeGroup.places.size() + " " + context.getString(R.string.found));
                break;
            }
            case 5: {
                // Mode 5 binds a CityItem from extra. The city name passes through Html.fromHtml,
                // so markup or entities in it render as formatted text.
                LocationViewHolder locationHolder = (LocationViewHolder) holder;
                CityItem cityItem = (CityItem) ((ArrayList) extra).get(position);
                TextView descText = locationHolder.descText;
                locationHolder.nameText.setText(Html.fromHtml(cityItem.cityName));
                // An empty country hides the description even when a state is present. With both
                // set, the text is "state, country", e.g. "X, Y". A null country or state would
                // throw on isEmpty().
                if (cityItem.countryName.isEmpty()) {
                    descText.setVisibility(View.GONE);
                } else {
                    descText.setVisibility(View.VISIBLE);
                    if (cityItem.state.isEmpty()) {
                        descText.setText(cityItem.countryName);
                    } else {
                        descText.setText(cityItem.state + ", " + cityItem.countryName);
                    }
                }
                break;
            }
            case 6: {
                // Mode 6 shows only the dua text of the DuaItem at this position in extra.
                GuideItemViewHolder duaHolder = (GuideItemViewHolder) holder;
                DuaItem duaItem = (DuaItem) ((ArrayList) extra).get(position);
                duaHolder.titleView.setText(duaItem.text);
                break;
            }
            case 7: {
                // Mode 7 sets title and description, then up to four images. Each path joins the
                // holder adapter's items string, the image name and ".png" with no separator.
                // Example: prefix "dir/" and name "a1" give "dir/a1.png", so the prefix must end
                // with its own separator.
                TajweedHajjGuideViewHolder tajweedHolder = (TajweedHajjGuideViewHolder) holder;
                TajweedItem tajweedItem = (TajweedItem) ((List) extra).get(position);
                HajjAndUmrahGuideAdapter imageAdapter = tajweedHolder.adapter;
                CacheRequest tajweedBinding = tajweedHolder.binding;
                ((AppCompatTextView) tajweedBinding.title).setText(tajweedItem.getTitle());
                ((AppCompatTextView) tajweedBinding.description).setText(tajweedItem.getDescription());

                // Each image has its own try block, so a file that cannot be opened leaves only
                // that view unchanged and the next image still loads. getImages() must hold at
                // least four names, because get past the end throws IndexOutOfBoundsException,
                // which these IOException catches do not handle. A file that is not a decodable
                // image makes decodeStream return null, which clears that view.
                try {
                    File imgFile = new File((String) imageAdapter.items + tajweedItem.getImages().get(0) + ".png");
                    InputStream imgsourcepath = new FileInputStream(imgFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(imgsourcepath);
                    ((ImageView) tajweedBinding.image1).setImageBitmap(bitmap);
                    imgsourcepath.close();
                } catch (IOException ex) {
                }

                try {
                    File imgFile2 = new File((String) imageAdapter.items + tajweedItem.getImages().get(1) + ".png");
                    InputStream imgsourcepath2 = new FileInputStream(imgFile2);
                    Bitmap bitmap1 = BitmapFactory.decodeStream(imgsourcepath2);
                    ((ImageView) tajweedBinding.image2).setImageBitmap(bitmap1);
                    imgsourcepath2.close();
                } catch (IOException ex) {
                }

                try {
                    File imgFile3 = new File((String) imageAdapter.items + tajweedItem.getImages().get(2) + ".png");
                    InputStream imgsourcepath3 = new FileInputStream(imgFile3);
                    Bitmap bitmap2 = BitmapFactory.decodeStream(imgsourcepath3);
                    ((ImageView) tajweedBinding.image3).setImageBitmap(bitmap2);
                    imgsourcepath3.close();
                } catch (IOException ex) {
                }

                try {
                    File imgFile4 = new File((String) imageAdapter.items + tajweedItem.getImages().get(3) + ".png");
                    InputStream imgsourcepath4 = new FileInputStream(imgFile4);
                    Bitmap bitmap3 = BitmapFactory.decodeStream(imgsourcepath4);
                    ((ImageView) tajweedBinding.image4).setImageBitmap(bitmap3);
                    imgsourcepath4.close();
                } catch (IOException ex) {
                }
                break;
            }
            case 8: {
                // Mode 8 shows a single image named by the string at this position in extra, using
                // the same prefix, name and ".png" rule as mode 7. Here an IOException is rethrown
                // as a RuntimeException, so an unreadable file stops the bind instead of leaving
                // the view blank.
                TajweedTitleViewHolder3 soundHolder = (TajweedTitleViewHolder3) holder;
                String imageName = (String) ((ArrayList) extra).get(position);
                try {
                    File imgFile = new File((String) soundHolder.adapter.items + imageName + ".png");
                    InputStream imgsourcepath = new FileInputStream(imgFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(imgsourcepath);
                    soundHolder.binding.image.setImageBitmap(bitmap);
                    imgsourcepath.close();
                } catch (IOException ex) {
                    throw new RuntimeException(ex);
                }
                break;
            }
            case 9: {
                // Mode 9 binds a note with its formatted date, description and title. Listeners
                // are created again on every bind, so the delete listener captures the entry now
                // at this position, not one from an earlier use of the recycled row. Edit and
                // container get the holder with codes 0 and 1, and delete goes through
                // ClickDispatcher with code 13.
                MoodDuaNoteViewHolder moodHolder = (MoodDuaNoteViewHolder) holder;
                DuaEntry noteEntry = (DuaEntry) ((List) items).get(position);
                ActivityCategoryBinding noteBinding = moodHolder.binding;
                noteBinding.dateText.setText(DateTimeUtils.format(noteEntry.getDateTime()));
                noteBinding.descText.setText(noteEntry.getDesc());
                noteBinding.titleText.setText(noteEntry.getTitle());
                noteBinding.editButton.setOnClickListener(new MoodDuaNoteClickListener(moodHolder, 0));
                noteBinding.deleteButton.setOnClickListener(new ClickDispatcher(13, moodHolder, noteEntry));
                noteBinding.container.setOnClickListener(new MoodDuaNoteClickListener(moodHolder, 1));
                break;
            }
            case 10: {
                // Mode 10 fills a bookmarked hadith. references must hold at least one entry and
                // book must be non-null. Only kitab is checked, and when it is null the g view
                // keeps whatever text it already had.
                HadithItemViewHolder hadithHolder = (HadithItemViewHolder) holder;
                HadithResult hadithResult = (HadithResult) ((List) items).get(position);
                s_2 bookmarkBinding = hadithHolder.binding;
                ((TextView) bookmarkBinding.e).setText(hadithResult.content.getArabicText());
                ((TextView) bookmarkBinding.i).setText(hadithResult.references.get(0).getTitle());
                ((TextView) bookmarkBinding.h).setText(hadithResult.references.get(0).getText());
                ((TextView) bookmarkBinding.f).setText(hadithResult.book.getEngName());
                Kitab kitab = hadithResult.kitab;
                if (kitab != null) {
                    ((TextView) bookmarkBinding.g).setText(kitab.getEngName());
                }
                break;
            }
            case 11: {
                // Mode 11 ticks only the row whose position equals the fragment's selectedValue.
                // Example: selectedValue 2 ticks the third row and hides the tick on every other
                // bound row. Other rows change only when the adapter is notified to rebind them.
                RecitationOptionHolder optionHolder = (RecitationOptionHolder) holder;
                String optionText = (String) ((ArrayList) extra).get(position);
                ImageView checkIcon = optionHolder.tickView;
                optionHolder.titleView.setText(optionText);
                if (position == ((SettingListFragment) optionHolder.adapter.items).selectedValue) {
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
                break;
            }
            case 12: {
                // Mode 12 uses the same note layout and listener pattern as mode 9, but for
                // HadithNote entries, with delete going through ActionClickListener code 2.
                HadithNoteListViewHolder hadithNoteHolder = (HadithNoteListViewHolder) holder;
                HadithNote hadithNote = (HadithNote) ((List) items).get(position);
                ActivityCategoryBinding hadithNoteBinding = hadithNoteHolder.binding;
                hadithNoteBinding.dateText.setText(DateTimeUtils.format(hadithNote.getDateTime()));
                hadithNoteBinding.descText.setText(hadithNote.getDesc());
                hadithNoteBinding.titleText.setText(hadithNote.getTitle());
                hadithNoteBinding.editButton.setOnClickListener(new HadithNoteListClickListener(hadithNoteHolder, 0));
                hadithNoteBinding.deleteButton.setOnClickListener(new ActionClickListener(2, hadithNoteHolder, hadithNote));
                hadithNoteBinding.container.setOnClickListener(new HadithNoteListClickListener(hadithNoteHolder, 1));
                break;
            }
            case 13: {
                // Mode 13 renders one hadith search result, and getType picks which field matched,
                // from 0 to 5. Each branch counts literal, case-insensitive matches of the query:
                // Pattern.quote makes symbols such as "." or "*" match only themselves. Types
                // outside 0 to 5 set nothing, so a recycled row keeps its old text.
                SearchResultViewHolder searchHolder = (SearchResultViewHolder) holder;
                SearchItem searchItem = (SearchItem) ((ArrayList) items).get(position);
                ItemSearchBinding searchBinding = searchHolder.binding;
                SpannableStringBuilder bld = new SpannableStringBuilder();
                int type = searchItem.getType();
                if (type == 0) {

                    // Type 0 highlights matches in the English kitab name, marking each with an
                    // Annotation whose key is "key" and value "fill". Both sides are lowercased
                    // first, so a query "PRAY" finds "Prayer".
                    int i = 0;
                    String kitabEngName = searchItem.getKitabEngName();
                    Matcher matcher = Pattern.compile(Pattern.quote(searchItem.getmQuery().toLowerCase())).matcher(kitabEngName.toLowerCase());
                    bld.append(kitabEngName);

                    for (; matcher.find(); ++i) {
                        bld.setSpan(new Annotation("key", "fill"), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // insert at 0 moves existing spans along with the text, so highlights stay on
                    // the same letters. Example: query "pray" in "Prayer" marks 0 to 4, and after
                    // the 5-character prefix "Bk - " the span covers 5 to 9, with a count of 1.
                    bld.insert(0, searchItem.getBookEngName() + " - ");
                    ((RoundedBgTextView) searchBinding.getExtras()).setText(bld);
                    ((TextView) searchBinding.getItems()).setText(R.string.in_book_title);
                    ((TextView) searchBinding.getSecondary()).setText(String.valueOf(i));
                } else if (searchItem.getType() == 1) {
                    int i = 0;

                    // Arabic matches are only counted here. The loop body is empty and nothing is
                    // highlighted. Query and kitab name both pass through the same SearchAndPlaceUtils.plainArabic call
                    // after lowercasing, so the two sides are compared in the same form. The row
                    // then shows the English book and kitab names with the Arabic match count.
                    for (Matcher matcher = Pattern.compile(Pattern.quote(SearchAndPlaceUtils.plainArabic(searchItem.getmQuery().toLowerCase()))).matcher(SearchAndPlaceUtils.plainArabic(searchItem.getKitabArabicName().toLowerCase())); matcher.find(); ++i) {
                    }

                    ((RoundedBgTextView) searchBinding.getExtras()).setText(new StringBuilder(searchItem.getBookEngName() + " - " + searchItem.getKitabEngName()));
                    ((TextView) searchBinding.getItems()).setText(R.string.in_book_title);
                    ((TextView) searchBinding.getSecondary()).setText(String.valueOf(i));
                } else if (searchItem.getType() == 2) {
                    // Type 2 highlights matches in the English chapter title, then prefixes a
                    // header and a blank line. The header is the book and kitab names, or the book
                    // name alone when the kitab is null. Example: header "B - K\n\n" is 7
                    // characters, so a title match at 0 to 3 ends up at 7 to 10.
                    int i = 0;
                    String chapterTitleEng = searchItem.getChapterTitleEng();
                    Matcher matcher = Pattern.compile(Pattern.quote(searchItem.getmQuery().toLowerCase())).matcher(chapterTitleEng.toLowerCase());
                    bld.append(chapterTitleEng);

                    for (; matcher.find(); ++i) {
                        bld.setSpan(new Annotation("key", "fill"), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (searchItem.getKitabEngName() != null) {
                        bld.insert(0, searchItem.getBookEngName() + " - " + searchItem.getKitabEngName() + "\n\n");
                    } else {
                        bld.insert(0, searchItem.getBookEngName() + "\n\n");
                    }

                    ((RoundedBgTextView) searchBinding.getExtras()).setText(bld);
                    ((TextView) searchBinding.getItems()).setText(R.string.in_chapter_title);
                    ((TextView) searchBinding.getSecondary()).setText(String.valueOf(i));
                } else if (searchItem.getType() == 3) {
                    // Type 3 counts matches in the Arabic chapter title but shows the English
                    // chapter title, without highlights, under the same header as type 2.
                    int i = 0;

                    for (Matcher matcher = Pattern.compile(Pattern.quote(SearchAndPlaceUtils.plainArabic(searchItem.getmQuery().toLowerCase()))).matcher(SearchAndPlaceUtils.plainArabic(searchItem.getChapterTitleArabic().toLowerCase())); matcher.find(); ++i) {
                    }

                    if (searchItem.getKitabEngName() != null) {
                        bld.append(searchItem.getBookEngName()).append(" - ").append(searchItem.getKitabEngName()).append("\n\n").append(searchItem.getChapterTitleEng());
                    } else {
                        bld.append(searchItem.getBookEngName()).append("\n\n").append(searchItem.getChapterTitleEng());
                    }

                    ((RoundedBgTextView) searchBinding.getExtras()).setText(bld);
                    ((TextView) searchBinding.getItems()).setText(R.string.in_chapter_title);
                    ((TextView) searchBinding.getSecondary()).setText(String.valueOf(i));
                } else if (searchItem.getType() == 4) {
                    // Types 4 and 5 show the book, the kitab when present and the reference text.
                    // The count comes from the hadith text, which this row does not display. With
                    // a null kitab, the text is the book name, a blank line and the reference
                    // text.
                    String str;
                    if (searchItem.getKitabEngName() != null) {
                        str = StringUtils.join(searchItem.getBookEngName(), " - ", searchItem.getKitabEngName() + "\n\n" + searchItem.getRefText());
                    } else {
                        str = "" + (searchItem.getBookEngName() + "\n\n" + searchItem.getRefText());
                    }

                    ((RoundedBgTextView) searchBinding.getExtras()).setText(str);
                    int i = 0;

                    // An empty query still matches once at every position between characters, so a
                    // 3-character hadith text would count 4.
                    for (Matcher matcher = Pattern.compile(Pattern.quote(searchItem.getmQuery().toLowerCase())).matcher(searchItem.getHadithTextEng().toLowerCase()); matcher.find(); ++i) {
                    }

                    ((TextView) searchBinding.getItems()).setText(R.string.in_hadith_content_of);
                    ((TextView) searchBinding.getSecondary()).setText(String.valueOf(i));
                } else if (searchItem.getType() == 5) {
                    String str;
                    if (searchItem.getKitabEngName() != null) {
                        str = StringUtils.join(searchItem.getBookEngName(), " - ", searchItem.getKitabEngName() + "\n\n" + searchItem.getRefText());
                    } else {
                        str = "" + (searchItem.getBookEngName() + "\n\n" + searchItem.getRefText());
                    }

                    ((RoundedBgTextView) searchBinding.getExtras()).setText(str);
                    int i = 0;

                    // Count-only match over the Arabic hadith text, with both sides passed through
                    // SearchAndPlaceUtils.plainArabic. The display text is the same as type 4.
                    for (Matcher matcher = Pattern.compile(Pattern.quote(SearchAndPlaceUtils.plainArabic(searchItem.getmQuery().toLowerCase()))).matcher(SearchAndPlaceUtils.plainArabic(searchItem.getHadithTextArabic().toLowerCase())); matcher.find(); ++i) {
                    }

                    ((TextView) searchBinding.getItems()).setText(R.string.in_hadith_content_of);
                    ((TextView) searchBinding.getSecondary()).setText(String.valueOf(i));
                }
                break;
            }
            case 14: {
                // Mode 14 renders one dua search result. Types 0 to 4 highlight matches in, in
                // order, the category name, chapter name, Arabic text, transliteration and English
                // text. Only one branch runs, so the count shown is for that field alone. Other
                // types leave the row's previous contents.
                ui.hisnulsearch.SearchResultViewHolder welverexHolder = (ui.hisnulsearch.SearchResultViewHolder) holder;
                com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem welverexItem = (com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem) ((ArrayList) items).get(position);
                ItemSearchBinding welverexBinding = welverexHolder.binding;
                SpannableStringBuilder welverexBuilder = new SpannableStringBuilder();
                // Starts from 0 on every bind, so a recycled row never adds to an earlier count.
                int matchCount = 0;
                if (welverexItem.getType() == 0) {
                    String categoryEngName = welverexItem.getCategoryEngName();
                    // Lowercasing both the name and the query makes the match case-insensitive,
                    // while the spans are set on the original, unlowered name.
                    Matcher categoryMatcher = Pattern.compile(Pattern.quote(welverexItem.getmQuery().toLowerCase())).matcher(categoryEngName.toLowerCase());
                    welverexBuilder.append(categoryEngName);

                    for (; categoryMatcher.find(); ++matchCount) {
                        welverexBuilder.setSpan(new Annotation("key", "fill"), categoryMatcher.start(), categoryMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    ((RoundedBgTextView) welverexBinding.getExtras()).setText(welverexBuilder);
                    ((TextView) welverexBinding.getItems()).setText(R.string.dua_category);
                    ((TextView) welverexBinding.getSecondary()).setText(String.valueOf(matchCount));
                } else if (welverexItem.getType() == 1) {
                    String chapterEngName = welverexItem.getChapterEngName();
                    Matcher chapterMatcher = Pattern.compile(Pattern.quote(welverexItem.getmQuery().toLowerCase())).matcher(chapterEngName.toLowerCase());
                    welverexBuilder.append(chapterEngName);

                    for (; chapterMatcher.find(); ++matchCount) {
                        welverexBuilder.setSpan(new Annotation("key", "fill"), chapterMatcher.start(), chapterMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    ((RoundedBgTextView) welverexBinding.getExtras()).setText(welverexBuilder);
                    ((TextView) welverexBinding.getItems()).setText(R.string.dua_chapter);
                    ((TextView) welverexBinding.getSecondary()).setText(String.valueOf(matchCount));
                } else if (welverexItem.getType() == 2) {
                    String duaTextArabic = welverexItem.getDuaTextArabic();
                    // Query and Arabic text both go through SearchAndPlaceUtils.plainArabic after lowercasing. Here the
                    // matches are also highlighted, so the span offsets assume SearchAndPlaceUtils.plainArabic output has
                    // the same length as the displayed duaTextArabic.
                    Matcher arabicMatcher = Pattern.compile(Pattern.quote(SearchAndPlaceUtils.plainArabic(welverexItem.getmQuery().toLowerCase()))).matcher(SearchAndPlaceUtils.plainArabic(duaTextArabic.toLowerCase()));
                    welverexBuilder.append(duaTextArabic);

                    for (; arabicMatcher.find(); ++matchCount) {
                        welverexBuilder.setSpan(new Annotation("key", "fill"), arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    ((RoundedBgTextView) welverexBinding.getExtras()).setText(welverexBuilder);
                    ((TextView) welverexBinding.getItems()).setText(R.string.dua_content);
                    ((TextView) welverexBinding.getSecondary()).setText(String.valueOf(matchCount));
                } else if (welverexItem.getType() == 3) {
                    // Example: query "mm" in transliteration "Allahumma" matches at 6 to 8, giving
                    // one highlighted span and a count of 1.
                    String duaTextTransliteration = welverexItem.getDuaTextTransliteration();
                    Matcher transliterationMatcher = Pattern.compile(Pattern.quote(welverexItem.getmQuery().toLowerCase())).matcher(duaTextTransliteration.toLowerCase());
                    welverexBuilder.append(duaTextTransliteration);

                    for (; transliterationMatcher.find(); ++matchCount) {
                        welverexBuilder.setSpan(new Annotation("key", "fill"), transliterationMatcher.start(), transliterationMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    ((RoundedBgTextView) welverexBinding.getExtras()).setText(welverexBuilder);
                    ((TextView) welverexBinding.getItems()).setText(R.string.dua_content);
                    ((TextView) welverexBinding.getSecondary()).setText(String.valueOf(matchCount));
                } else if (welverexItem.getType() == 4) {
                    // English dua text uses the same lowercase literal match and highlight as the
                    // transliteration branch.
                    String duaTextEng = welverexItem.getDuaTextEng();
                    Matcher englishMatcher = Pattern.compile(Pattern.quote(welverexItem.getmQuery().toLowerCase())).matcher(duaTextEng.toLowerCase());
                    welverexBuilder.append(duaTextEng);

                    for (; englishMatcher.find(); ++matchCount) {
                        welverexBuilder.setSpan(new Annotation("key", "fill"), englishMatcher.start(), englishMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    ((RoundedBgTextView) welverexBinding.getExtras()).setText(welverexBuilder);
                    ((TextView) welverexBinding.getItems()).setText(R.string.dua_content);
                    ((TextView) welverexBinding.getSecondary()).setText(String.valueOf(matchCount));
                }
                break;
            }
            case 15: {
                app.pelverel.HajjGuideViewHolder stepHolder = (app.pelverel.HajjGuideViewHolder) holder;
                ContinuousBinding stepBinding = stepHolder.binding;
                // The list is read through the adapter the holder was created with, not through
                // this.items directly. In that adapter, items must be the LinkedList of
                // PelveRelTexts.
                PelveRelTexts guideTexts = (PelveRelTexts) ((LinkedList) stepHolder.adapter.items).get(position);
                // A null or empty position string hides the subtitle view so its space collapses;
                // otherwise the view shows that string. The item's subtitle field goes into the
                // title view and its content into the caption.
                String positionText = guideTexts.position;
                if (positionText != null && !positionText.equals("")) {
                    ((TextView) stepBinding.subtitle).setVisibility(View.VISIBLE);
                    ((TextView) stepBinding.subtitle).setText(guideTexts.position);
                } else {
                    ((TextView) stepBinding.subtitle).setVisibility(View.GONE);
                }

                ((TextView) stepBinding.title).setText(guideTexts.subtitle);
                ((TextView) stepBinding.caption).setText(guideTexts.content);
                break;
            }
            default: {
                // Any mode outside 0 to 15 binds app.model4.DuaEntry notes in the same layout as
                // modes 9 and 12, with delete through ActionClickListener code 7.
                NoteListViewHolder noteHolder = (NoteListViewHolder) holder;
                app.model4.DuaEntry fenlaTo = (app.model4.DuaEntry) ((List) items).get(position);
                ActivityCategoryBinding fenlaToBinding = noteHolder.binding;
                fenlaToBinding.dateText.setText(DateTimeUtils.format(fenlaTo.getDateTime()));
                fenlaToBinding.descText.setText(fenlaTo.getDesc());
                fenlaToBinding.titleText.setText(fenlaTo.getTitle());
                fenlaToBinding.editButton.setOnClickListener(new NoteListClickListener(noteHolder, 0));
                fenlaToBinding.deleteButton.setOnClickListener(new ActionClickListener(7, noteHolder, fenlaTo));
                fenlaToBinding.container.setOnClickListener(new NoteListClickListener(noteHolder, 1));
            }
        }

    }

    /**
     * Layout-based modes look up each required child by id in a fixed order, recording that id in
     * missingId first. If a lookup fails, the thrown NullPointerException therefore names the
     * first child not found. Some children, such as the arrow, header, tvPractice, lv_left and
     * lv_right views, are only checked for presence and are not kept in the binding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         switch (this.viewType) {
            case 0: {
                View view = c_2.g(parent, R.layout.item_hajj_and_umrah_picture_menu, parent, false);
                // Example: if iv_image is found but tv_subtitle is not, missingId holds
                // tv_subtitle when the chain falls through, and the message names it.
                int missingId = R.id.iv_image;
                RoundedImageView imageView = (RoundedImageView) ViewFinder.find(R.id.iv_image, view);
                if (imageView != null) {
                    // The root must be a LinearLayout; it goes into the binding twice, once as the
                    // root and once as a content view.
                    LinearLayout layout = (LinearLayout) view;
                    missingId = R.id.tv_subtitle;
                    TextView subtitleView = (TextView) ViewFinder.find(R.id.tv_subtitle, view);
                    if (subtitleView != null) {
                        missingId = R.id.tv_title;
                        TextView titleView = (TextView) ViewFinder.find(R.id.tv_title, view);
                        if (titleView != null) {
                            ContinuousBinding binding = new ContinuousBinding(layout, imageView, layout, subtitleView, titleView);
                            return new BookViewHolder3(this, binding);
                        }
                    }
                }

                // getResourceName returns the full package:type/entry form, so the message carries
                // the readable name of the missing id, not just its number.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 1: {
                View view = c_2.g(parent, R.layout.item_hajj_umrah_sub_menu, parent, false);
                // Mode 1 sets missingId to tvTitle only after that lookup fails, which yields the
                // same message as the set-before pattern in other modes.
                int missingId = R.id.iv_arrow;
                if ((ImageView) ViewFinder.find(R.id.iv_arrow, view) != null) {
                    LinearLayout layout = (LinearLayout) view;
                    TextView titleView = (TextView) ViewFinder.find(R.id.tvTitle, view);
                    if (titleView != null) {
                        // The binding receives the root twice, the title view and the constant 7.
                        FontDownloader binding = new FontDownloader(layout, layout, titleView, 7);
                        return new GuideViewHolder(this, binding);
                    }
                    missingId = R.id.tvTitle;
                }

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 2: {
                // Mode 2 requires icon, layout_arrow, tv_premium and tv_title, and keeps all but
                // layout_arrow; the root must be a RelativeLayout.
                View view = c_2.g(parent, R.layout.item_feed_card_more_button, parent, false);
                int missingId = R.id.icon;
                ImageView iconView = (ImageView) ViewFinder.find(R.id.icon, view);
                if (iconView != null) {
                    missingId = R.id.layout_arrow;
                    if ((LinearLayout) ViewFinder.find(R.id.layout_arrow, view) != null) {
                        missingId = R.id.tv_premium;
                        TextView premiumView = (TextView) ViewFinder.find(R.id.tv_premium, view);
                        if (premiumView != null) {
                            missingId = R.id.tv_title;
                            TextView titleView = (TextView) ViewFinder.find(R.id.tv_title, view);
                            if (titleView != null) {
                                RelativeLayout layout = (RelativeLayout) view;
                                CategorySummaryBinding binding = new CategorySummaryBinding(layout, iconView, premiumView, titleView);
                                return new HajjGuideViewHolder(this, binding);
                            }
                        }
                    }
                }

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 3: {
                // Mode 3 requires color, icon, iv_check and tv_title, and all four go into the
                // binding with a RelativeLayout root.
                View view = c_2.g(parent, R.layout.item_main_menu_excluded, parent, false);
                int missingId = R.id.color;
                RelativeLayout colorLayout = (RelativeLayout) ViewFinder.find(R.id.color, view);
                if (colorLayout != null) {
                    missingId = R.id.icon;
                    ImageView iconView = (ImageView) ViewFinder.find(R.id.icon, view);
                    if (iconView != null) {
                        missingId = R.id.iv_check;
                        ImageView checkView = (ImageView) ViewFinder.find(R.id.iv_check, view);
                        if (checkView != null) {
                            missingId = R.id.tv_title;
                            TextView titleView = (TextView) ViewFinder.find(R.id.tv_title, view);
                            if (titleView != null) {
                                RelativeLayout layout = (RelativeLayout) view;
                                HajjGuideItemBinding binding = new HajjGuideItemBinding(layout, colorLayout, iconView, checkView, titleView);
                                return new HajjGuideViewHolder2(this, binding);
                            }
                        }
                    }
                }

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 4: {
                // Mode 4 requires arrow, icon, tv_count and tv_name, and keeps all but arrow with
                // a LinearLayout root.
                View view = c_2.g(parent, R.layout.item_islamic_place_all, parent, false);
                int missingId = R.id.arrow;
                if ((ImageView) ViewFinder.find(R.id.arrow, view) != null) {
                    LinearLayout layout = (LinearLayout) view;
                    missingId = R.id.icon;
                    ImageView iconView = (ImageView) ViewFinder.find(R.id.icon, view);
                    if (iconView != null) {
                        missingId = R.id.tv_count;
                        TextView countView = (TextView) ViewFinder.find(R.id.tv_count, view);
                        if (countView != null) {
                            missingId = R.id.tv_name;
                            TextView nameView = (TextView) ViewFinder.find(R.id.tv_name, view);
                            if (nameView != null) {
                                ItemSearchBinding binding = new ItemSearchBinding(layout, iconView, countView, nameView);
                                return new PlaceViewHolder(this, binding);
                            }
                        }
                    }
                }

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 5: {
                // Modes 5, 6 and 11 hand the root view straight to their holders; no child lookup
                // or missing-view check happens here.
                View view = c_2.g(parent, R.layout.item_city_list, parent, false);
                return new LocationViewHolder(this, view);
            }
            case 6: {
                View view = c_2.g(parent, R.layout.item_favorite_dua, parent, false);
                return new GuideItemViewHolder(this, view);
            }
            case 7: {
                // Mode 7 requires seven children in the order below. The four image views become
                // image1 to image4, which binding fills from the first four image names.
                View view = c_2.g(parent, R.layout.item_tajweed_hamzatul_wasi, parent, false);
                int missingId = R.id.header;
                if ((LinearLayout) ViewFinder.find(R.id.header, view) != null) {
                    missingId = R.id.image1;
                    ImageView image1 = (ImageView) ViewFinder.find(R.id.image1, view);
                    if (image1 != null) {
                        missingId = R.id.image2;
                        ImageView image2 = (ImageView) ViewFinder.find(R.id.image2, view);
                        if (image2 != null) {
                            missingId = R.id.image3;
                            ImageView image3 = (ImageView) ViewFinder.find(R.id.image3, view);
                            if (image3 != null) {
                                missingId = R.id.image4;
                                ImageView image4 = (ImageView) ViewFinder.find(R.id.image4, view);
                                if (image4 != null) {
                                    missingId = R.id.tvDesc;
                                    AppCompatTextView descView = (AppCompatTextView) ViewFinder.find(R.id.tvDesc, view);
                                    if (descView != null) {
                                        missingId = R.id.tvPractice;
                                        if ((AppCompatTextView) ViewFinder.find(R.id.tvPractice, view) != null) {
                                            missingId = R.id.tvTitle;
                                            AppCompatTextView titleView = (AppCompatTextView) ViewFinder.find(R.id.tvTitle, view);
                                            if (titleView != null) {
                                                ConstraintLayout layout = (ConstraintLayout) view;
                                                CacheRequest binding = new CacheRequest(layout, image1, image2, image3, image4, descView, titleView);
                                                return new TajweedHajjGuideViewHolder(this, binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 8: {
                // Mode 8 checks a single child, img, and throws at once if it is absent.
                View view = c_2.g(parent, R.layout.item_tajweed_similar_sounds, parent, false);
                ImageView imageView = (ImageView) ViewFinder.find(R.id.img, view);
                if (imageView == null) {
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img));
                    throw new NullPointerException(message);
                }
                RelativeLayout layout = (RelativeLayout) view;
                ChapterDao binding = new ChapterDao(layout, imageView);
                return new TajweedTitleViewHolder3(this, binding);
            }
            case 9: {
                // Modes 9, 12 and the default use the same ActivityCategoryBinding and differ only
                // in the holder class created.
                ActivityCategoryBinding binding = ActivityCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new MoodDuaNoteViewHolder(this, binding);
            }
            case 10: {
                // Mode 10 checks ten children in order and stores all but lv_left and lv_right in
                // the s_2 binding, together with the constant 6.
                View view = c_2.g(parent, R.layout.item_hadith_bookmark, parent, false);
                int missingId = R.id.content;
                RelativeLayout contentLayout = (RelativeLayout) ViewFinder.find(R.id.content, view);
                if (contentLayout != null) {
                    missingId = R.id.cross_img;
                    ImageView crossView = (ImageView) ViewFinder.find(R.id.cross_img, view);
                    if (crossView != null) {
                        missingId = R.id.hadith;
                        TextView hadithView = (TextView) ViewFinder.find(R.id.hadith, view);
                        if (hadithView != null) {
                            missingId = R.id.lv_left;
                            if ((LinearLayout) ViewFinder.find(R.id.lv_left, view) != null) {
                                missingId = R.id.lv_right;
                                if ((LinearLayout) ViewFinder.find(R.id.lv_right, view) != null) {
                                    missingId = R.id.tv_book;
                                    TextView bookView = (TextView) ViewFinder.find(R.id.tv_book, view);
                                    if (bookView != null) {
                                        missingId = R.id.tv_kitab;
                                        TextView kitabView = (TextView) ViewFinder.find(R.id.tv_kitab, view);
                                        if (kitabView != null) {
                                            missingId = R.id.tv_text;
                                            TextView textView = (TextView) ViewFinder.find(R.id.tv_text, view);
                                            if (textView != null) {
                                                missingId = R.id.tv_title;
                                                TextView titleView = (TextView) ViewFinder.find(R.id.tv_title, view);
                                                if (titleView != null) {
                                                    missingId = R.id.view;
                                                    View dividerView = ViewFinder.find(R.id.view, view);
                                                    if (dividerView != null) {
                                                        RelativeLayout layout = (RelativeLayout) view;
                                                        s_2 binding = new s_2(layout, contentLayout, crossView, hadithView, bookView, kitabView, textView, titleView, dividerView, 6);
                                                        return new HadithItemViewHolder(this, binding);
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

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 11: {
                View view = c_2.g(parent, R.layout.item_list, parent, false);
                return new RecitationOptionHolder(this, view);
            }
            case 12: {
                ActivityCategoryBinding binding = ActivityCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new HadithNoteListViewHolder(this, binding);
            }
            case 13: {
                // Modes 13 and 14 inflate the same search row binding and differ only in the
                // holder class.
                ItemSearchBinding binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new SearchResultViewHolder(this, binding);
            }
            case 14: {
                ItemSearchBinding binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new ui.hisnulsearch.SearchResultViewHolder(this, binding);
            }
            case 15: {
                // Mode 15 casts the root to RelativeLayout before any lookup, so a wrong root type
                // fails with ClassCastException rather than with the missing-view message.
                View view = c_2.g(parent, R.layout.item_prayer, parent, false);
                RelativeLayout layout = (RelativeLayout) view;
                int missingId = R.id.tv_obligation;
                TextView obligationView = (TextView) ViewFinder.find(R.id.tv_obligation, view);
                if (obligationView != null) {
                    missingId = R.id.tv_rakat_number;
                    TextView rakatView = (TextView) ViewFinder.find(R.id.tv_rakat_number, view);
                    if (rakatView != null) {
                        missingId = R.id.tv_title;
                        TextView titleView = (TextView) ViewFinder.find(R.id.tv_title, view);
                        if (titleView != null) {
                            ContinuousBinding binding = new ContinuousBinding(layout, layout, obligationView, rakatView, titleView);
                            return new app.pelverel.HajjGuideViewHolder(this, binding);
                        }
                    }
                }

                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                ActivityCategoryBinding binding = ActivityCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new NoteListViewHolder(this, binding);
            }
        }
    }


    /**
     * Suits modes 7 and 8. titles becomes items, the path prefix their holders read, and
     * textTitles becomes extra, the rows that getItemCount counts.
     */
    public HajjAndUmrahGuideAdapter(int viewType, AppCompatActivity activity, String titles, ArrayList textTitles) {
        super();
        this.viewType = viewType;

        this.items = titles;
        this.extra = textTitles;
    }

    /**
     * Stores only extra and leaves items null, which fits modes 5 and 6, whose rows live entirely
     * in extra.
     */
    public HajjAndUmrahGuideAdapter(Object extra, int viewType) {
        super();
        this.viewType = viewType;

        this.extra = extra;
    }

    /**
     * Fixes mode 1 and keeps the listener in extra. items stays null, so the list is empty until a
     * LinkedList is assigned to it.
     */
    public HajjAndUmrahGuideAdapter(AppCompatActivity activity, SubMenuItemListener video) {
        super();

        this.viewType = 1;
        this.extra = video;
    }

    /**
     * Fixes mode 4, with the activity in extra and the list of place groups in items.
     */
    public HajjAndUmrahGuideAdapter(FragmentActivity activity, ArrayList items) {
        super();
        this.viewType = 4;
        this.extra = activity;
        this.items = items;
    }

    /**
     * Fixes mode 0 and keeps only the second activity, in extra. items stays null until a
     * LinkedList of entries is assigned.
     */
    public HajjAndUmrahGuideAdapter(HajjAndUmrahGridPictureMenuActivity activity, HajjAndUmrahGridPictureMenuActivity menuActivity) {
        super();

        this.viewType = 0;
        this.extra = menuActivity;
    }

    /**
     * Fixes mode 2, with the menu items in items and nothing in extra.
     */
    public HajjAndUmrahGuideAdapter(ArrayList items) {
        super();
        this.viewType = 2;
        this.items = items;
    }

    /**
     * Mode 14 starts with an empty ArrayList, so addWelverexSearchItem can append without creating
     * one first.
     */
    public HajjAndUmrahGuideAdapter(WelverexSearchActivity activity) {
        super();

        this.viewType = 14;
        this.extra = activity;
        this.items = new ArrayList();
    }

    /**
     * Fixes mode 13 with an empty ArrayList, so addSearchItem can append at once; the activity
     * goes in extra.
     */
    public HajjAndUmrahGuideAdapter(BelvaLinActivity activity) {
        super();
        this.viewType = 13;
        this.extra = activity;
        this.items = new ArrayList();
    }

    /**
     * Fixes mode 11. The fragment goes in items, where holders read its selectedValue, and the
     * option strings are copied into a new ArrayList in extra. Later additions or removals on the
     * caller's list therefore do not change the rows. A null editText makes addAll throw
     * NullPointerException.
     */
    public HajjAndUmrahGuideAdapter(SettingListFragment fragment, FragmentActivity ayahItem, ArrayList editText) {
        super();
        this.viewType = 11;
        this.items = fragment;
        ArrayList options = new ArrayList();
        this.extra = options;
        options.addAll(editText);
    }

}
