package com.calvotra.bean;

import com.calvotra.activity.old.ServicePeriodEntity.DataBean.ListDataBean;

/**
 * 服务期: one company's service period and the days left (a row of the Kotlin page's listData).
 */
public class ServicePeriodEntity extends ListDataBean {
}
