/*
 * Fits a transformation that maps one source segment onto one destination segment. The angle
 * between the two segment vectors gives the rotation, and the ratio of their lengths gives the
 * uniform scale. Four elementary transformations are then chained so that src0 lands on dest0.
 */
package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.Coordinate
import de.zalrarix.kts.geom.util.AffineTransformation
import kotlin.math.atan2
import kotlin.math.sqrt

//---------------------------------------------------------------------
//
// translate + uniform scale + rotate
//
// - uniform scale
// - rotate
// - no shear
//---------------------------------------------------------------------

/** compute the unknown affine transformation */
class TranslateUniScaleRotateTransformationBuilder(src0: Coordinate, src1: Coordinate, dest0: Coordinate, dest1: Coordinate) {

    constructor(src: List<Coordinate>, dest: List<Coordinate>) : this(src[0], src[1], dest[0], dest[1]) {
        require(src.size == dest.size)
        require(src.size == 2)
    }

    val transformation: AffineTransformation

    init {
        // rotation
        val A = vect(src0, src1)
        val B = vect(dest0, dest1)
        // atan2(cross, dot) gives the signed angle from A to B. For A=(1,0) and B=(0,2), cross is
        // 2 and dot is 0, so the angle is π/2.
        val rotationRad = angleABRad(A, B)

        // uniform scale
        val uniScale = magnitude(B) / magnitude(A)

        // translation
        val transTrafo1 = AffineTransformation.translationInstance(-src0.x, -src0.y)
        val scaleTrafo = AffineTransformation.scaleInstance(uniScale, uniScale)
        val rotTrafo = AffineTransformation.rotationInstance(rotationRad)
        val transTrafo2 = AffineTransformation.translationInstance(dest0.x, dest0.y)

        // The chain first moves src0 to the origin, so the scaling and rotation pivot about it,
        // and then moves it to dest0. With A=(1,0), B=(0,2) and src0=dest0=origin, src1 maps to
        // (0,2).
        transformation = transTrafo1.compose(scaleTrafo).compose(rotTrafo).compose(transTrafo2)
    }

    private fun angleABRad(A: Coordinate, B: Coordinate) = atan2(cross(A, B), dot(A, B))
    private fun magnitude(vector: Coordinate) = sqrt(dot(vector, vector))
    private fun vect(from: Coordinate, to: Coordinate) = Coordinate(to.x - from.x, to.y - from.y)
    private fun dot(A: Coordinate, B: Coordinate) = A.x * B.x + A.y * B.y
    private fun cross(A: Coordinate, B: Coordinate) = A.x * B.y - A.y * B.x
}
