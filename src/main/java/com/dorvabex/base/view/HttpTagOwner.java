package com.dorvabex.base.view;

/**
 * A view whose http tag marks the requests made for it.
 */
public interface HttpTagOwner extends BaseView {
}
