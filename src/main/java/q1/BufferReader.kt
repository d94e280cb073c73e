package q1

/** Bytes read in order from a position up to a limit; multi-byte values are big-endian. */
class BufferReader(@JvmField var data: ByteArray = ByteArray(0), @JvmField var limit: Int = data.size) {
    @JvmField
    var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    /** Takes new contents, read from the start. */
    fun reset(data: ByteArray, limit: Int) {
        this.data = data
        this.limit = limit
        position = 0
    }

    fun bytesLeft(): Int = limit - position

    fun skipBytes(count: Int) {
        position += count
    }

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun readInt(): Int = (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or
        (readUnsignedByte() shl 8) or readUnsignedByte()
}
