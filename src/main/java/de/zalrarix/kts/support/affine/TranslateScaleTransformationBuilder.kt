package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.Coordinate
import de.zalrarix.kts.geom.util.AffineTransformation

//---------------------------------------------------------------------
//
// translate + non-uniform scale
//
// - rotation = 0
// => the scale factor mx and my could be different -> no rotation, no shear
// x_2 = mx*x_1 + tx
// y_2 = my*y_1 + ty
//---------------------------------------------------------------------

/** compute the unknown affine transformation
    trafo = mx, tx, my, ty
    coordinates are (src0, src1) => (dest0, dest1) */
class TranslateScaleTransformationBuilder(src0: Coordinate, src1: Coordinate, dest0: Coordinate, dest1: Coordinate) {

    /**
     * src[1] is read before the requires run, so a one-element list throws IndexOutOfBounds
     * instead of the require message.
     */
    constructor(src: List<Coordinate>, dest: List<Coordinate>) : this(src[0], src[1], dest[0], dest[1]) {
        require(src.size == dest.size)
        require(src.size == 2)
    }

    val transformation: AffineTransformation

    init {
        // coordinates
        val a = src0.x
        val b = src0.y

        val c = src1.x
        val d = src1.y

        val e = dest0.x
        val f = dest0.y

        val g = dest1.x
        val h = dest1.y

        // scaling
        val mx = (g - e) / (c - a)
        val my = (h - f) / (d - b)

        // translation
        val tx = e - a * mx
        val ty = f - b * my

        transformation = AffineTransformation(mx, 0.0, tx, 0.0, my, ty)
    }
}
