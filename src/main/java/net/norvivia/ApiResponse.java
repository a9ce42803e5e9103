package net.norvivia;

import net.httptools.BaseHttpResponse;

/**
 * Declares no members; all behavior comes from BaseHttpResponse.
 */
public final class ApiResponse extends BaseHttpResponse {
}
