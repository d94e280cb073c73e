package quran.navigation

/** The Quran bookmark row under the name the index adapter (MultiViewAdapter type 19) builds it by. */
typealias JuzViewHolder = QuranItemViewHolder
