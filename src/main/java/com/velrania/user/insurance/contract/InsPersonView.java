/*
 * Person editor view: initView takes a type and the person to show, and the setters fill in the
 * sex, certificate, birth and relation fields.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public interface InsPersonView extends BaseView {
	void initView(int type, InsPersonVO vo);
	void setSex(String sex);
	void setCert(String cert);
	void setBirth(String birth);

	void setRelation(String relation);
}
