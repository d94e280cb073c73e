/*
 * Keeps point items in a quadtree. insert walks to the leaf that covers the coordinates, and a
 * full leaf splits into four children and re-inserts its items. query gathers the items inside a
 * rectangle and skips subtrees it does not overlap.
 */
package quadtree

import geometry.Rect2
import points.PointItem

class QuadTreeNode(
    val bounds: Rect2,
    val depth: Int,
) {
    var items: LinkedHashSet<PointItem>? = null
    var children: ArrayList<QuadTreeNode>? = null

    fun insert(x: Double, y: Double, item: PointItem) {
        val b = bounds
        val midX = b.centerX
        val midY = b.centerY

        val kids = children
        if (kids != null) {
            val quadrant = when {
                // A point on midX or midY goes to the higher-side child, as in the child bounds
                // below; for example, y < midY with x == midX gives quadrant 1.
                y < midY -> if (x < midX) 0 else 1
                else -> if (x < midX) 2 else 3
            }
            kids[quadrant].insert(x, y, item)
            return
        }

        // The set is created on the first insert, so an empty leaf keeps items null.
        if (items == null) items = LinkedHashSet()
        val set = items!!
        set.add(item)

        // Split into four quadrants once a leaf holds more than 50 items, up to depth 40.
        if (set.size > 50 && depth < 40) {
            val newChildren = ArrayList<QuadTreeNode>(4).apply {
                add(QuadTreeNode(Rect2(b.minX, midX, b.minY, midY), depth + 1))
                add(QuadTreeNode(Rect2(midX, b.maxX, b.minY, midY), depth + 1))
                add(QuadTreeNode(Rect2(b.minX, midX, midY, b.maxY), depth + 1))
                add(QuadTreeNode(Rect2(midX, b.maxX, midY, b.maxY), depth + 1))
            }
            children = newChildren

            val old = items
            // The items are cleared first, then each is re-routed by its own point into a child,
            // which may split again.
            items = null
            old?.forEach { item2 ->
                val p = item2.point
                insert(p.x, p.y, item2)
            }
        }
    }

    fun query(r: Rect2, out: ArrayList<PointItem>) {
        val b = bounds
        val overlaps = r.minX < b.maxX && b.minX < r.maxX &&
                r.minY < b.maxY && b.minY < r.maxY
        if (!overlaps) return

        val kids = children
        if (kids != null) {
            for (i in kids.indices) kids[i].query(r, out)
            return
        }

        val set = items ?: return
        // A leaf lying wholly inside r adds all its items without testing each point.
        if (b.minX >= r.minX && b.maxX <= r.maxX && b.minY >= r.minY && b.maxY <= r.maxY) {
            out.addAll(set)
            return
        }

        set.forEach { item ->
            val p = item.point
            if (r.contains(p.x, p.y)) {
                out.add(item)
            }
        }
    }
}
