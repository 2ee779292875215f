/*
 * Kinds of affine transformation that the classifier can report.
 */
package de.zalrarix.kts.support.affine

enum class AffineType { General, TranslateScale, TranslateUniScaleRotate }
