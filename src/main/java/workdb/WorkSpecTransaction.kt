/*
 * Acts as the block to which Room's performBlocking hands a database connection, and picks one of
 * three jobs by an integer kind. Kinds 0 and 1 bind a long value and a string id into an UPDATE on
 * the workspec table. The second constructor sets kind 2, which reads one Template row by id and
 * pairs it with text boxes and stickers fetched through an ItemSearchBinding. The target field
 * holds either the id string or that binding, so the kind and the target's type must agree.
 */
package workdb

import app.dao.impl.ItemSearchBinding
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import kotlin.jvm.functions.Function1
import androidx.collection.LongSparseArray as KeyLookup
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import androidx.sqlite.SQLiteConnection as SqlDatabase

class WorkSpecTransaction : Function1<Any?, Any?> {

    val value: Long
    /**
     * This is either the workspec id string or an ItemSearchBinding. Each branch casts it back,
     * and the cast throws ClassCastException if the kind and target disagree.
     */
    val target: Any
    val kind: Int

    /**
     * Callers pass 0 or 1 as kind here, because any other value routes the String target into
     * loadRelations.
     */
    constructor(value: Long, id: String, kind: Int) {
        this.kind = kind
        this.value = value
        this.target = id
    }

    /**
     * Fixes the kind to LOAD_RELATIONS and reuses value as the template id to look up.
     */
    constructor(target: ItemSearchBinding, value: Long) {
        this.kind = LOAD_RELATIONS
        this.target = target
        this.value = value
    }

    override fun invoke(connection: Any?): Any? {
        // Any kind other than 0 or 1 falls to loadRelations, not only 2.
        return when (kind) {
            UPDATE_SCHEDULE_REQUESTED_AT -> updateScheduleRequestedAt(connection)
            UPDATE_LAST_ENQUEUE_TIME -> updateLastEnqueueTime(connection)
            else -> loadRelations(connection)
        }
    }

    // Returns the number of rows changed by the update.
    private fun updateScheduleRequestedAt(connection: Any?): Any {
        val id = target as String
        val database = connection as SqlDatabase
        val statement = database.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
        return try {
            statement.bindLong(1, value)
            statement.bindText(2, id)
            // Runs the UPDATE once, and the change count is read before the finally block closes
            // the statement.
            statement.step()
            getTotalChangedRows(database)
        } finally {
            statement.close()
        }
    }

