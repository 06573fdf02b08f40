/*
 * An immutable event value. The job's tag and count are fixed at construction; the tag is read
 * through a getter and the count as a public final field.
 */
package com.milatra.superhdwallpapers.touch;

/**
 * Posted on the EventBus when a fetch job ends. callerTag is the tag the caller gave the job, so
 * each screen reacts only to its own fetches; downloadCount is the count the job received.
 */
public class DownloadFinishedEvent {
    private final String callerTag;
    public final int downloadCount;

    public DownloadFinishedEvent(String callerTag, int downloadCount) {
        this.callerTag = callerTag;
        this.downloadCount = downloadCount;
    }

    public String getCallerTag() {
        return callerTag;
    }
}
