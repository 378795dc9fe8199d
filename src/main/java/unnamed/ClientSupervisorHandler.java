/*
 * Handles two message codes for a ConnectionSupervisor and holds the supervisor's records lock
 * while doing so. Code 0 drops the record for an AccountKey once it has no clients, unbinding it
 * first if it is still bound. Code 1 treats a record in state 3 as timed out, logs it and reports
 * a disconnect for its component. Any other code returns false, which leaves the message
 * unhandled.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ClientSupervisorHandler implements Handler.Callback {
    public final ConnectionSupervisor connections;

    public ClientSupervisorHandler(ConnectionSupervisor connectionSupervisor) {

        this.connections = connectionSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            ConnectionSupervisor connectionSupervisor = this.connections;
            synchronized (connectionSupervisor.records) {
                AccountKey accountKey = (AccountKey) message.obj;
                ConnectionRecord connectionRecord = (ConnectionRecord) connectionSupervisor.records.get(accountKey);
                // Only state 3 counts as a timeout; a record that has moved to another state, or
                // has already been removed, is left alone.
                if (connectionRecord != null && connectionRecord.state == 3) {
                    String valueOf = String.valueOf(accountKey);
                    // The 47 extra characters are the exact length of the fixed prefix appended
                    // next, so the builder does not have to grow.
                    StringBuilder sb = new StringBuilder(valueOf.length() + 47);
                    sb.append("Timeout waiting for ServiceConnection callback ");
                    sb.append(valueOf);
                    // The new Exception only supplies a stack trace for the log entry.
                    Exception exc = new Exception();
                    Log.e("GmsClientSupervisor", sb.toString(), exc);
                    ComponentName componentName2 = connectionRecord.componentName;
                    if (componentName2 == null) {
                        componentName2 = null;
                    }
                    // When the component name is unknown, a placeholder ComponentName in the
                    // com.google.android.gms package with class "unknown" is reported instead.
                    if (componentName2 == null) {
                        accountKey.getClass();
                        componentName2 = new ComponentName("com.google.android.gms", "unknown");
                    }
                    connectionRecord.onServiceDisconnected(componentName2);
                }
            }
            return true;
        }
        ConnectionSupervisor connectionSupervisor2 = this.connections;
        synchronized (connectionSupervisor2.records) {
            AccountKey accountKey2 = (AccountKey) message.obj;
            ConnectionRecord connectionRecord2 = (ConnectionRecord) connectionSupervisor2.records.get(accountKey2);
            if (connectionRecord2 != null) {
                if (connectionRecord2.clients.isEmpty()) {
                    // A bound record is unbound before it is removed. Its queued code 1 timeout
                    // for the same key is removed first, and the record's state becomes 2.
                    if (connectionRecord2.bound) {
                        AccountKey accountKey3 = connectionRecord2.key;
                        ConnectionSupervisor connectionSupervisor3 = connectionRecord2.supervisor;
                        connectionSupervisor3.handler.removeMessages(1, accountKey3);
                        connectionSupervisor3.tracker.unbind(connectionSupervisor3.context, connectionRecord2);
                        connectionRecord2.bound = false;
                        connectionRecord2.state = 2;
                    }
                    connectionSupervisor2.records.remove(accountKey2);
                }
            }
        }
        return true;
    }
}
