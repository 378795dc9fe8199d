/*
 * Runnable that does one of three consent jobs on an AppConfig, chosen by the byte given at
 * construction. Kind 0 only runs process(). Kind 1 sends DMA consent settings, and every other
 * kind sends storage consent settings. Both send paths read the config's service. If it is null
 * they log an error through the holder's logger. Otherwise they send a request built by
 * buildRequest(false), call afterSend(), and log any RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public final class ConsentTask implements Runnable
{
   public final byte     key;

   public final AppConfig config;

   public ConsentTask( final AppConfig config, final byte kind )
   {
      this.key = kind;

      this.config = config;
   }

   @Override
   public final void run()
   {
      switch ( this.key )
      {
         case 0 :
         {
            this.config.process();

            return;
         }

         case 1 :
         {

            // The holder is cast to ServiceHolder, so the config must carry one for either send
            // path.
            final ServiceHolder holder = ( ServiceHolder ) this.config.holder;
            final ConsentService service = this.config.service;

            if ( service == null)
            {
               final Logger logger = holder.logger;
               // The logger is checked as initialized before its errors channel is used.
               ServiceHolder.checkInitialized( logger );
               logger.errors.report( "Failed to send Dma consent settings to service" );
            } else
               try
               {
                  if ( false )
                  {
                     throw new RemoteException();
                  }
                  service.sendDmaConsent( this.config.buildRequest( false ) );

                  // afterSend runs only when the send returned without throwing.
                  this.config.afterSend();
               } catch ( final RemoteException e )
               {
                  final Logger logger = holder.logger;
                  ServiceHolder.checkInitialized( logger );
                  logger.errors.reportWith( e, "Failed to send Dma consent settings to the service" );
               }

            return;
         }

         // This branch takes every key other than 0 and 1, not just 2.
         default :
         {
            final ServiceHolder holder = ( ServiceHolder ) this.config.holder;
            final ConsentService service = this.config.service;

            if ( service == null)
            {
               final Logger logger = holder.logger;
               ServiceHolder.checkInitialized( logger );
               logger.errors.report( "Failed to send storage consent settings to service" );

            } else
               try
               {
                  if ( false )
                  {
                     throw new RemoteException();
                  }

                  service.sendStorageConsent( this.config.buildRequest( false ) );

                  this.config.afterSend();

               } catch ( final RemoteException e )
               {
                  final Logger logger = holder.logger;
                  ServiceHolder.checkInitialized( logger );
                  logger.errors.reportWith( e, "Failed to send storage consent settings to the service" );
               }

            return;
         }
      }
   }
}
