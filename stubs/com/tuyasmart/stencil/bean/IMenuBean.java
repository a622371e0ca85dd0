// Stand-in for the app framework's data of a menu row: title, subtitle, target and whether it opens something.
package com.tuyasmart.stencil.bean;

public interface IMenuBean {
    String getTitle();

    String getSubTitle();

    /** -1: the list's own subtitle colour. */
    int getSubTitleColor();

    boolean isClick();

    String getTarget();

    void setTarget(String target);
}
