package hisnuldao

/** Home1Activity's name for the PriveRa dua DAO. */
typealias DuaDao = app.dao.welverex.AlphabetItemBinding
