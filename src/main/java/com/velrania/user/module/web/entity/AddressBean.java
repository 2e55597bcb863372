package com.velrania.user.module.web.entity;

import java.io.Serializable;

/**
 * Address chosen on an H5 page, carried by RxRegEvent. No caller reads a field of it yet.
 */
public class AddressBean implements Serializable {
}