    private fun updateLastEnqueueTime(connection: Any?): Any {
        val id = target as String
        val database = connection as SqlDatabase
        val statement = database.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
        // The finally block releases the statement even when binding or stepping throws.
        try {
            statement.bindLong(1, value)
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
        // Returns Unit instead of a count, and WorkSpecDao discards it.
        return Unit
    }

    private fun loadRelations(connection: Any?): Any? {
        val binding = target as ItemSearchBinding
        val templateId = value
        val database = connection as SqlDatabase

        val sql =
            "SELECT * FROM Template WHERE id = ?"
        val statement = database.prepare(sql)
        try {
            var argIndex = 1

            // Binds the template id to the single placeholder. SQLite keeps this binding across
            // the reset below, so the second pass needs no rebind.
            statement.bindLong(argIndex, templateId)

            // Indices are resolved by name once and reused in both passes, so a missing column
            // throws here before any row is read.
            val idColIndex = getColumnIndexOrThrow(statement, "id")
            val backgroundImageColIndex = getColumnIndexOrThrow(statement, "backgroundImage")
            val typeColIndex = getColumnIndexOrThrow(statement, "type")
            val categoryColIndex = getColumnIndexOrThrow(statement, "category")
            val stickerColorColIndex = getColumnIndexOrThrow(statement, "stickerColor")
            val overlayTintColIndex = getColumnIndexOrThrow(statement, "overlayTint")
            val overlayOpacityColIndex = getColumnIndexOrThrow(statement, "overlayOpacity")
            val blurColIndex = getColumnIndexOrThrow(statement, "blur")
            val isUserDefineColIndex = getColumnIndexOrThrow(statement, "isUserDefine")

            // Template ids whose text boxes and stickers are loaded before the row is read again
            val map = KeyLookup<ArrayList<TextBox>>()
            // Both maps are keyed by the same id column, so they end up with identical keys, each
            // with its own empty list.
            val stickerMap = KeyLookup<ArrayList<Sticker>>()

            var tmp: Long?
            var stickerKey: Long?
            while (statement.step()) {
                // A NULL id adds no key, and a repeated id is not re-added. For id 5, the first
                // pass leaves map as {5: []} and stickerMap as {5: []}.
                tmp = if (statement.isNull(idColIndex)) null else statement.getLong(idColIndex)
                if ((tmp != null && !map.containsKey(tmp))) {
                    map.put(tmp, ArrayList())
                }
                stickerKey = if (statement.isNull(idColIndex)) null else statement.getLong(idColIndex)
                if ((stickerKey != null && !stickerMap.containsKey(stickerKey))) {
                    stickerMap.put(stickerKey, ArrayList())
                }
            }
            // Rewinds the statement so it can be stepped again after the related rows are fetched.
            statement.reset()

            // The maps go to the binding while the statement is rewound. The lists are later taken
            // back out of these same maps by id.
            binding.loadTextBoxes(database, map)
            binding.loadStickers(database, stickerMap)

            var _result: TemplateWithProperties? = null
            // Only the first row is read, and with no matching row the method returns null.
            if (statement.step()) {
                var tmpTemplate: Template?

                // The template stays null when every one of its columns is null
                var _template: Template? = null
                if (!(((((((((statement.isNull(idColIndex) && statement.isNull(backgroundImageColIndex)) && statement.isNull(typeColIndex)) && statement.isNull(categoryColIndex)) && statement.isNull(stickerColorColIndex)) && statement.isNull(overlayTintColIndex)) && statement.isNull(overlayOpacityColIndex)) && statement.isNull(blurColIndex)) && statement.isNull(isUserDefineColIndex)))) {

                    val _tmpBackgroundImage: String?
                    if (statement.isNull(backgroundImageColIndex)) {
                        _tmpBackgroundImage = null
                    } else {
                        _tmpBackgroundImage = statement.getText(backgroundImageColIndex)
                    }

                    val _tmpCategory: Int
                    // Category, type, opacity, blur and isUserDefine are read without a null
                    // check, so a NULL there comes back as 0 under SQLite's conversion rules.
                    _tmpCategory = statement.getLong(categoryColIndex).toInt()

                    val _tmpStickerColor: String?
                    if (statement.isNull(stickerColorColIndex)) {
                        _tmpStickerColor = null
                    } else {
                        _tmpStickerColor = statement.getText(stickerColorColIndex)
                    }

                    val _tmpOverlayTint: String?
                    if (statement.isNull(overlayTintColIndex)) {
                        _tmpOverlayTint = null
                    } else {
                        _tmpOverlayTint = statement.getText(overlayTintColIndex)
                    }

                    // The constructor takes backgroundImage, category, stickerColor and
                    // overlayTint, and the remaining fields are assigned after construction.
                    _template = Template(_tmpBackgroundImage, _tmpCategory, _tmpStickerColor, _tmpOverlayTint)

                    val _tmpId: Long
                    _tmpId = statement.getLong(idColIndex)
                    _template.id = _tmpId

                    val _tmpType: Int
                    _tmpType = statement.getLong(typeColIndex).toInt()
                    _template.type = _tmpType

                    val _tmpOverlayOpacity: Float
                    // The column is read as a double and narrowed to Float, so a stored 0.35 keeps
                    // only float precision.
                    _tmpOverlayOpacity = statement.getDouble(overlayOpacityColIndex).toFloat()
                    _template.overlayOpacity = _tmpOverlayOpacity

                    val _tmpBlur: Float
                    _tmpBlur = statement.getDouble(blurColIndex).toFloat()
                    _template.blur = _tmpBlur

                    val _tmpIsUserDefine: Boolean
                    val _tmp: Int
                    _tmp = statement.getLong(isUserDefineColIndex).toInt()
                    // Any non-zero integer counts as true: 1 and 2 give true, and 0 gives false.
                    _tmpIsUserDefine = _tmp != 0
                    _template.isUserDefine = _tmpIsUserDefine
                }

                tmpTemplate = _template

                val _tmpTextBoxesCollection: ArrayList<TextBox>?
                tmp = if (statement.isNull(idColIndex)) null else statement.getLong(idColIndex)
                if (tmp != null) {
                    // Fetches the list created in the first pass for this id. The type stays
                    // nullable because get returns null for an absent key.
                    _tmpTextBoxesCollection = map.get(tmp)
                } else {
                    // A NULL id gets a fresh empty list, since the first pass added no map entry
                    // for it.
                    _tmpTextBoxesCollection = ArrayList()
                }

                val _tmpStickersCollection: ArrayList<Sticker>?
                stickerKey = if (statement.isNull(idColIndex)) null else statement.getLong(idColIndex)
                if (stickerKey != null) {
                    _tmpStickersCollection = stickerMap.get(stickerKey)
                } else {
                    _tmpStickersCollection = ArrayList()
                }

                // The template may be null here while both lists are still set, which happens when
                // every template column was NULL.
                _result = TemplateWithProperties()
                _result.template = tmpTemplate
                _result.textBoxes = _tmpTextBoxesCollection
                _result.stickers = _tmpStickersCollection
            }

            return _result
        } finally {
            // Closing here covers the null return, the non-null return and a read that throws.
            statement.close()
        }
    }

    companion object {

        /**
         * These kind codes match the literal 0 and 1 that WorkSpecDao passes to the first
         * constructor, so renumbering them would change which update runs.
         */
        private const val UPDATE_SCHEDULE_REQUESTED_AT = 0

        private const val UPDATE_LAST_ENQUEUE_TIME = 1

        private const val LOAD_RELATIONS = 2
    }
}
