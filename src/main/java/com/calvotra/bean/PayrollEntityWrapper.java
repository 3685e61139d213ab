package com.calvotra.bean;

/**
 * 工资条列表
 */

public class PayrollEntityWrapper {
}
