// Stand-in for Play Services Vision's Frame (not served): a grey image (NV21/YV12 data, whose
// first width*height bytes are the luminance) or a bitmap, with its metadata.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private final Metadata metadata = new Metadata();
    private ByteBuffer data;
    private Bitmap bitmap;

    public Metadata getMetadata() {
        return metadata;
    }

    /** The luminance, width*height bytes. */
    public ByteBuffer getGrayscaleImageData() {
        if (data != null) return data;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] grey = new byte[w * h];
        for (int i = 0; i < grey.length; i++) {
            int p = pixels[i];
            grey[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
        }
        return ByteBuffer.wrap(grey);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        /**
         * Neither the format nor the buffer size is checked in this stub, unlike Play Services
         * Vision, which rejects formats other than NV16, NV21 and YV12 and buffers too small for
         * width*height.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            frame.metadata.format = format;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        public Builder setId(int id) {
            frame.metadata.id = id;
            return this;
        }

        public Builder setTimestampMillis(long timestampMillis) {
            frame.metadata.timestampMillis = timestampMillis;
            return this;
        }

        public Builder setRotation(int rotation) {
            frame.metadata.rotation = rotation;
            return this;
        }

        public Frame build() {
            if (frame.data == null && frame.bitmap == null) throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            return frame;
        }
    }

    public static class Metadata {
        int width;
        int height;
        int format = -1;
        int id;
        long timestampMillis;
        int rotation;

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getFormat() { return format; }
        public int getId() { return id; }
        public long getTimestampMillis() { return timestampMillis; }
        public int getRotation() { return rotation; }
    }
}
