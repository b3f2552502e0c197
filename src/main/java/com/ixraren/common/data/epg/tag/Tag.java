/*
 * Holds one tag's name, set directly or by TagListParser.
 */
package com.ixraren.common.data.epg.tag;

/**
 * 标签对象.
 * 
 */
public final class Tag {
    public String name;
    
    public Tag() {
        
    }
    
    public Tag(String name) {
        this.name = name;
    }
}
