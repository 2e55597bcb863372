package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu customer service's UICustomization.
 */
public class UICustomization {

    public boolean titleCenter;
}
