package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.util.AffineTransformation
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

//---------------------------------------------------------------------
//
// affine transformation matrix decomposition
//
//---------------------------------------------------------------------
class AffineDecomposition(affineTransformation: AffineTransformation) {

    /**
     * Entries are read as rows m00, m01, m02, m10, m11, m12, so indices 2 and 5 hold the
     * translation.
     */
    private val m: DoubleArray = affineTransformation.matrixEntries

    val tx: Double
    val ty: Double
    val scaleX: Double
    val scaleY: Double
    val shear: Double
    val rotDeg: Double

    init {
        //---------------------------------------------------------------------
        // m = translation-scale(non-uniform)-shear-rotation

        tx = m[2]
        ty = m[5]
        // Length of the first column, so never negative; a reflection shows up in rot and scaleY
        // instead.
        scaleX = sqrt(m[0] * m[0] + m[3] * m[3])

        // rotation
        val rot = atan2(m[3], m[0]) // instead of arc-cos or arc-sin use atan2
        // atan2 yields [-PI, PI], so rotDeg lies in [-180, 180].
        rotDeg = rot * 180.0 / PI
        val sin = sin(rot)
        val cos = cos(rot)

        // shear
        // since we do not have data about m10 (scaleY, shear),
        // ( shear = msy/scaleY )
        // we will check if rot is near PI/2;
        // by doing so we will know what equation to use
        val msy = m[1] * cos + m[4] * sin

        // Divides by whichever of sin and cos is larger; when |sin| <= 0.5, |cos| >= 0.87, so
        // neither branch divides by a value near zero.
        scaleY = if (abs(sin) > 0.5) (msy * cos - m[1]) / sin else (m[4] - msy * sin) / cos
        // A zero scaleY makes shear infinite or NaN.
        shear = msy / scaleY
    }

    override fun toString(): String {
        return "[tx=$tx, ty=$ty, scaleX=$scaleX, scaleY=$scaleY, shear=$shear, rotDeg=$rotDeg]"
    }
}
