/*
 * Records which kind of affine transformation maps src onto dest, together with that
 * transformation and the points that define it. The two-point constructor is told the kind and
 * builds only that one. The three-point constructor builds a general transformation, decomposes
 * it, and narrows the kind when shear, rotation or the scale difference fall below eps, keeping
 * only the first two points in that case. The private constructor leaves every lateinit property
 * unset, so each public constructor must assign all four.
 */
package de.zalrarix.kts.support.affine

import de.zalrarix.kts.geom.Coordinate
import de.zalrarix.kts.geom.util.AffineTransformation
import kotlin.math.abs

class AffineTransformationClassifier private constructor() {

    lateinit var affineType: AffineType
        private set

    lateinit var src: List<Coordinate>
        private set

    lateinit var dest: List<Coordinate>
        private set

    lateinit var trafo: AffineTransformation
        private set

    constructor(src: List<Coordinate>, dest: List<Coordinate>, affineType: AffineType) : this() {
        require(src.size == dest.size)
        require(src.size == 2)
        require(affineType == AffineType.TranslateScale || affineType == AffineType.TranslateUniScaleRotate)

        val builders = AffineTransformationBuilders(src, dest)
        trafo = if (affineType == AffineType.TranslateScale) builders.translateScaleAffineTransformation()
        else builders.translateUniScaleRotateTransformation()
        this.affineType = affineType
        this.src = src
        this.dest = dest
    }

    constructor(src: List<Coordinate>, dest: List<Coordinate>) : this() {
        require(src.size == dest.size)
        require(src.size == 3)

        // affine type is unknown, thus we need to do some decompositioning
        val builders = AffineTransformationBuilders(src, dest)
        trafo = builders.generalAffineTransformation()
        val decomp = AffineDecomposition(trafo)
        // The rotation is compared in degrees. Example: (0,0),(1,0),(0,1) to (1,1),(3,1),(1,4)
        // gives scaleX 2, scaleY 3, shear 0 and rotDeg 0, so TranslateScale.
        if (abs(decomp.shear) < eps && abs(decomp.rotDeg) < eps) {
            affineType = AffineType.TranslateScale
            this.src = src.subList(0, 2)
            this.dest = dest.subList(0, 2)
        } else if (abs(decomp.shear) < eps && abs(decomp.scaleX - decomp.scaleY) < eps) {
            affineType = AffineType.TranslateUniScaleRotate
            this.src = src.subList(0, 2)
            this.dest = dest.subList(0, 2)
        } else {
            affineType = AffineType.General
            this.src = src
            this.dest = dest
        }
    }

    private companion object {
        val eps = 1e-12
    }
}
