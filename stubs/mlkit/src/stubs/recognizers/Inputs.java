// Stand-in support for the ML Kit stand-ins (see Decoders): the luminance of an ML Kit InputImage.
package stubs.recognizers;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

public final class Inputs {
    private Inputs() {
    }

    /**
     * The InputImage rotation is ignored here, so frames are read unturned, whereas ML Kit turns
     * them by it first.
     */
    public static Decoders.Luminance luminance(InputImage image) {
        Image media = image.getMediaImage();
        if (media != null) {
            Image.Plane y = media.getPlanes()[0];
            return Decoders.Luminance.fromPlane(y.getBuffer(), y.getRowStride(), y.getPixelStride(), media.getWidth(), media.getHeight());
        }
        if (image.getByteBuffer() != null) {
            return Decoders.Luminance.fromPlane(image.getByteBuffer(), image.getWidth(), 1, image.getWidth(), image.getHeight());
        }
        Bitmap bitmap = image.getBitmapInternal();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Decoders.Luminance.fromArgb(pixels, bitmap.getWidth(), bitmap.getHeight());
    }
}
