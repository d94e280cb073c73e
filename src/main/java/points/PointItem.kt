package points

import app.maps.Point2

/** An item that a QuadTreeNode holds at its projected point. */
interface PointItem {
    val point: Point2
}
