/*
 * Configures each bottom sheet dialog at the moment it appears: one OnShowListener class holds a
 * fragment and an integer type code, and onShow switches on that code, casts the fragment to the
 * matching sheet class, then fills that sheet's views, adapters, players and observers. Most
 * branches first get an object from c_2.i for the dialog's design_bottom_sheet view and set its
 * skipCollapsed flag, then read the fragment's arguments or the hosting EditZakatActivity, and
 * attach listeners last. Data flows one way, from arguments, activity fields and the Room database
 * into the fragment's fields and bound views; the listener keeps no state beyond its two
 * constructor values. The companion object lists codes 0 to 16, and any other code falls to the
 * SelectAtTheEndOfKalma branch.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener as DialogKeyListener
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.PageLoadWebViewClient
import com.selsavel.android.muslimandquranpro.ui.home.PrayerCardBottomSheetCallback
import com.selsavel.android.muslimandquranpro.ui.quran.ObbetroShareBottomSheet
import com.selsavel.android.muslimandquranpro.ui.pelverel.JumpToBottomSheet
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingFragment
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SelectAtTheEndOfKalma
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedListAdapter
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.CountingSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.CountingSettingsFragment
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.CreateNewTasbeehBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.EditTasbeehBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.HistoryLoadObserver
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.SelectStepSizeBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.SelectTasbeehTypeBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.SwipeToDeleteCallBack as SwipeToDeleteCallback
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehHistoryBottomSheet
import com.selsavel.android.muslimandquranpro.ui.zakat.CurrencySelectorBottomSheet
import com.selsavel.android.muslimandquranpro.ui.zakat.CurrencyTextWatcher
import com.selsavel.android.muslimandquranpro.ui.zakat.ConversionTextWatcher
import com.selsavel.android.muslimandquranpro.ui.zakat.EditZakatActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.EditZakatBottomSheet
import com.selsavel.android.muslimandquranpro.ui.zakat.EditZakatFocusListener
import com.selsavel.android.muslimandquranpro.ui.zakat.FormatTextWatcher
import com.selsavel.android.muslimandquranpro.ui.zakat.NisabBottomSheet
import com.selsavel.android.muslimandquranpro.ui.zakat.UnitSelectorBottomSheet
import com.selsavel.android.muslimandquranpro.ui.zakat.BookmarkListener as WebProgressClient
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatInfoBottomSheet
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatOption
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatTypeInfoBottomSheet

import core.HomeUtils
import app.recordings.SeekBarListener
import app.viewmodel.ItemViewModel
import app.clicks.MixedContentAdapter
import app.core.TaggedHolder as FragmentNavigator
import app.core.QuranQuery
import app.quran.ui.ItemHolder
import app.media.DimensionUtils
import audio.AsmaAlHusnaViewModel
import audio.AudioFileUtils
import ads.AdListener2
import recycler.RecyclerViewUtils
import androidx.core.content.ContextCompat
import tasbeehdao.CategorySummaryBinding
import keyboard.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog


// The sheets' list items (reciter rows, names) are passed as Serializable lists.
import java.io.Serializable as ItemVisual
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern

/**
 * Pairs a sheet fragment with a type code from the companion object; the code must name the
 * fragment's own class, because onShow casts the fragment to that class and a mismatch throws
 * ClassCastException when the dialog appears.
 */
