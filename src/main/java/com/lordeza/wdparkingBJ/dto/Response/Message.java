/*
 * Wraps a list of message lines, each with a date string and a content string. Unlike the other
 * response types it is not Serializable, so it cannot be put into an Intent extra as it stands.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

/** A list of messages (MessageAdapter shows MessageList items). */
public class Message {
    /**
     * Null when never set, so check it before iterating.
     */
    private List<MessageList> list;

    public List<MessageList> getList() {
        return list;
    }

    public void setList(List<MessageList> list) {
        this.list = list;
    }

    public static class MessageList {
        private String m_date;
        private String m_content;

        public String getM_date() {
            return m_date;
        }

        public void setM_date(String m_date) {
            this.m_date = m_date;
        }

        public String getM_content() {
            return m_content;
        }

        public void setM_content(String m_content) {
            this.m_content = m_content;
        }
    }
}
