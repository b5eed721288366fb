/*
 * Groups an account balance string with two nested status objects, all set and read through plain
 * accessors with no checks.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class ComfirmPayEntity implements Serializable {

    /**
     * The balance is kept as text, so arithmetic on it needs parsing first.
     */
    private String account_balance;
    private StatusInfoDTO status_info;

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    /**
     * Declared among the methods, but like the other fields it is null until its setter runs.
     */
    private UpdateStatus update_info;

    public UpdateStatus getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(UpdateStatus update_info) {
        this.update_info = update_info;
    }

    public StatusInfoDTO getStatus_info() {
        return status_info;
    }

    public void setStatus_info(StatusInfoDTO status_info) {
        this.status_info = status_info;
    }


}
