package com.velrania.user.base;

import com.velrania.user.base.bean.XybJavaResponseBean;

/**
 * The name the module screens use for the Java endpoints' envelope, {@link XybJavaResponseBean}.
 */
public class JavaBaseResponse<T> extends XybJavaResponseBean<T> {
}
