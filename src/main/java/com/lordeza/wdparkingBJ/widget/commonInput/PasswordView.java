/*
 * The operations a grid password input offers: editing, reading, setting, clearing, visibility
 * control and change listening.
 */
package com.lordeza.wdparkingBJ.widget.commonInput;

/**
 * MD:密码输入框的实现接口类
 */
interface PasswordView {
    void togglePasswordVisibility();

    void setPasswordVisibility(boolean visible);

    void setPasswordType(PasswordType type);

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    void appendPassword(String text);

    void deletePassword();

    String getPassWord();

    void clearPassword();

    void setPassword(String password);
}
