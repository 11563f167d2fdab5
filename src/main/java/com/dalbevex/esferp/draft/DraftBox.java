/*
 * Keeps a single in-memory list of saved tasks, newest first, each tagged with the account of the
 * last logged-in broker. The list is mirrored to one Java-serialized file in the app's files
 * directory. init must run first; until then getInstance returns null. Adding or clearing changes
 * only memory: save() writes the whole list, while removeFromDraftBox removes and saves in one
 * step.
 */
package com.dalbevex.esferp.draft;

import android.content.Context;

import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.task.AbsTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 草稿箱：离线、未登录或发布失败时保存的任务，按账号区分，存于应用目录的文件中
 */
public class DraftBox {

    private static DraftBox instance;

    private final File mFile;
    /**
     * Starts empty and is replaced by the list read from the file; a failed read leaves it empty.
     */
    private List<DraftItem> mDrafts = new ArrayList<DraftItem>();

    public static void init(Context context) {
        instance = new DraftBox(context.getApplicationContext());
    }

    public static DraftBox getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private DraftBox(Context context) {
        // The file is read only once, here; later changes reach it only through save().
        mFile = new File(context.getFilesDir(), "DraftBox.dat");
        if (mFile.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFile))) {
                mDrafts = (List<DraftItem>) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the file with the full list. A write error is only logged, and the list in memory
     * is left as it is.
     */
    public synchronized void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile))) {
            out.writeObject(mDrafts);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addGuangBoToDraftBox(AbsTask task) {
        addToDraftBox(DraftItem.DRAFT_GUANGBO, task);
    }

    public void addFollowToDraftBox(AbsTask task) {
        addToDraftBox(DraftItem.DRAFT_FOLLOW, task);
    }

    public void addRiBaoToDraftBox(AbsTask task) {
        addToDraftBox(DraftItem.DRAFT_RIBAO, task);
    }

    public void addDaiKanToDraftBox(AbsTask task) {
        addToDraftBox(DraftItem.DRAFT_DAIKAN, task);
    }

    /**
     * 把任务作为当前账号的草稿放到最前面；同一任务再次保存时替换原来的草稿
     */
    public synchronized void addToDraftBox(int type, AbsTask task) {
        // Without a logged-in broker, the draft is filed under the empty account.
        SyBroker broker = BrokerConfig.getInstance().getLastBroker();
        try {
            DraftItem item = new DraftItem(type, broker == null ? "" : broker.getAccount(), task);
            // Removal must come before insertion. remove stops at the first match, which after
            // add(0) would be the new draft, so the old one would stay.
            remove(item.getTaskId());
            mDrafts.add(0, item);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized List<DraftItem> getDraftForAccount(String account) {
        // Returns a new list, so callers can keep it while the box changes.
        List<DraftItem> list = new ArrayList<DraftItem>();
        for (DraftItem item : mDrafts) {
            if (item.getAccount().equals(account))
                list.add(item);
        }
        return list;
    }

    public int getDraftCountForAccount(String account) {
        return getDraftForAccount(account).size();
    }

    public synchronized void clearDraftForAccount(String account) {
        for (Iterator<DraftItem> it = mDrafts.iterator(); it.hasNext(); ) {
            if (it.next().getAccount().equals(account))
                it.remove();
        }
    }

    /**
     * 删除任务对应的草稿并保存
     */
    public static void removeFromDraftBox(String taskId) {
        if (instance != null && instance.remove(taskId))
            instance.save();
    }

    /**
     * Stops at the first match. Task ids stay unique because addToDraftBox removes any old entry
     * before adding.
     */
    private synchronized boolean remove(String taskId) {
        for (Iterator<DraftItem> it = mDrafts.iterator(); it.hasNext(); ) {
            if (it.next().getTaskId().equals(taskId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
