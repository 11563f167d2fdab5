/*
 * Holds one stored draft: its type code, account, task id, save time and the task itself. The task
 * is written to a byte array with Java serialization when the item is made. Those bytes are a
 * snapshot, so later changes to the task object do not reach the draft, and each taskFromObj call
 * builds a new task from them.
 */
package com.dalbevex.esferp.draft;

import com.dalbevex.esferp.task.AbsTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * 草稿箱中的一条草稿：草稿类型、所属账号、保存时间和序列化的任务
 */
public class DraftItem implements Serializable {
    /**
     * Fixed so that lists already written to the draft file still read back while the class stays
     * compatible.
     */
    private static final long serialVersionUID = -3060781623566806226L;

    public static final int DRAFT_GUANGBO = 1;
    public static final int DRAFT_FOLLOW = 2;
    public static final int DRAFT_FANGYUAN = 3;
    public static final int DRAFT_KEYUAN = 4;
    public static final int DRAFT_RIBAO = 5;
    public static final int DRAFT_DAIKAN = 6;

    private final int type;
    private final String account;
    private final String taskId;
    private final Date time;
    private final byte[] obj;

    DraftItem(int type, String account, AbsTask task) throws IOException {
        this.type = type;
        this.account = account;
        // Stored as text so DraftBox can match drafts by id without restoring the task.
        this.taskId = task.getTaskId().toString();
        this.time = new Date();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it, so toByteArray below sees the whole object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(task);
        }
        this.obj = bytes.toByteArray();
    }

    public int getType() {
        return type;
    }

    String getAccount() {
        return account;
    }

    public String getTaskId() {
        return taskId;
    }

    public Date getTime() {
        return time;
    }

    /**
     * 还原草稿中的任务，无法还原时为null
     */
    public AbsTask taskFromObj() {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(obj))) {
            return (AbsTask) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }
}
