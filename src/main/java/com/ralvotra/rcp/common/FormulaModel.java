/*
 * Base model whose variable and function lists are null unless overridden.
 */
package com.ralvotra.rcp.common;

public abstract class FormulaModel {
        
    public FormulaVariable[] getVariables() { return null; }
    public FormulaFunction[] getFunctions() { return null; }

}
