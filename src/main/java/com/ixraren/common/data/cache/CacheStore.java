/*
 * Holds three untyped public HashMap caches and three int counters; nothing here keeps a counter
 * in step with its map.
 */
package com.ixraren.common.data.cache;

import java.util.HashMap;

public final class CacheStore {

    public HashMap indexMap; // 首页缓存
    public HashMap itemMap; // 图标缓存
    public HashMap pageMap; // 图标列表页缓存

    public int indexCount; // 首页缓存文件个数
    public int itemCount; // 图标缓存文件个数
    public int pageCount; // 图标列表页缓存文件个数

}
