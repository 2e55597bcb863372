/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;

public class JobDynamicVO implements Serializable {
}
