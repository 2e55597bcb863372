/*
 * Carries a product's detail: introduction text, picture and address fields, lists of product
 * images and coverage lines, a price, the people who can be insured, and an InsOrderDateVO. Img
 * and Safety are the row types for the two lists. The class only stores and returns values and
 * fills no defaults, so every list is null until it is set.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;
import java.util.List;

public class InsDetailVO implements Serializable{
    private String id;//	string	保险产品id
    private String title;//	string	产品标题
    private String introductionPic;//	string	介绍图
    private String introduceUrl;//	string	介绍URL
    private String introduction;//	string	介绍说明
    private List<Img> goodsImgList;//	List<Img>	产品图片列表
    private List<Safety> goodsSafetyList;//	List<Safety>	产品保障信息列表
    /**
     * Stored as a float, so a value such as 0.1 is held only approximately, and it reads 0 when
     * never set.
     */
    private float amount;//	float	产品金额
    /**
     * Its element type matches the list that InsPersonListAdapter takes.
     */
    private List<InsPersonVO> insurerVOList;//	List<InsPersonVO>	被保人列表
    private InsOrderDateVO amountVO;

    public float getAmount() {
        return amount;
    }

    public InsOrderDateVO getAmountVO() {
        return amountVO;
    }

    public List<Img> getGoodsImgList() {
        return goodsImgList;
    }

    public List<Safety> getGoodsSafetyList() {
        return goodsSafetyList;
    }

    public String getId() {
        return id;
    }

    public List<InsPersonVO> getInsurerVOList() {
        return insurerVOList;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIntroductionPic() {
        return introductionPic;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAmountVO(InsOrderDateVO amountVO) {
        this.amountVO = amountVO;
    }

    public void setGoodsImgList(List<Img> goodsImgList) {
        this.goodsImgList = goodsImgList;
    }

    public void setGoodsSafetyList(List<Safety> goodsSafetyList) {
        this.goodsSafetyList = goodsSafetyList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsurerVOList(List<InsPersonVO> insurerVOList) {
        this.insurerVOList = insurerVOList;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIntroductionPic(String introductionPic) {
        this.introductionPic = introductionPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Safety and Img are inner, non-static classes, so each instance holds a reference to an
     * enclosing InsDetailVO. Creating one needs an existing instance, as in detail.new Img(). Java
     * serialization of a Safety or Img also writes that enclosing object.
     */
    public class Safety implements Serializable{
        private String id;
        private String safetyContent;
        /**
         * Both contents are strings, so a coverage amount here is kept as given text rather than
         * as a number like amount above.
         */
        private String amountContent;

        public String getAmountContent() {
            return amountContent;
        }

        public String getId() {
            return id;
        }

        public String getSafetyContent() {
            return safetyContent;
        }

        public void setAmountContent(String amountContent) {
            this.amountContent = amountContent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSafetyContent(String safetyContent) {
            this.safetyContent = safetyContent;
        }
    }

    /**
     * Pairs an id with an image address for one entry of goodsImgList.
     */
    public class Img implements Serializable{
        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
