package dao

/** The book-wide hadith content query (kinds 2 and 3) under the name the hadith content screen builds it by. */
typealias BookContentQuery = kd.AdStateListener
