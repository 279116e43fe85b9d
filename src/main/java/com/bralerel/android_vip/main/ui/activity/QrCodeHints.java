/*
 * Builds ZXing hint maps once in a static initializer. Decoding is limited to QR codes only, and
 * encoding asks for error-correction level L. Only the decode map is exposed, and callers get the
 * shared map itself, so any change one caller makes is seen by every later caller.
 */
package com.bralerel.android_vip.main.ui.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrCodeHints {
    private static Map<DecodeHintType, Object> decodeHints = new EnumMap(DecodeHintType.class);
    private static Map<EncodeHintType, Object> encodeHints = new EnumMap(EncodeHintType.class);

    static {
        List<BarcodeFormat> decodeFormats = new ArrayList();
        decodeFormats.add(BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
    }

    public static Map<DecodeHintType, Object> getDecodeHints() {
        return decodeHints;
    }
}
