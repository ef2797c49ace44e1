import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.constant.TextCase;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Example code bean: a name, the greeting made from it, and its page.
 */
public class HelloBean {

    private String name = "World";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGreeting() {
        return "Hello, " + name + "!";
    }

    /**
     * The page: a name field, a label showing the greeting, and a close button.
     */
    public static class Page extends JPanel {

        public Page() {
            setLayout(new GridLayout(3, 1));

            XTextField nameField = new XTextField();
            nameField.setName("name");
            nameField.setCaption("Name");
            nameField.setTextCase(TextCase.NONE);
            add(nameField);

            XLabel greeting = new XLabel();
            greeting.setName("greeting");
            greeting.setExpression("#{greeting}");
            greeting.setDepends(new String[]{"name"});
            add(greeting);

            XButton close = new XButton();
            close.setName("_close");
            close.setText("Close");
            add(close);
        }
    }
}
