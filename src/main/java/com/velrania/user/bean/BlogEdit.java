/*
 * Serializable holder for one blog body string, which stays null until setBlog_body is called.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class BlogEdit implements Serializable {

	private String blog_body;

	public String getBlog_body() {
		return blog_body;
	}

	public void setBlog_body(String blog_body) {
		this.blog_body = blog_body;
	}
}
