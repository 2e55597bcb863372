package com.velrania.user.base.constants;

/**
 * Names of the app's stores: the SharedPreferences file of its settings, and the cache files of
 * the address and industry lists.
 */
public class Constants {

    /**
     * SharedPreferences file that holds the PrefKeys values.
     */
    public static final String APP_CONFIG_FILE = "app_config";

    /**
     * Cache file (under FileUtils2.getCacheRootDir) of the system address list.
     */
    public static final String ADDRESS_CONFIG_FILE = "address_config";

    /**
     * Cache file (under FileUtils2.getCacheRootDir) of the industry list.
     */
    public static final String INDUSTRY_CONFIG_FILE = "industry_config";
}
