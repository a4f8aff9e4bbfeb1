/*
 * Keeps the logged-in user, a day string and an address in Hawk key-value storage, reached through
 * the shared instance from getInstance. isExist counts a login as present only when a saved user
 * also has a token. clearAccount removes only the user entry, so the saved day and address stay.
 */
package com.cydelor.partner.worryfreepartner.model;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

/**
 * 账户信息的本地存取
 */

public class AccountInfo {
    private static AccountInfo instance = null;
    private static String KEY_USER = "partner_userinfo";
    private static String DAY = "day";

    public AccountInfo() {
    }

    /**
     * Lazily creates the instance on first call and returns that same object afterwards.
     */
    public static AccountInfo getInstance() {
        if (instance == null) {
            instance = new AccountInfo();
        }
        return instance;
    }

    public void initKey() {
    }

    public void saveAccount(UserInfos user) {
        Hawk.put(KEY_USER, user);
    }

    public UserInfos loadAccount() {
        return Hawk.get(KEY_USER);
    }

    public void clearAccount() {
        Log.e("++++clear++++", "+++++++");
        Hawk.remove(KEY_USER);
    }

    public boolean isExist() {
        // Reads storage twice; a saved user with a null token counts as logged out.
        return (loadAccount() != null) && (loadAccount().token != null);
    }

    public void saveDay() {
        // Stores today's date string in the format Utils.currentDate uses for "day2", under the
        // key "day".
        Hawk.put(DAY, Utils.currentDate("day2"));
    }

    public String loadDay() {
        return Hawk.get(DAY);
    }

    public void saveAddress(String address) {
        Hawk.put("address", address);
    }

    public String loadAddress() {
        return Hawk.get("address");
    }
}
