/*
 * Reacts to a tap on one of the Quran reader's option controls by changing state that
 * QuranActivity exposes: its views, its settings store, its adapter and the static
 * QuranActivity.settings object. The option fixed at construction selects one branch. The Arabic
 * text branches restyle all three option cards, then store the new type, save it and reload the
 * items. The font branches either confirm a deletion through FontDownloadClickListener or build a
 * download sheet whose views are stored on the activity, with FontsSheetClickListener attached to
 * its controls.
 */
package app.quran.ui

import android.app.DownloadManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import recycler.RecyclerViewUtils
import audio.AudioFileUtils

/**
 * The option value picks the action: 0 and any value above 4 offer to delete the fonts, 1 turns
 * obbetro off, and 2, 3 and 4 select Arabic text type 1, 2 and 3.
 */
class QuranOptionClickListener(val activity: QuranActivity, val theme: ThemeQuran, val option: Int) : View.OnClickListener
{
    // Acts only on the activity and theme passed in; the clicked view v is never read, so the
    // listener behaves the same on any view it is attached to.
    override fun onClick(v: View?)
    {
        when (option) {
            0 -> {
                // Deletion is offered only when fonts are present; when hasFontsInstalled returns
                // false the click does nothing at all.
                if (activity.hasFontsInstalled()) {
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null)

                    val adb = AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme).apply {
                        setView(dialogView)
                        dialogView.findViewById<TextView>(R.id.tv_message)!!.setText(R.string.delete_mushaf_fonts)

                        // Option 0 and the else branch build the same dialog and differ only in
                        // the value given to FontDownloadClickListener, 0 here and 1 below; option
                        // 7, for example, reaches the else branch and passes 1.
                        setPositiveButton(R.string.delete, FontDownloadClickListener(activity, theme, 0))

                        setNegativeButton(R.string.cancel, null)
                    }

                    // The background drawable is set on the created dialog's window before show,
                    // so the rounded style is already in place when the dialog first appears.
                    adb.create().apply {
                        window!!.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners))
                    }.show()
                }
            }
            1 -> {
                // The flag is changed on the object returned by getSettings, and the adapter
                // refresh comes after that change so the redraw can pick up the new value.
                activity.settingsPrefs.getSettings().obbetro.setObbetro(false)
                activity.quranAdapter.refresh()

                (activity.binding.bottomBarButtonLayout as LinearLayout).apply {
                    // The bottom bar button background and icon tint are reset to the theme's card
                    // colour and highlight tint.
                    RecyclerViewUtils.applyLinearBackground(theme.quranBGBottomBarButtonCard, this)
                }

                (activity.binding.bottomBarButtonIcon as ImageView).setColorFilter(Color.parseColor(theme.quranTintHLBottomBar), PorterDuff.Mode.SRC_IN)

                // The bottom bar is hidden only while the audio sheet is not showing; with the
                // sheet visible the bar is left as it is.
                if (!activity.audioSheet.isShown)
                    activity.setBottomBarVisibility(false)
            }
            2 -> {
                // The guard turns a tap on the already selected type into a no-op, with no
                // restyling, no save and no reload. Option 2 maps to type 1, so the first card
                // gets the selected colours and the other two the normal ones.
                if (QuranActivity.settings.arabicText.type != 1) {
                    activity.arabicTypeOneOption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption))
                    activity.arabicTypeTwoOption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
                    activity.arabicTypeThreeOption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))

                    activity.arabicTypeOneCaption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
                    activity.arabicTypeTwoCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
                    activity.arabicTypeThreeCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))

                    // The same helper is called for each card with its background colour, selected
                    // for the chosen card and normal for the rest, matching the text colours
                    // above.
                    com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeOneOption, theme.quranBGSelectedCardStyleOption)
                    com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeTwoOption, theme.quranBGNormalCardStyleOption)
                    com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeThreeOption, theme.quranBGNormalCardStyleOption)

                    // The type is written to the shared static settings first and saved
                    // afterwards, so saveSettings stores the new value.
                    QuranActivity.settings.arabicText.type = 1

                    activity.settingsPrefs.saveSettings(QuranActivity.settings)

                    // Search navigation is turned off with no target and -1. loadQuranItems comes
                    // last so that anything it reads from QuranActivity.settings already holds the
                    // new type.
                    activity.showSearchNavigation(false, null, -1)

                    activity.loadQuranItems()
                }
            }
            3 -> {
                // Same steps as option 2, with the second card marked selected and type 2 stored.
                if (QuranActivity.settings.arabicText.type != 2) {
                    activity.arabicTypeOneOption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
                    activity.arabicTypeTwoOption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption))
                    activity.arabicTypeThreeOption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))

                    activity.arabicTypeOneCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
                    activity.arabicTypeTwoCaption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
                    activity.arabicTypeThreeCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))

                    com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeOneOption, theme.quranBGNormalCardStyleOption)
                    com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeTwoOption, theme.quranBGSelectedCardStyleOption)
                    com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeThreeOption, theme.quranBGNormalCardStyleOption)

                    QuranActivity.settings.arabicText.type = 2

                    activity.settingsPrefs.saveSettings(QuranActivity.settings)

                    activity.showSearchNavigation(false, null, -1)

                    activity.loadQuranItems()
                }
            }
            4 -> {
                if (QuranActivity.settings.arabicText.type != 3) {
                    // Type 3 is applied only when fonts are installed. Otherwise the stored type
                    // keeps its previous value and a download sheet is shown instead.
                    if (activity.hasFontsInstalled()) {
                        activity.arabicTypeOneOption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
                        activity.arabicTypeTwoOption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
                        activity.arabicTypeThreeOption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption))

                        activity.arabicTypeOneCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
                        activity.arabicTypeTwoCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
                        activity.arabicTypeThreeCaption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))

                        com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeOneOption, theme.quranBGNormalCardStyleOption)
                        com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeTwoOption, theme.quranBGNormalCardStyleOption)
                        com.google.android.gms.internal.ads.c_2.w(activity.arabicTypeThreeOption, theme.quranBGSelectedCardStyleOption)

                        QuranActivity.settings.arabicText.type = 3

                        activity.settingsPrefs.saveSettings(QuranActivity.settings)

                        activity.showSearchNavigation(false, null, -1)

                        activity.loadQuranItems()
                    } else {
                        // This local theme is read from the current settings and shadows the
                        // constructor's theme for the rest of the branch, so the sheet uses the
                        // theme named in QuranActivity.settings.
                        val theme = AudioFileUtils.getThemeQuran(activity, QuranActivity.settings.theme)

                        // A new sheet replaces whatever fontsSheet held before. The layouts,
                        // progress bar and size label found below are stored on the activity,
                        // which is the only object FontsSheetClickListener is given.
                        activity.fontsSheet = com.google.android.material.bottomsheet.BottomSheetDialog(activity)

                        val view = activity.layoutInflater.inflate(R.layout.sheet_mushaf_downlaod, null)

                        val tv_desc = view.findViewById<TextView>(R.id.tv_desc)
                        view.findViewById<View>(R.id.view)!!.setBackgroundColor(Color.parseColor(theme.settingsBGNavBarAlteranateSeperater))

                        tv_desc!!.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader))

                        activity.downloadLayout = view.findViewById(R.id.layout_downlaod)
                        activity.stopLayout = view.findViewById(R.id.layout_stop)
                        activity.startLayout = view.findViewById(R.id.layout_start)
                        activity.downloadProgress = view.findViewById(R.id.download_progress)
                        activity.sizeText = view.findViewById(R.id.tv_size)

                        // A stored id of -1 means no download was recorded, and the sheet then
                        // offers the start state without querying DownloadManager.
                        var DownloadID = activity.settingsPrefs.getFontsDownloadId()
                        // status stays -1 when the query returns no row for the id. That matches
                        // none of the in-progress states, so the start layout is shown.
                        var status = -1

                        val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val prefs = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()

                        if (DownloadID != -1L) {
                            DownloadID = activity.settingsPrefs.getFontsDownloadId()

                            val m_downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val ftsDownloadQuery = DownloadManager.Query()

                            ftsDownloadQuery.setFilterById(DownloadID)

                            // The query is filtered by the single stored id, so at most the first
                            // row is read.
                            val cursor = m_downloadManager.query(ftsDownloadQuery)

                            if (cursor.moveToFirst()) {
                                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                                status = cursor.getInt(columnIndex)

                                cursor.close()
                            }

                            // A download that is still in progress shows the stop state
                            if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
                                // In the stop state the layout gets a fixed dark background, the
                                // progress bar is set to 1 and the size label shows a fixed text
                                // starting at 0 KB. The click listener is created with 29 rather
                                // than 0.
                                RecyclerViewUtils.applyRelativeBackground("#1a1a1a", activity.downloadLayout)
                                activity.stopLayout.visibility = View.VISIBLE
                                activity.downloadProgress.progress = 1f
                                activity.sizeText.text = "(0 KB / 130.1 MB)"

                                activity.downloadLayout.setOnClickListener(FontsSheetClickListener(activity, 29))
                            } else {
                                // Any other status, including a successful or failed download,
                                // shows the start layout with a listener created with 0.
                                RecyclerViewUtils.applyRelativeBackground(theme.quranBGNavBar, activity.downloadLayout)
                                activity.startLayout.visibility = View.VISIBLE

                                activity.downloadLayout.setOnClickListener(FontsSheetClickListener(activity, 0))
                            }
                        } else {
                            // No stored id leads to the same start layout and listener as a
                            // download that is not in progress.
                            RecyclerViewUtils.applyRelativeBackground(theme.quranBGNavBar, activity.downloadLayout)
                            activity.startLayout.visibility = View.VISIBLE

                            activity.downloadLayout.setOnClickListener(FontsSheetClickListener(activity, 0))
                        }

                        // The close icon gets its own listener with value 1. The content view is
                        // set before show, so the sheet opens with the prepared view.
                        view.findViewById<ImageView>(R.id.close)!!.setOnClickListener(FontsSheetClickListener(activity, 1))

                        activity.fontsSheet.setContentView(view)
                        activity.fontsSheet.show()
                    }
                }
            }
            else -> {
                // Reached for every option value not matched above, negative values included; like
                // option 0, it does nothing when no fonts are installed.
                if (activity.hasFontsInstalled()) {
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null)

                    val adb = AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme).apply {
                        setView(dialogView)
                        dialogView.findViewById<TextView>(R.id.tv_message)!!.setText(R.string.delete_mushaf_fonts)

                        // Differs from option 0 only in passing 1 instead of 0 to
                        // FontDownloadClickListener.
                        setPositiveButton(R.string.delete, FontDownloadClickListener(activity, theme, 1))

                        setNegativeButton(R.string.cancel, null)
                    }

                    adb.create().apply {
                        window!!.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners))
                    }.show()
                }
            }
        }
    }
}
