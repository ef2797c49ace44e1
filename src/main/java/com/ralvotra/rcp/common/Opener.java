package com.ralvotra.rcp.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a controller to be opened: by name ("name" or "name:action") or as a controller
 * already made, with its parameters and, to open it in another window, a target.
 */
public class Opener {

    private String id;
    private String name;
    private UIController caller;
    private UIController controller;
    private String outcome;
    private String target;
    private Map parameters = new HashMap();

    public Opener() {
    }

    public Opener(String name) {
        this.name = name;
    }

    public Opener(UIController controller) {
        this.controller = controller;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UIController getCaller() {
        return caller;
    }

    public void setCaller(UIController caller) {
        this.caller = caller;
    }

    public UIController getController() {
        return controller;
    }

    public void setController(UIController controller) {
        this.controller = controller;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Map getParameters() {
        return parameters;
    }
}
