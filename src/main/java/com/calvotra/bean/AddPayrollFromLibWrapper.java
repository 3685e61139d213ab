package com.calvotra.bean;

/**
 * 新建工资条 从薪资库添加
 */

public class AddPayrollFromLibWrapper {
}
