/*
 * Builds a new UploadRunner on each get() by pulling one value from each of nine providers. Seven
 * providers come from the constructor, and the two store providers are always the shared primary
 * and secondary factory singletons.
 */
package app.keyboard.theme2;

import android.content.Context;

import backend.BackendLookup;

import app.settings.ValueProvider;

import guard.ExecutionGuard;

import java.util.concurrent.Executor;

import persistence.EventRepository;
import persistence.MetricsStore;

import storage.PrimaryStoreFactory;
import storage.SecondaryStoreFactory;
import storage.Store;

public final class ServiceFactory implements ValueProvider {
    public final ValueProvider<MetricsStore> monitorProvider;
    public final ValueProvider<Store> primaryStoreProvider;
    public final ValueProvider<Store> secondaryStoreProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<BackendLookup> configProvider;
    public final ValueProvider<EventRepository> clockProvider;
    public final ValueProvider<StateCallback> storageProvider;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<ExecutionGuard> serviceProvider;

    /**
     * Argument order matters: the fifth argument becomes executorProvider and the sixth
     * serviceProvider, so callers must pass the Executor provider fifth and the ExecutionGuard
     * provider sixth.
     */
    public ServiceFactory(ValueProvider context, ValueProvider config, ValueProvider clockProvider, ValueProvider storage, ValueProvider service, ValueProvider executor, ValueProvider diotherService) {
        // The store providers are fixed here, not injected, so every runner gets stores from the
        // same two factories.
        PrimaryStoreFactory primaryStore = PrimaryStoreFactory.Holder.INSTANCE;
        SecondaryStoreFactory innerAutoEnterDetector = SecondaryStoreFactory.Holder.INSTANCE;
        this.contextProvider = context;
        this.configProvider = config;
        this.clockProvider = clockProvider;
        this.storageProvider = storage;
        this.executorProvider = service;
        this.serviceProvider = executor;
        this.primaryStoreProvider = primaryStore;
        this.secondaryStoreProvider = innerAutoEnterDetector;
        this.monitorProvider = diotherService;
    }

    @Override
    public final Object get() {
        // Providers are asked in field order every time, and nothing is cached, so each call may
        // get new instances if those providers create them.
        Context context = this.contextProvider.get();
        BackendLookup config = this.configProvider.get();
        EventRepository clock = this.clockProvider.get();
        StateCallback storage = this.storageProvider.get();
        Executor executor = this.executorProvider.get();
        ExecutionGuard guard = this.serviceProvider.get();
        Store primaryStore = this.primaryStoreProvider.get();
        Store secondaryStore = this.secondaryStoreProvider.get();
        MetricsStore monitor = this.monitorProvider.get();
        // The order of the constructor arguments must match UploadRunner's parameter list.
        return new UploadRunner(context, config, clock, storage, executor, guard, primaryStore, secondaryStore, monitor);
    }
}
