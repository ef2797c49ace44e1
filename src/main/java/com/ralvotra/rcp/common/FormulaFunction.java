package com.ralvotra.rcp.common;

/**
 * A function a FormulaModel offers; XFormulaEditor lists it and inserts it as "@name".
 */
public class FormulaFunction {

    private String name;

    public FormulaFunction(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
