/*
 * Holds one row of the broker chat list: the broker being chatted with, the latest message and the
 * unread count. Plain getters and setters, no checks.
 */
package com.dalbevex.esferp.bean;

import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.api.bean.SyChatMessageVm;

/**
 * 经纪人聊天列表内容
 */
public class BrokerChatSummary {
    //聊天对象
    private SyBrokerInfoVm chatBroker;
    //最近一条聊天消息
    private SyChatMessageVm lastChatMessage;
    //未读数量
    private int unreadedCount;

    public SyBrokerInfoVm getChatBroker() {
        return chatBroker;
    }

    public void setChatBroker(SyBrokerInfoVm chatBroker) {
        this.chatBroker = chatBroker;
    }

    public SyChatMessageVm getLastChatMessage() {
        return lastChatMessage;
    }

    public void setLastChatMessage(SyChatMessageVm lastChatMessage) {
        this.lastChatMessage = lastChatMessage;
    }

    public int getUnreadedCount() {
        return unreadedCount;
    }

    /**
     * No range check is made; a negative value is stored as given.
     */
    public void setUnreadedCount(int unreadedCount) {
        this.unreadedCount = unreadedCount;
    }

}
