package app.dao.welverex

/** Home4Activity's name for the PriveRa dua DAO. */
typealias DuaDao = AlphabetItemBinding
