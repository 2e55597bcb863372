/*
 * Serializable model of a company page. All content sits in one nested Detail, with two row types,
 * Product and Mananger, for its product list and team list. Each class has fields with plain
 * getters and setters and no logic. A missing value stays null for objects and lists, and 0 for
 * evaluateScore, evaluateCount and postCount. The Mananger rows feed CompanyManagerAdapter, and
 * the addresss strings match what CompanyAddressAdapter takes.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A company's page: its detail (header, overview, products, addresses, management team).
 */
public class CompanyInfoVO implements Serializable {

    /**
     * A null detail means none of the company's data is present, so every read goes through this
     * one object first.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * The company's header and overview.
     */
    public static class Detail implements Serializable {

        /**
         * logoUrl is kept as a string address; nothing here loads or checks it.
         */
        private String logoUrl;
        private String entName;
        private String industryName;
        /**
         * A list of industry strings held beside the single industryName; nothing here keeps the
         * two in step.
         */
        private List<String> industrys;
        /**
         * A float, so a fractional score such as 4.5 keeps its fraction; it is 0 when none is
         * given. The score and evaluateCount are set separately, so nothing here ties one to the
         * other.
         */
        private float evaluateScore;
        private int evaluateCount;
        private List<String> impress; // impression pictures
        /**
         * An int count, set as given; it is not derived from any list in this class.
         */
        private int postCount; // jobs open
        /**
         * financing and scaleName are plain text with no code mapping, so they hold exactly what
         * the source sent.
         */
        private String financing;
        private String scaleName;
        /**
         * website is stored as text; no URL check happens here.
         */
        private String website;
        private String entDesc;
        private List<Product> productList;
        /**
         * One plain string per address, the shape CompanyAddressAdapter takes, shown in list
         * order.
         */
        private List<String> addresss;
        /**
         * These are the rows for CompanyManagerAdapter, which reads picUrl, teamName and
         * teamOffice from each member.
         */
        private List<Mananger> manageTeam;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public List<String> getIndustrys() {
            return industrys;
        }

        public void setIndustrys(List<String> industrys) {
            this.industrys = industrys;
        }

        public float getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(float evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(int evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public List<String> getImpress() {
            return impress;
        }

        public void setImpress(List<String> impress) {
            this.impress = impress;
        }

        public int getPostCount() {
            return postCount;
        }

        public void setPostCount(int postCount) {
            this.postCount = postCount;
        }

        public String getFinancing() {
            return financing;
        }

        public void setFinancing(String financing) {
            this.financing = financing;
        }

        public String getScaleName() {
            return scaleName;
        }

        public void setScaleName(String scaleName) {
            this.scaleName = scaleName;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getEntDesc() {
            return entDesc;
        }

        public void setEntDesc(String entDesc) {
            this.entDesc = entDesc;
        }

        public List<Product> getProductList() {
            return productList;
        }

        public void setProductList(List<Product> productList) {
            this.productList = productList;
        }

        public List<String> getAddresss() {
            return addresss;
        }

        public void setAddresss(List<String> addresss) {
            this.addresss = addresss;
        }

        public List<Mananger> getManageTeam() {
            return manageTeam;
        }

        public void setManageTeam(List<Mananger> manageTeam) {
            this.manageTeam = manageTeam;
        }

    }

    /**
     * One product of the company.
     */
    public static class Product implements Serializable {

        /**
         * Three strings, logo, name and description, with no checks; any one of them may be null.
         */
        private String productLogo;
        private String productName;
        private String productDescription;

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

    }

    /**
     * One member of the management team.
     */
    public static class Mananger implements Serializable {

        /**
         * CompanyManagerAdapter hands picUrl to Glide and falls back to icon_head_img when the
         * picture is missing or fails to load.
         */
        private String picUrl;
        private String teamName;
        private String teamOffice;
        private String teamDescription;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamOffice() {
            return teamOffice;
        }

        public void setTeamOffice(String teamOffice) {
            this.teamOffice = teamOffice;
        }

        public String getTeamDescription() {
            return teamDescription;
        }

        public void setTeamDescription(String teamDescription) {
            this.teamDescription = teamDescription;
        }

    }

}
