// Stand-in for the InMobi SDK (not served here; ads load nothing):
// the outcome of a request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_ERROR, NO_FILL, INTERNAL_ERROR, NETWORK_UNREACHABLE }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) { this.statusCode = statusCode; }

    public StatusCode getStatusCode() { return statusCode; }

    public String getMessage() { return statusCode.name(); }
}
