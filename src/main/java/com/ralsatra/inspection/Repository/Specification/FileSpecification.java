package com.ralsatra.inspection.Repository.Specification;

import com.google.gson.Gson;

/**
 * Specification whose data can be deserialized from a file
 **/

public interface FileSpecification<T> extends Specification {
    /**
     * Builds T from the file at getFilePath with the given Gson.
     */
    T deserialize(final Gson gson);

    String getFilePath();
}
