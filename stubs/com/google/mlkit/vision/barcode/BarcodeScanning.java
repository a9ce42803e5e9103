/*
 * Stand-in for ML Kit's barcode-scanning client (com.google.mlkit.vision.barcode.BarcodeScanning): the real one
 * (barcode-scanning 17.3.0, on the class path) decodes with a native Android library that can't run on the JVM
 * under Robolectric. This client decodes the frame's luminance plane with ZXing's PDF417 reader and, for an
 * AAMVA licence (text starting with "@"), fills Barcode.DriverLicense from its data elements. The rest of ML Kit
 * (Barcode, BarcodeScannerOptions, InputImage, Task) is the real library.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new Pdf417Scanner();
    }

    /** The formats asked for are not read back: the stand-in reads PDF417, the only format the app asks for. */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new Pdf417Scanner();
    }

    private static final class Pdf417Scanner implements BarcodeScanner {
        @Override
        public Task<List<Barcode>> process(InputImage image) {
            Image media = image.getMediaImage();
            // A media image's first plane, or an NV21 buffer's first width x height bytes, is the luminance.
            ByteBuffer buffer = media != null ? media.getPlanes()[0].getBuffer() : image.getByteBuffer();
            if (buffer == null) return Tasks.forException(new IllegalArgumentException("Only media images and NV21 buffers are read"));
            int rowStride = media != null ? media.getPlanes()[0].getRowStride() : image.getWidth();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.duplicate().get(bytes);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, rowStride, image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            try {
                Result result = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                return Tasks.forResult(Collections.singletonList(new Barcode(new Pdf417(result.getText()))));
            } catch (NotFoundException e) {
                return Tasks.forResult(Collections.emptyList());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            return Tasks.forException(new UnsupportedOperationException("MlImage"));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            return Tasks.forException(new UnsupportedOperationException("Bitmap"));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            return process(InputImage.fromMediaImage(image, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return Tasks.forException(new UnsupportedOperationException("ByteBuffer"));
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }

    /** A decoded PDF417 symbol; an AAMVA licence's data elements become its DriverLicense. */
    private static final class Pdf417 implements BarcodeSource {
        private final String text;
        private final Barcode.DriverLicense license;

        Pdf417(String text) {
            this.text = text;
            this.license = text.startsWith("@") ? license(text) : null;
        }

        /** AAMVA data elements: one a line, a three-letter id then the value; the first follows the subfile header "…DL". */
        private static Barcode.DriverLicense license(String text) {
            Map<String, String> e = new HashMap<>();
            for (String line : text.split("[\n\r]")) {
                int start = line.startsWith("ANSI ") ? line.indexOf("DAQ") : 0;
                if (start >= 0 && line.length() - start > 3) e.putIfAbsent(line.substring(start, start + 3), line.substring(start + 3).trim());
            }
            return new Barcode.DriverLicense(e.containsKey("DAQ") ? "DL" : null, e.get("DAC"), e.get("DAD"), e.get("DCS"), e.get("DBC"),
                    e.get("DAG"), e.get("DAI"), e.get("DAJ"), e.get("DAK"), e.get("DAQ"), e.get("DBD"), e.get("DBA"), e.get("DBB"), e.get("DCG"));
        }

        @Override public int getFormat() { return Barcode.FORMAT_PDF417; }
        @Override public int getValueType() { return license != null ? Barcode.TYPE_DRIVER_LICENSE : Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return license; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return text; }
        @Override public String getRawValue() { return text; }
        @Override public byte[] getRawBytes() { return text.getBytes(StandardCharsets.ISO_8859_1); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
