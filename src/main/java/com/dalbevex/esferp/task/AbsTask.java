/*
 * Base for serializable tasks, each carrying a random UUID fixed at construction and an int status
 * that starts at 0.
 */
package com.dalbevex.esferp.task;

import java.io.Serializable;
import java.util.UUID;

/**
 * 后台任务基类。任务可放入广播和草稿箱，所以可序列化；taskId是任务（和草稿）的唯一编号。
 * status：0 正在执行，1 成功，2 失败
 */
public abstract class AbsTask implements Serializable {
    private static final long serialVersionUID = 4514720914316585432L;

    /**
     * Final and generated once, so a task restored from serialization keeps the same id.
     */
    private final UUID taskId = UUID.randomUUID();
    private int status;

    public UUID getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
