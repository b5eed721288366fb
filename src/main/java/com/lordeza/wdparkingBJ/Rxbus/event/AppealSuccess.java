package com.lordeza.wdparkingBJ.Rxbus.event;

/**
 * 申诉成功事件.
 */

public class AppealSuccess {
}
