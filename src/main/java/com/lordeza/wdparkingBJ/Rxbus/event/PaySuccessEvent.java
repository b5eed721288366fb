package com.lordeza.wdparkingBJ.Rxbus.event;

/**
 * 支付成功事件
 */

public class PaySuccessEvent {
}
