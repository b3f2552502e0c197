package com.ixraren.common.data.setting;

import java.util.HashMap;

/**
 * The choices of one play setting (value → label) and its default value.
 */
public class PlaySettingOptions {
    public HashMap<Integer, String> bitrateOptions;
    public HashMap<Integer, String> framerateOptions;
    public HashMap<Integer, String> autojumpOptions;
    public int bitrateDefault;
    public int framerateDefault;
    public int autojumpDefault;
}
