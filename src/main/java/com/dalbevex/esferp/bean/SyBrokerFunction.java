/*
 * Keeps the permission codes taken from a SyBroker and answers yes/no checks by searching them for
 * fixed code strings. init builds a new instance and stores it statically, and getInstance returns
 * that instance, which is null before init is first called. Each check returns false when the list
 * is null or empty, and true at the first equal entry.
 */
package com.dalbevex.esferp.bean;

import android.content.Context;

import com.dalbevex.api.bean.SyBroker;

import java.util.List;

/**
 * 经纪人功能权限
 */
public class SyBrokerFunction {


    private SyBroker broker;

    private Context context;

    private List<String> functions;

    private static SyBrokerFunction instance;

    /**
     * load runs at once, so broker must be non-null or broker.getFunction() throws
     * NullPointerException.
     */
    public SyBrokerFunction(Context context, SyBroker broker) {
        this.context = context;
        this.broker = broker;
        load(broker);
    }


    /**
     * Each call replaces the static instance; references already obtained from getInstance keep
     * the old one.
     */
    public static void init(Context context, SyBroker broker) {
        instance = new SyBrokerFunction(context, broker);
    }

    public static SyBrokerFunction getInstance() {
        return instance;
    }

    /**
     * Stores whatever list getFunction returns; a null list makes every check return false.
     */
    private void load(SyBroker broker) {

        functions = broker.getFunction();
    }


    /**
     * The literal is compared with equals against each entry, so null entries are skipped safely;
     * for example the list ["30009"] returns true.
     */
    public boolean iSRiBaoGuangLi() {
        boolean functionState = false;
        if (functions != null && functions.size() != 0) {
            for (int i = 0; i < functions.size(); i++) {
                if ("30009".equals(functions.get(i))) {
                    functionState = true;
                    break;
                }
            }
        }
        return functionState;
    }


    public boolean isBussinessTongJi() {
        boolean functionState = false;
        if (functions != null && functions.size() != 0) {
            for (int i = 0; i < functions.size(); i++) {
                if ("100001".equals(functions.get(i))) {
                    functionState = true;
                    break;
                }
            }
        }
        return functionState;
    }

    public boolean isNetworkHousing() {
        boolean functionState = false;
        if (functions != null && functions.size() != 0) {
            for (int i = 0; i < functions.size(); i++) {
                if ("20012".equals(functions.get(i))) {
                    functionState = true;
                    break;
                }
            }
        }
        return functionState;
    }

    public boolean isSubKaoQinGuangLi() {
        boolean functionState = false;
        if (functions != null && functions.size() != 0) {
            for (int i = 0; i < functions.size(); i++) {
                if ("40005".equals(functions.get(i))) {
                    functionState = true;
                    break;
                }
            }
        }
        return functionState;
    }

    public boolean isAddressBookPermissions() {
        boolean functionState = false;
        if (functions != null && functions.size() != 0) {
            for (int i = 0; i < functions.size(); i++) {
                if ("30010".equals(functions.get(i))) {
                    functionState = true;
                    break;
                }
            }
        }
        return functionState;
    }

    public boolean isKeyManagerPermissions() {
        boolean functionState = false;
        if (functions != null && functions.size() != 0) {
            for (int i = 0; i < functions.size(); i++) {
                if ("160005".equals(functions.get(i))) {
                    functionState = true;
                    break;
                }
            }
        }
        return functionState;
    }
}
