/*
 * A request builder whose build() always sends a GET with the parameters added to the URL query.
 */
package com.dorvabex.http.builder;

import com.dorvabex.http.RequestCall;

/**
 * GET; parameters go in the query.
 */
public class ParamsRequestBuilder extends RequestBuilder<ParamsRequestBuilder> {

    @Override
    public RequestCall build() {
        return buildGet();
    }
}
