/*
 * Keeps named commands in a FIFO list and runs them one at a time through TuyaExecutor. enqueue
 * starts a command only when none is marked running. After that, the next command starts only when
 * dequeueAndRun is called again, so each command must lead to a later dequeueAndRun call or the
 * queue stops moving. The running flag is cleared only when dequeueAndRun finds the queue empty.
 */
package com.tuya.smart.panel.reactnative.manager;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LaserMapParseQueue {
    private static final String TAG="LaserMapParseQueue";
    private LinkedList<Pair<String,Runnable>> commandQueue=new LinkedList<>();
    private AtomicBoolean running=new AtomicBoolean(false);

    public void enqueue(@Command String command,Runnable runnable) {

        // Null runnables and empty command names are dropped, but the running check below still
        // happens.
        if(runnable!=null&&!TextUtils.isEmpty(command)){
            commandQueue.add(new Pair<>(command,runnable));
            L.d(TAG, "IN   Command= "+command);
        }
        if ( !running.get()) {
            dequeueAndRun();
        }

    }

    public void dequeueAndRun() {
        if (isQueueEmpty()) {
            running.set(false);
            L.d(TAG,"dequeue but queue is empty finish ");
            return;
        }
        running.set(true);
        Pair<String,Runnable> pair = commandQueue.poll();
        L.d(TAG,"OUT  command="+pair.first);
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(pair.second);
    }


    private boolean isQueueEmpty() {
        if(commandQueue==null){
            return true;
        }
        return commandQueue.isEmpty();
    }

    /**
     * Source-retention marker for command strings, with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Command{

    }

}
