/*
 * Adds no methods to BaseView; serves as a type for the contact screen.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseView;

public interface ContactView extends BaseView {
}
