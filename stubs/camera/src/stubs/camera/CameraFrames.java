// Stand-in for the camera device (no camera here): its frames are the pixels of an image file
// that a test (setImage) or the start command (-Dstubs.camera.image=FILE) names.
package stubs.camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * One YUV 4:2:0 frame (the format camera analyzers receive) made from the named image file;
 * without a file the sensor sees a plain grey scene.
 */
public final class CameraFrames {
    private static volatile File image = System.getProperty("stubs.camera.image") == null ? null
            : new File(System.getProperty("stubs.camera.image"));
    private static volatile boolean torch;

    private CameraFrames() {
    }

    /** The file whose pixels the camera sees from now on; null for an empty scene. */
    public static void setImage(File file) {
        image = file;
    }

    public static boolean isTorchOn() {
        return torch;
    }

    public static void setTorch(boolean on) {
        torch = on;
    }

    /** A frame of the current scene. */
    public static Frame capture() {
        File file = image;
        BufferedImage img = null;
        try {
            if (file != null) img = ImageIO.read(file);
        } catch (IOException ignored) {
        }
        if (img == null) {
            Frame f = new Frame(640, 480);
            java.util.Arrays.fill(f.y, (byte) 128);
            return f;
        }
        Frame f = new Frame(img.getWidth() & ~1, img.getHeight() & ~1);
        for (int row = 0; row < f.height; row++) {
            for (int col = 0; col < f.width; col++) {
                int rgb = img.getRGB(col, row);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                f.y[row * f.width + col] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int i = (row / 2) * (f.width / 2) + col / 2;
                    f.u[i] = (byte) (128 + (-169 * r - 331 * g + 500 * b) / 1000);
                    f.v[i] = (byte) (128 + (500 * r - 419 * g - 81 * b) / 1000);
                }
            }
        }
        return f;
    }

    /** A still picture of the current scene written as a JPEG file, as a still capture saves it. */
    public static void saveJpeg(File out) throws IOException {
        ImageIO.write(scene(), "jpg", out);
    }

    /** The current scene as RGB pixels (a grey 640x480 one without a file). */
    private static BufferedImage scene() throws IOException {
        File file = image;
        BufferedImage img = file == null ? null : ImageIO.read(file);
        if (img == null) {
            img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(java.awt.Color.GRAY);
            g.fillRect(0, 0, 640, 480);
        }
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(img, 0, 0, null);
        return rgb;
    }

    /** A video recording of the scene: one JPEG frame per addFrame, saved as Motion-JPEG in an AVI file. */
    public static final class Recording {
        private final java.util.List<byte[]> frames = new java.util.ArrayList<>();
        private int width;
        private int height;

        public synchronized void addFrame() throws IOException {
            BufferedImage rgb = scene();
            width = rgb.getWidth();
            height = rgb.getHeight();
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            ImageIO.write(rgb, "jpg", jpeg);
            if ((jpeg.size() & 1) == 1) jpeg.write(0);
            frames.add(jpeg.toByteArray());
        }

        public synchronized int frameCount() {
            return frames.size();
        }

        /** RIFF AVI: header list (main header, one MJPG video stream), the frames in 'movi', the 'idx1' index. */
        public synchronized void save(File out, int fps) throws IOException {
            int movi = 4;
            for (byte[] f : frames) movi += 8 + f.length;
            int hdrl = 4 + 8 + 56 + 8 + 4 + 8 + 56 + 8 + 40;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + 8 + hdrl + 8 + movi + 8 + 16 * frames.size())
                    .order(java.nio.ByteOrder.LITTLE_ENDIAN);
            tag(b, "RIFF").putInt(b.capacity() - 8);
            tag(b, "AVI ");
            tag(tag(b, "LIST").putInt(hdrl), "hdrl");
            tag(b, "avih").putInt(56).putInt(1000000 / fps).putInt(0).putInt(0).putInt(0x10).putInt(frames.size())
                    .putInt(0).putInt(1).putInt(0).putInt(width).putInt(height).putInt(0).putInt(0).putInt(0).putInt(0);
            tag(tag(b, "LIST").putInt(4 + 8 + 56 + 8 + 40), "strl");
            tag(tag(tag(b, "strh").putInt(56), "vids"), "MJPG").putInt(0).putInt(0).putInt(0).putInt(1).putInt(fps)
                    .putInt(0).putInt(frames.size()).putInt(0).putInt(-1).putInt(0)
                    .putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
            tag(b, "strf").putInt(40).putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24);
            tag(b, "MJPG").putInt(width * height * 3).putInt(0).putInt(0).putInt(0).putInt(0);
            tag(tag(b, "LIST").putInt(movi), "movi");
            for (byte[] f : frames) tag(b, "00dc").putInt(f.length).put(f);
            tag(b, "idx1").putInt(16 * frames.size());
            int offset = 4;
            for (byte[] f : frames) {
                tag(b, "00dc").putInt(0x10).putInt(offset).putInt(f.length);
                offset += 8 + f.length;
            }
            java.nio.file.Files.write(out.toPath(), b.array());
        }

        private static java.nio.ByteBuffer tag(java.nio.ByteBuffer b, String fourCc) {
            return b.put(fourCc.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }
    }

    /** Planar Y, U and V of one frame (row stride = width, pixel stride 1). */
    public static final class Frame {
        public final int width;
        public final int height;
        public final byte[] y;
        public final byte[] u;
        public final byte[] v;
        public final long timestamp = System.nanoTime();

        Frame(int width, int height) {
            this.width = width;
            this.height = height;
            y = new byte[width * height];
            u = new byte[(width / 2) * (height / 2)];
            v = new byte[(width / 2) * (height / 2)];
            java.util.Arrays.fill(u, (byte) 128);
            java.util.Arrays.fill(v, (byte) 128);
        }
    }
}
