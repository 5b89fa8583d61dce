package com.calvenor.krunner.scanner;

/**
 * The source of the barcode scan intent.
 */
public enum IntentSource {
  /** The scan was initiated by one of our application's activities. */
  NATIVE_APP_INTENT,
  /** The scan was initiated through a product search link. */
  PRODUCT_SEARCH_LINK,
  /** The scan was initiated through a ZXing link. */
  ZXING_LINK,
  /** We don't know what the source of the scan was. */
  NONE,
}
