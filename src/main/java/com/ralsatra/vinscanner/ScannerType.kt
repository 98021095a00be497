/*
 * The kinds of scan a configuration can request. Their names are written into parcels.
 */
package com.ralsatra.vinscanner

enum class ScannerType {
    Default,
    QR,
    Barcode,
    Text,
    Vin
}
