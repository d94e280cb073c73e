/*
 * Shows a step-by-step guide for one prayer chosen by the integer "prayerId" intent extra, where 0
 * to 4 are daily prayers and 5 to 9 occasional ones. onCreate binds the layout, fills the header
 * from a fixed table and builds a two-page settings bottom sheet. If gender or school of thought
 * is still 0 in the saved settings, that sheet is shown and cannot be dismissed; otherwise
 * ensurePackDownloaded runs at once. ensurePackDownloaded either requests a Play asset pack for
 * the app language or calls loadPrayerStructure, which reads a JSON file from the pack, fills the
 * title, footer and rakat list, and prepares the benefits sheet through showBenefitsSheet. Clicks
 * go to PrayerClickListener instances that each receive this activity and an integer code, and
 * most state sits in public fields reachable through that activity.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.tajweed.PackDownloadListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.ui.binding.SettingsRowBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

import app.bridge.ViewFinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.UserSettings;

import app.pelverel.PrayerClickListener;
import app.pelverel.PelveRelTexts;

import app.media.DimensionUtils;

public class PrayerActivity extends AppCompatActivity {

    /**
     * Built once in onCreate from the views looked up there; almost every later view access in
     * this class goes through its fields.
     */
    public SettingsRowBinding binding;
    /**
     * Used when the intent carries no "prayerId", which selects Dawn Prayer, case 0 of the table
     * in onCreate.
     */
    public static final int DEFAULT_PRAYER_ID = 0;
    /**
     * Either "DailyPrayer" or "OccasionalPrayer"; loadPrayerStructure uses it as the JSON array
     * name and, with an "s" appended, as the name of the object that encloses that array.
     */
    public String prayerCategory;
    public String prayerName;
    public String prayerNameArabic;
    /**
     * Hex colour string for Color.parseColor; it is set only for daily prayers and read only for
     * them.
     */
    public String prayerColor;
    /**
     * Header title after loading: the pack's prayer name, with " Prayer" appended except for Salat
     * al-Eid.
     */
    public String displayedPrayerName;
    /**
     * "assets_salah_guide_" followed by the app language, so each language is a separate pack.
     */
    public String assetPackName;
    public AssetPackManager assetPackManager;

    public AppSharedPreferences preferences;

    /**
     * Read from the intent as 0 to 9, then reduced by 5 for occasional prayers, so after onCreate
     * it is an index from 0 to 4 into its category's JSON array.
     */
    public int prayerId;

    /**
     * Filled by loadPrayerStructure and handed to the adapter as its items.
     */
    public LinkedList<PelveRelTexts> rakatList;
    public PrayerActivity activity;
    public HajjAndUmrahGuideAdapter adapter;
    public BottomSheetDialog benefitsSheet;

    //Benefits Sheet
    public TextView prayerNameText, benefitsText;

    // Settings Sheet Page No 1
    public LinearLayout pageOneLayout, genderFemaleLayout, genderMaleLayout, imageFemaleLayout, imageMaleLayout;
    public TextView femaleText, maleText, nextText;
    public ImageView mainBackView;
    /**
     * Both start at 0, the same value that onCreate treats as not yet chosen when it checks
     * UserSettings.
     */
    public int selectedGender = 0, selectedSchool = 0;
    public UserSettings userSettings;

    // Settings Sheet Page No 2
    public LinearLayout pageTwoLayout, shafiSchoolLayout, shafiImageLayout, hanfiSchoolLayout, hanfiImageLayout;
    public TextView shafiText, hanfiText, continueText;
    public ImageView backView;
    public ImageView shafiArabicImage, hanfiArabicImage;
    public BottomSheetDialog settingsSheet;

    /**
     * Registered in onResume and unregistered in onPause, so it gets asset pack updates only while
     * the activity is in the foreground.
     */
    public final PackDownloadListener downloadListener = new PackDownloadListener(this, 20);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so it can become the content view; the root must be a
        // RelativeLayout, because it is cast to one below.
        final View root = getLayoutInflater().inflate(R.layout.activity_prayer, null, false);
        // Look up every required view; a missing one ends in an exception naming its id.
        int missingId = R.id.action_back;
        // The labelled blocks replace nested ifs: any null lookup breaks out of "missing" to the
        // throw below, while full success breaks out of "found" and skips the throw.
        found:
        {
            missing:
            {
                ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, root);
                if (actionBack == null)
                    break missing;
                // missingId is advanced before each lookup, so when a lookup fails the exception
                // names exactly that view.
                missingId = R.id.action_information;
                ImageButton actionInformation = (ImageButton) ViewFinder.findChildViewById(R.id.action_information, root);
                if (actionInformation == null)
                    break missing;
                missingId = R.id.content;
                LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(R.id.content, root);
                if (content == null)
                    break missing;
                missingId = R.id.download_progress;
                CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildViewById(R.id.download_progress, root);
                if (downloadProgress == null)
                    break missing;
                missingId = R.id.iv_image_prayer;
                RoundedImageView imagePrayer = (RoundedImageView) ViewFinder.findChildViewById(R.id.iv_image_prayer, root);
                if (imagePrayer == null)
                    break missing;
                missingId = R.id.layout_card;
                RelativeLayout layoutCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_card, root);
                if (layoutCard == null)
                    break missing;
                missingId = R.id.loader;
                LinearLayout loader = (LinearLayout) ViewFinder.findChildViewById(R.id.loader, root);
                if (loader == null)
                    break missing;
                missingId = R.id.rv_data;
                RecyclerView rvData = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, root);
                if (rvData == null)
                    break missing;
                missingId = R.id.title;
                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, root);
                if (title == null)
                    break missing;
                // The toolbar is only checked here and is not kept in the binding; it is looked up
                // again after setContentView.
                missingId = R.id.toolbar;
                if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root) == null)
                    break missing;
                missingId = R.id.tv_prayer_name;
                TextView tvPrayerName = (TextView) ViewFinder.findChildViewById(R.id.tv_prayer_name, root);
                if (tvPrayerName == null)
                    break missing;
                missingId = R.id.tv_prayer_name_arabic;
                TextView tvPrayerNameArabic = (TextView) ViewFinder.findChildViewById(R.id.tv_prayer_name_arabic, root);
                if (tvPrayerNameArabic == null)
                    break missing;
                missingId = R.id.tv_prayer_type;
                TextView tvPrayerType = (TextView) ViewFinder.findChildViewById(R.id.tv_prayer_type, root);
                if (tvPrayerType == null)
                    break missing;
                missingId = R.id.tv_rakat_number;
                TextView tvRakatNumber = (TextView) ViewFinder.findChildViewById(R.id.tv_rakat_number, root);
                if (tvRakatNumber == null)
                    break missing;
                missingId = R.id.tv_total_rakat;
                TextView tvTotalRakat = (TextView) ViewFinder.findChildViewById(R.id.tv_total_rakat, root);
                if (tvTotalRakat == null)
                    break missing;
                RelativeLayout rootLayout = (RelativeLayout) root;
                binding = new SettingsRowBinding(rootLayout, actionBack, actionInformation, content, downloadProgress,
                        imagePrayer, layoutCard, loader, rvData, title, tvPrayerName, tvPrayerNameArabic,
                        tvPrayerType, tvRakatNumber, tvTotalRakat);
                setContentView(rootLayout);
                break found;
            }
            // Turns the numeric id into its name in package:type/entry form so the message is
            // readable.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Must follow setContentView, because the activity's findViewById searches the content
        // view set there.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        //Initializing activity variable.
        activity = this;
        prayerId = getIntent().getIntExtra("prayerId", DEFAULT_PRAYER_ID);

        // Prayer details by id.
        switch(prayerId){
            case 0: prayerCategory="DailyPrayer"; prayerName="Dawn Prayer"; prayerNameArabic = "الْفَجْرَ"; prayerColor = "#401956";
                break;
            case 1: prayerCategory="DailyPrayer"; prayerName="Noon Prayer"; prayerNameArabic = "ٱلظُّهْر"; prayerColor = "#355757";
                break;
            case 2: prayerCategory="DailyPrayer"; prayerName="Afternoon Prayer"; prayerNameArabic = "الْعَصْر"; prayerColor = "#3b7666";
                break;
            case 3: prayerCategory="DailyPrayer"; prayerName="Sunset Prayer"; prayerNameArabic = "الْمَغْرِبَ"; prayerColor = "#463a2c";
                break;
            case 4: prayerCategory="DailyPrayer"; prayerName="Night Prayer"; prayerNameArabic = "الْعِشَاءِ"; prayerColor = "#faf5e1";
                break;
            // Occasional prayers get no Arabic name or colour, because those two values are used
            // only for daily prayers further down.
            case 5: prayerCategory="OccasionalPrayer"; prayerName="Friday Prayer";
                break;
            case 6: prayerCategory="OccasionalPrayer"; prayerName="Tasbih's Salat";
                break;
            case 7: prayerCategory="OccasionalPrayer"; prayerName="Guidance Prayer";
                break;
            case 8: prayerCategory="OccasionalPrayer"; prayerName="Salat al-Eid";
                break;
            case 9: prayerCategory="OccasionalPrayer"; prayerName="Salat al-Janazah";
                break;
        }

        // Created with code 15; its items are set later by loadPrayerStructure.
        adapter = new HajjAndUmrahGuideAdapter(this, 15);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) binding.toggleTwo).setLayoutManager(layoutManager);
        ((RecyclerView) binding.toggleTwo).setAdapter(adapter);
        rakatList = new LinkedList<>();
        String imageName;
        // Drawable names are numbered from 01: prayerId 0 gives "ic_bg_salah_guide_02_01" and 8
        // gives "..._09". Id 9 would give "..._010" by the same rule, so its name is spelled out
        // as "..._10".
        if(prayerId!=9)
            imageName = "ic_bg_salah_guide_02_0"+(prayerId+1);
        else
            imageName="ic_bg_salah_guide_02_10";
        // These checks use the raw id from 0 to 9 and must stay above the subtraction below, where
        // 9 (Salat al-Janazah) becomes 4 and would collide with Night Prayer.
        if(prayerId==9){
            binding.hintText.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
        }
        if(prayerId==6){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.actionLayout.getLayoutParams();
            // Applies only to Tasbih's Salat (id 6); the width is converted from dp so it has the
            // same physical size at any screen density.
            lp.width = (int) DimensionUtils.dpToPx(activity, 269f);
            binding.actionLayout.setLayoutParams(lp);
        }
        // Occasional prayers sit in their own JSON array that starts at index 0, so ids 5 to 9 map
        // to 0 to 4; for example, Friday Prayer 5 becomes 0.
        if(prayerId>4)
            prayerId-=5;
        // The drawable is resolved by name at runtime; getIdentifier returns 0 when no drawable of
        // that name exists.
        int resourceId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        ((RoundedImageView) binding.toggleOne).setImageDrawable(activity.getDrawable(resourceId));
        binding.counterText.setText(prayerName);
        // Only daily prayers have an Arabic name and a colour set in the switch.
        if(prayerCategory.equals("DailyPrayer")) {
            binding.valueText.setText(prayerNameArabic);
            binding.valueText.setTextColor(Color.parseColor(prayerColor));
        }
        preferences = new AppSharedPreferences(this, 0);
        assetPackManager = AssetPackManagerFactory.getInstance(getApplicationContext());
        assetPackName = "assets_salah_guide_"+preferences.getAppLanguage();
        // Holds the saved gender and school of thought; the check below treats 0 in either one as
        // not yet chosen.
        userSettings = preferences.getPelveRelSettings();

        settingsSheet = new BottomSheetDialog(this);
        View view1 = getLayoutInflater().inflate(R.layout.sheet_salah_guide_single_settings, null);
        settingsSheet.setContentView(view1);
        // The behavior can be taken from the content view's parent only after setContentView,
        // which places the view inside the sheet's container. A peek height of 800 dp lets the
        // sheet open taller than its collapsed default.
        BottomSheetBehavior.from((View) view1.getParent()).setPeekHeight((int)DimensionUtils.dpToPx(this, 800f));

        pageOneLayout = view1.findViewById(R.id.layout_page_1);
        mainBackView = view1.findViewById(R.id.layout_back_main);
        genderFemaleLayout = view1.findViewById(R.id.layout_gender_female);
        imageFemaleLayout = view1.findViewById(R.id.layout_image_female);
        genderMaleLayout = view1.findViewById(R.id.layout_gender_male);
        imageMaleLayout = view1.findViewById(R.id.layout_image_male);
        femaleText = view1.findViewById(R.id.tv_female);
        maleText = view1.findViewById(R.id.tv_male);
        nextText = view1.findViewById(R.id.tv_next);
        // Each PrayerClickListener gets this activity and a code: codes 4 to 7 serve page one of
        // this sheet, codes 8 to 10 and 1 serve page two, and codes 0, 2 and 3 serve the other
        // buttons.
        mainBackView.setOnClickListener(new PrayerClickListener(this, 4));
        genderFemaleLayout.setOnClickListener(new PrayerClickListener(this, 5));
        genderMaleLayout.setOnClickListener(new PrayerClickListener(this, 6));
        nextText.setOnClickListener(new PrayerClickListener(this, 7));

        pageTwoLayout = view1.findViewById(R.id.layout_page_2);
        backView = view1.findViewById(R.id.layout_back);
        shafiSchoolLayout = view1.findViewById(R.id.layout_school_shafi);
        shafiImageLayout = view1.findViewById(R.id.layout_image_shafi);
        shafiArabicImage = view1.findViewById(R.id.iv_arabic_shafi);
        hanfiSchoolLayout = view1.findViewById(R.id.layout_school_hanfi);
        hanfiImageLayout = view1.findViewById(R.id.layout_image_hanfi);
        hanfiArabicImage = view1.findViewById(R.id.iv_arabic_hanfi);
        shafiText = view1.findViewById(R.id.tv_shafi);
        hanfiText = view1.findViewById(R.id.tv_hanfi);
        continueText = view1.findViewById(R.id.tv_continue);
        backView.setOnClickListener(new PrayerClickListener(this, 8));
        shafiSchoolLayout.setOnClickListener(new PrayerClickListener(this, 9));
        hanfiSchoolLayout.setOnClickListener(new PrayerClickListener(this, 10));
        continueText.setOnClickListener(new PrayerClickListener(this, 1));

        // While either setting is unset, the sheet cannot be dismissed and no pack check starts
        // here, so the guide stays empty until ensurePackDownloaded is called.
        if(userSettings.getGender()==0 || userSettings.getSchoolOfThought()==0) {
            settingsSheet.setCancelable(false);
            settingsSheet.show();
        }
        else
            ensurePackDownloaded();

        ((ImageButton) binding.iconImage).setOnClickListener(new PrayerClickListener(this, 2));
        ((ImageButton) binding.thumbImage).setOnClickListener(new PrayerClickListener(this, 3));
    }

    /**
     * If the pack is not on the device, hides the rakat row, shows the container view and requests
     * the download. fetch only starts the request, so loading has to wait for a later call to
     * loadPrayerStructure.
     */
    public final void ensurePackDownloaded() {
        if(assetPackManager.getPackLocation(assetPackName)==null){
            binding.rowLayout.setVisibility(View.GONE);
            binding.containerLayout.setVisibility(View.VISIBLE);
            assetPackManager.fetch(Collections.singletonList(assetPackName));
        }
        else
            loadPrayerStructure(assetPackName);
    }

    @Override
    public final void onPause(){
        // Unregistered before super.onPause so no pack updates arrive while the activity is
        // paused; onResume registers it again.
        assetPackManager.unregisterListener(downloadListener);
        super.onPause();
    }

    @Override
    public final void onResume(){
        assetPackManager.registerListener(downloadListener);
        super.onResume();
    }

    /**
     * Reads the rakat guide for prayerCategory and prayerId from the installed pack, then fills
     * the header, footer, benefits sheet and list.
     */
    public final void loadPrayerStructure(String assetPackName) {
        binding.containerLayout.setVisibility(View.GONE);
        AssetPackLocation assetPackPath = assetPackManager.getPackLocation(assetPackName);
        // Returns without further change when the pack is still not installed, after the container
        // view has already been hidden.
        if(assetPackPath==null)
            return;
        InputStream fis = null;
        try {
            // The file sits in a language-specific folder inside the pack:
            // pelveRel_<language>/prayerstructure.json.
            File file = new File(assetPackPath.assetsPath()+"/pelveRel_"+preferences.getAppLanguage()+"/prayerstructure.json");
            fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line breaks, and JSON ignores whitespace between tokens, so lines
            // joined without separators still parse.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // The path through the JSON for Noon Prayer, for example, is PrayersStructure, then
            // DailyPrayers, then the array DailyPrayer, then element 1.
            JSONObject dataObject = (new JSONObject(sb.toString())).getJSONObject("PrayersStructure");
            JSONObject categoryObject = dataObject.getJSONObject(prayerCategory+"s");
            JSONArray prayers = categoryObject.getJSONArray(prayerCategory);
            String prayerNameFromDb = prayers.getJSONObject(prayerId).getString("PrayerName");
            String salahBenefits = prayers.getJSONObject(prayerId).getString("Benefits");
            displayedPrayerName = prayerNameFromDb;
            binding.subtitleText.setText(prayerNameFromDb);
            // Occasional index 3 is Salat al-Eid, whose name is shown as it is; any other name "X"
            // is shown as "X Prayer".
            if(prayerId==3&& Objects.equals(prayerCategory, "OccasionalPrayer")) {
                displayedPrayerName = prayerNameFromDb;
                binding.titleText.setText(prayerNameFromDb);
            }
            else {
                displayedPrayerName = prayerNameFromDb+" Prayer";
                binding.titleText.setText(displayedPrayerName);
            }
            showBenefitsSheet(prayerNameFromDb, salahBenefits);
            // The footer is set for every prayer except occasional index 4, Salat al-Janazah,
            // whose footer onCreate already hid; both branches read the same "totalRakaat" key.
            if(prayerId!=4)
                binding.footerText.setText(prayers.getJSONObject(prayerId).getString("totalRakaat"));
            else if(!prayerCategory.equals("OccasionalPrayer"))
                binding.footerText.setText(prayers.getJSONObject(prayerId).getString("totalRakaat"));
            JSONArray rakats = prayers.getJSONObject(prayerId).getJSONObject("Rakats").getJSONArray("Rakat");
            // Each rakat becomes one PelveRelTexts: ID goes to title, a number and a label are
            // split from Title, and Obligation goes to content.
            for(int i=0;i<rakats.length();i++){
                PelveRelTexts pelveRelTexts = new PelveRelTexts();
                pelveRelTexts.title = rakats.getJSONObject(i).getString("ID");
                StringBuilder strBuild = new StringBuilder(rakats.getJSONObject(i).getString("Title"));
                // Every title except the one for ID "8" must start with an integer and a space.
                // For example, "2 Sunnah Rakats" gives position "02" and subtitle "Sunnah Rakats "
                // with a trailing space, while "12 x" keeps "12". A first word that is not a
                // number throws NumberFormatException, which the catch below does not handle.
                if(!pelveRelTexts.title.equals("8")) {
                    String strNew = strBuild.toString();
                    String[] srNew = strNew.split(" ");
                    int num = Integer.parseInt(srNew[0]);
                    if (num < 10)
                        pelveRelTexts.position = "0" + num;
                    else
                        pelveRelTexts.position = srNew[0];
                    StringBuilder sb2 = new StringBuilder();
                    for (int arrCount = 1; arrCount < srNew.length; arrCount++) {
                        sb2.append(srNew[arrCount]);
                        sb2.append(" ");
                    }
                    pelveRelTexts.subtitle = sb2.toString();
                }
                else {
                    // ID "8" keeps its whole title and has no number.
                    pelveRelTexts.position = "";
                    pelveRelTexts.subtitle = rakats.getJSONObject(i).getString("Title");
                }
                pelveRelTexts.content = rakats.getJSONObject(i).getString("Obligation");
                rakatList.add(pelveRelTexts);
            }
            // The list replaces the adapter's items as a whole, so notifyDataSetChanged redraws
            // every row.
            adapter.items = rakatList;
            adapter.notifyDataSetChanged();
            // ensurePackDownloaded hides the row while the pack downloads; it is shown again only
            // after the list is filled.
            binding.rowLayout.setVisibility(View.VISIBLE);
        }
        catch(IOException | JSONException e){
            // An unreadable file and malformed JSON both propagate as an unchecked exception, not
            // as a partly filled screen.
            throw new RuntimeException(e);
        }
        finally {
            try{
                // Only the file stream is closed; a failure to close it is printed and ignored.
                fis.close();
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new sheet on each call and fills it without showing it; it also makes thumbImage
     * visible, the button that onCreate gave the listener with code 3.
     */
    public final void showBenefitsSheet(String title, String benefits){

        benefitsSheet = new BottomSheetDialog(activity);
        View view = getLayoutInflater().inflate(R.layout.sheet_benefits_salah_guide, null);

        benefitsSheet.setContentView(view);
        // Uses the same parent lookup as the settings sheet, so it is valid only after
        // setContentView.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight((int)DimensionUtils.dpToPx(activity, 800f));

        // Looked up through the dialog, which searches the content view just set.
        prayerNameText = benefitsSheet.findViewById(R.id.tv_prayer_name);
        benefitsText = benefitsSheet.findViewById(R.id.tv_benefits);
        ImageView cross = benefitsSheet.findViewById(R.id.iv_cross);
        cross.setOnClickListener(new PrayerClickListener(this, 0));

        prayerNameText.setText(title);
        benefitsText.setText(benefits);
        ((ImageButton) binding.thumbImage).setVisibility(View.VISIBLE);
    }
}
