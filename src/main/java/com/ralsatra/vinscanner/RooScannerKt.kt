/*
 * The factory starts from a given scanner's settings, using Default when none is passed. It
 * applies the lambda and returns a ScannerImpl, and JvmName fixes the name of the Java class that
 * holds it.
 */
@file:JvmName("RooScannerKt")

package com.ralsatra.vinscanner

fun RooScanner(
    from: RooScanner = RooScanner.Default,
    builderAction: RooScannerBuilder.() -> Unit
): RooScanner {
    val builder = RooScannerBuilder(from)
    builder.apply(builderAction)

    return ScannerImpl(
        configuration = builder.build()
    )
}
