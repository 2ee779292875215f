package de.zalrarix.kts.geom

/** a point (or vector) in the plane */
class Coordinate(val x: Double, val y: Double)
