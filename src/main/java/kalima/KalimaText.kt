package kalima

/** A kalima's saved record (its Arabic text and translation), read by the home screen's kalima card. */
typealias KalimaText = ui.kalima.listeners.KalimaItem2
