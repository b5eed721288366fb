package com.lordeza.wdparkingBJ.Rxbus.event;

/**
 * 充值成功事件
 */

public class PaymentSuccessEvent {
}
