/*
 * Checks that AffineDecomposition splits a matrix into translation, scales, shear and rotation in
 * degrees, and checks its text form.
 */
package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.util.AffineTransformation
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class AffineDecompositionTest {

    @Test
    fun decompose() {
        // both ways to scaleY: |sin| below and above 0.5
        for (rotDeg in listOf(30.0, 120.0)) {
            // rotation * [[scaleX, shear * scaleY], [0, scaleY]], scaleX = 2, scaleY = 3, shear = 0.5
            val c = cos(rotDeg * PI / 180.0)
            // At 30 degrees c ≈ 0.866 and s = 0.5, so m00 = 1.732 and m01 = 1.299 - 1.5 ≈ -0.201.
            val s = sin(rotDeg * PI / 180.0)
            // The first column is the rotated (2, 0), and the second column is the rotated (shear
            // * scaleY, scaleY) = (1.5, 3).
            val d = AffineDecomposition(AffineTransformation(2 * c, 1.5 * c - 3 * s, 4.0, 2 * s, 1.5 * s + 3 * c, 5.0))
            // The tolerance absorbs trigonometric rounding when the angle is recovered.
            assertArrayEquals(
                doubleArrayOf(4.0, 5.0, 2.0, 3.0, 0.5, rotDeg),
                doubleArrayOf(d.tx, d.ty, d.scaleX, d.scaleY, d.shear, d.rotDeg), 1e-9,
            )
        }
        // A pure translation gives unit scales and zero shear and rotation, and each double prints
        // with a trailing ".0".
        assertEquals(
            "[tx=4.0, ty=5.0, scaleX=1.0, scaleY=1.0, shear=0.0, rotDeg=0.0]",
            AffineDecomposition(AffineTransformation(1.0, 0.0, 4.0, 0.0, 1.0, 5.0)).toString(),
        )
    }
}
