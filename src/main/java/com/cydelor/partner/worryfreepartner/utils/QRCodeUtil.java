package com.cydelor.partner.worryfreepartner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes QR code pictures to files.
 */
public class QRCodeUtil {

    /**
     * Draws text as a width by height QR code in the given colour (a colour name such as "black"
     * or "#rrggbb") on white, puts logo in its middle at a fifth of the width when one is given,
     * and saves it to filePath, as PNG when the path ends in ".png" and as JPEG otherwise.
     *
     * @return true when the file was written
     */
    public static boolean createQRImage(Context context, String color, String text, int width, int height,
                                        Bitmap logo, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest correction level keeps the code readable under the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);

            int dark = Color.parseColor(color);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? dark : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.save();
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
                canvas.restore();
            }

            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(format, 100, out);
            }
        } catch (WriterException | IOException e) {
            Log.e("QRCodeUtil", "cannot write " + filePath, e);
            return false;
        }
    }
}
