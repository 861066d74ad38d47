package com.landetia.wx.common.client.time;

import com.google.gwt.core.client.Scheduler;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Only use this class instead of any RepeatingCommand to be able to cancel any
 * running command.
 */
public abstract class WxRepeatingCommand implements Scheduler.RepeatingCommand {
    /**
     * Shared by every instance. Once cancelAll() sets it, all commands stop until
     * setCancelAll(false) clears it.
     */
    private static final Logger logger = Logger.getLogger(WxRepeatingCommand.class.getName());

    static boolean cancelAll = false;
    boolean cancelled = false;
    int nbIterations = 0;
    int maxNbIterations = 0;
    boolean logOnMaxIterationReached = false;
    String stackTraceCaller = "";

    public WxRepeatingCommand() {
    }

    /**
     * A maxNbIterations of 0 or less means no limit.
     */
    public WxRepeatingCommand(int maxNbIterations) {
        this();
        this.maxNbIterations = maxNbIterations;
    }

    /**
     * When logging is on, the stack is captured here so the log can name where the command was
     * created.
     */
    public WxRepeatingCommand(int maxNbIterations, boolean logOnMaxIterationReached) {
        this(maxNbIterations);
        this.logOnMaxIterationReached = logOnMaxIterationReached;
        if (logOnMaxIterationReached) {
            RuntimeException exception = new RuntimeException();
            // ASSUMPTION
            // Lacking the ability to know the calling stack, I will search for the first component belonging to landetia
            for (StackTraceElement element : exception.getStackTrace()) {
                String eltStr = element.toString();
                // Takes the first frame that mentions "landetia" but not this class, so the frames
                // of these constructors are skipped.
                if (eltStr.contains("landetia") && !eltStr.contains(WxRepeatingCommand.class.getSimpleName())) {
                    stackTraceCaller = eltStr;
                    break;
                }
            }
        }
    }

    public static void cancelAll() {
        setCancelAll(true);
    }

    public static void setCancelAll(boolean cancelAll) {
        WxRepeatingCommand.cancelAll = cancelAll;
    }

    public boolean isCancelled() {
        return (cancelAll || cancelled);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Counts every call. With a limit of 3, executeCommand runs three times and the fourth call
     * cancels and returns false.
     */
    @Override
    public boolean execute() {
        nbIterations++;
        if (maxNbIterations > 0 && nbIterations > maxNbIterations) {

            if (logOnMaxIterationReached) {
                logger.log(Level.SEVERE, "Too many iterations. Cancelling... " + stackTraceCaller);
            }
            cancel();
        }

        if (!isCancelled()) {
            return executeCommand();
        }
        // Reached only when cancelled, so this returns false and the scheduler drops the command.
        return !isCancelled();
    }

    /**
     * Execute the command and returns true if the command should continue to be
     * performed. returns false to cancel the command.
     */
    protected abstract boolean executeCommand();
}
