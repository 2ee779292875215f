/*
 * Holds a 2-D affine map as six coefficients that cannot change after construction. compose
 * multiplies the matrices, so the result applies this map first and then the other one. For
 * example, translationInstance(1.0, 0.0).compose(scaleInstance(2.0, 2.0)) gets m02 = 2 * 1 = 2, so
 * the origin maps to (2, 0). matrixEntries builds a new array on each read.
 */
package de.zalrarix.kts.geom.util

import kotlin.math.cos
import kotlin.math.sin

//---------------------------------------------------------------------
//
// 2-D affine transformation
//
// x' = m00*x + m01*y + m02
// y' = m10*x + m11*y + m12
//---------------------------------------------------------------------
class AffineTransformation(
    private val m00: Double, private val m01: Double, private val m02: Double,
    private val m10: Double, private val m11: Double, private val m12: Double,
) {

    /** m00, m01, m02, m10, m11, m12 */
    val matrixEntries: DoubleArray
        get() = doubleArrayOf(m00, m01, m02, m10, m11, m12)

    /** this transformation followed by other */
    fun compose(other: AffineTransformation) = AffineTransformation(
        other.m00 * m00 + other.m01 * m10, other.m00 * m01 + other.m01 * m11, other.m00 * m02 + other.m01 * m12 + other.m02,
        other.m10 * m00 + other.m11 * m10, other.m10 * m01 + other.m11 * m11, other.m10 * m02 + other.m11 * m12 + other.m12,
    )

    /**
     * Factories that build the basic maps, which compose can then chain together.
     */
    companion object {
        // The linear part is the identity; only m02 and m12 carry the shift.
        fun translationInstance(x: Double, y: Double) = AffineTransformation(1.0, 0.0, x, 0.0, 1.0, y)

        // Scales about the origin with no translation; a zero factor gives a singular map.
        fun scaleInstance(xScale: Double, yScale: Double) = AffineTransformation(xScale, 0.0, 0.0, 0.0, yScale, 0.0)

        /** theta in radians, counter-clockwise */
        fun rotationInstance(theta: Double) =
            AffineTransformation(cos(theta), -sin(theta), 0.0, sin(theta), cos(theta), 0.0)
    }
}
