/*
 * Shows a picker of greeting-card font collections and their fonts, and downloads any remote font
 * that is not yet stored on the device. onCreateView loads the collection list from a bundled JSON
 * asset, wires the size slider to the host activity, and calls populateFonts for the first
 * collection. populateFonts marks fonts whose files already exist, queues the rest and starts one
 * download job per queued font. Each successful response goes to saveFont, which writes the file
 * under the app's external Downloads directory and then flags the matching row in the current font
 * adapter as downloaded.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentGreetingCardFontBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import ralbenix.FontClient
import ralbenix.FontService
import font.Font as FontFace
import font.Fonts as FontFamily
import font.GreetingCardFonts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.awaitResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class GreetingCardFontFragment : Fragment() {

    /**
     * Set in onAttach and used later for the layout managers, the asset read and the
     * GreetingCardFlag cast.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var context: Context
    private lateinit var binding: FragmentGreetingCardFontBinding
    private lateinit var greetingCardFonts: GreetingCardFonts
    /**
     * The font name passed in the "fontName" argument, handed to every font adapter that
     * populateFonts builds.
     */
    private lateinit var selectedFont: String
    /**
     * Assigned in onCreateView by casting the host activity. If the activity does not implement
     * GreetingCardFlag, that cast throws.
     */
    lateinit var listener: GreetingCardFlag
    /**
     * Rebuilt on each populateFonts call. It holds new FontFace objects for the fonts that are
     * missing on disk, not the entries shown in the list.
     */
    private lateinit var downloadItems: ArrayList<FontFace>
    private lateinit var greetingCardFontAdapter: GreetingCardFontAdapter
    private lateinit var apiService: FontService
    /**
     * Null until the first batch of downloads starts. It is cancelled in onDestroy and at the
     * start of each later batch.
     */
    private var downloadJobs: ArrayList<Job>? = null

    /**
     * Returns the body only for a successful response that has a non-null body. Any exception, or
     * any other response, gives null. Writing the file is started as its own coroutine on the
     * view's lifecycle scope, so this function returns without waiting for the write to finish.
     */
    private suspend fun downloadFont(model: FontFace): ResponseBody? {
        try {
            val url = "https://cdn.fontstore.example/greetingcardsv2/gcfonts/${model.fontName}/${model.displayName}.${model.extension}"
            val responseBody = apiService.fetchFont(url).awaitResponse()

            if (responseBody.isSuccessful && responseBody.body() != null){
                viewLifecycleOwner.lifecycleScope.launch {
                    saveFont(responseBody.body()!!, model)
                }
                return responseBody.body()!!
            }

        }catch (e: Exception){
        }

        return null
    }

    /**
     * Runs on the IO dispatcher. The file goes to <external
     * Downloads>/GreetingCardData/Fonts/<model.fontName>/<displayName>.<extension>. Missing parent
     * folders are created first.
     */
    private suspend fun saveFont(responseBody: ResponseBody, model: FontFace) {
        withContext(Dispatchers.IO) {
            try {
                val fontName = model.fontName
                val fileName = "${model.displayName}.${model.extension}"

                val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path

                val directory = File(path, "GreetingCardData/Fonts/${fontName}")
                if (!directory.isDirectory)
                    directory.mkdirs()

                val file = File(path, "GreetingCardData/Fonts/${fontName}/$fileName")

                var inputStream: InputStream? = null
                var os: FileOutputStream? = null
                try {
                    // Copies the stream in 4 KB chunks until read returns -1, the end-of-stream
                    // marker.
                    val buff = ByteArray(4 * 1024)
                    var read: Int

                    inputStream = responseBody.byteStream()
                    os = FileOutputStream(file)
                    while (inputStream.read(buff).also { read = it } != -1) {
                        os.write(buff, 0, read)
                    }

                    os.flush()
                } catch (e: IOException) {
                    // After an I/O error, any partly written file is removed so it is not mistaken
                    // for a complete font later. The method then returns without marking anything
                    // as downloaded.
                    if (file.exists()) file.delete()
                    return@withContext
                } finally {
                    // Both streams are closed whether the copy succeeded or failed.
                    inputStream?.close()
                    os?.close()
                }

            } catch (e: IOException) { return@withContext }

            // This flag is set only on the queued copy. The loop below finds the entry the adapter
            // actually shows and updates that one too.
            model.isDownloaded = true
            //Update data
            withContext(Dispatchers.Main){
                val oldData = greetingCardFontAdapter.items as List<FontFamily>

                // Rows are matched by displayName. Only the first match is marked, and only that
                // row is redrawn. For a row without a single font, the regular, medium, bold and
                // italic slots are checked in that order, and each slot must be non-null.
                for (i in 0 until oldData.size) {
                    val item = oldData[i]
                    val font = item.font

                    if (font != null) {
                        if (font.displayName == model.displayName) {
                            font.isDownloaded = true
                            greetingCardFontAdapter.notifyItemChanged(i)
                            break
                        }
                    } else {
                        if (item.regular!!.displayName == model.displayName) {
                            item.regular!!.isDownloaded = true
                            greetingCardFontAdapter.notifyItemChanged(i)
                            break
                        } else if (item.medium!!.displayName == model.displayName) {
                            item.medium!!.isDownloaded = true
                            greetingCardFontAdapter.notifyItemChanged(i)
                            break
                        } else if (item.bold!!.displayName == model.displayName) {
                            item.bold!!.isDownloaded = true
                            greetingCardFontAdapter.notifyItemChanged(i)
                            break
                        } else if (item.italic!!.displayName == model.displayName) {
                            item.italic!!.isDownloaded = true
                            greetingCardFontAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }

        }
    }

    /**
     * collectionName must be one of the eleven names below to get its numbered folder, for example
     * "Serif Collections" gives "01 - Serif Collections". Any other name leaves folderName empty.
     * A row either has a single font, or it has all four weights (regular, medium, bold, italic)
     * set, because the !! checks throw otherwise.
     */
    fun populateFonts(collectionName: String, fontList: ArrayList<FontFamily>){
        var folderName = ""
        when(collectionName){
            "Serif Collections" -> folderName = "01 - Serif Collections"
            "SansSerif Collections" -> folderName = "02 - SansSerif Collections"
            "Monospaced Collections" -> folderName = "03 - Monospaced Collections"
            "Script Collections" -> folderName = "04 - Script Collections"
            "Calligraphic Collections" -> folderName = "05 - Calligraphic Collections"
            "Gothic Collections" -> folderName = "06 - Gothic Collections"
            "Comic Collections" -> folderName = "07 - Comic Collections"
            "Handdrawn Collections" -> folderName = "08 - Handdrawn Collections"
            "Pixel Collections" -> folderName = "09 - Pixel Collections"
            "Stencil & Grunge Collections" -> folderName = "10 - Stencil & Grunge Collections"
            "Typewriter Collections" -> folderName = "11 - Typewriter Collections"
        }

        downloadItems = ArrayList()
        for (item in fontList){
            // A single-font row is looked up at Fonts/<folder>/<displayName>.<extension>. Local
            // fonts are skipped entirely.
            if(item.font != null) {
                if (!item.font!!.isLocal){
                    val fileName = item.font!!.displayName
                    val fontName = item.font!!.extension
                    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path

                    if (File(path, "GreetingCardData/Fonts/${folderName}/${fileName}.${fontName}").exists())
                        item.font!!.isDownloaded = true
                    else {
                        downloadItems.add(
                            FontFace(
                                fileName,
                                folderName,
                                fontName,
                                isLocal = false,
                                isDownloaded = false
                            )
                        )
                    }
                }
            }
            else {
                // A four-weight row adds the row's name as a subfolder. For example, Fonts/01 -
                // Serif Collections/<name>/<displayName>.<extension>. Each weight is checked and
                // queued on its own.
                if (!item.regular!!.isLocal){
                    val fontCollectionName = item.name
                    val fileName = item.regular!!.displayName
                    val fontName = item.regular!!.extension
                    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path

                    if (File(path, "GreetingCardData/Fonts/${folderName}/${fontCollectionName}/${fileName}.${fontName}").exists())
                        item.regular!!.isDownloaded = true
                    else {
                        downloadItems.add(
                            FontFace(
                                item.regular!!.displayName,
                                "${folderName}/${item.name}",
                                item.regular!!.extension,
                                false,
                                false
                            )
                        )
                    }
                }

                if (!item.medium!!.isLocal){
                    val fontCollectionName = item.name
                    val fileName = item.medium!!.displayName
                    val fontName = item.medium!!.extension
                    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path

                    if (File(path, "GreetingCardData/Fonts/${folderName}/${fontCollectionName}/${fileName}.${fontName}").exists())
                        item.medium!!.isDownloaded = true
                    else {
                        downloadItems.add(
                            FontFace(
                                item.medium!!.displayName,
                                "${folderName}/${item.name}",
                                item.medium!!.extension,
                                false,
                                false
                            )
                        )
                    }
                }

                if(!item.bold!!.isLocal){
                    val fontCollectionName = item.name
                    val fileName = item.bold!!.displayName
                    val fontName = item.bold!!.extension
                    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path

                    if (File(path, "GreetingCardData/Fonts/${folderName}/${fontCollectionName}/${fileName}.${fontName}").exists())
                        item.bold!!.isDownloaded = true
                    else {
                        downloadItems.add(
                            FontFace(
                                item.bold!!.displayName,
                                "${folderName}/${item.name}",
                                item.bold!!.extension,
                                false,
                                false
                            )
                        )
                    }
                }

                if (!item.italic!!.isLocal){
                    val fontCollectionName = item.name
                    val fileName = item.italic!!.displayName
                    val fontName = item.italic!!.extension
                    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path

                    if (File(path, "GreetingCardData/Fonts/${folderName}/${fontCollectionName}/${fileName}.${fontName}").exists())
                        item.italic!!.isDownloaded = true
                    else {
                        downloadItems.add(
                            FontFace(
                                item.italic!!.displayName,
                                "${folderName}/${item.name}",
                                item.italic!!.extension,
                                false,
                                false
                            )
                        )
                    }
                }
            }
        }

        // A new adapter is created on every collection switch, so saveFont updates whichever
        // adapter is current when a download finishes.
        // A font tap sets that font on the card's selected text (the callback's type 1).
        greetingCardFontAdapter = GreetingCardFontAdapter(selectedFont, folderName, fontList, GreetingCardTextCallback(this, 1))

        // A new layout manager and adapter replace the previous ones on every call.
        binding.rvFonts.layoutManager = LinearLayoutManager(activity)
        binding.rvFonts.adapter =greetingCardFontAdapter

        // Earlier jobs are cancelled only when this collection has something to download. If
        // nothing is queued, downloads started for a previous collection keep running.
        if (downloadItems.size > 0){
            if (downloadJobs != null && downloadJobs!!.size > 0){
                for (job in downloadJobs!!)
                    job.cancel()
            }

            downloadJobs = ArrayList()
            for (item in downloadItems){
                // Every item queued above was built with isLocal and isDownloaded set to false, so
                // this check passes for each of them.
                if (!item.isLocal && !item.isDownloaded){
                    // The jobs belong to the view's lifecycle scope, so they are also cancelled
                    // when the view is destroyed.
                    val job = viewLifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.IO){
                            downloadFont(item)
                        }
                    }

                    downloadJobs!!.add(job)
                }

            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity and context are cached here so the other methods can use them without
        // calling requireActivity or requireContext again.
        activity = requireActivity()
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_greeting_card_font, container, false)
        binding = FragmentGreetingCardFontBinding.bind(view)

        // A new service instance is created each time the view is created, from the shared
        // FontClient Retrofit setup.
        apiService = FontClient.retrofit.create(FontService::class.java)
        listener = activity as GreetingCardFlag

        // Reads the whole asset as text. use closes the reader even if reading fails.
        val jsonString: String = activity.assets
            .open("greetingCards/Fonts/fonts.json")
            .bufferedReader()
            .use { it.readText() }
        // The TypeToken tells Gson the target type to build from the JSON text.
        val type = object : TypeToken<GreetingCardFonts>() {}.type

        greetingCardFonts = Gson().fromJson(jsonString, type)
        // Both arguments are required. A missing "fontName" throws because of the !! operators.
        selectedFont = arguments!!.getString("fontName")!!
        val selectedFontSize = arguments!!.getInt("fontSize")

        // The slider is offset by 8. For example, a font size of 20 sets progress 12, and max 58
        // covers sizes 8 to 66. Note that the callback receives the raw progress value, not
        // progress plus 8.
        binding.fontSize.progress = selectedFontSize - 8
        binding.fontSize.max = 58

        binding.fontSize.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener.onFontSizeChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { }

        })

        val fontCollections = greetingCardFonts.fontsCollection
        // A collection tap lists that collection's fonts (the callback's type 0).
        val collectionAdapter = MultiViewTypeAdapter(fontCollections, GreetingCardTextCallback(this, 0))

        binding.rvFontCollections.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFontCollections.adapter = collectionAdapter
        // Turns off nested scrolling so the horizontal collection strip does not take part in the
        // parent's scrolling.
        ViewCompat.setNestedScrollingEnabled(binding.rvFontCollections, false)

        // The first collection is shown at start, which requires fontsCollection to be non-empty.
        val collectionName = greetingCardFonts.fontsCollection[0].name
        populateFonts(collectionName, greetingCardFonts.fontsCollection[0].fonts)

        return binding.root
    }

    /**
     * Cancels any download jobs that are still running. Jobs that have already finished are not
     * affected by cancel.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (downloadJobs != null && downloadJobs!!.size > 0){
            for (job in downloadJobs!!)
                job.cancel()
        }
    }
}