class BottomSheetShowListener(
    val fragment: BottomSheetDialogFragment,
    val sheetType: Int
) : DialogInterface.OnShowListener {

    /**
     * Runs once the dialog is shown, so bindings and arguments are already available; every branch
     * casts di to BottomSheetDialog, so this listener only works on dialogs of that type.
     */
    override fun onShow(di: DialogInterface) {
        when (sheetType) {
            TYPE_ASMA_SETTINGS -> {
                val f = fragment as AsmaAlHusnaSettingsBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                // With skipCollapsed set, dragging the sheet down goes from expanded straight to
                // hidden instead of stopping at a collapsed peek; the other branches set the same
                // flag for the same effect.
                bs.skipCollapsed = true

                // Restore state from arguments
                f.keepScreenOnEnabled = f.requireArguments().getBoolean("isKeepScreenOn")
                // Each flag comes from the arguments bundle, and getBoolean gives false for a
                // missing key, so an absent setting simply stays off.
                f.repeatEnabled = f.requireArguments().getBoolean("isRepeatActive")
                f.autoScrollEnabled = f.requireArguments().getBoolean("isAutoScroll")
                f.activityPlaybackActive = f.requireArguments().getBoolean("isMainPlayingOrLoading")
                // A missing "selectedSr" key gives 0; the value is handed to MultiTypeAdapter
                // below together with the item list.
                f.indexH = f.requireArguments().getInt("selectedSr")
                // Unchecked cast of the serialized list; a missing key yields null, which this
                // cast to a nullable-element List type does not accept, so it throws.
                f.items = f.requireArguments().getSerializable("adapterItems") as List<ItemVisual?>

                // Setup volume observer
                f.volumeObserver = VolumeObserver(f, f.context, Handler(Looper.getMainLooper()))
                // The observer listens to every system setting below Settings.System.CONTENT_URI
                // (notifyForDescendants is true) and gets its callbacks on the main thread through
                // the main-looper Handler; it is kept in f.volumeObserver because unregistering
                // needs this same instance.
                f.context.applicationContext.contentResolver.registerContentObserver(
                    Settings.System.CONTENT_URI, true, f.volumeObserver!!
                )

                // Apply UI state
                if (f.keepScreenOnEnabled) (f.binding.keepScreenOnSwitch as SwitchCompat).setChecked(true)
                // Switches are only ever switched on here, never off, so their starting state
                // comes from the layout; the checked-change listeners are attached after these
                // calls, so restoring state does not fire them.
                if (f.repeatEnabled) (f.binding.repeatSwitch as SwitchCompat).setChecked(true)
                if (f.autoScrollEnabled) (f.binding.autoScrollSwitch as SwitchCompat).setChecked(true)

                (f.binding.autoScrollSwitch as SwitchCompat).setOnCheckedChangeListener(SettingsSwitchListener(f, 0))
                (f.binding.keepScreenOnSwitch as SwitchCompat).setOnCheckedChangeListener(SettingsSwitchListener(f, 1))
                (f.binding.repeatSwitch as SwitchCompat).setOnCheckedChangeListener(SettingsSwitchListener(f, 2))

                // The seek bar range and position both come from the same stream index 3, so the
                // bar's maximum equals that stream's maximum volume and its progress the current
                // volume.
                val audio = f.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val maxVolume = audio.getStreamMaxVolume(3)
                (f.binding.volumeSeekBar as AppCompatSeekBar).setMax(maxVolume)
                (f.binding.volumeSeekBar as AppCompatSeekBar).setProgress(audio.getStreamVolume(3))

                // Percentage is progress divided by max times 100, truncated: with max 15 and
                // progress 7 it is 46.67, shown as "46%". If max were 0 the division gives NaN,
                // which toInt turns into 0.
                val volumePct = ((f.binding.volumeSeekBar as AppCompatSeekBar).progress.toDouble() / maxVolume * 100.0).toInt()
                (f.binding.volumePercentText as TextView).setText("${volumePct}%")

                (f.binding.volumeSeekBar as AppCompatSeekBar).setOnSeekBarChangeListener(
                    SeekBarListener(1, f, audio)
                )

                // Setup adapter and recycler
                f.adapter = MultiTypeAdapter(f.context, f.indexH, f.items, AdListener2(f, 10))
                // The adapter is built from the restored selected index and item list, so those
                // fields must be set before this point, as they are above.
                RecyclerViewUtils.applyDefaults(f.binding.recyclerView as RecyclerView)
                (f.binding.recyclerView as RecyclerView).setAdapter(f.adapter)

                // Setup media player
                MediaPlayer().also { f.mediaPlayer = it }
                    .setOnCompletionListener(PlaybackCompletionListener(f, 0))

                // Setup ViewModel
                val viewModelStore = f.viewModelStore
                // The provider is scoped to this fragment's ViewModelStore, so the view model
                // lives as long as the sheet fragment and not the activity.
                val defaultViewModelProviderFactory = f.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = f.defaultViewModelCreationExtras
                val provider = RecyclerViewUtils.createViewModelProvider(
                    defaultViewModelCreationExtras, "defaultCreationExtras", viewModelStore,
                    defaultViewModelProviderFactory, defaultViewModelCreationExtras
                )
                // The key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the qualified
                // class name is the key ViewModelProvider.get uses by default, so any other lookup
                // of this class through the same store gets this same instance.
                val modelClass = AsmaAlHusnaViewModel::class
                // qualifiedName is null only for local or anonymous classes; AsmaAlHusnaViewModel
                // is a named class, so the exception is never reached here.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (provider.getViewModel(
                    modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as AsmaAlHusnaViewModel).also { f.audioHelper = it }.initialize()

                // Both playback flags start false once the player and view model exist, so the
                // sheet opens in a stopped state regardless of what the bundle said about the main
                // screen.
                f.pendingStop = false
                f.playing = false
            }
            // Shows a single name card; the argument keys here ("id", "items", "play") differ from
            // the settings branch even though both use AsmaAlHusnaViewModel.
            TYPE_ASMA_DISPLAY -> {
                val f = fragment as DisplayCardBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true

                f.currentIndex = f.requireArguments().getInt("id")
                // pendingStop is seeded from whether the main screen was playing or loading when
                // the card was opened; getBoolean gives false if the key is absent.
                f.pendingStop = f.requireArguments().getBoolean("isMainPlayingOrLoading")
                f.nameItems = f.requireArguments().getSerializable("items") as List<ItemVisual?>

                // The player and its completion listener (code 1, against 0 in the settings
                // branch) are created before showName and play run below.
                MediaPlayer().also { f.mediaPlayer = it }
                    .setOnCompletionListener(PlaybackCompletionListener(f, 1))

                f.isLoading = false
                f.isPlaying = false

                val viewModelStore = f.viewModelStore
                val defaultViewModelProviderFactory = f.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = f.defaultViewModelCreationExtras
                val provider = RecyclerViewUtils.createViewModelProvider(
                    defaultViewModelCreationExtras, "defaultCreationExtras", viewModelStore,
                    defaultViewModelProviderFactory, defaultViewModelCreationExtras
                )
                val modelClass = AsmaAlHusnaViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (provider.getViewModel(
                    modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as AsmaAlHusnaViewModel).also { f.audioFetcher = it }.initialize()

                // Shows the name at currentIndex first, and only afterwards starts playback if the
                // caller asked for it through the "play" argument.
                f.showName(f.currentIndex)

                if (f.requireArguments().getBoolean("play")) {
                    f.play()
                }
            }
            // Hosts the settings screen as a child fragment inside fl_settings_holder rather than
            // drawing it directly in the sheet.
            TYPE_COUNTING_SETTINGS -> {
                val f = fragment as CountingSettingsBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                val settingsFragment = CountingSettingsFragment()
                val childFragmentManager = f.childFragmentManager
                val transaction = childFragmentManager.beginTransaction()
                // A null tag is passed, so the child cannot be found later by tag; it goes into
                // the sheet's own child fragment manager and not the activity's.
                transaction.add(R.id.fl_settings_holder, settingsFragment, null)
                // Adds the transaction to the back stack without a name
                transaction.addToBackStack(null)
                // commit is asynchronous, so the child fragment is not attached yet when onShow
                // returns.
                transaction.commit()
            }
            TYPE_CREATE_TASBEEH -> {
                val f = fragment as CreateNewTasbeehBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                // A PrayerCardBottomSheetCallback with code 7 is registered on the same behavior
                // object, so its callbacks follow the sheet's state changes.
                bs.addBottomSheetCallback(PrayerCardBottomSheetCallback(bs, 7))

                f.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // New tasbeeh defaults are target 33, step 1 and type 0; the target field below is
                // set from the literal 33, not from f.targets, so changing the default means
                // changing both.
                f.targets = 33
                f.stepSize = 1
                f.tasbeehType = 0
                (f.binding.targetInput as EditText).setText(33.toString())
                (f.binding.stepSizeLabel as TextView).setText(f.stepSize.toString())
                // Called after tasbeehType is set, so the label reflects type 0.
                f.updateTypeLabel()
            }
            TYPE_EDIT_TASBEEH -> {
                val f = fragment as EditTasbeehBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                bs.addBottomSheetCallback(PrayerCardBottomSheetCallback(bs, 8))

                f.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // The tasbeeh being edited travels as a Serializable argument; if the key is
                // missing the non-null cast throws before any field is filled.
                val item = f.requireArguments().getSerializable("tasbeehItem") as Tasbeeh
                f.title = item.tasbeehTitle
                f.target = item.target
                f.stepSize = item.stepSize
                f.category = item.tasbeehType

                (f.mBinding!!.d as EditText).setText(f.title)
                (f.mBinding!!.c as EditText).setText(f.target.toString())
                (f.mBinding!!.i as TextView).setText(f.stepSize.toString())
                // Runs after category is copied from the item, so the label matches the stored
                // tasbeeh type.
                f.updateCategoryLabel()
            }
            TYPE_SELECT_STEP_SIZE -> {
                val f = fragment as SelectStepSizeBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                (f.mBinding!!.picker as NumberPicker).setMinValue(1)
                (f.mBinding!!.picker as NumberPicker).setMaxValue(1000)
                (f.mBinding!!.picker as NumberPicker).setValue(
                    f.requireArguments().getInt("stepSize")
                )
                (f.mBinding!!.picker as NumberPicker).setWrapSelectorWheel(false)
            }
            TYPE_SELECT_TASBEEH -> {
                val f = fragment as SelectTasbeehTypeBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                (f.mBinding!!.picker as NumberPicker).setDisplayedValues(
                    arrayOf(
                        f.getString(R.string.Allah_name),
                        f.getString(R.string.verse_suran),
                        f.getString(R.string.durood),
                        f.getString(R.string.kalma),
                        f.getString(R.string.general)
                    )
                )
                (f.mBinding!!.picker as NumberPicker).setMinValue(0)
                (f.mBinding!!.picker as NumberPicker).setMaxValue(4)
                (f.mBinding!!.picker as NumberPicker).setValue(
                    f.requireArguments().getInt("type")
                )
                (f.mBinding!!.picker as NumberPicker).setWrapSelectorWheel(false)
            }
            TYPE_TASBEEH_HISTORY -> {
                val f = fragment as TasbeehHistoryBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                // Same callback class as the other tasbeeh sheets, here with code 9.
                bs.addBottomSheetCallback(PrayerCardBottomSheetCallback(bs, 9))

                val viewModelStore = f.viewModelStore
                val defaultViewModelProviderFactory = f.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = f.defaultViewModelCreationExtras
                val provider = RecyclerViewUtils.createViewModelProvider(
                    defaultViewModelCreationExtras, "defaultCreationExtras", viewModelStore,
                    defaultViewModelProviderFactory, defaultViewModelCreationExtras
                )
                // Resolved with the same default-key scheme as the Asma branches, so the view
                // model is shared with any other default lookup of ItemViewModel in this
                // fragment's store.
                val modelClass = ItemViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                f.viewModel = provider.getViewModel(
                    modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as ItemViewModel

                // One list instance is handed to both the list adapter and the swipe callback, so
                // any change made to f.items is seen by both without copying.
                f.items = ArrayList<Tasbeeh>()
                f.listAdapter = TajweedListAdapter(f.attachedContext, f.items as ArrayList<Any?>, 1)
                RecyclerViewUtils.applyDefaults(f.binding.historyList as RecyclerView)
                (f.binding.historyList as RecyclerView).setAdapter(f.listAdapter)
                // The swipe callback is stored in f.adapter and receives the RecyclerView, the
                // shared list, the fragment and the list adapter, so it can act on all of them
                // together.
                f.adapter = SwipeToDeleteCallback(
                    f.attachedContext,
                    f.binding.historyList as RecyclerView,
                    f.items,
                    f,
                    f.listAdapter
                )

                val viewModel = f.viewModel
                // A missing "tasbeehId" argument falls back to 0 and is passed into the QuranQuery
                // used as the compute function.
                val tasbeehId = f.requireArguments().getInt("tasbeehId", 0)
                ((viewModel.repository.dataBinding as CategorySummaryBinding).database as RoomDatabase)
                    .invalidationTracker
                    .createLiveData(arrayOf("TasbeehHistory"), false, QuranQuery(tasbeehId, 18))
                    .observe(f, HistoryLoadObserver(f, 2))
            }
            TYPE_CURRENCY_SELECTOR -> {
                val f = fragment as CurrencySelectorBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true

                // The container is sized to the full display height in pixels, with width -1,
                // which LayoutParams treats as MATCH_PARENT.
                val metrics = DisplayMetrics()
                f.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                (f.binding.containerLayout as LinearLayout).setLayoutParams(
                    FrameLayout.LayoutParams(-1, metrics.heightPixels)
                )

                (f.binding.titleText as TextView).setText(f.getString(R.string.currency))
                // The activity's current currency code is both the search text given to the
                // adapter and the code used to find the row to scroll to; the cast needs the host
                // activity to be EditZakatActivity.
                f.searchQuery = (f.requireActivity() as EditZakatActivity).currency

                f.currencies = AudioFileUtils.readCurrencies(f.attachedContext)
                f.filteredCurrencies = LinkedList<ZakatOption?>()
                // pos counts every line read and each line adds exactly one entry, so pos always
                // equals the index of that entry in filteredCurrencies; when several lines match
                // the query, the last one wins.
                var pos = 0
                for (line in f.currencies) {
                    when (line) {
                        "(XOF)" -> {
                            // The XOF and XAF lines hold only the bracketed code, so their entries
                            // get an empty name.
                            f.filteredCurrencies.add(ZakatOption("", "XOF"))
                            if (f.searchQuery.equals("XOF")) f.selectedPosition = pos
                        }
                        "(XAF)" -> {
                            f.filteredCurrencies.add(ZakatOption("", "XAF"))
                            if (f.searchQuery.equals("XAF")) f.selectedPosition = pos
                        }
                        else -> {
                            // Other lines must contain " (" to split into a name and the rest:
                            // "Euro (EUR)" gives ["Euro", "EUR)"]; a line without it leaves parts
                            // with one element and parts[1] throws.
                            val parts = Pattern.compile(" \\(").split(line)
                            val name = parts[0]
                            val code = RecyclerViewUtils.extractCode(1, 0, parts[1])
                            f.filteredCurrencies.add(ZakatOption(name, code))
                            // If no line matches the search query, selectedPosition keeps whatever
                            // value it already had.
                            if (code.equals(f.searchQuery)) f.selectedPosition = pos
                        }
                    }
                    pos++
                }

                f.adapter = MixedContentAdapter(
                    f.attachedContext,
                    f,
                    f.filteredCurrencies as MutableList<ZakatOption?>,
                    f.searchQuery
                )
                // Scrolling to selectedPosition only after the adapter is attached puts the
                // current currency in view when the sheet opens.
                val lm = LinearLayoutManager(f.context)
                (f.binding.currencyList as RecyclerView).setLayoutManager(lm)
                (f.binding.currencyList as RecyclerView).setAdapter(f.adapter)
                (f.binding.currencyList as RecyclerView).scrollToPosition(f.selectedPosition)

                (f.binding.searchInput as EditText).addTextChangedListener(CurrencyTextWatcher(f))
            }
            // Builds the asset entry form; the same argument keys as the type info sheet ("title",
            // "imageName", "infoText") are read here into assetType, assetLabel and unitLabel.
            TYPE_ZAKAT_EDIT -> {
                val f = fragment as EditZakatBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                bs.addBottomSheetCallback(PrayerCardBottomSheetCallback(bs, 10))

                f.inputMethodManager = f.attachedContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // arguments!! throws if the sheet was created without a bundle; getString returns
                // null for any absent key.
                f.assetType = f.arguments!!.getString("title")
                f.assetLabel = f.arguments!!.getString("imageName")
                f.unitLabel = f.arguments!!.getString("infoText")
                // The "numberOfInputs" value picks, in the when below, how many input rows are
                // shown.
                f.selectedType = f.arguments!!.getInt("numberOfInputs")
                f.unitNames = f.arguments!!.getStringArray("labelTexts")

                f.binding.titleText.setText(f.assetType)
                f.binding.headerIcon.visibility = View.VISIBLE
                f.paid = true

                // Asset types are compared with localized string resources, so the "title"
                // argument must carry the text in the same language the app is using.
                if (f.assetType == f.getString(R.string.gold) || f.assetType == f.getString(R.string.silver)) {
                    // Gold and silver show the activity's last price update date, unlike the Nisab
                    // sheet, which shows the current date.
                    f.date = (f.requireActivity() as EditZakatActivity).lastPriceUpdate
                    f.binding.priceRow.visibility = View.VISIBLE
                    f.binding.priceLabel.setText("${f.assetType} Price")
                    val fmt = SimpleDateFormat("EEEE, d MMM yyyy", Locale.US)
                    f.binding.dateText.setText(fmt.format(f.date))
                    f.binding.currencyText.setText((f.requireActivity() as EditZakatActivity).currency)
                    if (f.assetType == f.getString(R.string.gold)) {
                        f.amount = (f.requireActivity() as EditZakatActivity).goldPrice
                    } else {
                        f.amount = (f.requireActivity() as EditZakatActivity).silverPrice
                    }
                    // Purity rates are the 24-karat price scaled by karat over 24: with a price of
                    // 6000, 18 karat uses 4500, 22 karat uses 5500 and 24 karat uses 6000 itself;
                    // goldValueView, silverValueView and cashValueView drive the 18, 22 and 24
                    // karat rows in that order.
                    f.goldValueView = ConversionTextWatcher(f.binding.karat18Input, f.binding.karat18Result, f.amount / 24.0 * 18.0)
                    f.silverValueView = ConversionTextWatcher(f.binding.karat22Input, f.binding.karat22Result, f.amount / 24.0 * 22.0)
                    f.cashValueView = ConversionTextWatcher(f.binding.karat24Input, f.binding.karat24Result, f.amount)
                    f.binding.karat18Input.addTextChangedListener(f.goldValueView)
                    f.binding.karat22Input.addTextChangedListener(f.silverValueView)
                    f.binding.karat24Input.addTextChangedListener(f.cashValueView)
                }

                // Only 1, 2, 3 and 6 show rows; any other count leaves every row hidden. unitNames
                // must hold at least as many names as rows, or the index throws. Counts 1 and 3
                // also show matching extra rows, while 2 and 6 do not.
                when (f.selectedType) {
                    1 -> {
                        f.binding.row1.visibility = View.VISIBLE
                        f.binding.label1.setText(f.unitNames[0])
                        f.binding.extraRow1.visibility = View.VISIBLE
                        f.binding.extraLabel1.setText(f.unitNames[0])
                    }
                    2 -> {
                        f.binding.row1.visibility = View.VISIBLE
                        f.binding.row2.visibility = View.VISIBLE
                        f.binding.label1.setText(f.unitNames[0])
                        f.binding.label2.setText(f.unitNames[1])
                    }
                    3 -> {
                        f.binding.row1.visibility = View.VISIBLE
                        f.binding.row2.visibility = View.VISIBLE
                        f.binding.row3.visibility = View.VISIBLE
                        f.binding.label1.setText(f.unitNames[0])
                        f.binding.label2.setText(f.unitNames[1])
                        f.binding.label3.setText(f.unitNames[2])
                        f.binding.extraRow1.visibility = View.VISIBLE
                        f.binding.extraRow2.visibility = View.VISIBLE
                        f.binding.extraRow3.visibility = View.VISIBLE
                        f.binding.extraLabel1.setText(f.unitNames[0])
                        f.binding.extraLabel2.setText(f.unitNames[1])
                        f.binding.extraLabel3.setText(f.unitNames[2])
                    }
                    6 -> {
                        f.binding.row1.visibility = View.VISIBLE
                        f.binding.row2.visibility = View.VISIBLE
                        f.binding.row3.visibility = View.VISIBLE
                        f.binding.row4.visibility = View.VISIBLE
                        f.binding.row5.visibility = View.VISIBLE
                        f.binding.row6.visibility = View.VISIBLE
                        f.binding.label1.setText(f.unitNames[0])
                        f.binding.label2.setText(f.unitNames[1])
                        f.binding.label3.setText(f.unitNames[2])
                        f.binding.label4.setText(f.unitNames[3])
                        f.binding.label5.setText(f.unitNames[4])
                        f.binding.label6.setText(f.unitNames[5])
                    }
                }

                // Populate saved values based on asset type
                when {
                    // Only the first matching asset type is filled in; a saved value of exactly 0
                    // leaves its input empty rather than showing "0".
                    f.assetType == f.getString(R.string.money) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.cashInHand.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.cashInHand.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.cashInBankAccount.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.cashInBankAccount.toDouble()))
                    }
                    f.assetType == f.getString(R.string.gold) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.gold_18.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.gold_18.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.gold_22.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.gold_22.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.gold_24.toDouble() != 0.0)
                            f.binding.input3.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.gold_24.toDouble()))
                        // For gold and silver the value line shows the price per unit from the
                        // activity, formatted the same way as the inputs.
                        f.binding.valueText.setText(HomeUtils.formatNumber(
                            (f.requireActivity() as EditZakatActivity).goldPrice))
                    }
                    f.assetType == f.getString(R.string.silver) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.silver.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.silver.toDouble()))
                        f.binding.valueText.setText(HomeUtils.formatNumber(
                            (f.requireActivity() as EditZakatActivity).silverPrice))
                    }
                    f.assetType == f.getString(R.string.properties) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.properties.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.properties.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.rentalIncomes.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.rentalIncomes.toDouble()))
                    }
                    f.assetType == f.getString(R.string.business) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.businessCash.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.businessCash.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.goodsAndStocks.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.goodsAndStocks.toDouble()))
                    }
                    f.assetType == f.getString(R.string.investments) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.shares.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.shares.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.otherInvestments.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.otherInvestments.toDouble()))
                    }
                    f.assetType == f.getString(R.string.agriculture) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.agricultureByRain.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.agricultureByRain.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.agricultureByIrrigation.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.agricultureByIrrigation.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.agricultureByBoth.toDouble() != 0.0)
                            f.binding.input3.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.agricultureByBoth.toDouble()))
                    }
                    f.assetType == f.getString(R.string.cattle) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.cattleCow.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.cattleCow.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.cattleCamel.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.cattleCamel.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.cattleSheep.toDouble() != 0.0)
                            f.binding.input3.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.cattleSheep.toDouble()))
                    }
                    f.assetType == f.getString(R.string.precious_stone) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.preciousStones.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.preciousStones.toDouble()))
                    }
                    f.assetType == f.getString(R.string.others) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.pension.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.pension.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.loansToFamilyAndOthers.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.loansToFamilyAndOthers.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.otherAssets.toDouble() != 0.0)
                            f.binding.input3.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.otherAssets.toDouble()))
                    }
                    // Loans owed to others is the only type that fills all six inputs, matching
                    // the six-row layout.
                    f.assetType == f.getString(R.string.loan_owed_to_others) -> {
                        if ((f.requireActivity() as EditZakatActivity).zakat.creditCardPayment.toDouble() != 0.0)
                            f.binding.input1.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.creditCardPayment.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.homePayment.toDouble() != 0.0)
                            f.binding.input2.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.homePayment.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.carPayment.toDouble() != 0.0)
                            f.binding.input3.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.carPayment.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.businessPayment.toDouble() != 0.0)
                            f.binding.input4.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.businessPayment.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.loansOwedToFamilyAndOthers.toDouble() != 0.0)
                            f.binding.input5.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.loansOwedToFamilyAndOthers.toDouble()))
                        if ((f.requireActivity() as EditZakatActivity).zakat.debtToOthers.toDouble() != 0.0)
                            f.binding.input6.setText(HomeUtils.formatNumber(
                                (f.requireActivity() as EditZakatActivity).zakat.debtToOthers.toDouble()))
                    }
                }

                // Add text watchers and focus listeners
                f.goldGramsField = FormatTextWatcher(f.binding.input1)
                // Watchers are attached only after the saved values were written above, so the
                // prefill does not pass through them; the first three are kept in fields, while
                // those for inputs four to six are attached without being stored.
                f.silverGramsField = FormatTextWatcher(f.binding.input2)
                f.cashField = FormatTextWatcher(f.binding.input3)
                f.binding.input1.addTextChangedListener(f.goldGramsField)
                f.binding.input2.addTextChangedListener(f.silverGramsField)
                f.binding.input3.addTextChangedListener(f.cashField)
                f.binding.input4.addTextChangedListener(FormatTextWatcher(f.binding.input4))
                f.binding.input5.addTextChangedListener(FormatTextWatcher(f.binding.input5))
                f.binding.input6.addTextChangedListener(FormatTextWatcher(f.binding.input6))

                // Focus codes 1 to 6 follow input1 to input6; the karat inputs use 7 and 8 for 18
                // and 22 karat and 0 for 24 karat.
                f.binding.input1.setOnFocusChangeListener(EditZakatFocusListener(f, 1))
                f.binding.input2.setOnFocusChangeListener(EditZakatFocusListener(f, 2))
                f.binding.input3.setOnFocusChangeListener(EditZakatFocusListener(f, 3))
                f.binding.input4.setOnFocusChangeListener(EditZakatFocusListener(f, 4))
                f.binding.input5.setOnFocusChangeListener(EditZakatFocusListener(f, 5))
                f.binding.input6.setOnFocusChangeListener(EditZakatFocusListener(f, 6))
                f.binding.karat18Input.setOnFocusChangeListener(EditZakatFocusListener(f, 7))
                f.binding.karat22Input.setOnFocusChangeListener(EditZakatFocusListener(f, 8))
                f.binding.karat24Input.setOnFocusChangeListener(EditZakatFocusListener(f, 0))

                // Called last, after every input has its watcher and focus listener, with input1
                // as the target view.
                KeyboardUtils.showKeyboard(f.binding.input1, f.getActivity(), false)
            }
            TYPE_NISAB -> {
                val f = fragment as NisabBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                val metrics = DisplayMetrics()
                f.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                // The peek height is set to the full display height, so even the collapsed state
                // shows the whole sheet.
                bs.setPeekHeight(metrics.heightPixels)
                bs.skipCollapsed = true

                (f.binding.titleText as TextView).setText("Nisab")
                // Nisab value, currency and formatting all come from the host EditZakatActivity,
                // which must be that class for these casts to succeed.
                f.nisabPrice = (f.requireActivity() as EditZakatActivity).nisab
                (f.binding.priceInput as EditText).setText(HomeUtils.formatNumber(f.nisabPrice))
                (f.binding.currencyText as TextView).setText(
                    (f.requireActivity() as EditZakatActivity).zakat.currency
                )
                val cal = Calendar.getInstance()
                // The pattern gives the full weekday name, the day without padding, the short
                // month name and a four-digit year, with Locale.US fixing English names whatever
                // the device language.
                val fmt = SimpleDateFormat("EEEE, d MMM yyyy", Locale.US)
                (f.binding.dateText as TextView).setText(fmt.format(cal.time))

                val priceInput = f.binding.priceInput as EditText
                // The formatting watcher is added after the initial setText, so the prefilled
                // nisab value is not reformatted by it.
                priceInput.addTextChangedListener(FormatTextWatcher(priceInput))
                (f.binding.priceInput as EditText).requestFocus()
            }
            TYPE_UNIT_SELECTOR -> {
                val f = fragment as UnitSelectorBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                (f.binding.title as TextView).setText(f.getString(R.string.units))

                // selectedType 1, 2 or 3 reveals the matching check icon; any other value shows
                // none, and all icons keep their layout visibility otherwise.
                when (f.selectedType) {
                    1 -> (f.binding.checkIcon1 as ImageView).setVisibility(View.VISIBLE)
                    2 -> (f.binding.checkIcon2 as ImageView).setVisibility(View.VISIBLE)
                    3 -> (f.binding.checkIcon3 as ImageView).setVisibility(View.VISIBLE)
                }
            }
            TYPE_INFO_BOTTOM -> {
                val f = fragment as ZakatInfoBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                // Dragging is turned off, so this sheet cannot be dragged to another state.
                bs.isDraggable = false
                (f.binding.webView as WebView).getSettings().setJavaScriptEnabled(true)
                // loaded is set to true before loadUrl starts the page load, and JavaScript is
                // enabled before the load as well.
                f.loaded = true
                (f.binding.webView as WebView).loadUrl(f.getString(R.string.zakat_info_url))
                (f.binding.webView as WebView).setWebChromeClient(WebProgressClient(f, 0))
                (f.binding.webView as WebView).setWebViewClient(PageLoadWebViewClient(f, 1))
            }
            TYPE_ZAKAT_TYPE_INFO -> {
                val f = fragment as ZakatTypeInfoBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                (f.binding.titleText as TextView).setText(f.arguments!!.getString("title"))
                // The resource name is built as "@drawable/" plus the argument; getIdentifier
                // returns 0 when no such drawable exists, and ContextCompat.getDrawable then
                // throws Resources.NotFoundException.
                val imgName = "@drawable/" + f.arguments!!.getString("imageName")
                val resId = f.attachedContext.getResources().getIdentifier(imgName, null, f.attachedContext.getPackageName())
                val drawable = ContextCompat.getDrawable(f.attachedContext, resId)
                (f.binding.imageView as ImageView).setImageDrawable(drawable)
                (f.binding.infoText as TextView).setText(f.arguments!!.getString("infoText"))
            }
            TYPE_OBBETRO_SHARE -> {
                val f = fragment as ObbetroShareBottomSheet
                // This branch gets the behavior from the design_bottom_sheet view through
                // BottomSheetBehavior.from instead of c_2.i.
                val bs = BottomSheetBehavior.from(
                    (di as SheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                )
                bs.skipCollapsed = true
                // Peek height is 200 dp passed through DimensionUtils.dpToPx and truncated to an
                // Int.
                bs.setPeekHeight(DimensionUtils.dpToPx(f.context, 200.0f).toInt())
            }
            TYPE_JUMP_TO -> {
                val f = fragment as JumpToBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                (f.binding.picker as NumberPicker).setMinValue(0)
                (f.binding.picker as NumberPicker).setWrapSelectorWheel(false)
                // Every position string gets one picker slot, from 0 to size - 1; a missing array
                // throws at !!, and an empty array gives a maximum of -1, which NumberPicker
                // rejects.
                val positions = f.requireArguments().getStringArray("positions")
                (f.binding.picker as NumberPicker).setMaxValue(positions!!.size - 1)
                (f.binding.picker as NumberPicker).setDisplayedValues(positions)
            }
            TYPE_SALAH_GUIDE_SETTINGS -> {
                val f = fragment as PelveRelSettingsBottomSheet
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                // Not hideable, so the sheet cannot be swiped away; combined with skipCollapsed it
                // stays in view while shown.
                bs.isHideable = false
                bs.addBottomSheetCallback(PrayerCardBottomSheetCallback(bs, 16))

                val bundle = Bundle()
                // The child settings fragment receives "fromOwnActivity" set to true.
                bundle.putBoolean("fromOwnActivity", true)
                val child = PelveRelSettingFragment()
                child.setArguments(bundle)

                // Key events on this sheet's dialog go to DialogKeyListener with code 10;
                // getDialog()!! throws if the fragment has no dialog.
                f.getDialog()!!.setOnKeyListener(DialogKeyListener(f, 10))

                val holder = ItemHolder(intArrayOf(0))
                holder.secondary = f.childFragmentManager
                holder.tertiary = f.binding.fragmentContainer as FrameLayout
                // The navigator is stored in f.navigator after being built from a holder that
                // carries the child fragment manager and the container, then pushes the settings
                // fragment into that container.
                FragmentNavigator(holder).also { f.navigator = it }.pushOrShow(child, 0)

                f.canDismiss = true
                // Dismissal is allowed only once the child fragment is pushed; a dismissal flagged
                // earlier through dismissPending is carried out right here.
                if (f.dismissPending) f.dismiss()
            }
            else -> {
                // Every code outside 0 to 16 lands here, so any unknown code also needs a
                // SelectAtTheEndOfKalma fragment or this cast throws.
                val f = fragment as SelectAtTheEndOfKalma
                val bs = c_2.i(di as SheetDialog, R.id.design_bottom_sheet, 3)
                bs.skipCollapsed = true
                f.updateIconVisibility()
            }
        }
    }

    /**
     * The seventeen codes are 0 to 16 with no gaps or repeats, and each has its own branch in
     * onShow.
     */
    companion object {
        const val TYPE_ZAKAT_EDIT = 9
        const val TYPE_NISAB = 10
        const val TYPE_INFO_BOTTOM = 12
        const val TYPE_ZAKAT_TYPE_INFO = 13
        const val TYPE_ASMA_SETTINGS = 0
        const val TYPE_ASMA_DISPLAY = 1
        const val TYPE_COUNTING_SETTINGS = 2
        const val TYPE_CREATE_TASBEEH = 3
        const val TYPE_EDIT_TASBEEH = 4
        const val TYPE_SELECT_STEP_SIZE = 5
        const val TYPE_SELECT_TASBEEH = 6
        const val TYPE_TASBEEH_HISTORY = 7
        const val TYPE_CURRENCY_SELECTOR = 8
        const val TYPE_UNIT_SELECTOR = 11
        const val TYPE_OBBETRO_SHARE = 14
        const val TYPE_JUMP_TO = 15
        const val TYPE_SALAH_GUIDE_SETTINGS = 16
    }
}

// The tasbeeh history sheet's members under the names this listener reads.
private var TasbeehHistoryBottomSheet.listAdapter: TajweedListAdapter get() = tajweedAdapter; set(value) { tajweedAdapter = value }
/**
 * Reads the sheet's context under the name the history branch uses for the adapter and swipe
 * callback.
 */
private val TasbeehHistoryBottomSheet.attachedContext: android.content.Context get() = context
/**
 * Throws if mBinding is null, so the history branch only works while the sheet's binding exists.
 */
private val TasbeehHistoryBottomSheet.binding: app.binding.ArticleVideoBinding get() = mBinding!!
/**
 * The history RecyclerView is the binding's headerView, returned untyped and cast to RecyclerView
 * at each use.
 */
private val app.binding.ArticleVideoBinding.historyList: Any? get() = headerView
/**
 * Gives the repository's target untyped; the history branch casts it to CategorySummaryBinding to
 * reach the Room database.
 */
private val app.adapter.MultiListener.dataBinding: Any? get() = target
