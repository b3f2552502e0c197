/*
 * Names the app's pages and maps each one to a lowercase page-name string.
 */
package com.zalnera.androidtv.constant;

public enum PageType {

    HOME,
    LIST_MOVIE,
    LIST_TV,
    LIST_SHOW,
    LIST_CARTOON,
    LIST_SPORT,
    LIST_SPECIAL,
    LIST_VIP,
    UNKNOW,
    ;
    
    
    /**
     * The name is chosen by explicit comparison, not derived from the constant, so LIST_SPECIAL
     * gives "columnlist". UNKNOW and null both match no branch that sets a name and return the
     * empty string.
     */
    public static String toPageName(PageType type){
        String name = "";
        if(type == HOME){
            name = "home";
        } else if(type == LIST_MOVIE){
            name = "movielist";
        } else if(type == LIST_TV){
            name = "tvlist";
        } else if(type == LIST_SHOW){
            name = "showlist";
        } else if(type == LIST_CARTOON){
            name = "cartoonlist";
        } else if(type == LIST_SPORT){
            name = "sportslist";
        } else if(type == LIST_SPECIAL){
            name = "columnlist";
        } else if(type == LIST_VIP){
            name = "viplist";
        } else if(type == UNKNOW){
            name = "";
        }
        return name;
    }
}
