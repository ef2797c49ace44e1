/*
 * Checks that XFormulaEditor lists its FormulaModel's variables and functions, inserts one on a
 * double-click, writes its text to the bean when its input verifier runs, and styles a stray '$'
 * apart from the token after it. The test starts a controller "fee" with Fee as bean and FeePage
 * as page, then drives the two lists and the text pane inside that page.
 */
package com.ralvotra.rcp;

import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.FormulaFunction;
import com.ralvotra.rcp.common.FormulaModel;
import com.ralvotra.rcp.common.FormulaVariable;
import com.ralvotra.rcp.control.XFormulaEditor;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FormulaEditorTest {

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * The editor's name "formula" binds to getFormula and setFormula, starting as "2*". Its
     * handler "model" resolves to getModel.
     */
    public static class Fee {
        private String formula = "2*";
        /**
         * Two variables and one function. The test expects index 1 of the variable list to be
         * "rate" and index 0 of the function list to be "ROUND".
         */
        private final FormulaModel model = new FormulaModel() {
            public FormulaVariable[] getVariables() {
                return new FormulaVariable[] { new FormulaVariable("area"), new FormulaVariable("rate") };
            }

            public FormulaFunction[] getFunctions() {
                return new FormulaFunction[] { new FormulaFunction("ROUND") };
            }
        };

        public String getFormula() {
            return formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

        public FormulaModel getModel() {
            return model;
        }
    }

    public static class FeePage extends JPanel {
        public FeePage() {
            setLayout(new BorderLayout());
            XFormulaEditor editor = new XFormulaEditor();
            editor.setName("formula");
            editor.setHandler("model");
            add(editor);
        }
    }

    /**
     * Selects the row, then sends a click with click count 2 at (5, 5), which the editor answers
     * by inserting the selected entry.
     */
    private static void doubleClick(JList list, int index) {
        run(() -> {
            list.setSelectedIndex(index);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
    }

    @Test
    void theEditorInsertsTheModelsVariablesAndFunctions() {
        UIRootControllerPanel panel = start("start", "fee", "fee.bean", Fee.class.getName(),
                "fee.page", FeePage.class.getName());
        Fee fee = (Fee) call(() -> panel.getCurrentController().getCodeBean());
        // The first split pane found holds the lists on its right side, variables on top and
        // functions below.
        JSplitPane lists = (JSplitPane) call(() -> ((JSplitPane) find(panel, JSplitPane.class)).getRightComponent());
        JList vars = (JList) lists.getTopComponent();
        JList functions = (JList) lists.getBottomComponent();
        JTextPane editor = find(panel, JTextPane.class);

        assertEquals("rate", call(() -> vars.getModel().getElementAt(1).toString()));
        doubleClick(vars, 1);
        doubleClick(functions, 0);
        // "rate" went in as $P{rate} and ROUND as @ROUND, both after the existing "2*".
        assertEquals("2*$P{rate}@ROUND", call(editor::getText));

        assertTrue(call(() -> editor.getInputVerifier().verify(editor)));
        assertEquals("2*$P{rate}@ROUND", fee.getFormula());

        // A '$' that starts no token is styled alone: the text and token after it keep their own.
        run(() -> editor.setText("$1+$V{area}"));
        StyledDocument doc = editor.getStyledDocument();
        // In "$1+$V{area}", index 1 is the '1' after the lone '$' and index 5 is the '{' inside
        // $V{area}, so the token keeps its own color.
        assertNotEquals(Color.RED, call(() -> StyleConstants.getForeground(doc.getCharacterElement(1).getAttributes())));
        assertEquals(new Color(0x006633), call(() -> StyleConstants.getForeground(doc.getCharacterElement(5).getAttributes())));
    }
}
