package com.ixraren.common.data.play.model;

import java.util.List;

/**
 * 用于定义一个类似播放器的视频信息的接口
 */
public interface PlayInfo {

    /**
     * 获取可以播放的下一级码率
     * 
     * @param fileType
     *            当前码率
     * @return 可以播放的下一级码率
     */
    int nextLower(int fileType);

    /**
     * 获取可以播放的下一级码率
     * 
     * @param fileType
     *            当前码率
     * @return 可以播放的下一级码率
     */
    int nextHigher(int fileType);

    /**
     * 判断某个码率是否可以播放
     * 
     * @param fileType
     *            码率
     * @return 是否可以播放
     */
    boolean isAvailable(int fileType);

    /**
     * isVip and isMember are mutually exclusive.
     */
    boolean isVip();

    boolean isMember();

    String getError();

    void setError(String error);

    List getBitrateList();

    /**
     * Both values are in milliseconds. 0 means no matching point.
     */
    long getDelayMillis();

    int getJumpMillis();

    String getVideoType();

    /**
     * Stricter than isAvailable: it can also require a dt entry.
     */
    boolean isPlayable(int fileType);

    /**
     * 获取播放地址
     */
    String getPlayUrl(int fileType);

}
