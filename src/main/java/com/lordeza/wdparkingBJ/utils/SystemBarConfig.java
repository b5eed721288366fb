package com.lordeza.wdparkingBJ.utils;

/**
 * 系统栏(状态栏/导航栏)的尺寸配置。UnPayRecordPayAcitivity 只把它声明为字段类型, 没有任何地方创建或读取它。
 */
public class SystemBarConfig {
}
