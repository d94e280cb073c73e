package app.bridge

/** The kitab content query under the name the hadith content screen builds it by. */
typealias ContentQueryFunction = ContentLoadCallback
