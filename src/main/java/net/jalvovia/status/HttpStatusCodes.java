package net.jalvovia.status;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import java.util.Collection;

public final class HttpStatusCodes {

    /**
     * 408 Request Timeout, 504 Gateway Timeout, 503 Service Unavailable.
     */
    public final static int[] RETRY_STATUS_CODES = new int[] {408, 504, 503};

    /*
     * Here we have a list of HTTP status codes that are considered
     * "success" responses.
     */
    public static final int[] SUCCESS_STATUS_CODES = CollectionsKt.toIntArray((Collection<Integer>) CollectionsKt.toList(new IntRange(200, 299)));
}
