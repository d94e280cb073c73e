/*
 * Shows a support screen and builds support emails carrying device, location, prayer-setting,
 * purchase and notification details. onAttach stores the host activity. onCreateView inflates the
 * layout, confirms that every required view exists, builds the binding, creates the preferences
 * object, resolves the HomeNavigator listener and attaches SupportClickListener instances with
 * codes 0 to 7. sendSupportEmail reads settings and activity, so onCreateView must have run first;
 * when asked, it also exports feature settings as JSON files, packs them into an AES-encrypted zip
 * in the cache and attaches it through a FileProvider URI.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.SharedViewBinding;

import com.google.android.ump.ConsentInformation;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import androidx.core.app.NotificationManagerCompat;
import app.tasks.StringUtils;
import app.bridge.ViewFinder;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

public class SupportFragment extends Fragment {
    /**
     * Opened in onCreateView with mode 0, so it stays null until the view is created, and
     * sendSupportEmail uses it immediately.
     */
    public AppSharedPreferences settings;
    /**
     * Set in onAttach from getActivity; it supplies the application object, the cache directory
     * and the context for preferences.
     */
    public FragmentActivity activity;
    /**
     * Resolved in onCreateView: the parent fragment when one exists, otherwise the host activity;
     * the cast throws ClassCastException if that object does not implement HomeNavigator.
     */
    public HomeNavigator listener;
    /**
     * Assigned only after every required view is found, and reset to null in onDestroyView.
     */
    public SharedViewBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the support view
        View view = inflater.inflate(R.layout.fragment_support, container, false);

        // Find the required views; the id of the first missing one is reported below
        int missingId = R.id.arrow;
        if (ViewFinder.find(R.id.arrow, view) != null) {
            missingId = R.id.close;
            ImageView close = (ImageView) ViewFinder.find(R.id.close, view);
            if (close != null) {
                missingId = R.id.layout_support;
                ConstraintLayout layoutSupport = (ConstraintLayout) ViewFinder.find(R.id.layout_support, view);
                if (layoutSupport != null) {
                    missingId = R.id.main_header;
                    if (ViewFinder.find(R.id.main_header, view) != null) {
                        missingId = R.id.tv_follow_us;
                        TextView tvFollowUs = (TextView) ViewFinder.find(R.id.tv_follow_us, view);
                        if (tvFollowUs != null) {
                            missingId = R.id.tv_join_us;
                            TextView tvJoinUs = (TextView) ViewFinder.find(R.id.tv_join_us, view);
                            if (tvJoinUs != null) {
                                missingId = R.id.tv_privacy_options;
                                TextView tvPrivacyOptions = (TextView) ViewFinder.find(R.id.tv_privacy_options, view);
                                if (tvPrivacyOptions != null) {
                                    missingId = R.id.tv_privacy_policy;
                                    TextView tvPrivacyPolicy = (TextView) ViewFinder.find(R.id.tv_privacy_policy, view);
                                    if (tvPrivacyPolicy != null) {
                                        missingId = R.id.tv_rate_us;
                                        TextView tvRateUs = (TextView) ViewFinder.find(R.id.tv_rate_us, view);
                                        if (tvRateUs != null) {
                                            missingId = R.id.tv_share;
                                            TextView tvShare = (TextView) ViewFinder.find(R.id.tv_share, view);
                                            if (tvShare != null) {
                                                missingId = R.id.tv_support;
                                                if (ViewFinder.find(R.id.tv_support, view) != null) {
                                                    missingId = R.id.tv_support1;
                                                    if (ViewFinder.find(R.id.tv_support1, view) != null) {
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        // arrow, main_header, tv_support and tv_support1 are
                                                        // only checked for presence; the binding receives
                                                        // the root plus the eight views passed here.
                                                        binding = new SharedViewBinding(root, close, layoutSupport, tvFollowUs,
                                                                tvJoinUs, tvPrivacyOptions, tvPrivacyPolicy, tvRateUs, tvShare);

                                                        settings = new AppSharedPreferences(activity, 0);

                                                        // A parent fragment takes priority over the host
                                                        // activity as the navigator.
                                                        if (getParentFragment() != null) {
                                                            listener = (HomeNavigator) getParentFragment();
                                                        } else {
                                                            listener = (HomeNavigator) activity;
                                                        }

                                                        // Close button
                                                        ((ImageView) binding.a).setOnClickListener(new SupportClickListener(this, 0));
                                                        ((ConstraintLayout) binding.b).setOnClickListener(new SupportClickListener(this, 1));
                                                        // Rate Us button
                                                        ((TextView) binding.g).setOnClickListener(new SupportClickListener(this, 2));
                                                        // Share button
                                                        ((TextView) binding.h).setOnClickListener(new SupportClickListener(this, 3));
                                                        // Join Us button
                                                        ((TextView) binding.d).setOnClickListener(new SupportClickListener(this, 4));
                                                        // Follow Us button
                                                        ((TextView) binding.c).setOnClickListener(new SupportClickListener(this, 5));
                                                        // Privacy Policy button
                                                        ((TextView) binding.f).setOnClickListener(new SupportClickListener(this, 6));

                                                        // Privacy options button
                                                        MyApplication application = (MyApplication) activity.getApplication();
                                                        // The privacy options row is hidden for premium
                                                        // users and whenever the consent status is anything
                                                        // other than REQUIRED; it is shown and given code 7
                                                        // only when both checks fail. hasPremium
                                                        // short-circuits the test, so consent information is
                                                        // not queried for premium users.
                                                        if (application.hasPremium()
                                                                || application.getConsentInformation2().getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                                                            ((TextView) binding.e).setVisibility(View.GONE);
                                                        } else {
                                                            ((TextView) binding.e).setVisibility(View.VISIBLE);
                                                            ((TextView) binding.e).setOnClickListener(new SupportClickListener(this, 7));
                                                        }

                                                        // Reached only when every lookup has succeeded.
                                                        return root;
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
            }
        }
        // Any failed lookup falls through to here, and the resource name of missingId goes into
        // the NullPointerException message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone after this call while the fragment object may live on, so the
        // binding is cleared to stop holding its views.
        binding = null;
    }

    /**
     * Sends a support email to mailTo with subject titleHead; when sendFile is true it also tries
     * to attach an encrypted zip of settings. It dereferences settings and activity, so call it
     * only after onCreateView.
     */
    public final void sendSupportEmail(String[] mailTo, String titleHead, boolean sendFile) {
        //Send mail
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        // This mailto ACTION_SENDTO intent becomes the selector below, which limits the chooser to
        // email apps while the ACTION_SEND intent keeps the recipients, subject, text and
        // attachment.
        selectorIntent.setData(Uri.parse("mailto:"));

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, mailTo);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, titleHead);
        StringBuilder emailText = new StringBuilder();
        // Blank lines come first so the user can type above the separator line; the app, device
        // and language details follow the separator.
        emailText.append(
                "\n\n\n\n____________________________________\n" +
                        getString(R.string.app_name) + " Version: 1.6.7\n" +
                "Device Type: " + Build.MODEL + "\n" +
                        "Android Version: " + Build.VERSION.RELEASE + "\n" +
                        "Device Language: " + Locale.getDefault().getLanguage() + "\n" +
                "App Language: " + settings.getAppLanguage() + "\n");

        // Get city details
        CityModel cityModel = settings.getCityDetails();
        StringBuilder cityText = new StringBuilder();
        // For example, a null city name, no country, latitude 30.0 and longitude 31.2 give the
        // unknown_city text followed by " (30.0, 31.2)"; coordinates are always added.
        if (cityModel.getCityName() == null) {
            cityText.append(getString(R.string.unknown_city));
        }
        else {
            cityText.append(cityModel.getCityName());
        }
        if (cityModel.getCountryName() != null) {
            HomeUtils.appendCountryName(cityText, ", ", cityModel);
        }
        cityText.append(" (").append(cityModel.getLatitude()).append(", ").append(cityModel.getLongitude()).append(")");
        emailText.append("Location: ").append(cityText).append("\n");

        // Get prayer time setting details
        PrayerTimeSettingsModel prayerTimingsModel = settings.getPrayerTimingsSettingsDetails();
        emailText.append("Prayer Calculation: ").append(prayerTimingsModel.calMethodName).append("\n");
        // These labels are indexed directly by stored values, so the Asr index must be 0 or 1, the
        // high-latitude method 0 to 3 and the daylight-saving value 0 to 4.
        String[] asr_cal_menu = {"Standard (Shafii,Maliki,Hanbali)", "Hanafi"};
        String[] high_latitude_menu = {"None", "Middle of the night", "1/7th of night", "Angle based method"};
        String[] daylight_save_menu = {"Auto", "+1 hour","+30 minutes", "-30 minutes", "-1 hour"};
        emailText
                .append("Asr Calculation - Juristic Method: ").append(asr_cal_menu[prayerTimingsModel.getAsarCalculationIndex()]).append("\n")
                .append("High Latitude Method: ").append(high_latitude_menu[prayerTimingsModel.getHighLatitudeMethod()]).append("\n");
        StringBuilder correctionsText = new StringBuilder();
        // Each correction value is followed by a comma, so corrections 0, 2 and -1 build
        // "0,2,-1,", and an empty list builds an empty string; the result then goes through
        // StringUtils.trimEnd with arguments 1 and 0.
        for (int i = 0; i < prayerTimingsModel.getManualCorrectionsList().size(); i++) {
            correctionsText = correctionsText.append(prayerTimingsModel.getManualCorrectionsList().get(i).getCorrectValue()).append(",");
        }
        emailText.append("Manual Correction: ").append(StringUtils.trimEnd(1, 0, correctionsText.toString())).append("\n")
                .append("Daylight Savings: ").append(daylight_save_menu[prayerTimingsModel.getDayLightSaving()]).append("\n");

        // Check IAP status
        emailText.append("IAP: ");
        // The three purchase flags are written as 1 or 0 in the order monthly, yearly, other; for
        // example, a yearly subscription alone gives "IAP: 0, 1, 0".
        if(((MyApplication) activity.getApplication()).hasMonthlySub) {
            emailText.append("1");
        }
        else {
            emailText.append("0");
        }
        emailText.append(", ");
        if(((MyApplication) activity.getApplication()).hasYearlySub) {
            emailText.append("1");
        }
        else {
            emailText.append("0");
        }
        emailText.append(", ");
        if(((MyApplication) activity.getApplication()).hasOtherPurchase) {
            emailText.append("1");
        }
        else {
            emailText.append("0");
        }
        emailText.append("\n");

        emailText.append("Islamic Date Offset: ").append(settings.getIslamicDateAdjustment()).append("\n");

        // Print notification status and prayer alarms setting
        NotificationManagerCompat notificationPermissionHelper = NotificationManagerCompat.from(activity);
        // Reports whether notifications are enabled for the app, as NotificationManagerCompat sees
        // it.
        if (notificationPermissionHelper.areNotificationsEnabled()) {
            emailText.append("Notification permission: Alert Permission Granted");
        }
        else {
            emailText.append("Notification permission: No Permission Granted");
        }
        // Alarm i takes names[i], and its getAlarmSnoozeIndex value picks the entry in
        // notification_channels, so both arrays must be long enough for the stored alarm count and
        // indexes.
        String[] names = getResources().getStringArray(R.array._8_prayer_names);
        String[] notification_sounds = getResources().getStringArray(R.array.notification_channels);
        ArrayList<AlarmSettings> prayerAlarmSettings = settings.getPrayerAlarmSettings();
        for (int i = 0; i < prayerAlarmSettings.size(); i++) {
            emailText.append("\n\n").append(names[i] + ":").append("\n");
            if (prayerAlarmSettings.get(i).isAlarmEnabled()) {
                emailText.append("Enable Alarm: Yes");
            } else {
                emailText.append("Enable Alarm: No");
            }
            emailText.append("\n").append("Sound: " + notification_sounds[prayerAlarmSettings.get(i).getAlarmSnoozeIndex()]);
        }

        emailText.append("\n\n____________________________________");
        
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText.toString());
        // The URI grants travel with the intent, so the receiving app can open the attached zip
        // URI.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.setSelector(selectorIntent);

        // The attachment step is skipped entirely when sendFile is false, and the email is sent in
        // either case.
        if (sendFile) {
            try {
                // Create temp folder for zip
                File clogCat = new File(activity.getCacheDir(), "files");
                if (!clogCat.exists()) {
                    clogCat.mkdirs();
                }

                // Export all settings
                Gson gson = new Gson();
                // Each settings object is converted to JSON with Gson, written to its own text
                // file in that folder and recorded for zipping, eight files in this fixed order;
                // getBytes uses the platform default charset.
                List<File> filesToAdd = new ArrayList<>();

                File file = new File(clogCat, "hadith_settings.txt");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getHadithSettings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "welverex_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getWelverexSettings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "quran_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getQuranSettings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "names99_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getNames99Settings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "kalima6_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getKalima6Settings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "videos_and_articles_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getVideosAndArticlesSettings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "salah_guide_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getPelveRelSettings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                file = new File(clogCat, "tashbih_counter_settings.txt");
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(gson.toJson(settings.getTasbihCounterSettings()).getBytes());
                filesToAdd.add(file);
                fileOutputStream.close();

                // The same parameters apply to every entry: each file is AES-encrypted at the
                // higher compression level.
                ZipParameters zipParameters = new ZipParameters();
                zipParameters.setEncryptFiles(true);
                zipParameters.setCompressionLevel(CompressionLevel.HIGHER);
                zipParameters.setEncryptionMethod(EncryptionMethod.AES);

                // Create .zip file
                file = new File(clogCat, "MQPDebugData" + ".zip");
                // The zip's password comes from the mqp_data string resource, so a recipient needs
                // that value to open the entries.
                ZipFile zipFile = new ZipFile(file, getString(R.string.mqp_data).toCharArray());

                // Add all files to zip file
                for (int index = 0; index < filesToAdd.size(); index++) {
                    zipFile.addFile(filesToAdd.get(index), zipParameters);
                    filesToAdd.get(index).delete();
                }

                // The authority must match a FileProvider declared for the app, and the file must
                // sit in a path that provider exposes, otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri zipUri = FileProvider.getUriForFile(
                        activity,
                        "com.selsavel.android.muslimandquranpro.fileprovider",
                        file);

                emailIntent.putExtra(Intent.EXTRA_STREAM, zipUri);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A null title leaves the chooser with the system's default heading.
        startActivity(Intent.createChooser(emailIntent, null));
    }
}
