/*
 * Lazy provider whose byte key, fixed at construction, picks what compute() returns. Key 0 builds
 * the file datastore/<name>.preferences_pb under the application's files directory, using the name
 * of a StoreHolder. Any other key treats the object as a preferences file name and opens it with
 * mode 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class PreferenceFileProvider extends kotlin.jvm.internal.Lambda implements Computable
{

   public final byte      key;

   public final Object    newVersion;

   public final Context   state;

   private Object createFile()
   {
      final String fileName = ( ( StoreHolder ) this.newVersion ).name.concat( ".preferences_pb" );

      return new File( this.state.getApplicationContext().getFilesDir(), "datastore/" + fileName );
   }

   public PreferenceFileProvider( final Context atest, final Object app, final byte key )
   {
      // Arity 0 matches compute(), which takes no arguments.
      super( 0 );

      this.key = key;

      this.state = atest;
      this.newVersion = app;
   }

   @Override
   public final Object compute()
   {
      switch ( this.key )
      {
         case 0 :
         {

            return createFile();
         }

         default :
         {

            final SharedPreferences r = this.state.getSharedPreferences( ( String ) this.newVersion, 0 );

            // getClass() throws NullPointerException if the preferences are null, so this acts as
            // a non-null check.
            r.getClass();

            return r;
         }
      }
   }
}
