/*
 * A request builder whose build() always sends the collected parameters as a form-encoded POST.
 */
package com.dorvabex.http.builder;

import com.dorvabex.http.RequestCall;

/**
 * POST; parameters go in a form body.
 */
public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        return buildPostForm();
    }
}
