/*
 * Pairs a call time with an audio index; the two-argument constructor fills both at once, while
 * the no-argument one leaves both at 0 for setter-based filling.
 */
package com.lorlator.runner.bean;

public class AudioPlay {

    private long invokTime;
    private int audioIndex;

    public AudioPlay() {
    }

    public AudioPlay(long invokTime, int audioIndex) {
        this.invokTime = invokTime;
        this.audioIndex = audioIndex;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public long getInvokTime() {
        return invokTime;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public void setInvokTime(long invokTime) {
        this.invokTime = invokTime;
    }
}
