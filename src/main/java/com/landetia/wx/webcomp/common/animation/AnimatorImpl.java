package com.landetia.wx.webcomp.common.animation;

import com.google.gwt.user.client.Timer;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives playback with a single GWT timer, and each tick shows one frame.
 */
public class AnimatorImpl implements Animator {

    private final List<AnimationListener> listeners = new ArrayList<>();
    private enum Action { PLAY, STOP }

    private List<DateTime> frameTimes = Collections.emptyList();
    private final AnimatorDisplay display;
    /**
     * Index of the next frame to show. It is advanced past a frame before that frame is displayed.
     */
    private int currentFrame = 0;
    private boolean running;
    private long frameStartTime = 0;
    private int frameDelayMillis = 1000;
    private int prefetch = 10;

    private final AnimationCounter animationCounter = new AnimationCounter();

    private Pair<DateTime, DateTime> timeRange;

    private final Timer nextFrameTimer = new Timer() {
        @Override
        public void run() {
            playNextFrame();
        }
    };

    private int pauseMillis;
    /**
     * Set when play starts on the last frame, so the loop restarts at once instead of waiting
     * pauseMillis.
     */
    private boolean skipPauseAtEnd = false;

    public AnimatorImpl(AnimatorDisplay display) {
        this.display = display;
    }

    @Override
    public void play() {
        running = true;
        notifyListeners(Action.PLAY);
        if(animationIsAtLastFrame()) {
            skipPauseAtEnd = true;
        }
        playNextFrame();
    }

    @Override
    public void playFrom(DateTime startTime) {
        if (frameTimes != null && !frameTimes.isEmpty() && startTime != null) {
            // selectClosestTime returns an element of this same list, so indexOf finds it.
            currentFrame = frameTimes.indexOf(AnimationTimeUtil.selectClosestTime(frameTimes, startTime));
        }
        play();
    }

    @Override
    public boolean running() {
        return running;
    }

    @Override
    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPause(int millis) {
        this.pauseMillis = millis;
    }

    @Override
    public void setPrefetch(int prefetch) {
        this.prefetch = prefetch;
    }

    @Override
    public void stop() {
        // reset clears running, so any tick that still fires returns without showing a frame.
        reset();
        notifyListeners(Action.STOP);
        nextFrameTimer.cancel();
    }

    @Override
    public void setFrameTimes(List<DateTime> frameTimes) {
        // Try to find the closest matching index of previous frame list,
        // so that if new frame times will be set, the animation loop doesn't jump to beginning.
        currentFrame = findClosestFrame(currentFrame, frameTimes);
        this.frameTimes = frameTimes;
    }

    private int findClosestFrame(int currentFrame, List<DateTime> frameTimes) {
        if (currentFrame == 0) {
            return 0;
        }
        // Animation is at or past the last frame of the old frame list, so start over from the beginning.
        int oldFrameMax = this.frameTimes.size() -1;
        // Also covers the case where the old list is shorter than currentFrame.
        if (currentFrame >= oldFrameMax) {
            return 0;
        }
        // Animation is playing, try to find the current index from the new frame times.
        DateTime currentTime = this.frameTimes.get(currentFrame);

        int frame = frameTimes.indexOf(currentTime);
        if (frame != -1) {
            return frame;
        }

        // Current time is not part of new frames, find a close alternative.
        // Returns the first time that is larger than current, or the first frame if there is none.
        long searchMillis = currentTime.getMillis();
        int n = frameTimes.size();
        frame = 0;
        // For a current time of 12:05 and new frames at 12:00 and 12:10, the frame at 12:10 is
        // chosen.
        for (int i = 0; i < n; i++) {
            long frameMillis = frameTimes.get(i).getMillis();
            if (frameMillis >= searchMillis) {
                frame = i;
                break;
            }
        }

        return frame;
    }

    @Override
    public void setTimeRange(Pair<DateTime, DateTime> timeRange) {
        this.timeRange = timeRange;

    }

    @Override
    public void setSpeed(int fps) {
        // For example, 3 fps gives 333 ms. Zero throws ArithmeticException.
        this.frameDelayMillis = 1000 / fps;
    }

    private void scheduleNextFrame() {
        // With a 100 ms delay and 30 ms render time, the next frame waits 70 ms. At least 1 ms is
        // always scheduled.
        int renderTime = (int) (System.currentTimeMillis() - frameStartTime);
        int pauseTime = frameDelayMillis - renderTime;
        nextFrameTimer.schedule(Math.max(1, pauseTime));
    }

    private void logTime() {
        // Zero means no frame is in progress, so nothing is measured for the first tick.
        if (frameStartTime != 0) {
            long stop = System.currentTimeMillis();
            animationCounter.addFrameTime(stop - frameStartTime);
        }
    }

    private boolean animationIsAtLastFrame() {
        return (frameTimes == null || frameTimes.isEmpty() || currentFrame == frameTimes.size()-1);
    }

    /*
     *   Start new frame rendering. This function is activated indirectly by the nextFrameTimer.
     *
     *   Each new frame starts here, where frameStartTime is recorded. The display shows the frame
     *   and then calls scheduleNextFrame, which schedules the next frame with a delay that is
     *   based on the measured rendering time.
     */
    private void playNextFrame() {
        // Measures from the previous frame start to this tick, including the scheduled wait.
        logTime();

        if(!running) return;
        frameStartTime = System.currentTimeMillis();

        // timeRange must be non-null here. Frames before its start are skipped.
        while (!finished() && frameTimes.get(currentFrame).isBefore(timeRange.getLeft())) {
            currentFrame++;
        }
        if (finished()) {
            end();
            return;
        }
        DateTime productTime = frameTimes.get(currentFrame);
        currentFrame++;

        // Prefetch the following frames
        int start = currentFrame;
        int items = prefetch;
        int stop = Math.min(start + items, frameTimes.size());
        List<DateTime> prefetchFrames = new ArrayList<>();
        for(int i = start; i< stop; i++){
            prefetchFrames.add(frameTimes.get(i));
        }
        display.prefetchFrames(prefetchFrames);
        display.showFrame(productTime, this::scheduleNextFrame);
    }

    public boolean finished() {
        // Also finished when the next frame lies after the end of the time range.
        return currentFrame >= frameTimes.size() || frameTimes.get(currentFrame).isAfter(timeRange.getRight());
    }

    private void notifyListeners(Action action) {
        for (AnimationListener listener : listeners) {
            if (Action.PLAY.equals(action)) {
                listener.animationStarted();
            } else {
                listener.animationStopped();
            }
        }
    }

    private void end() {
        double fps = animationCounter.getFps();
        animationCounter.restart();
        if (fps != 0) {
            ClientLog.info("Animation FPS: " + fps);
        }
        frameStartTime = 0;
        // The loop wraps to the first frame after the pause.
        currentFrame = 0;

        if (skipPauseAtEnd) {
            nextFrameTimer.schedule(0);
            skipPauseAtEnd = false;
        } else {
            nextFrameTimer.schedule(pauseMillis);
        }
    }

    private void reset() {
        frameStartTime = 0;
        running = false;
        currentFrame = 0;
    }

}
