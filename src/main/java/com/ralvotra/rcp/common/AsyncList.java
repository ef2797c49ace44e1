/*
 * Fetches a list in fixed-size batches on the background loop of AsyncThread and collects every
 * batch into a shared results list. Each perform call asks fetchList for the next batch using
 * paging parameters. The loop ends once a batch comes back null or empty, or once fetchList flags
 * cancellation.
 */
package com.ralvotra.rcp.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AsyncList extends AsyncThread {
    
    private int batchno;
    private int batchSize;
    private int retryCount = 0;
    protected List results = new ArrayList();
    
    public int getRetries() {
        return 1;
    }
    
    public int getBatchSize() {
        return 20;
    }
    
    public abstract List fetchList(Map params);
    
    public final void onStart() {
        batchno = 0;
        batchSize = getBatchSize();
        results.clear();
    }
    
    public final void onStop() {
    }
    
    
    public boolean perform(ProgressModel pm) {
        Map map = new HashMap();
        batchno++;
        // Rows are zero-based: with the default batch size of 20, the third call gets _start 40
        // and _batch 3.
        int startrow = (batchno - 1) * batchSize;        
        map.put("_start", startrow);
        map.put("_rowsize", batchSize);
        map.put("_batch", batchno);
        List subList = fetchList(map);
        if( subList==null || subList.size()<=0) return false;
        addBatchResults(subList);
        getProgress().addCompleted(subList.size());
        // fetchList may put a cancel entry into the params map; a value that reads as true ends
        // the loop after this batch has been kept.
        if(map.get("cancel")!=null) {
            try {
                boolean cancelled = Boolean.valueOf(map.get("cancel")+"");
                return !cancelled;
            }catch(Exception ign){;}
            return true;
        }
        else {
            return true;
        }
    }
    
    public void addBatchResults(List list) {
        results.addAll(list);
    }
    
    public List getResults() {
        return results;
    }
    
    protected List getDataList() {
        return results;
    }
    
}
