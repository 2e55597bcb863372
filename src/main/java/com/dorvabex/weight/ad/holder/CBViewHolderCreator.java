/*
 * The banner calls this once for every page it creates.
 */
package com.dorvabex.weight.ad.holder;

/**
 * Makes a BannerHolder for each page of a ConvenientBanner.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
