/*
 * Wires the dependency graph at construction in a single chain: interceptor, then HTTP client,
 * then Retrofit, then the book repository and book manager. The user repository takes both
 * Retrofit and the interceptor before feeding the user manager. Each provider is wrapped in
 * DoubleCheck, so every object is built on first request and then reused for the life of the
 * component. The getters hand out those cached instances, so the interceptor from
 * getAddHeadersInterceptor is the same one the client and the user repository received. The
 * Builder's module methods only check for null.
 */
package com.mellator.zlibrary.config;

import com.mellator.zlibrary.config.modules.ManagersModule;
import com.mellator.zlibrary.config.modules.ManagersModule_ProvideBookManagerFactory;
import com.mellator.zlibrary.config.modules.ManagersModule_ProvideUserManagerFactory;
import com.mellator.zlibrary.config.modules.RepositoriesModule;
import com.mellator.zlibrary.config.modules.RepositoriesModule_ProvideBookRepositoryFactory;
import com.mellator.zlibrary.config.modules.RepositoriesModule_ProvideUserRepositoryFactory;
import com.mellator.zlibrary.config.modules.RetrofitModule;
import com.mellator.zlibrary.config.modules.RetrofitModule_ProvideCustomInterceptorFactory;
import com.mellator.zlibrary.config.modules.RetrofitModule_ProvideHttpClientFactory;
import com.mellator.zlibrary.config.modules.RetrofitModule_ProvideRetrofitFactory;
import com.mellator.zlibrary.data.BookRepository;
import com.mellator.zlibrary.data.UserRepository;
import com.mellator.zlibrary.managers.BookManager;
import com.mellator.zlibrary.managers.UserManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerManagersComponent implements ManagersComponent {
  /**
   * This single provider is passed to both the HTTP client factory and the user repository
   * factory, so both see one shared interceptor instance.
   */
  private Provider<AuthenticationInterceptor> provideCustomInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BookRepository> provideBookRepositoryProvider;

  private Provider<BookManager> provideBookManagerProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private DaggerManagersComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), because the component needs no module instances.
   */
  public static ManagersComponent create() {
    return new Builder().build();
  }

  /**
   * The order of assignments matters: each factory is given providers assigned on earlier lines.
   * Moving a line above one of its dependencies would pass a null provider into the factory.
   */
  private void initialize(final Builder builder) {
    this.provideCustomInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvideCustomInterceptorFactory.create());
    this.provideHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideHttpClientFactory.create(provideCustomInterceptorProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(provideHttpClientProvider));
    this.provideBookRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideBookRepositoryFactory.create(provideRetrofitProvider));
    this.provideBookManagerProvider = DoubleCheck.provider(ManagersModule_ProvideBookManagerFactory.create(provideBookRepositoryProvider));
    // Unlike the book repository, the user repository also receives the interceptor provider,
    // alongside Retrofit.
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideUserRepositoryFactory.create(provideRetrofitProvider, provideCustomInterceptorProvider));
    this.provideUserManagerProvider = DoubleCheck.provider(ManagersModule_ProvideUserManagerFactory.create(provideUserRepositoryProvider));
  }

  @Override
  public BookManager getBookManager() {
    // The first call builds the book manager and everything beneath it that is not yet cached;
    // later calls return the same instance.
    return provideBookManagerProvider.get();
  }

  @Override
  public UserManager getUserManager() {
    return provideUserManagerProvider.get();
  }

  @Override
  public AuthenticationInterceptor getAddHeadersInterceptor() {
    return provideCustomInterceptorProvider.get();
  }

  @Override
  public BookRepository getBookRepository() {
    return provideBookRepositoryProvider.get();
  }

  public static final class Builder {
    private Builder() {  }

    public ManagersComponent build() {
      return new DaggerManagersComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder managersModule(ManagersModule managersModule) {
      // This still throws on a null argument, even though the module value is otherwise discarded.
      Preconditions.checkNotNull(managersModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }
  }
}
