/*
 * Local MediaFile repository built from a context and inspection options; get returns null for
 * every specification, and invalidate does nothing.
 */
package com.ralsatra.inspection.Repository.Photos.Local;

import android.content.Context;

import com.ralsatra.inspection.Repository.LocalRepository;
import com.ralsatra.inspection.Repository.Specification.Specification;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

public class PhotosLocalRepository extends LocalRepository<MediaFile> {

    public PhotosLocalRepository(Context context, InspectionOptions options) {
        super(context, options);
    }

    @Override
    public MediaFile get(Specification specification) {
        return null;
    }

    @Override
    public void invalidate() {

    }
}
