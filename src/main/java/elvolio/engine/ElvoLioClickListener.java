/*
 * Handles taps on the search screen's controls, with one listener per view and a fixed action code
 * choosing what a tap does. A tap can fill or clear the search field, close the screen after
 * stopping a running search, switch one of four search sources on or off, or wipe the saved recent
 * searches. All effects go through the activity's public binding, settings, preferences and search
 * state. Each source toggle saves the settings and reruns startSearch, but only when the current
 * query has at least two characters.
 */
package elvolio.engine;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.HomeUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity;

import app.ui.binding.DirectionStepsBinding;

import java.util.ArrayList;

import input.InputUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state beyond its two final fields, so any number of listeners can share one activity.
 */
public final class ElvoLioClickListener implements View.OnClickListener
{
    public final ElvoLioActivity activity;
    /**
     * Selects the branch in onClick. 0 and 1 fill the field from the view's tag, 2 clears it, 3
     * closes the screen, 4 to 7 toggle a search source, and any other value clears recent
     * searches.
     */
    public final int action;

    public ElvoLioClickListener(ElvoLioActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            // Cases 0 and 1 run identical steps. The tapped view's tag must be a String, or the
            // cast throws ClassCastException.
            case 0:
            {
                // Put the tapped tag's text into the search field.
                DirectionStepsBinding inputLayout = (DirectionStepsBinding) activity.binding.searchBar;
                ((TextInputEditText) inputLayout.editText).setText((String) v.getTag());
                TextInputEditText editText = (TextInputEditText) inputLayout.editText;
                // Places the cursor after the last character. For a six-character tag the
                // selection lands at 6, so further typing appends to the inserted text.
                editText.setSelection(editText.getText().length());
                ((LinearLayout) activity.binding.recentLayout).setVisibility(View.GONE);
                break;
            }
            case 1:
            {
                // Put the tapped tag's text into the search field.
                DirectionStepsBinding inputLayout = (DirectionStepsBinding) activity.binding.searchBar;
                ((TextInputEditText) inputLayout.editText).setText((String) v.getTag());
                TextInputEditText editText = (TextInputEditText) inputLayout.editText;
                editText.setSelection(editText.getText().length());
                ((LinearLayout) activity.binding.recentLayout).setVisibility(View.GONE);
                break;
            }
            case 2:
            {
                // Clear the search field unless it is already empty.
                DirectionStepsBinding inputLayout = (DirectionStepsBinding) activity.binding.searchBar;
                // Calling setText with an empty string would still count as a text change, so the
                // check keeps a tap on an already empty field from producing one.
                if (!InputUtils.isEmpty((TextInputEditText) inputLayout.editText))
                {
                    ((TextInputEditText) inputLayout.editText).setText("");
                }
                break;
            }
            case 3:
            {
                // Cancel any running search and close the screen.
                activity.mainHandler.removeCallbacksAndMessages(null);
                // Passing null to removeCallbacksAndMessages above drops every pending post on
                // mainHandler, so no queued search can start once the screen is closing. A running
                // task is then cancelled with thread interruption allowed.
                if (activity.searchState.task != null)
                {
                    activity.searchState.task.cancel(true);
                }
                // The shared state loses its query, count and lists here, so a later search starts
                // empty; the task reference itself is left in place.
                activity.searchState.reset();
                activity.finish();
                break;
            }
            case 4:
            {
                // User toggled "Quran text" search source.
                if (activity.settings.getArabicText().isDisplay())
                {
                    // Reached only while Arabic text is displayed. Otherwise no flag changes, and
                    // the else branch calls showDeleteConfirmDialog with the Quran text label.
                    if (activity.settings.getSearch().isQuranText())
                    {
                        // Don't allow deselecting the last active source — nothing left to search.
                        if (activity.settings.getSearch().isTransliteration()
                                || activity.settings.getSearch().isTranslation()
                                || activity.settings.getSearch().isObbetro())
                        {
                            // Tab index 1 stands for Quran text; updateTabColors receives that
                            // index together with the new flag value.
                            activity.settings.getSearch().setQuranText(false);
                            activity.updateTabColors(1, false);
                            // The search reruns only for queries of two or more characters. With a
                            // one-letter query such as "a", the setting changes but the shown
                            // results stay as they were.
                            if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                            {
                                activity.startSearch();
                            }
                        }
                        else activity.showDeleteWarningDialog();
                    }
                    else
                    {
                        activity.settings.getSearch().setQuranText(true);
                        activity.updateTabColors(1, true);
                        if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                        {
                            activity.startSearch();
                        }
                    }
                    // Saved after both branches, including when the warning dialog was shown and
                    // no flag changed.
                    activity.prefs.setQuranSettings(activity.settings);
                }
                else activity.showDeleteConfirmDialog(activity.getString(R.string.quran_text));
                break;
            }
            case 5:
            {
                // User toggled "Transliteration" search source.
                if (activity.settings.getTransliterationText().isDisplay())
                {
                    // Same scheme as the Quran text case, gated on the transliteration display
                    // flag and coloring tab index 2.
                    if (activity.settings.getSearch().isTransliteration())
                    {
                        if (activity.settings.getSearch().isQuranText()
                                || activity.settings.getSearch().isTranslation()
                                || activity.settings.getSearch().isObbetro())
                        {
                            activity.settings.getSearch().setTransliteration(false);
                            activity.updateTabColors(2, false);
                            if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                            {
                                activity.startSearch();
                            }
                        }
                        else activity.showDeleteWarningDialog();
                    }
                    else
                    {
                        activity.settings.getSearch().setTransliteration(true);
                        activity.updateTabColors(2, true);
                        if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                        {
                            activity.startSearch();
                        }
                    }
                    activity.prefs.setQuranSettings(activity.settings);
                }
                else activity.showDeleteConfirmDialog(activity.getString(R.string.transliteration));
                break;
            }
            case 6:
            {
                // User toggled "Translation" search source.
                if (activity.settings.getTranslationText().isDisplay())
                {
                    // Same scheme again for translation, gated on the translation display flag and
                    // coloring tab index 3.
                    if (activity.settings.getSearch().isTranslation())
                    {
                        if (activity.settings.getSearch().isQuranText()
                                || activity.settings.getSearch().isTransliteration()
                                || activity.settings.getSearch().isObbetro())
                        {
                            activity.settings.getSearch().setTranslation(false);
                            activity.updateTabColors(3, false);
                            if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                            {
                                activity.startSearch();
                            }
                        }
                        else activity.showDeleteWarningDialog();
                    }
                    else
                    {
                        activity.settings.getSearch().setTranslation(true);
                        activity.updateTabColors(3, true);
                        if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                        {
                            activity.startSearch();
                        }
                    }
                    activity.prefs.setQuranSettings(activity.settings);
                }
                else activity.showDeleteConfirmDialog(activity.getString(R.string.translation));
                break;
            }
            case 7:
            {
                // User toggled "Obbetro" search source (no display check).
                if (activity.settings.getSearch().isObbetro())
                {
                    // Don't allow deselecting the last active source — nothing left to search.
                    if (activity.settings.getSearch().isQuranText()
                            || activity.settings.getSearch().isTransliteration()
                            || activity.settings.getSearch().isTranslation())
                    {
                        // This source has no display flag to check. Its only gate is that one of
                        // the other three sources stays on, and it colors tab index 4.
                        activity.settings.getSearch().setObbetro(false);
                        activity.updateTabColors(4, false);
                        if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                        {
                            activity.startSearch();
                        }
                    }
                    else activity.showDeleteWarningDialog();
                }
                else
                {
                    activity.settings.getSearch().setObbetro(true);
                    // Only load the Obbetro data once.
                    if (activity.obbetroResults == null)
                    {
                        // The list is assigned before the book is read. If parsing throws
                        // JSONException, the entries added so far stay, and the null check stops
                        // the book from being read again on later taps.
                        activity.obbetroResults = new ArrayList<>();
                        // The returned text is parsed as one JSON object whose top level must hold
                        // a "data" array.
                        String data = HomeUtils.readObbetroBook(activity);
                        try
                        {
                            JSONObject obj = new JSONObject(data);
                            // The expected shape is data[0] as an array of arrays of objects, each
                            // object holding obbetroData[0].obbetroText.
                            JSONArray obbetroData = obj.getJSONArray("data").getJSONArray(0);
                            // The nested loops flatten the array of arrays into one list in
                            // document order. Two inner arrays of 3 and 2 objects give 5 entries,
                            // the first three from the first array.
                            for (int z = 0; z < obbetroData.length(); z++)
                            {
                                JSONArray obbetroVerse = obbetroData.getJSONArray(z);
                                for (int x = 0; x < obbetroVerse.length(); x++)
                                {
                                    ObbetroModel qtm = new ObbetroModel();
                                    JSONObject item = obbetroVerse.getJSONObject(x);
                                    JSONArray obbetroDataArray = item.getJSONArray("obbetroData");
                                    // Only the first element of each obbetroData array is read;
                                    // any later elements are ignored.
                                    item = obbetroDataArray.getJSONObject(0);
                                    // Drop the first 7 characters of the text.
                                    String str = item.getString("obbetroText").substring(7);
                                    // Stored in lowercase, like the lowercased texts searched for
                                    // the other sources.
                                    qtm.setObbetro(str.toLowerCase());
                                    activity.obbetroResults.add(qtm);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            // A parse error is only logged. The flag stays on, the tab is still
                            // colored and a search may still start.
                            e.printStackTrace();
                        }
                    }
                    activity.updateTabColors(4, true);
                    if (activity.searchQuery != null && !activity.searchQuery.isEmpty() && activity.searchQuery.length() > 1)
                    {
                        activity.startSearch();
                    }
                }
                // With no outer display gate, this save runs on every tap of this control.
                activity.prefs.setQuranSettings(activity.settings);
                break;
            }
            default:
            {
                // User tapped "Clear recent searches": wipe the history.
                activity.searchTags = null;
                // The in-memory tags are dropped first, then the stored copy is overwritten.
                AppSharedPreferences prefs = activity.prefs;
                // Gson serializes null as the text "null", and that text replaces the stored list
                // under the recent-search key.
                String json = new com.google.gson.Gson().toJson(null);
                ((SharedPreferences.Editor) prefs.editor).putString("quran_recent_search", json).apply();
                ((LinearLayout) activity.binding.recentLayout).setVisibility(View.GONE);
                ((RelativeLayout) activity.binding.noRecentLayout).setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
