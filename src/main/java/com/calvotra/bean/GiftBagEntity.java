package com.calvotra.bean;

/**
 * 礼包实体类
 */

public class GiftBagEntity {
}
