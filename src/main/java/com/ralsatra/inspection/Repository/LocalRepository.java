/*
 * Base for repositories that read data from local files: get hands a FileSpecification a Gson
 * instance that is lenient, reads only @Expose fields, and parses InspectionResponse through
 * IssuesDeserializer. Storage directories come from the InspectionOptions.
 */
package com.ralsatra.inspection.Repository;

import android.content.Context;

import com.ralsatra.inspection.Repository.Specification.FileSpecification;
import com.ralsatra.inspection.Repository.Specification.Specification;
import com.ralsatra.inspection.Retrofit.InspectionResponse;
import com.ralsatra.inspection.Retrofit.IssuesDeserializer;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class LocalRepository<T> implements Repository<T> {
    private InspectionOptions options;
    private Context context;
    private Gson gson;

    public LocalRepository(Context context, InspectionOptions options) {
        this.context = context;
        this.options = options;
        this.gson = new GsonBuilder().setLenient().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(InspectionResponse.class, new IssuesDeserializer())
                .create();
    }

    @Override
    public T get(Specification specification) {
        // Any other Specification type throws ClassCastException. The result is cast to T
        // unchecked, so a wrong type only fails where the caller uses it.
        return (T) ((FileSpecification) specification).deserialize(gson);
    }

    @Override
    public void invalidate() {

    }

    public String getRootDir() {
        return options.getRootDir();
    }

    public String getAnswersDir() {
        return options.getAnswersDir();
    }

    public InspectionOptions getOptions() {
        return options;
    }
}
