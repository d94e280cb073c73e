package network.api2;

import factory.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServiceLocator {

    /**
     * One static instance shared by all callers, produced by ServiceFactory with mode 4.
     */
    public static final Lazy lazyService = LazyKt.lazy(new ServiceFactory(4));

}
