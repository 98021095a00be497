/*
 * Contract for starting a request described by a Specification.
 */
package com.ralsatra.api_client.repository;

import com.ralsatra.api_client.specification.Specification;

interface Repository {

    void get(Specification specification);
}
