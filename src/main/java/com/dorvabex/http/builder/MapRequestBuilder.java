/*
 * A request builder whose build() always sends a GET with the parameters added to the URL query.
 */
package com.dorvabex.http.builder;

import com.dorvabex.http.RequestCall;

/**
 * GET; parameters go in the query.
 */
public class MapRequestBuilder extends RequestBuilder<MapRequestBuilder> {

    @Override
    public RequestCall build() {
        return buildGet();
    }
}
