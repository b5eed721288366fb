/*
 * Names one plate record to delete for the logged-in user.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** delete_plate: id = the plate's recordId. */
public class DeleteRequest {
    private String user_id;
    private String session_token;
    /**
     * Primitive, so an id that is never set reads 0 rather than being absent.
     */
    private int id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setId(int id) {
        this.id = id;
    }
}
