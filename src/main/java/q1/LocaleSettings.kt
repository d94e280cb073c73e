package q1

import java.util.zip.DataFormatException
import java.util.zip.Inflater

object LocaleSettings {
    /**
     * Inflates the bytes left in [input] into [output], which then holds the result from its start.
     * False when there is nothing to inflate or the data is not valid deflate data.
     */
    @JvmStatic
    fun inflate(input: BufferReader, output: BufferReader, inflater: Inflater): Boolean {
        if (input.bytesLeft() <= 0) return false
        var buffer = ByteArray(input.bytesLeft())
        inflater.setInput(input.data, input.position, input.bytesLeft())
        var size = 0
        try {
            while (true) {
                size += inflater.inflate(buffer, size, buffer.size - size)
                if (inflater.finished()) {
                    output.reset(buffer, size)
                    return true
                }
                if (inflater.needsDictionary() || inflater.needsInput()) return false
                if (size == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
            }
        } catch (e: DataFormatException) {
            return false
        } finally {
            inflater.reset()
        }
    }
}
