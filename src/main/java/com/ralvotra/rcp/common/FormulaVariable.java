package com.ralvotra.rcp.common;

/**
 * A variable a FormulaModel offers; XFormulaEditor lists it and inserts it as "$P{name}".
 */
public class FormulaVariable {

    private String name;

    public FormulaVariable(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
