/*
 * Mapper whose kind chooses the step. Kind 0 reads the error code from a CodedException, may
 * trigger a reconnect, and returns Done.INSTANCE. Any other kind ignores its Void input and
 * returns whatever the registry's provider gives back for a new ServiceTask.
 */
package unnamed;

public final class ResultMapper implements Mapper {
   public final byte kind;
   public final Object first;
   public final Object second;

   public ResultMapper(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final MapResult apply(Object value) {
      switch(this.kind) {
      case 0:
         ReconnectHandler handler = (ReconnectHandler)this.first;
         ConfigSnapshot snapshot = (ConfigSnapshot)this.second;
         int code = ((CodedException)value).errorCode;
         // reconnect only for these error codes, and only when enabled
         if ((code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544 || code == 29547) && ((RetryPolicy)snapshot.callback).enabled) {
            handler.reconnect();
         }

         return Done.INSTANCE;
      default:
         ServiceRegistry registry = (ServiceRegistry)this.first;
         ServiceHandler serviceHandler = (ServiceHandler)this.second;
         Void unused = (Void)value;
         return ((ServiceProvider)registry.tertiaryStore.get()).provide(new ServiceTask(registry, serviceHandler));
      }
   }
}
