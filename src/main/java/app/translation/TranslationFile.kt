package app.translation

/**
 * One downloadable Quran translation file of the translation list: its ids and names as the list
 * reads them from its JSON, its download task and state (0 not downloaded, 1 downloading, 2 done)
 * and the download's percent progress. Kotlin callers read some fields under a second name.
 */
class TranslationFile {
    @JvmField var id = 0
    @JvmField var url = ""
    @JvmField var englishName = ""
    @JvmField var nativeName = ""
    @JvmField var name = ""
    @JvmField var title = ""
    @JvmField var fileName = ""
    @JvmField var task: TranslationDownloadTask? = null
    @JvmField var fileSize = 0L
    @JvmField var state = 0
    @JvmField var progress = 0f
    @JvmField var position = 0

    var downloadTask: TranslationDownloadTask?
        get() = task
        set(value) { task = value }
    var status: Int
        get() = state
        set(value) { state = value }
    val size: Long get() = fileSize
}
