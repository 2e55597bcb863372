package com.velrania.user.base;

import com.velrania.user.base.bean.XybJavaListBean;

/**
 * The name the module screens use for a page of a list, {@link XybJavaListBean}.
 */
public class JavaBaseListBean<T> extends XybJavaListBean<T> {
}
