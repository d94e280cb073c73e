package m2

import h3.Segment

/** A mesh made of segments. */
class Curve(@JvmField val segments: Array<Segment?>)
