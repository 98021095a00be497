/*
 * Common contract for data sources: fetch by specification, and invalidate.
 */
package com.ralsatra.inspection.Repository;

import com.ralsatra.inspection.Repository.Specification.Specification;

public interface Repository<Data> {
    Data get(Specification specification);

    void invalidate();
}
