/*
 * Sends one chat message to a broker, as text or as an image, and mirrors its state in
 * ChatMessageDao. doBackground requires a broker id and content, stores a pending row keyed by the
 * task id, broadcasts it, and then either uploads the image first or sends the text directly.
 * After an upload the content becomes "[pic_<id>]" before it is sent. On success the pending row
 * is swapped for the server's message with status 0; on failure the row is rewritten with status
 * 1, and both outcomes are broadcast.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAppChatImgVm;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.util.Date;

/**
 * 发送聊天信息任务
 * 
 */
public class EsfSendChatMessageTask extends AbsTask {
    private static final long serialVersionUID = -4364281911360860595L;
    private String brokerId;
    private String content;
    private File imgFile;
    /**
     * When true, generateChatData deletes the row stored under resendId before saving the new
     * pending row, so a resent message replaces the old one instead of appearing twice.
     */
    private boolean resend;// 是否为重发
    private String resendId;// 重发id
    /**
     * Set by taskSuccess to the message the server returns.
     */
    private SyChatMessageVm result;

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File getImgFile() {
        return imgFile;
    }

    /**
     * toString is called on the argument, so it must not be null; the content is overwritten with
     * a "[pic_file:<path>]" placeholder.
     */
    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
        this.content = "[pic_file:" + imgFile.toString() + "]";
    }

    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public SyChatMessageVm getResult() {
        return result;
    }

    public void setResult(SyChatMessageVm result) {
        this.result = result;
    }

    public String getResendId() {
        return resendId;
    }

    public void setResendId(String resendId) {
        this.resendId = resendId;
    }

    /**
     * 生成聊天数据
     * 
     */
    private void generateChatData() {
        SyChatMessageVm message = new SyChatMessageVm();
        message.setId(getTaskId().toString());
        // -1 marks the message as pending until taskSuccess or taskFail rewrites it.
        message.setStatus(-1);
        message.setCon(content);
        message.setRe(brokerId);
        message.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        message.setSt(new Date());
        ChatMessageDao dao = new ChatMessageDao();
        if (resend) {
            dao.delete(resendId);
        }
        dao.saveOrUpdate(message);
    }

    /**
     * 任务成功
     * 
     * @param result
     */
    private void taskSuccess(SyChatMessageVm result) {
        this.setStatus(1);
        // Status 0 marks the stored server message as sent.
        result.setStatus(0);
        this.setResult(result);
        ChatMessageDao dao = new ChatMessageDao();
        // The pending row is keyed by the task id, while the server message is saved under its own
        // id.
        dao.delete(getTaskId().toString());
        dao.saveOrUpdate(result);
        BrokerBroadcast.broadcastSendChatMessage(this);
    }

    /**
     * 任务失败
     * 
     */
    private void taskFail() {
        this.setStatus(2);
        // The failure row keeps the task id, so it overwrites the pending row with status 1 and
        // the current time.
        SyChatMessageVm message = new SyChatMessageVm();
        message.setId(getTaskId().toString());
        message.setCon(content);
        message.setRe(brokerId);
        message.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        message.setSt(new Date());
        message.setStatus(1);
        ChatMessageDao dao = new ChatMessageDao();
        dao.saveOrUpdate(message);
        BrokerBroadcast.broadcastSendChatMessage(this);
    }

    /**
     * 上传照片
     * 
     * @param task
     */
    private static void uploadPhoto(final EsfSendChatMessageTask task) {
        // A missing image fails the task without any network call.
        if (task.imgFile == null || !task.imgFile.exists()) {
            task.taskFail();
            return;
        }
        task.content = "[pic_file:" + task.imgFile.toString() + "]";
        ApiInputParams input = new ApiInputParams();
        input.put("Token", BrokerConfig.getInstance().getLastBroker()
                .getFileToken());
        input.put("Mark", 7);
        // The image is compressed with limits 1280 and 1024; a result that is a different File
        // object is deleted once the upload responds.
        final File tempFiles = ImageUtils.compressImage(
                BrokerApplication.gApplication, task.imgFile.toString(), 1280,
                1024);
        OpenApi.uploadChatImage(input, tempFiles, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                if (tempFiles != task.imgFile) {
                    tempFiles.delete();
                }
                if (ret != null && ret.getStatusCode() == 1) {
                    SyAppChatImgVm apiReturn = ret
                            .fromExtend(SyAppChatImgVm.class);
                    if (apiReturn != null
                            && !StringUtils.isEmpty(apiReturn.getPic())) {
                        // Quotes are stripped from the returned id, so "\"abc\"" becomes the
                        // content "[pic_abc]".
                        String imgguid = apiReturn.getPic().replace("\"", "");
                        task.content = "[pic_" + imgguid + "]";
                        sendChatContent(task);
                    } else {
                        task.taskFail();
                    }
                } else {
                    task.taskFail();
                }
            }
        });
    }

    /**
     * 发送聊天内容
     * 
     * @param task
     */
    private static void sendChatContent(final EsfSendChatMessageTask task) {
        // "Rid" is the receiving broker and "Msg" is either the typed text or the image reference.
        ApiInputParams input = new ApiInputParams("Rid", task.brokerId);
        input.put("Msg", task.content);
        OpenApi.sendChatMessage(input, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                if (ret != null && ret.getStatusCode() == 1) {
                    SyChatMessageVm chatMessageDetailno = ret
                            .fromExtend(SyChatMessageVm.class);
                    task.taskSuccess(chatMessageDetailno);
                } else {
                    task.taskFail();
                }
            }
        });
    }

    /**
     * 后台执行
     * 
     * @param task
     */
    public static void doBackground(final EsfSendChatMessageTask task) {
        // An image-only task passes this check because setImgFile has already filled the content.
        if (StringUtils.isEmpty(task.brokerId)
                || StringUtils.isEmpty(task.content)) {
            return;
        }
        task.setStatus(0);
        task.generateChatData();
        // The pending row is broadcast before any network call so that it shows at once.
        BrokerBroadcast.broadcastSendChatMessage(task);
        // 有图片时先上传图片
        if (task.imgFile != null) {
            // The upload path sends the message itself once the image id comes back.
            uploadPhoto(task);
        } else {
            sendChatContent(task);
        }
    }
}
