package de.zalrarix.kts.geom.util

import de.zalrarix.kts.geom.Coordinate

//---------------------------------------------------------------------
//
// general affine transformation
//
// the one transformation that maps (src0, src1, src2) => (dest0, dest1, dest2)
// solved by Cramer's rule on the vectors relative to src0 and dest0
//---------------------------------------------------------------------
class AffineTransformationBuilder(
    src0: Coordinate, src1: Coordinate, src2: Coordinate,
    dest0: Coordinate, dest1: Coordinate, dest2: Coordinate,
) {

    val transformation: AffineTransformation

    init {
        // source vectors
        val a = src1.x - src0.x
        val b = src1.y - src0.y
        val c = src2.x - src0.x
        val d = src2.y - src0.y

        // destination vectors
        val e = dest1.x - dest0.x
        val f = dest1.y - dest0.y
        val g = dest2.x - dest0.x
        val h = dest2.y - dest0.y

        // linear part
        val det = a * d - b * c
        // Cramer's rule for m00*a + m01*b = e and m00*c + m01*d = g; with src (0,0), (1,0), (0,1)
        // det is 1, so m00 = e and m01 = g.
        val m00 = (e * d - g * b) / det
        val m01 = (g * a - e * c) / det
        val m10 = (f * d - h * b) / det
        val m11 = (h * a - f * c) / det

        // translation
        val m02 = dest0.x - m00 * src0.x - m01 * src0.y
        val m12 = dest0.y - m10 * src0.x - m11 * src0.y

        // Built before the check because require inspects its entries; a failure throws
        // IllegalArgumentException.
        transformation = AffineTransformation(m00, m01, m02, m10, m11, m12)
        // collinear source points give det = 0, thus NaN or infinite entries
        require(transformation.matrixEntries.all { it.isFinite() }) { "Source points must not be collinear." }
    }
}
