/*
 * Tests the builders for two point pairs (translate-scale, and translate with uniform scale and
 * rotation) and three pairs (general). It also checks which one the default picks, and that bad
 * input is refused.
 */
package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.Coordinate
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AffineTransformationBuildersTest {

    /**
     * Reads the values as x, y pairs, so points(0.0, 0.0, 1.0, 1.0) gives (0,0) and (1,1).
     */
    private fun points(vararg xy: Double) = xy.toList().chunked(2) { Coordinate(it[0], it[1]) }

    @Test
    fun translateScale() {
        // x' = 2x + 2, y' = 3y + 3
        val builders = AffineTransformationBuilders(points(0.0, 0.0, 1.0, 1.0), points(2.0, 3.0, 4.0, 6.0))
        // (0,0)→(2,3) sets m02 = 2 and m12 = 3; then (1,1)→(4,6) gives 2·1+2 and 3·1+3.
        val expected = doubleArrayOf(2.0, 0.0, 2.0, 0.0, 3.0, 3.0)
        assertArrayEquals(expected, builders.translateScaleAffineTransformation().matrixEntries, 1e-12)
        // With two pairs and no type given, the default gives the translate-scale result.
        assertArrayEquals(expected, builders.defaultAffineTransformation().matrixEntries, 1e-12)
        assertArrayEquals(expected, builders.defaultAffineTransformation(TwoPointAffineType.TranslateScale).matrixEntries, 1e-12)
    }

    @Test
    fun translateUniScaleRotate() {
        // scale 2, rotate 90 degrees counter-clockwise: (1,0) -> (1,1), (2,0) -> (1,3)
        val builders = AffineTransformationBuilders(points(1.0, 0.0, 2.0, 0.0), points(1.0, 1.0, 1.0, 3.0))
        // The map is x' = -2y + 1, y' = 2x - 1, so (2,0) maps to (1,3).
        val expected = doubleArrayOf(0.0, -2.0, 1.0, 2.0, 0.0, -1.0)
        assertArrayEquals(expected, builders.translateUniScaleRotateTransformation().matrixEntries, 1e-12)
        assertArrayEquals(expected, builders.defaultAffineTransformation(TwoPointAffineType.TranslateUniScaleRotate).matrixEntries, 1e-12)
    }

    @Test
    fun general() {
        // x' = 2x + y + 1, y' = x + 3y + 2
        val builders = AffineTransformationBuilders(points(1.0, 1.0, 2.0, 1.0, 1.0, 2.0), points(4.0, 6.0, 6.0, 7.0, 5.0, 9.0))
        // Check: (1,1) maps to (2+1+1, 1+3+2) = (4,6).
        val expected = doubleArrayOf(2.0, 1.0, 1.0, 1.0, 3.0, 2.0)
        assertArrayEquals(expected, builders.generalAffineTransformation().matrixEntries, 1e-12)
        // With three pairs, the default gives the general result.
        assertArrayEquals(expected, builders.defaultAffineTransformation().matrixEntries, 1e-12)
    }

    @Test
    fun refusals() {
        // Source and destination counts differ, so construction fails.
        assertThrows<IllegalArgumentException> { AffineTransformationBuilders(points(0.0, 0.0, 1.0, 1.0), points(0.0, 0.0)) }
        // A single pair is refused when the builders are constructed.
        assertThrows<IllegalArgumentException> { AffineTransformationBuilders(points(0.0, 0.0), points(0.0, 0.0)) }
        val four = points(0.0, 0.0, 1.0, 0.0, 0.0, 1.0, 1.0, 1.0)
        // Four pairs pass construction, but the default refuses them.
        assertThrows<IllegalArgumentException> { AffineTransformationBuilders(four, four).defaultAffineTransformation() }
        val three = points(0.0, 0.0, 1.0, 0.0, 0.0, 1.0)
        assertThrows<IllegalArgumentException> {
            // A two-point type does not accept three pairs.
            AffineTransformationBuilders(three, three).defaultAffineTransformation(TwoPointAffineType.TranslateScale)
        }
        val collinear = points(0.0, 0.0, 1.0, 1.0, 2.0, 2.0)
        // Collinear sources give a zero determinant, and the general builder refuses them.
        assertThrows<IllegalArgumentException> { AffineTransformationBuilders(collinear, three).generalAffineTransformation() }
    }
}
