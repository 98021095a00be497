/*
 * Glide decoder that parses an image stream into an AndroidSVG document and sets its document
 * width and height to the size Glide requests. Parse errors are rethrown as IOException so Glide
 * reports a failed load, and handles accepts every stream, so a non-SVG source fails inside
 * decode.
 */
package com.ralsatra.inspection.glidesvg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // With Target.SIZE_ORIGINAL the SVG's own dimensions are kept for that axis.
            if (width!=Target.SIZE_ORIGINAL) {
                // A request of 200 by 100 sets the root width to 200 and height to 100 before
                // rendering.
                svg.setDocumentWidth(width);
            }
            if (height!=Target.SIZE_ORIGINAL) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options)  {
        return true;
    }
}
