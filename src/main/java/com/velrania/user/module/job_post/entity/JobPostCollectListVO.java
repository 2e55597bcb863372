package com.velrania.user.module.job_post.entity;

import java.io.Serializable;

/**
 * 职位收藏列表返回数据
 */
public class JobPostCollectListVO implements Serializable{
}
