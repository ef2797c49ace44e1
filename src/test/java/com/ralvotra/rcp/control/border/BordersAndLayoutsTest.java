/*
 * Lays out a page where YLayout stacks a titled-border row arranged by XLayout and two labels with
 * line borders. It then checks each border's insets, the positions the layouts assign, and sample
 * pixels the borders paint. The inset arithmetic follows the padding set on the page. The titled
 * border adds its title strip and a one-pixel line, the line border adds a line only on its shown
 * bottom side, and the side border adds its thickness. All component checks run inside one
 * TestClient.run, and the BeanInfo check runs after it.
 */
package com.ralvotra.rcp.control.border;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.control.layout.XLayout;
import com.ralvotra.rcp.control.layout.YLayout;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BordersAndLayoutsTest {

    /**
     * Empty bean, because the page binds nothing.
     */
    public static class Bean {
    }

    public static class Page extends JPanel {
        public Page() {
            setLayout(new YLayout());
            JPanel row = new JPanel(new XLayout());
            row.setName("row");
            XTitledBorder titled = new XTitledBorder();
            titled.setTitle("General");
            titled.setPadding(new Insets(25, 10, 10, 10));
            row.setBorder(titled);
            // The 50-wide label is hidden, so XLayout gives it no room.
            for (int w : new int[]{30, 50, 70}) {
                JLabel l = new JLabel();
                l.setName("w" + w);
                l.setPreferredSize(new Dimension(w, 20));
                l.setVisible(w != 50);
                row.add(l);
            }
            add(row);
            XLineBorder line = new XLineBorder();
            // Only the bottom line stays. Padding (1,5,1,2) plus that one-pixel line gives insets
            // (1,5,2,2).
            line.setHideTop(true);
            line.setHideLeft(true);
            line.setHideRight(true);
            line.setLineColor(Color.RED);
            line.setPadding(new Insets(1, 5, 1, 2));
            add(label("line", line));
            XLineSideBorder side = new XLineSideBorder();
            side.setColor(Color.BLUE);
            // Thickness 3 gives insets of 3 on every side. The pixel checks find blue at x 2 but
            // not at x 3.
            side.setThickness(3);
            add(label("side", side));
        }

        private JLabel label(String name, javax.swing.border.Border border) {
            JLabel l = new JLabel(name);
            l.setName(name);
            l.setBorder(border);
            return l;
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /** Paints the component's border alone on white. */
    private static BufferedImage paint(JComponent c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        c.getBorder().paintBorder(c, g, 0, 0, c.getWidth(), c.getHeight());
        return img;
    }

    private static Color pixel(JComponent c, int x, int y) {
        // Paints the whole border again for each pixel requested.
        return new Color(paint(c).getRGB(x, y));
    }

    @Test
    void bordersPadTheirLinesAndLayoutsPlaceVisibleChildren() throws Exception {
        UIRootControllerPanel panel = TestClient.start("start", "b", "b.bean", Bean.class.getName(), "b.page", Page.class.getName());
        TestClient.run(() -> {
            Page page = TestClient.find(panel, Page.class);
            JPanel row = TestClient.find(page, "row");
            JLabel line = TestClient.find(page, "line");
            JLabel side = TestClient.find(page, "side");

            // Height of the title strip: the bold font's line height plus 2.
            int titleHeight = row.getFontMetrics(row.getFont().deriveFont(Font.BOLD)).getHeight() + 2;
            Insets in = row.getInsets();
            // Top is 1 for the line, plus the title strip, plus 25 padding. The sides and bottom
            // are 1 + 10 = 11.
            assertEquals(new Insets(1 + titleHeight + 25, 11, 11, 11), in);
            assertEquals(new Insets(1, 5, 2, 2), line.getInsets());
            assertEquals(new Insets(3, 3, 3, 3), side.getInsets());

            // The row sits on top at the full width; the labels stack under it.
            assertEquals(0, row.getY());
            assertEquals(page.getWidth(), row.getWidth());
            // Width is 11 + 30 + 70 + 11 = 122, leaving out the hidden 50. Height is the top inset
            // plus the 20-pixel children plus 11.
            assertEquals(new Dimension(11 + 30 + 70 + 11, in.top + 20 + 11), row.getPreferredSize());
            assertEquals(row.getHeight(), line.getY());
            assertEquals(line.getY() + line.getHeight(), side.getY());
            assertEquals(page.getWidth(), side.getWidth());
            // The hidden label takes no room in the row.
            assertEquals(11, ((JLabel) TestClient.find(row, "w30")).getX());
            assertEquals(11 + 30, ((JLabel) TestClient.find(row, "w70")).getX());
            // XLayout stretches each child to the row's inner height.
            assertEquals(row.getHeight() - in.top - in.bottom, ((JLabel) TestClient.find(row, "w70")).getHeight());

            BufferedImage title = paint(row);
            // The bottom-left pixel carries the titled border's gray (180,180,180) line.
            assertEquals(new Color(180, 180, 180), new Color(title.getRGB(0, row.getHeight() - 1)));
            int inked = 0;
            // Counts pixels in the foreground color across the strip, from the left inset to x 79.
            // More than 20 means the title text was drawn.
            for (int x = 11; x < 80; x++) {
                for (int y = 1; y <= titleHeight; y++) if (title.getRGB(x, y) == row.getForeground().getRGB()) inked++;
            }
            assertTrue(inked > 20, "the title is drawn in the strip");

            // The bottom row is red, while the top row and left column are not, because those
            // sides are hidden.
            assertEquals(Color.RED, pixel(line, 3, line.getHeight() - 1));
            assertNotEquals(Color.RED, pixel(line, 3, 0));
            assertNotEquals(Color.RED, pixel(line, 0, 3));
            assertEquals(Color.BLUE, pixel(side, 2, side.getHeight() / 2));
            assertNotEquals(Color.BLUE, pixel(side, 3, side.getHeight() / 2));
        });

        PropertyDescriptor[] props = new XLineSideBorderBeanInfo().getPropertyDescriptors();
        // The bean info must list exactly these three properties in this order.
        assertEquals(Arrays.asList("color", "thickness", "style"), Arrays.stream(props).map(PropertyDescriptor::getName).toList());
    }
}
