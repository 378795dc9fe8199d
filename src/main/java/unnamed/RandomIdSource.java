/*
 * Process-wide holder of a random UUID and a 48-bit generator seed taken from SecureRandom, both
 * created once in the static initializer; nextLong advances the shared seed atomically, so threads
 * can draw values concurrently.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class RandomIdSource {
   public static final RandomIdSource instance;
   public final UUID uuid;
   public final AtomicLong seed;

   static {
      // Disk reads are allowed while the UUID and SecureRandom are created, and the previous
      // policy is restored even if creation throws.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

      RandomIdSource created;
      try {
         created = new RandomIdSource(UUID.randomUUID(), (new SecureRandom()).nextLong());
      } finally {
         StrictMode.setThreadPolicy(policy);
      }

      instance = created;
   }

   public RandomIdSource(UUID uuid, long seed) {
      this.uuid = uuid;
      this.seed = new AtomicLong((seed ^ 25214903917L) & 281474976710655L);
   }

   // Two steps of the 48-bit linear congruential generator used by java.util.Random.
   public final long nextLong() {
      while(true) {
         AtomicLong seedRef = this.seed;
         long currentSeed = seedRef.get();
         long firstSeed = currentSeed * 25214903917L + 11L & 281474976710655L;
         long newSeed = 25214903917L * firstSeed + 11L & 281474976710655L;
         // If another thread moved the seed first, the loop retries from the new seed.
         if (seedRef.compareAndSet(currentSeed, newSeed)) {
            return ((long)(int)(firstSeed >>> 16) << 32) + (int)(newSeed >>> 16);
         }
      }
   }
}
