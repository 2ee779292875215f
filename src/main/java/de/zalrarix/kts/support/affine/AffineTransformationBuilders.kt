/*
 * Picks and runs a builder that fits an affine transformation to matched source and destination
 * points. Two point pairs give either a translate-and-scale fit with no rotation or shear, or a
 * translate, uniform scale and rotate fit; three pairs give a general fit through
 * AffineTransformationBuilder. The init checks run once when the object is built, so each method
 * then only checks the exact count it needs.
 */
package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.Coordinate
import de.zalrarix.kts.geom.util.AffineTransformation
import de.zalrarix.kts.geom.util.AffineTransformationBuilder

class AffineTransformationBuilders(private val src: List<Coordinate>, private val dest: List<Coordinate>) {

    init {
        require(src.size == dest.size) { "Size of src and dest must be identical." }
        require(src.size >= 2) { "Size of src and dest must be >= 2." }
    }

    /**
     * With two points a null type falls back to translate-and-scale. With three points any type is
     * rejected, and four or more points throw.
     */
    fun defaultAffineTransformation(twoPointAffineType: TwoPointAffineType? = null,): AffineTransformation {
        return when (src.size) {
            2 -> when (twoPointAffineType) {
                TwoPointAffineType.TranslateScale, null -> translateScaleAffineTransformation()
                TwoPointAffineType.TranslateUniScaleRotate -> translateUniScaleRotateTransformation()
            }

            3 -> {
                require(twoPointAffineType == null)
                generalAffineTransformation()
            }

            else -> throw IllegalArgumentException("More than 3 points are not supported yet.")
        }
    }

    fun translateScaleAffineTransformation(): AffineTransformation {
        require(src.size == 2) { "Size of src and dest must be == 2." }
        val builder = TranslateScaleTransformationBuilder(src, dest)
        return builder.transformation
    }

    fun translateUniScaleRotateTransformation(): AffineTransformation {
        require(src.size == 2) { "Size of src and dest must be == 2." }
        val builder = TranslateUniScaleRotateTransformationBuilder(src, dest)
        return builder.transformation
    }

    fun generalAffineTransformation(): AffineTransformation {
        require(src.size == 3) { "Size of src and dest must be == 3." }
        // Each call creates a new builder, and nothing is cached between calls.
        val builder = AffineTransformationBuilder(src[0], src[1], src[2], dest[0], dest[1], dest[2])
        return builder.transformation
    }
}
