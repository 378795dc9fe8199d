// Library-internal members moved out of MultiCallback: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Members of MultiCallback that belong to library internals (a component factory), kept here
 * verbatim; MultiCallback no longer declares ScopeVisitor, whose only method (create) is here.
 */
final class MultiCallbackInternals {
   @Override
   public Object create(HomeInformationBinding container) {
      DependencyKey executorKey = (DependencyKey)this.target;
      // The executor is looked up under the key given at construction.
      return new AnalyticsComponent((Context)container.get(Context.class), ((ConfigProvider)container.get(ConfigProvider.class)).getConfig(), container.getSet(DependencyKey.of(LegacyScrollHelper.class)), container.getProvider(EventPublisher.class), (Executor)container.get(executorKey));
   }
}
