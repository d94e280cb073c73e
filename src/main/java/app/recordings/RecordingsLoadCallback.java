package app.recordings;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment;

import core.HomeUtils;

import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a fetched recordings page. Mode 0 keeps the entries dated on the first entry's day. The
 * other mode pages through ids until it reaches the day selected in fragment.calendar.
 */
public final class RecordingsLoadCallback implements Observer {

    public final RecordingsFragment fragment;
    public final int mode;

    public RecordingsLoadCallback(RecordingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                ResponseBody body = (ResponseBody) value;
                RecordingsFragment fragment = this.fragment;
                if (body != null) {
                    try {
                        JSONArray entries = new JSONObject(body.string()).getJSONArray("entries");
                        // pendingCount stores the first entry's id. The other mode later uses it
                        // as the upper bound when paging forward.
                        fragment.pendingCount = entries.getJSONObject(0).getInt("id");
                        // entry_date is split on '-' and read as year, month and day in that
                        // order.
                        String[] dateParts = entries.getJSONObject(0).getString("entry_date").split("-");
                        int year = Integer.parseInt(dateParts[0]);
                        int month = Integer.parseInt(dateParts[1]);
                        int day = Integer.parseInt(dateParts[2]);
                        // Calendar months are 0-based, hence month - 1. The resulting calendar is
                        // never used.
                        Calendar.getInstance().set(year, month - 1, day);

                        // Keep only the entries of the first entry's day
                        for (int index = 0; index < entries.length(); ++index) {
                            RecordingItem item = new RecordingItem();
                            item.date = entries.getJSONObject(index).getString("entry_date");
                            item.parseDate();
                            if (item.year == year && item.month == month && item.day == day) {
                                // The id value is discarded, but a missing id still throws.
                                entries.getJSONObject(index).getInt("id");
                                item.subtitle = entries.getJSONObject(index).getString("entry_type_text");
                                item.title = entries.getJSONObject(index).getString("sura_text");
                                // Every key is required in this mode. A missing key jumps to the
                                // catch block, which skips applyFilter and keeps any items already
                                // added.
                                item.thumbnailUrl = entries.getJSONObject(index).getJSONArray("urls").getJSONObject(0).getString("sheikh");
                                item.sources = entries.getJSONObject(index).getJSONArray("urls");
                                item.files = entries.getJSONObject(index).getJSONArray("videos");
                                fragment.recordings.add(item);
                            }
                        }

                        fragment.applyFilter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null body means the request failed or was not successful.
                    HomeUtils.showDialogAlert(fragment.context, fragment.getString(R.string.error_message), null);
                }
                break;
            }
            default: {
                ResponseBody body = (ResponseBody) value;
                RecordingsFragment fragment = this.fragment;
                if (body != null) {
                    try {
                        JSONArray entries = new JSONObject(body.string()).getJSONArray("entries");
                        int firstId = entries.getJSONObject(0).getInt("id");
                        String[] firstDate = entries.getJSONObject(0).getString("entry_date").split("-");
                        int firstYear = Integer.parseInt(firstDate[0]);
                        int firstMonth = Integer.parseInt(firstDate[1]);
                        int firstDay = Integer.parseInt(firstDate[2]);
                        Calendar firstCalendar = Calendar.getInstance();
                        firstCalendar.set(firstYear, firstMonth - 1, firstDay);
                        // Compares the page's first day with the selected day to decide which way
                        // to page.
                        if (firstCalendar.getTimeInMillis() < fragment.calendar.getTimeInMillis()) {
                            // The page starts before the selected day: move forward by 50 ids
                            int nextId = firstId + 50;
                            int attempts = fragment.pendingIndex;
                            // pendingIndex counts paging attempts, with at most 5 allowed. If the
                            // forward jump would reach pendingCount, one last request goes to
                            // pendingCount + 1. Setting the count to 5 then ends the search. For
                            // example, with first id 100 and pendingCount 130, 150 is not below
                            // 130, so id 131 is fetched.
                            if (attempts < 5 && nextId < fragment.pendingCount) {
                                fragment.pendingIndex = attempts + 1;
                                fragment.fetchLatest(nextId);
                            } else if (attempts < 5) {
                                fragment.pendingIndex = 5;
                                fragment.fetchLatest(fragment.pendingCount + 1);
                            } else {
                                fragment.showNotFound();
                            }
                        } else {
                            // The page starts on or after the selected day, so its last entry is
                            // checked next.
                            int lastId = entries.getJSONObject(entries.length() - 1).getInt("id");
                            String[] lastDate = entries.getJSONObject(entries.length() - 1).getString("entry_date").split("-");
                            int lastYear = Integer.parseInt(lastDate[0]);
                            int lastMonth = Integer.parseInt(lastDate[1]);
                            int lastDay = Integer.parseInt(lastDate[2]);
                            Calendar lastCalendar = Calendar.getInstance();
                            lastCalendar.set(lastYear, lastMonth - 1, lastDay);
                            // If the page ends after the selected day, the next request starts at
                            // the last id. This also uses up one of the 5 attempts.
                            if (lastCalendar.getTimeInMillis() > fragment.calendar.getTimeInMillis()) {
                                int attempts = fragment.pendingIndex;
                                if (attempts < 5) {
                                    fragment.pendingIndex = attempts + 1;
                                    fragment.fetchLatest(lastId);
                                } else {
                                    fragment.showNotFound();
                                }
                            } else {
                                // The selected day lies within this page, so matching entries are
                                // collected.
                                for (int index = 0; index < entries.length(); ++index) {
                                    RecordingItem item = new RecordingItem();
                                    item.date = entries.getJSONObject(index).getString("entry_date");
                                    item.parseDate();
                                    // Calendar fields 1, 2 and 5 are year, 0-based month (hence +
                                    // 1) and day of month.
                                    if (item.year == fragment.calendar.get(1) && item.month == fragment.calendar.get(2) + 1 && item.day == fragment.calendar.get(5)) {
                                        entries.getJSONObject(index).getInt("id");
                                        // Here, missing text keys get placeholder text instead of
                                        // throwing.
                                        if (entries.getJSONObject(index).has("entry_type_text")) {
                                            item.subtitle = entries.getJSONObject(index).getString("entry_type_text");
                                        } else {
                                            item.subtitle = "Title Not Found";
                                        }

                                        if (entries.getJSONObject(index).has("sura_text")) {
                                            item.title = entries.getJSONObject(index).getString("sura_text");
                                        } else {
                                            item.title = "Not Found";
                                        }

                                        boolean hasMedia;
                                        // hasMedia becomes true if the entry has at least one url
                                        // or at least one video. Entries with neither are dropped.
                                        if (entries.getJSONObject(index).has("urls") && entries.getJSONObject(index).getJSONArray("urls").length() > 0) {
                                            if (entries.getJSONObject(index).getJSONArray("urls").getJSONObject(0).has("sheikh")) {
                                                item.thumbnailUrl = entries.getJSONObject(index).getJSONArray("urls").getJSONObject(0).getString("sheikh");
                                            }

                                            item.sources = entries.getJSONObject(index).getJSONArray("urls");
                                            hasMedia = true;
                                        } else {
                                            // Without urls, the thumbnail field holds placeholder
                                            // text rather than a URL.
                                            item.thumbnailUrl = "Speaker Name not Found";
                                            item.sources = new JSONArray("[]");
                                            hasMedia = false;
                                        }

                                        if (entries.getJSONObject(index).has("videos") && entries.getJSONObject(index).getJSONArray("videos").length() > 0) {
                                            item.files = entries.getJSONObject(index).getJSONArray("videos");
                                            hasMedia = true;
                                        } else {
                                            item.files = new JSONArray("[]");
                                        }

                                        if (hasMedia) {
                                            fragment.recordings.add(item);
                                        }
                                    }
                                }

                                fragment.applyFilter();
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure both shows not-found and shows the error dialog.
                        e.printStackTrace();
                        fragment.showNotFound();
                        HomeUtils.showDialogAlert(fragment.context, fragment.getString(R.string.error_message), null);
                    }
                } else {
                    fragment.showNotFound();
                    HomeUtils.showDialogAlert(fragment.context, fragment.getString(R.string.error_message), null);
                }
            }
        }

    }
}
