// Stand-in for Play services' Status: the outcome of a Play services call, a status code (k,
// 0 for success) with its message, and the connection result (n) when the call needed one.
package com.google.android.gms.common.api;

import unnamed.ConnectionState;

public final class Status {
    public final int k;
    public final String message;
    public final ConnectionState n;

    public Status(int code, String message, ConnectionState connection) {
        this.k = code;
        this.message = message;
        this.n = connection;
    }

    public boolean isSuccess() {
        return this.k <= 0;
    }

    @Override
    public String toString() {
        return "Status{code=" + this.k + (this.message != null ? ", message=" + this.message : "") + "}";
    }
}
