package h3

/** One part of a mesh: its vertices (x, y, z), texture coordinates (u, v), texture and draw mode. */
class Segment(
    @JvmField val textureId: Int,
    @JvmField val vertices: FloatArray,
    @JvmField val textureCoordinates: FloatArray,
    @JvmField val drawMode: Int
) {
    @JvmField
    val vertexCount = vertices.size / 3
}
