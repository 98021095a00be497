package com.ralsatra.inspection.Repository.Specification;

/**
 * Marker for what a Repository is asked for; RetrofitSpecification and FileSpecification extend it.
 */
public interface Specification {
}
