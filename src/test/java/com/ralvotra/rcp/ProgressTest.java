/*
 * Runs an AsyncList in batches and checks that an XProgressBar bound to its progress model follows
 * it. It also checks that the bar's completed action calls the bean's done only when the run was
 * not cancelled. run starts a controller with Bean and Page, starts the list and waits for it to
 * stop. It then flushes before the assertions read the bar.
 */
package com.ralvotra.rcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.AsyncList;
import com.ralvotra.rcp.common.ProgressModel;
import com.ralvotra.rcp.control.XProgressBar;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProgressTest {

    static final List<Integer> ROWS = List.of(0, 1, 2, 3, 4);

    public static class Bean {
        /**
         * Volatile because the test thread writes them and the list's work may read them on
         * another thread.
         */
        public volatile boolean cancelAfterFirst;
        public volatile boolean finished;
        public final AsyncList list = new AsyncList() {
            public int getDelay() { return 10; }
            public int getBatchSize() { return 2; }
            // Five rows in batches of two: fetches at _start 0, 2 and 4 return [0, 1], [2, 3] and
            // [4].
            public int getEstimatedMaxSize() { return ROWS.size(); }

            public List fetchList(Map params) {
                // Putting "cancel" into the params is how the test asks the list to stop. The
                // cancelled test expects only the first batch, [0, 1].
                if (cancelAfterFirst) params.put("cancel", "TRUE");
                return ROWS.stream().skip((Integer) params.get("_start")).limit((Integer) params.get("_rowsize")).toList();
            }
        };

        public ProgressModel getProgress() { return list.getProgress(); }
        public void done() { finished = true; }
    }

    public static class Page extends JPanel {
        public Page() {
            XProgressBar bar = new XProgressBar();
            bar.setName("progress");
            bar.setCompletedAction("done");
            add(bar);
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    private Bean bean;
    private JProgressBar bar;

    private void run(boolean cancelAfterFirst) {
        UIRootControllerPanel panel = TestClient.start("start", "x", "x.bean", Bean.class.getName(),
                "x.page", Page.class.getName());
        bar = TestClient.find(panel, JProgressBar.class);
        bean = TestClient.call(() -> (Bean) panel.getCurrentController().getCodeBean());
        bean.cancelAfterFirst = cancelAfterFirst;
        bean.list.start();
        // Polls every 50 ms, up to 100 times, about five seconds, for the list to stop.
        for (int i = 0; i < 100 && bean.list.isRunning(); i++) TestClient.sleep(50);
        assertFalse(bean.list.isRunning());
        TestClient.flush();
    }

    @Test
    void theBarFollowsTheBatchesAndTheCompletedActionFires() {
        run(false);
        assertEquals(ROWS, bean.list.getResults());
        assertEquals(5, (int) TestClient.call(bar::getValue));
        assertEquals(5, (int) TestClient.call(bar::getMaximum));
        assertTrue(bean.finished);
    }

    @Test
    void aCancelledRunStopsAfterItsBatchWithoutTheCompletedAction() {
        run(true);
        assertEquals(List.of(0, 1), bean.list.getResults());
        assertEquals(2, (int) TestClient.call(bar::getValue));
        assertFalse(bean.finished);
    }
}
