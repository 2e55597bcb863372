package com.dorvabex.weight.ad.holder;

/**
 * CBViewHolderCreator under the name some screens use.
 */
public interface HolderCreator<Holder> extends CBViewHolderCreator<Holder> {
}
