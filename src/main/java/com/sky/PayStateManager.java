/*
 * A process-wide singleton that holds the set of pay codes already paid, with access guarded by
 * its own lock. The set lives in memory. save writes a copy to preferences and restore merges the
 * saved codes back in. In the exit/enter test, onExit empties the record and onEnter fills it
 * again.
 */
package com.sky;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the pay codes already paid once, so that checkState is true only on a code's first
 * payment. save and restore keep the record in SharedPreferences; clear empties memory only.
 */
public class PayStateManager {
    private static final String PREFS_NAME = "pay_state";
    private static final String KEY_PAID = "paid_codes";
    private static PayStateManager instance = null;

    private final Set<String> paidCodes = new HashSet<String>();
    private Context context;

    public static synchronized PayStateManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new PayStateManager();
        }
        // Each call replaces the stored context with the latest caller's application context,
        // which save and restore then use; a null ctx throws here.
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    /**
     * ctx is not read.
     */
    public synchronized boolean checkState(Context ctx, String code) {
        return !paidCodes.contains(code);
    }

    public synchronized void updateChannelState(String code) {
        paidCodes.add(code);
    }

    /**
     * Sets PayManager's static paying flag. The flag is not stored in this object and is not
     * guarded by its lock.
     */
    public void setPaying(boolean paying) {
        PayManager.paying = paying;
    }

    public synchronized void save() {
        getPrefs().edit().putStringSet(KEY_PAID, new HashSet<String>(paidCodes)).apply();
    }

    public synchronized void restore() {
        // restore only adds codes, so codes already in memory stay even if preferences lack them.
        paidCodes.addAll(getPrefs().getStringSet(KEY_PAID, new HashSet<String>()));
    }

    public synchronized void clear() {
        paidCodes.clear();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
