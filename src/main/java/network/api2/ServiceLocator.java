package network.api2;

import factory.ServiceFactory;

import lazy.LazyValue;

public abstract class ServiceLocator {

    /**
     * One static instance shared by all callers, produced by ServiceFactory with mode 4.
     */
    public static final LazyValue lazyService = kotlin.a_2.a(new ServiceFactory(4));

}
