package query

import app.quran.ui.MultiAdapter
import java.util.HashMap

class QueryBuilder {
    val map : MultiAdapter = MultiAdapter(14)
    init {
        // Both putters cast target to this map type, so it must stay a HashMap.
        map.target = HashMap<String?, String>()
    }

    // Values are kept as strings in the map held by the adapter
    fun putLong(value: Long, key: String?) {
        (map.target as HashMap<String?, String>)[key] = value.toString()
    }

    fun putString(key: String?, value: String) {
        (map.target as HashMap<String?, String>)[key] = value
    }
}
