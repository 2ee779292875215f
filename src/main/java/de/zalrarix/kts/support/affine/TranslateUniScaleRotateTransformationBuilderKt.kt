package de.zalrarix.kts.support.affine
