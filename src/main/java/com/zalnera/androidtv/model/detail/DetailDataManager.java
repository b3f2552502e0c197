/*
 * Gives detail screens static access to the chase, store and history tables through three shared
 * factories. Only the private constructor creates the factories, and the static methods use them
 * without null checks, so getInstance must run before any lookup or update; the detail models call
 * it right before each use.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;

import com.ixraren.common.data.db.chase.ChaseEntry;
import com.ixraren.common.data.db.chase.VodChaseFactory;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.db.store.ChannelStoreItem;
import com.ixraren.common.data.db.store.VodStoreFactory;

public final class DetailDataManager
{
    private static DetailDataManager instance;
    private static VodChaseFactory chaseFactory;
    private static VodStoreFactory storeFactory;
    private static VodHistoryFactory historyFactory;

    private DetailDataManager(Context context)
    {
        // Each factory is created only while it is still null, so repeated construction keeps the
        // ones already made.
        if (chaseFactory == null)
        {
            chaseFactory = new VodChaseFactory(context);
        }
        if (storeFactory == null)
        {
            storeFactory = new VodStoreFactory(context);
        }
        if (historyFactory == null)
        {
            historyFactory = new VodHistoryFactory(context);
        }
    }

    public static DetailDataManager getInstance(Context context)
    {

        // While instance is null, each call builds a new manager; the factories it sets up are
        // static and persist across calls.
        if (instance == null)
        {
            return new DetailDataManager(context);
        }
        return instance;
    }

    public static HistoryChannelInfo findHistory(String vid)
    {
        HistoryChannelInfo historyChannelInfo = historyFactory.findByChannelId(vid);

        // A record with playPosition 0 counts as no history, so callers show no resume tip.
        if (historyChannelInfo == null || historyChannelInfo.playPosition == 0)
        {
            return null;
        }

        return historyChannelInfo;
    }

    public static void addChase(ChaseEntry entry)
    {
        chaseFactory.add(entry);
    }

    public static void addStore(ChannelStoreItem storeItem)
    {
        // Uses replace, where addChase uses add.
        storeFactory.replace(storeItem);
    }

    public static void removeChase(long id)
    {
        chaseFactory.deleteByVid(id);
    }

    public static void removeStore(long id)
    {
        storeFactory.deleteByVid(id);
    }

    /**
     * Looks a row up by column and value, as the callers pass them ("vid", the video id).
     */
    public static boolean isChased(String id, String siteId)
    {

        ChaseEntry entry = chaseFactory.findBy(id, siteId);
        return entry != null;
    }

    public static boolean isStored(String id, String siteId)
    {

        ChannelStoreItem item = storeFactory.findBy(id, siteId);
        return item != null;
    }
}
