/*
 * Stand-in for com.mylhyl.zxing.scanner.OnScannerCompletionListener (not served by any registry):
 * told the code a ScannerView read, with its parsed form.
 */
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
