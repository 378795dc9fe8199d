// Stand-in for Play services' Status, not the real library: the outcome of a Play services call,
// a status code (k, 0 for success) with its message.
package com.google.android.gms.common.api;

public final class Status {
    public final int k;
    public final String message;

    public Status(int code, String message) {
        this.k = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.k <= 0;
    }

    @Override
    public String toString() {
        return "Status{code=" + this.k + (this.message != null ? ", message=" + this.message : "") + "}";
    }
}
