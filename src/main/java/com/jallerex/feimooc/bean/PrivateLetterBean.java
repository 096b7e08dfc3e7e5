/*
 * Models the whole conversation-list response as nested static classes: the root holds data, data
 * holds a list of conversations, and each conversation holds the other party's avatar and
 * nickname. A reader walks getData(), then getConversations(), then getUser(). Any level stays
 * null if it was never set, so each step needs a null check. Because the classes are static
 * nested, each can be created on its own without an enclosing instance.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：私信会话列表，/User/getUserMessages 的整个返回
 */

public class PrivateLetterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle layer between the root and the list; it carries nothing but the conversations list.
     */
    public static class DataBean {
        /**
         * Null, not empty, when never set, so check it before iterating or calling size().
         */
        private List<ConversationsBean> conversations;

        public List<ConversationsBean> getConversations() {
            return conversations;
        }

        public void setConversations(List<ConversationsBean> conversations) {
            this.conversations = conversations;
        }

        /**
         * One conversation row: its id, the fromId, the latest message text and time, the unread
         * count and the counterpart's profile.
         */
        public static class ConversationsBean {
            private String conversationId;
            private String fromId;
            private String latestMessageContent;
            private String latestMessageTime;
            /**
             * Unread count as text; parse it, e.g. "3" to 3, before comparing it with zero.
             */
            private String unreadNum;
            private UserBean user;

            public String getConversationId() {
                return conversationId;
            }

            public void setConversationId(String conversationId) {
                this.conversationId = conversationId;
            }

            public String getFromId() {
                return fromId;
            }

            public void setFromId(String fromId) {
                this.fromId = fromId;
            }

            public String getLatestMessageContent() {
                return latestMessageContent;
            }

            public void setLatestMessageContent(String latestMessageContent) {
                this.latestMessageContent = latestMessageContent;
            }

            public String getLatestMessageTime() {
                return latestMessageTime;
            }

            public void setLatestMessageTime(String latestMessageTime) {
                this.latestMessageTime = latestMessageTime;
            }

            public String getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(String unreadNum) {
                this.unreadNum = unreadNum;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Separate type from the same-named UserBean classes in other beans of this package,
             * despite the shared name.
             */
            public static class UserBean {
                private String largeAvatar;
                private String nickname;

                public String getLargeAvatar() {
                    return largeAvatar;
                }

                public void setLargeAvatar(String largeAvatar) {
                    this.largeAvatar = largeAvatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
