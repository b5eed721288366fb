/*
 * Lists the modes a password field can be switched to through setPasswordType.
 */
package com.lordeza.wdparkingBJ.widget.commonInput;

/**
 * 密码输入框的类型 文字or数字
 */
public enum PasswordType {
    NUMBER, TEXT,TEXTVISIBLE,TEXTWEB,NULL
}
