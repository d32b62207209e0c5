package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's game analytics: a player's account. Each call writes one line, naming
 * the account's id, under the log tag "TalkingData".
 */
public class TDGAAccount {
    public enum AccountType { TYPE1 }

    public enum Gender { UNKNOWN, MALE, FEMALE }

    private final String mAccountId;

    private TDGAAccount(String accountId) {
        mAccountId = accountId;
    }

    /**
     * Returns a new object that only logs, whereas the real TDGAAccount sends the account and its
     * changes to TalkingData.
     */
    public static TDGAAccount setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    private void report(String call, Object value) {
        Log.i(TalkingDataGA.TAG, "account " + mAccountId + " " + call + " " + value);
    }

    public void setAccountType(AccountType type) {
        report("setAccountType", type);
    }

    public void setAccountName(String accountName) {
        report("setAccountName", accountName);
    }

    public void setLevel(int level) {
        report("setLevel", level);
    }

    public void setGameServer(String gameServer) {
        report("setGameServer", gameServer);
    }

    public void setGender(Gender gender) {
        report("setGender", gender);
    }

    public void setAge(int age) {
        report("setAge", age);
    }
}
