// Stand-in recognizers shared by the ML Kit and Mobile Vision stand-ins (their models can't run
// here): barcodes and QR codes are decoded by ZXing; text is read by matching each dark glyph on a
// light ground against the letters and digits drawn in the machine's fonts.
package stubs.recognizers;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Decoders {
    private Decoders() {
    }

    /** A grey image: one byte of luminance per pixel, row after row. */
    public static final class Luminance {
        public final byte[] data;
        public final int width;
        public final int height;

        public Luminance(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        /** The first plane of a YUV image (or an NV21/YV12 buffer), rows packed. */
        public static Luminance fromPlane(java.nio.ByteBuffer buffer, int rowStride, int pixelStride, int width, int height) {
            byte[] out = new byte[width * height];
            java.nio.ByteBuffer b = buffer.duplicate();
            for (int row = 0; row < height; row++)
                for (int col = 0; col < width; col++)
                    out[row * width + col] = b.get(b.position() + row * rowStride + col * pixelStride);
            return new Luminance(out, width, height);
        }

        public static Luminance fromArgb(int[] pixels, int width, int height) {
            byte[] out = new byte[width * height];
            for (int i = 0; i < out.length; i++) {
                int p = pixels[i];
                out[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
            }
            return new Luminance(out, width, height);
        }

        int at(int x, int y) {
            return data[y * width + x] & 0xff;
        }
    }

    // ------------------------------------------------------------------ barcodes

    /** The barcodes found (all of them, or the first only), of the given formats (empty = any). */
    public static List<Result> barcodes(Luminance image, Collection<BarcodeFormat> formats, boolean all) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (!formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(formats));
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        MultiFormatReader reader = new MultiFormatReader();
        for (BinaryBitmap bitmap : new BinaryBitmap[]{new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))}) {
            try {
                if (all) {
                    Result[] results = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
                    if (results.length > 0) return Arrays.asList(results);
                } else {
                    return List.of(reader.decode(bitmap, hints));
                }
            } catch (NotFoundException ignored) {
            } finally {
                reader.reset();
            }
        }
        return new ArrayList<>();
    }

    /** The box around a result's points. */
    public static Rect bounds(Result result) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) return new Rect();
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -1, b = -1;
        for (ResultPoint p : points) {
            if (p == null) continue;
            l = Math.min(l, p.getX());
            t = Math.min(t, p.getY());
            r = Math.max(r, p.getX());
            b = Math.max(b, p.getY());
        }
        return new Rect((int) l, (int) t, (int) r + 1, (int) b + 1);
    }

    // ------------------------------------------------------------------ text

    /** A line of text read and where it stands. */
    public static final class Line {
        public final String text;
        public final Rect bounds;

        Line(String text, Rect bounds) {
            this.text = text;
            this.bounds = bounds;
        }
    }

    /**
     * Only these 36 characters are matched, so lowercase letters and punctuation, which the ML Kit
     * and Mobile Vision recognizers read, come out here as the nearest capital or digit, or are
     * dropped when shorter than a third of the line.
     */
    private static final String GLYPHS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int GRID_W = 10;
    private static final int GRID_H = 14;
    private static List<float[]> templates;
    private static List<Character> templateChars;

    /** The lines of dark text on a light ground (or light on dark), top to bottom. */
    public static List<Line> text(Luminance image) {
        boolean[] ink = binarize(image);
        int w = image.width, h = image.height;
        List<Line> lines = new ArrayList<>();
        int[] rows = new int[h];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) if (ink[y * w + x]) rows[y]++;
        // Lines are bands of rows holding ink and glyphs are runs of inked columns, so tilted
        // lines can merge into one band and touching letters into one glyph; ML Kit also reads
        // tilted text.
        for (int[] band : runs(rows, 0)) {
            int top = band[0], bottom = band[1];
            if (bottom - top < 6) continue;
            int[] cols = new int[w];
            for (int y = top; y < bottom; y++) for (int x = 0; x < w; x++) if (ink[y * w + x]) cols[x]++;
            StringBuilder text = new StringBuilder();
            int lineHeight = bottom - top, lastRight = -1, left = w, right = 0;
            for (int[] glyph : runs(cols, 0)) {
                int gt = bottom, gb = top;
                for (int y = top; y < bottom; y++)
                    for (int x = glyph[0]; x < glyph[1]; x++)
                        if (ink[y * w + x]) { gt = Math.min(gt, y); gb = Math.max(gb, y + 1); }
                if (gb - gt < lineHeight / 3) continue;   // dots, dashes and specks
                if (lastRight >= 0 && glyph[0] - lastRight > lineHeight * 0.4) text.append(' ');
                text.append(classify(features(ink, w, glyph[0], gt, glyph[1], gb)));
                lastRight = glyph[1];
                left = Math.min(left, glyph[0]);
                right = Math.max(right, glyph[1]);
            }
            if (text.length() > 0) lines.add(new Line(text.toString(), new Rect(left, top, right, bottom)));
        }
        return lines;
    }

    /** Otsu's threshold; the rarer side is the ink. */
    private static boolean[] binarize(Luminance image) {
        int[] hist = new int[256];
        for (byte b : image.data) hist[b & 0xff]++;
        int total = image.data.length;
        long sum = 0;
        for (int i = 0; i < 256; i++) sum += (long) i * hist[i];
        long sumB = 0;
        int wB = 0, threshold = 127;
        double best = -1;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB, mF = (double) (sum - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) { best = between; threshold = t; }
        }
        boolean[] dark = new boolean[total];
        int darkCount = 0;
        for (int i = 0; i < total; i++) if (dark[i] = (image.data[i] & 0xff) <= threshold) darkCount++;
        if (darkCount * 2 > total) for (int i = 0; i < total; i++) dark[i] = !dark[i];
        return dark;
    }

    /** [start, end) of the runs where counts exceed min. */
    private static List<int[]> runs(int[] counts, int min) {
        List<int[]> result = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= counts.length; i++) {
            boolean on = i < counts.length && counts[i] > min;
            if (on && start < 0) start = i;
            if (!on && start >= 0) { result.add(new int[]{start, i}); start = -1; }
        }
        return result;
    }

    /** Ink share of each cell of a GRID_W x GRID_H grid over the box, then the box's aspect ratio. */
    private static float[] features(boolean[] ink, int stride, int l, int t, int r, int b) {
        float[] f = new float[GRID_W * GRID_H + 1];
        int bw = r - l, bh = b - t;
        for (int gy = 0; gy < GRID_H; gy++) {
            for (int gx = 0; gx < GRID_W; gx++) {
                int x0 = l + gx * bw / GRID_W, x1 = Math.max(x0 + 1, l + (gx + 1) * bw / GRID_W);
                int y0 = t + gy * bh / GRID_H, y1 = Math.max(y0 + 1, t + (gy + 1) * bh / GRID_H);
                int on = 0, all = 0;
                for (int y = y0; y < y1 && y < b; y++)
                    for (int x = x0; x < x1 && x < r; x++) { all++; if (ink[y * stride + x]) on++; }
                f[gy * GRID_W + gx] = all == 0 ? 0 : (float) on / all;
            }
        }
        f[GRID_W * GRID_H] = 4f * bw / bh;
        return f;
    }

    private static char classify(float[] f) {
        loadTemplates();
        double best = Double.MAX_VALUE;
        char c = '?';
        for (int i = 0; i < templates.size(); i++) {
            float[] t = templates.get(i);
            double d = 0;
            for (int k = 0; k < f.length; k++) d += (f[k] - t[k]) * (f[k] - t[k]);
            if (d < best) { best = d; c = templateChars.get(i); }
        }
        return c;
    }

    private static synchronized void loadTemplates() {
        if (templates != null) return;
        List<float[]> list = new ArrayList<>();
        List<Character> chars = new ArrayList<>();
        for (String family : new String[]{Font.MONOSPACED, Font.SANS_SERIF, Font.SERIF}) {
            for (int style : new int[]{Font.PLAIN, Font.BOLD}) {
                Font font = new Font(family, style, 48);
                for (char ch : GLYPHS.toCharArray()) {
                    BufferedImage img = new BufferedImage(64, 72, BufferedImage.TYPE_BYTE_GRAY);
                    Graphics2D g = img.createGraphics();
                    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
                    g.fillRect(0, 0, 64, 72);
                    g.setColor(java.awt.Color.BLACK);
                    g.setFont(font);
                    g.drawString(String.valueOf(ch), 8, 56);
                    g.dispose();
                    boolean[] ink = new boolean[64 * 72];
                    int l = 64, t = 72, r = 0, b = 0;
                    for (int y = 0; y < 72; y++)
                        for (int x = 0; x < 64; x++)
                            if ((img.getRGB(x, y) & 0xff) < 128) {
                                ink[y * 64 + x] = true;
                                l = Math.min(l, x); t = Math.min(t, y); r = Math.max(r, x + 1); b = Math.max(b, y + 1);
                            }
                    if (r <= l) continue;
                    list.add(features(ink, 64, l, t, r, b));
                    chars.add(ch);
                }
            }
        }
        templateChars = chars;
        templates = list;
    }
}
