/*
 * Describes one city entry with its code, names, initials and a pinyin search unit, plus start and
 * end positions within its group. Besides the city's own data it can carry an itemType and a
 * nested hotCities list of further CityVO entries. All members are plain get/set.
 */
package com.velrania.user.module.home.entity;

import com.velrania.user.module.home.utils.PinyinSearchUnitUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 城市的VO
 */
public class CityVO implements Serializable{

    /**
     * lev and itemType are primitives that read 0 until set.
     */
    private int lev;
    private String id;
    private String code;
    private String name;
    private String eName; // 英文简拼

    private String nameCode; // 名称首字母
    private PinyinSearchUnitUtil pinyinSearchUnit; // 用来快速搜索

    private int itemType;
    /**
     * Serializing a city also serializes this nested list and pinyinSearchUnit, so each non-null
     * value there must be serializable too.
     */
    private List<CityVO> hotCities;

    private int startIndex; // 当前这条城市在分组城市中第一个出现的顺序
    private int endIndex; // 当前这条城市在分组城市中最后一个出现的顺序

    public List<CityVO> getHotCities() {
        return hotCities;
    }

    public void setHotCities(List<CityVO> hotCities) {
        this.hotCities = hotCities;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    /**
     * Returned as stored; nothing here builds or refreshes it when the name changes.
     */
    public PinyinSearchUnitUtil getPinyinSearchUnit() {
        return pinyinSearchUnit;
    }

    public void setPinyinSearchUnit(PinyinSearchUnitUtil pinyinSearchUnit) {
        this.pinyinSearchUnit = pinyinSearchUnit;
    }
}
