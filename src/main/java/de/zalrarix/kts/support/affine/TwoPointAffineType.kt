/*
 * Fit choices for when only two point pairs are given.
 */
package de.zalrarix.kts.support.affine

enum class TwoPointAffineType {
    TranslateScale, TranslateUniScaleRotate
}
