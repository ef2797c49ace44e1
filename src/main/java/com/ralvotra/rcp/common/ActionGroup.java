package com.ralvotra.rcp.common;

/**
 * A named, captioned group of actions in an ActionGroupModel.
 */
public class ActionGroup {

    private String name;
    private String caption;

    public ActionGroup(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }

    public String getName() { return name; }

    public String getCaption() { return caption; }
}
