/*
 * Static initialiser that builds the "Phlogger" logger held in LOGGER. If
 * ProxyLogBackend.configRef already has a configuration, it builds a ConfiguredLogBackend
 * directly. Otherwise it creates a ProxyLogBackend with a provisional delegate chosen from static
 * flags. It then queues the proxy so it can be bound once a configuration exists.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class LoggerHolder {
    public static final ComponentHolder LOGGER;

    static {
        ((DefaultPlatform) PlatformHolder.instance).getClass();
        AtomicReference configRef = ProxyLogBackend.configRef;
        Object config = configRef.get();
        String name = "Phlogger";
        LogBackend backend;
        if (config == null) {
            // A '$' in the last name segment turns every '$' into '.'
            for (int i = 7; i >= 0; i--) {
                char c = "Phlogger".charAt(i);
                if (c == '$') {
                    name = "Phlogger".replace('$', '.');
                    break;
                }
                if (c == '.') {
                    break;
                }
            }
            ProxyLogBackend proxy = new ProxyLogBackend(name);
            backend = proxy;
            // Either simple-logger flag gives a SimpleLogBackend. Otherwise the proxy gets a
            // configured backend at Level.OFF with default names and formatter, or no delegate at
            // all.
            if (!ProxyLogBackend.useSimpleLogger && !ProxyLogBackend.forceSimpleLogger) {
                if (ProxyLogBackend.useConfiguredLogger) {
                    LogConfig defaults = ConfiguredLogBackend.DEFAULT_CONFIG;
                    Set names = defaults.names;
                    LogFormatter formatter = defaults.formatter;
                    Level level = Level.OFF;
                    proxy.delegate = new ConfiguredLogBackend(name, level, names, formatter);
                } else {
                    proxy.delegate = null;
                }
            } else {
                proxy.delegate = new SimpleLogBackend(name);
            }
            // Queue the proxy; if a configuration arrived meanwhile, bind all queued proxies to it
            ConcurrentLinkedQueue pending = PendingLoggers.queue;
            pending.offer(backend);
            // Reading configRef again after offering covers a configuration that was set between
            // the first check and the queueing. Each queued proxy then gets a backend built from
            // the current level, names and formatter.
            if (configRef.get() != null) {
                while (true) {
                    ProxyLogBackend queued = (ProxyLogBackend) pending.poll();
                    if (queued == null) {
                        break;
                    }
                    LogConfig current = (LogConfig) configRef.get();
                    String queuedName = (String) queued.name;
                    Level level = current.level;
                    Set names = current.names;
                    LogFormatter formatter = current.formatter;
                    queued.delegate = new ConfiguredLogBackend(queuedName, level, names, formatter);
                }
                ProxyLogBackend.flushPending();
            }
        } else {
            LogConfig current = (LogConfig) configRef.get();
            Level level = current.level;
            Set names = current.names;
            LogFormatter formatter = current.formatter;
            backend = new ConfiguredLogBackend("Phlogger", level, names, formatter);
        }
        LOGGER = new ComponentHolder(backend);
    }
}
