/*
 * Checks the MsgBox dialogs: their titles, their shown messages and the answers that confirm and
 * prompt return. Calls that return an answer block until the dialog is answered, so they run on
 * another thread while TestClient answers from this one.
 */
package com.ralvotra.rcp.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;

import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MsgBoxTest {

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /**
     * Waits for the option-pane dialog and reads its title on the event thread.
     */
    private String title() {
        JDialog d = TestClient.waitForDialog(w -> TestClient.find(w, JOptionPane.class) != null);
        return TestClient.call(d::getTitle);
    }

    @Test
    void alertErrorAndWarningDialogsShowTheirMessage() {
        // alert, err and warn are called on the test thread and must return before the dialog is
        // answered, because the next step waits for that dialog.
        MsgBox.alert("saved");
        assertEquals("Information", title());
        assertEquals("saved", TestClient.answer("OK"));

        // err is expected to show the innermost cause's message, not the outer exception's.
        MsgBox.err(new RuntimeException("outer", new IllegalStateException("root cause")));
        assertEquals("Error", title());
        assertEquals("root cause", TestClient.answer("OK"));

        MsgBox.warn("careful");
        assertEquals("Warning", title());
        assertEquals("careful", TestClient.answer("OK"));
    }

    @Test
    void confirmAndPromptGiveTheAnswer() throws Exception {
        CompletableFuture<Boolean> yes = CompletableFuture.supplyAsync(() -> MsgBox.confirm("Proceed?"));
        assertEquals("Proceed?", TestClient.answer("Yes"));
        assertTrue(yes.get());
        CompletableFuture<Boolean> no = CompletableFuture.supplyAsync(() -> MsgBox.confirm("Proceed?"));
        TestClient.answer("No");
        assertFalse(no.get());

        CompletableFuture<String> name = CompletableFuture.supplyAsync(() -> MsgBox.prompt("Name?"));
        JDialog d = TestClient.waitForDialog(w -> TestClient.find(w, JOptionPane.class) != null);
        // answer finds the same dialog again and clicks OK once the typed text is in place.
        TestClient.run(() -> TestClient.find(d, JTextField.class).setText("ana"));
        TestClient.answer("OK");
        assertEquals("ana", name.get());
    }
}
