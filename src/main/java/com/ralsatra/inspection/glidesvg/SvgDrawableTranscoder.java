/*
 * Glide transcoder that turns a decoded AndroidSVG document into a PictureDrawable by recording it
 * into a Picture.
 */
package com.ralsatra.inspection.glidesvg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {//加载svg绘制图像
        SVG svg = toTranscode.get();
        // The recording is sized from the document's width and height, so sizes set by SvgDecoder
        // carry into the drawable.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable  = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
