package l3

/** Reads values bit by bit, most significant bit first, from the first [limit] bytes of [data]. */
class BitReader(private val data: ByteArray, private val limit: Int) {
    private var bitPosition = 0

    fun getPosition(): Int = bitPosition

    fun setPosition(position: Int) {
        require(position in 0..limit * 8) { "position $position is outside the data" }
        bitPosition = position
    }

    /** The next [count] bits (0 to 32) as an int. */
    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            val bit = (data[bitPosition shr 3].toInt() shr (7 - (bitPosition and 7))) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
