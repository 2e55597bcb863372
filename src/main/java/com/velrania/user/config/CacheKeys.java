/*
 * Holds key strings only; nothing here reads or writes the cache, and each comment names the list
 * type stored under its key.
 */
package com.velrania.user.config;

import com.velrania.user.base.constants.Constants;

/**
 * Names of the files the resume screens cache server lists in, and of the preferences file.
 * The two spellings of the address and industry keys name the same cached list.
 */
public class CacheKeys {
    public static final String SP_NAME = Constants.APP_CONFIG_FILE;
    //系统地址列表（SystemAddressList）
    public static final String ADDRESS_LIST_KEY = "system_address_list";
    /**
     * Assigned from ADDRESS_LIST_KEY, so both names always hold the same string; changing that
     * string means lists already cached under the old name won't be found under the new one.
     */
    public static final String SYSTEM_ADDRESS = ADDRESS_LIST_KEY;
    //职业列表（SystemProfessionListVO）
    public static final String PROFESSION_LIST_KEY = "system_profession_list";
    //行业列表（JobsIndustryListVO）
    public static final String JOBS_INDUSTRY = "jobs_industry_list";
    public static final String JOB_INDUSTRY = JOBS_INDUSTRY;
    //职位列表（PositonListVO）
    public static final String POSITION = "position_list";
}
