/*
 * Feedback text from a user, filled once through the constructor.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class FeedBackRequest {
    /**
     * A boxed Integer, unlike the String user_id in the other request types, so callers pass a
     * number or null.
     */
    private Integer user_id;
    private String session_token;
    private String msg_content;

    public FeedBackRequest(Integer user_id, String session_token, String msg_content) {
        this.user_id = user_id;
        this.session_token = session_token;
        this.msg_content = msg_content;
    }
}
