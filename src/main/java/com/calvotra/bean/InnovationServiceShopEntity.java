package com.calvotra.bean;

import com.calvotra.entity.BusinessValueAddEntity;

/**
 * 工商增值 (/service/shop_products_list): one row per service the shop offers, in the same fields as the
 * value-added service list's rows.
 */
public class InnovationServiceShopEntity extends BusinessValueAddEntity {
}
