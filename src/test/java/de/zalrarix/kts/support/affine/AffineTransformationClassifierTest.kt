/*
 * Tests that AffineTransformationClassifier picks the narrowest AffineType for three pairs and
 * keeps only the pairs that type needs. With two pairs and a given type, it builds the matrix, or
 * refuses General.
 */
package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.Coordinate
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AffineTransformationClassifierTest {

    /**
     * A unit triangle, so dest0 is the translation and dest1 - dest0 and dest2 - dest0 are the
     * matrix columns.
     */
    private val src = listOf(Coordinate(0.0, 0.0), Coordinate(1.0, 0.0), Coordinate(0.0, 1.0))

    private fun classify(vararg xy: Double) =
        AffineTransformationClassifier(src, xy.toList().chunked(2) { Coordinate(it[0], it[1]) })

    @Test
    fun threePairs() {
        // scale (2, 3)
        val translateScale = classify(1.0, 1.0, 3.0, 1.0, 1.0, 4.0)
        // The columns are (2,0) and (0,3), so the axes scale differently and there is no rotation.
        assertEquals(AffineType.TranslateScale, translateScale.affineType)
        // The two-point types keep two pairs.
        assertEquals(2, translateScale.src.size)
        assertEquals(2, translateScale.dest.size)

        // scale 2, rotate 90 degrees
        val uniScaleRotate = classify(1.0, 1.0, 1.0, 3.0, -1.0, 1.0)
        // The columns (0,2) and (-2,0) give uniform scale 2 with a quarter turn.
        assertEquals(AffineType.TranslateUniScaleRotate, uniScaleRotate.affineType)
        assertEquals(2, uniScaleRotate.src.size)

        // shear
        val general = classify(1.0, 2.0, 3.0, 3.0, 2.0, 5.0)
        // The columns (2,1) and (1,3) are not a scaled rotation, so all three pairs are kept.
        assertEquals(AffineType.General, general.affineType)
        assertEquals(3, general.src.size)
    }

    @Test
    fun twoPairsWithType() {
        val src = src.subList(0, 2)
        val dest = listOf(Coordinate(1.0, 1.0), Coordinate(1.0, 3.0))
        val classifier = AffineTransformationClassifier(src, dest, AffineType.TranslateUniScaleRotate)
        // x' = -2y + 1, y' = 2x + 1 maps (0,0)→(1,1) and (1,0)→(1,3).
        assertArrayEquals(doubleArrayOf(0.0, -2.0, 1.0, 2.0, 0.0, 1.0), classifier.trafo.matrixEntries, 1e-12)
        // General needs three pairs.
        assertThrows<IllegalArgumentException> { AffineTransformationClassifier(src, dest, AffineType.General) }
    }
}
