/*
 * Does two jobs. As a Glide factory for Uri to InputStream, it hands out a media-store thumbnail
 * loader. findSources parses a bundled JSON asset and returns the sources listed under one
 * remote-source key whose place shares coordinates with a match, lies within that place's radius
 * of a given position, or is nearest to it. saveVerifiedTimes writes a JSON text to
 * verified_times.txt in the app's external downloads prayer folder. loadVerifiedTimes and
 * hasVerifiedTimes read that same file back for one calendar day, so they find data only after a
 * save.
 */
package app.prayer;

import app.recordings.EntrySorter;

import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;

import com.bumptech.glide.SearchAndPlaceUtils;
import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrayerTimesRepository implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public PrayerTimesRepository(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory assetRequest) {
        return new MediaStoreImageThumbLoader(this.context);
    }

    @Override
    public void teardown() {
    }

    /**
     * Returns PrayerSource items built from each chosen place's id and source fields; the list is
     * empty when the key is absent from VerifiedPT, and a missing asset or malformed JSON throws.
     */
    public ArrayList findSources(LatLng latLng, String prayerRemoteSource) throws IOException, JSONException {
        String json;
        JSONArray matchingLocation = new JSONArray();
        ArrayList sources = new ArrayList();
        InputStream is = this.context.getAssets().open("MQPPrayerTimesSettings.json");
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        json = new String(buffer, StandardCharsets.UTF_8);
        // Only the VerifiedPT object is read; each key maps to an array of candidate places with
        // loc_lat, loc_long and an optional radius.
        JSONObject allPrayerTimes = new JSONObject(json).getJSONObject("VerifiedPT");
        if (allPrayerTimes.has(prayerRemoteSource)) {
            JSONArray possibleMatches = allPrayerTimes.getJSONArray(prayerRemoteSource);
            ArrayList possibleMatchesPointCalc = new ArrayList();
            ArrayList conditionMatchIndexes = new ArrayList();
            for (int j = 0; j < possibleMatches.length(); j += 1) {
                JSONObject placeTimeModel = possibleMatches.getJSONObject(j);

                LatLng currPointCalc = new LatLng(placeTimeModel.getDouble("loc_lat"), placeTimeModel.getDouble("loc_long"));
                // Once a first match exists, later candidates with exactly equal coordinates join
                // it; candidates that came before the first match in the array are not checked
                // again.
                if(matchingLocation.length() > 0) {
                    JSONObject matchingLocationFirstEl = matchingLocation.getJSONObject(0);
                    LatLng matchingLatLngPointCalc = new LatLng(matchingLocationFirstEl.getDouble("loc_lat"), matchingLocationFirstEl.getDouble("loc_long"));
                    if(currPointCalc.latitude == matchingLatLngPointCalc.latitude && currPointCalc.longitude == matchingLatLngPointCalc.longitude) {
                        matchingLocation.put(placeTimeModel);
                        sources.add(new PrayerSource(placeTimeModel.getString("id"), placeTimeModel.getString("source")));
                    }

                }

                // This runs after the coordinate check, so the candidate that becomes the first
                // match here is added only once; a candidate without radius can join only by
                // sharing coordinates.
                if(matchingLocation.length() == 0 && placeTimeModel.has("radius") && (SearchAndPlaceUtils.distanceMeters(currPointCalc, latLng) <= placeTimeModel.getInt("radius"))) {
                    matchingLocation.put(placeTimeModel);
                    sources.add(new PrayerSource(placeTimeModel.getString("id"), placeTimeModel.getString("source")));
                }
                // Every candidate's distance is stored in array order, so index j here lines up
                // with index j in possibleMatches, which the fallback relies on.
                possibleMatchesPointCalc.add(Double.valueOf(SearchAndPlaceUtils.distanceMeters(currPointCalc, latLng)));
            }


            // Find nearest point if no matching or within radius point was found
            if(matchingLocation.length() == 0) {
                // The copy keeps array order, because sorting reorders possibleMatchesPointCalc in
                // place.
                ArrayList possibleMatchesPointCalcCpy = new ArrayList();
                possibleMatchesPointCalcCpy.addAll(possibleMatchesPointCalc);
                Collections.sort(possibleMatchesPointCalc, new EntrySorter(8));

                // Get the indexes of the possible matches calcs
                ArrayList indexes = new ArrayList();

                // With no candidates the copy is empty, so get(0) on the sorted list is never
                // reached and the result stays empty. Example: distances 500, 120, 120 sorted to
                // start with 120 give indexes 1 and 2, and both places become sources.
                for (int j = 0; j < possibleMatchesPointCalcCpy.size(); j += 1) {
                    // This compares values, so every candidate whose distance equals the one sorted
                    // to position 0 is found.
                    if(possibleMatchesPointCalc.get(0).equals(possibleMatchesPointCalcCpy.get(j))) {
                        indexes.add(Integer.valueOf(j));
                    }
                }

                for (int j = 0; j < indexes.size(); j += 1) {
                    JSONObject placeTimeModel = possibleMatches.getJSONObject((Integer) indexes.get(j));
                    matchingLocation.put(placeTimeModel);
                    sources.add(new PrayerSource(placeTimeModel.getString("id"), placeTimeModel.getString("source")));
                }

            }
        }

        return sources;
    }

    public static void saveVerifiedTimes(Context context, String node) {
        // mkdirs also creates any missing parent folders of the prayer folder.
        File prayerDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/prayer");
        if (!prayerDirectory.exists()) {
            prayerDirectory.mkdirs();
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/prayer/verified_times.txt");

        // The pattern is the six-character escape text backslash-u202f, not the narrow no-break
        // space character itself, so only input in that escaped form is changed.
        if(node.contains("\\u202f")) {
            node = node.replace("\\u202f", "");
        }

        node = node.trim();
        try {
            // A new FileOutputStream replaces any earlier file, and the writer uses the platform
            // default charset.
            FileOutputStream stream = new FileOutputStream(file);
            OutputStreamWriter myOutWriter =new OutputStreamWriter(stream);
            myOutWriter.append(node);
            myOutWriter.close();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the time strings for the calendar's day in file order, or an empty list when the
     * file, the day or valid JSON is missing.
     */
    public static ArrayList<String> loadVerifiedTimes(Context context, Calendar calendar) {
        ArrayList<String> prayerTimes = new ArrayList<>();

        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/prayer/verified_times.txt");
        if(file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String         line = null;
                StringBuilder  stringBuilder = new StringBuilder();
                String         ls = System.getProperty("line.separator");

                // readLine strips separators, so lines are rejoined with the system separator,
                // which JSON parsing ignores between tokens.
                while((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                    stringBuilder.append(ls);
                }

                JSONObject json = new JSONObject(stringBuilder.toString());
                JSONObject currentPrayerTimesDates = (json.getJSONObject("data")).getJSONObject("prayertimes");

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1; the key has no zero padding, so day
                // 5 with Calendar.MONTH 2 becomes 5-3- followed by the year.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // The key must match exactly, so an entry keyed with padded numbers such as 05-03
                // is never found.
                if(currentPrayerTimesDates.has(day + "-" + month + "-" + year)) {
                    JSONArray currentPrayerTimesDateTimes = currentPrayerTimesDates.getJSONArray(day + "-" + month + "-" + year);
                    for(int j=0; j<currentPrayerTimesDateTimes.length(); j+=1) {
                        prayerTimes.add(currentPrayerTimesDateTimes.getString(j));

                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return prayerTimes;
    }


    /**
     * Does the same read and key lookup as loadVerifiedTimes but only reports whether the day is
     * present; any read or parse failure gives false.
     */
    public static boolean hasVerifiedTimes(FragmentActivity context, Calendar calendar) {

        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/prayer/verified_times.txt");
        if(file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String         line = null;
                StringBuilder  stringBuilder = new StringBuilder();
                String         ls = System.getProperty("line.separator");

                while((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                    stringBuilder.append(ls);
                }

                JSONObject json = new JSONObject(stringBuilder.toString());
                JSONObject currentPrayerTimesDates = (json.getJSONObject("data")).getJSONObject("prayertimes");

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                if(currentPrayerTimesDates.has(day + "-" + month + "-" + year)) {
                    return true;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
